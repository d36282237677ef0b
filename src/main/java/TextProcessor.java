import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * TextProcessor - texts of the game and the keys of the menu and message screens
 * 
 * text.txt holds one entry a line, fields split by '|':
 * s<i>|title|left|right|body (menu entry i), p<i>|title|left|middle|right|body (message i),
 * m<i>|text (short text i). In a body \n is a line break.
 */
public final class TextProcessor {

	public static String[] st, bts1, bts2, stBody;
	public static String[] pst, btp1, btp2, btp3, pstBody;
	public static String[] MT;
	/** Marks, one per menu entry. */
	public static int[] otm;
	public static int stCount = 0, pstCount = 0;
	/** The selected menu entry and the selected message. */
	public static int tch = 0, pch = 0;
	/** The round's text scroll: offset in pixels, one step, greatest offset. */
	public static int ofs = 0, bofs = 0, bmax = 0;

	/**
	 * Loads text.txt and selects menu entry t and message p.
	 */
	public static void fill(int t, int p) {
		Vector lines = read("/text.txt");
		st = column(lines, 's', 1);
		bts1 = column(lines, 's', 2);
		bts2 = column(lines, 's', 3);
		stBody = column(lines, 's', 4);
		pst = column(lines, 'p', 1);
		btp1 = column(lines, 'p', 2);
		btp2 = column(lines, 'p', 3);
		btp3 = column(lines, 'p', 4);
		pstBody = column(lines, 'p', 5);
		MT = column(lines, 'm', 1);
		stCount = st.length;
		pstCount = pst.length;
		otm = new int[stCount];
		tch = t;
		pch = p;
	}

	public static void select(int i) {
		tch = i;
	}

	private static Vector read(String name) {
		Vector lines = new Vector();
		try {
			Reader r = new InputStreamReader(TextProcessor.class.getResourceAsStream(name), "UTF-8");
			StringBuffer b = new StringBuffer();
			int c;
			while ((c = r.read()) != -1) {
				if (c == '\n') {
					lines.addElement(b.toString());
					b.setLength(0);
				} else if (c != '\r') {
					b.append((char) c);
				}
			}
			lines.addElement(b.toString());
			r.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lines;
	}

	/**
	 * Field f of every line of this kind, at the line's index; indices with no line hold "".
	 */
	static String[] column(Vector lines, char kind, int f) {
		int n = 0;
		for (int i = 0; i < lines.size(); i++)
			n = Math.max(n, index((String) lines.elementAt(i), kind) + 1);
		String[] a = new String[n];
		for (int i = 0; i < n; i++)
			a[i] = "";
		for (int i = 0; i < lines.size(); i++) {
			String s = (String) lines.elementAt(i);
			int k = index(s, kind);
			if (k >= 0)
				a[k] = unescape(field(s, f));
		}
		return a;
	}

	/** The index of an entry of this kind, or -1 for a line of another kind. */
	private static int index(String s, char kind) {
		if (s.length() < 2 || s.charAt(0) != kind)
			return -1;
		return Integer.parseInt(field(s, 0).substring(1));
	}

	private static String field(String s, int n) {
		int a = 0;
		for (; n > 0; n--) {
			a = s.indexOf('|', a) + 1;
			if (a == 0)
				return "";
		}
		int b = s.indexOf('|', a);
		return s.substring(a, b < 0 ? s.length() : b);
	}

	private static String unescape(String s) {
		int i;
		while ((i = s.indexOf("\\n")) >= 0)
			s = s.substring(0, i) + '\n' + s.substring(i + 2);
		return s;
	}

	/**
	 * Draws body i of the set (1 menu entries, 0 messages) word-wrapped to width w from y, no
	 * line below y + h. c = 1 centres each line in x..x+w, c = 0 starts it at x.
	 */
	public static void WRS(Graphics g, int set, int i, Font f, int x, int y, int w, int h, int c) {
		wrap(g, set == 1 ? stBody[i] : pstBody[i], f, x, y, w, y, y + h, c);
	}

	/**
	 * Draws s word-wrapped to width w, line k at y + k * line height, only the lines that lie
	 * within top..bottom. Returns the number of lines.
	 */
	static int wrap(Graphics g, String s, Font f, int x, int y, int w, int top, int bottom, int c) {
		Vector lines = lines(s, f, w);
		int lh = f.getHeight();
		for (int k = 0; k < lines.size(); k++, y += lh) {
			String l = (String) lines.elementAt(k);
			if (y >= top && y + lh <= bottom)
				g.drawString(l, c == 1 ? x + (w - f.stringWidth(l)) / 2 : x, y, Graphics.TOP
						| Graphics.LEFT);
		}
		return lines.size();
	}

	private static Vector lines(String s, Font f, int w) {
		Vector lines = new Vector();
		String line = null;
		for (int a = 0; a <= s.length();) {
			int b = a;
			while (b < s.length() && s.charAt(b) != ' ' && s.charAt(b) != '\n')
				b++;
			String word = s.substring(a, b);
			if (line != null && f.stringWidth(line + " " + word) > w) {
				lines.addElement(line);
				line = null;
			}
			line = line == null ? word : line + " " + word;
			if (b == s.length() || s.charAt(b) == '\n') {
				lines.addElement(line);
				line = null;
			}
			a = b + 1;
		}
		return lines;
	}

	/**
	 * Keys of the menu (2), the lower menu (3) and the profile list (5) with set 1, and of the
	 * message window (4) with set 0.
	 */
	public static void KRS(int key, int set) {
		if (set == 0) {
			message(key);
			return;
		}
		switch (GameCanvas.screenState) {
		case 2:
			if (key == -5)
				GameCanvas.screenState = 6;
			if (key == -6) {
				GameCanvas.screenState = 3;
				select(2);
			}
			if (key == -7)
				GameCanvas.screenState = 0;
			break;
		case 3:
			if (key == -1 || key == -3)
				page(-1);
			if (key == -2 || key == -4)
				page(1);
			if (key == -5 || key == -6)
				open();
			if (key == -7)
				menu();
			break;
		case 5:
			if (key == -6)
				Profile.mode = 1;
			if (key == -7) {
				Profile.save();
				menu();
			}
			break;
		}
	}

	/** Pages of the lower menu are 2 .. stCount-1 without 4, wrapping at both ends. */
	private static void page(int step) {
		do {
			tch += step;
			if (tch < 2)
				tch = stCount - 1;
			if (tch >= stCount)
				tch = 2;
		} while (tch == 4);
	}

	private static void open() {
		if (tch == 2)
			GameCanvas.screenState = 6;
		if (tch == 3) {
			// The profile's paint marks the option only when it changes the selection, and the
			// page already stands on item 3: the option is marked here, or fire would not switch.
			otm[3 + Profile.slot] = 1;
			Profile.mode = 0;
			GameCanvas.screenState = 5;
		}
		if (tch == 5) {
			pch = 0;
			Activation.pname = "";
			GameCanvas.screenState = 4;
		}
	}

	private static void message(int key) {
		if (key == -5 && pst[pch].equals("активация")) {
			Activation.key = Activation.pname;
			Profile.save();
			GameCanvas.STR = 1;
		}
		if (key == -5 || key == -7)
			menu();
	}

	private static void menu() {
		GameCanvas.screenState = 2;
		select(0);
	}
}
