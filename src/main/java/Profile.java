import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * Profile - the player's name and option, kept in the record store "profile" together with
 * the activation key and the request code
 */
public final class Profile {

	public static String playerName = "PLAYER";
	/** The framed letter of name entry, 65..90. */
	public static int letter = 65;
	/** 0 the option list, 1 name entry. */
	public static int mode = 0;
	/** The option of the profile screen: 0 the player moves first, 1 second. */
	public static int slot = 0;
	public static int profile = 0;
	/** The player's number in the round; player 0 moves first. */
	public static int activePlayer = 0;

	public static void init() {
		playerName = "PLAYER";
		letter = 65;
		mode = 0;
		slot = 0;
		profile = 0;
		activePlayer = 0;
	}

	public static void load() {
		try {
			RecordStore rs = RecordStore.openRecordStore("profile", true);
			if (rs.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
				playerName = in.readUTF();
				slot = in.readInt();
				Activation.key = in.readUTF();
				Activation.qrcode = in.readUTF();
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Activation.qrcode.equals("00")) {
			Activation.qrcode = String.valueOf(100000 + new Random().nextInt(900000));
			save();
		}
		profile = slot;
	}

	public static void save() {
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(b);
			out.writeUTF(playerName);
			out.writeInt(slot);
			out.writeUTF(Activation.key);
			out.writeUTF(Activation.qrcode);
			byte[] data = b.toByteArray();
			RecordStore rs = RecordStore.openRecordStore("profile", true);
			if (rs.getNumRecords() == 0)
				rs.addRecord(data, 0, data.length);
			else
				rs.setRecord(1, data, 0, data.length);
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		profile = slot;
	}

	/**
	 * Takes the profile into the new round.
	 */
	public static void update() {
		activePlayer = slot;
		profile = 0;
	}

	/**
	 * Letters A..Z in rows of 6 under the name line, centred, the current one framed.
	 */
	public static void DrawRotor(Graphics g) {
		Font f = g.getFont();
		int cw = 28, chh = f.getHeight() + 6;
		int x0 = (GameCanvas.ww - 6 * cw) / 2, y0 = f.getHeight() * 4;
		for (int c = 'A'; c <= 'Z'; c++) {
			int x = x0 + (c - 'A') % 6 * cw, y = y0 + (c - 'A') / 6 * chh;
			g.setColor(252, 172, 63);
			g.drawChar((char) c, x + cw / 2, y + 3, Graphics.TOP | Graphics.HCENTER);
			if (c == letter) {
				g.setColor(240, 240, 240);
				g.drawRect(x, y, cw - 1, chh - 1);
			}
		}
	}
}
