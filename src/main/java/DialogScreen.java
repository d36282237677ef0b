import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * DialogScreen - the round on screen: the six sockets and the round's text
 */
public final class DialogScreen {

	/** The round's text, newest line first. */
	public static String dlg = "";
	/** Seconds left during which keys wait. */
	public static int dlgs = 0;
	/** Whose turn it is. */
	public static int dlgo = 0;
	/** The chosen socket, 0..5. */
	public static int dlgch = 0;
	/** True once the round is over. */
	public static boolean busy = false;

	public static void DrawDlg(Graphics g) {
		int cw = GameCanvas.ww / 6;
		for (int i = 0; i < 6; i++) {
			int x = i * cw + cw / 2;
			if (Setup.sockets[i] == 2)
				g.setColor(110, 110, 110);
			else
				g.setColor(240, 240, 240);
			g.fillArc(x - 16, 24, 32, 32, 0, 360);
			g.setColor(54, 54, 12);
			g.fillRect(x - 8, 38, 4, 4);
			g.fillRect(x + 4, 38, 4, 4);
			if (i == dlgch) {
				g.setColor(252, 172, 63);
				g.drawRect(x - 19, 21, 37, 37);
			}
		}
		Font f = g.getFont();
		int lh = f.getHeight(), top = 70, bottom = GameCanvas.hh - lh - 4;
		g.setColor(252, 172, 63);
		int n = TextProcessor.wrap(g, dlg, f, 12, top - TextProcessor.ofs, GameCanvas.ww - 24,
				top, bottom, 0);
		TextProcessor.bofs = lh;
		TextProcessor.bmax = Math.max(0, (n - (bottom - top) / lh) * lh);
		g.setColor(206, 126, 16);
		g.drawString(TextProcessor.MT[7], 8, GameCanvas.hh - 1, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(TextProcessor.MT[8], GameCanvas.ww - 8, GameCanvas.hh - 1, Graphics.BOTTOM
				| Graphics.RIGHT);
	}
}
