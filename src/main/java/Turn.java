/**
 * Turn - one move of the round
 */
public final class Turn {

	/** The name of player p: the player's own name, or the phone's. */
	public static String name(int p) {
		return p == Profile.activePlayer ? Profile.playerName : TextProcessor.MT[1];
	}

	/**
	 * k = 1: player dlgo plugs into socket dlgch. k = 0: player dlgo gives up.
	 */
	public static void set(int k) {
		int p = DialogScreen.dlgo, s = DialogScreen.dlgch;
		if (k == 0) {
			say(name(1 - p) + TextProcessor.MT[6]);
			DialogScreen.busy = true;
			return;
		}
		if (Setup.sockets[s] == 2) {
			say(TextProcessor.MT[3]);
			return;
		}
		if (Setup.sockets[s] == 1) {
			say(name(p) + TextProcessor.MT[4]);
			DialogScreen.busy = true;
			return;
		}
		Setup.sockets[s] = 2;
		say(name(p) + TextProcessor.MT[5] + (s + 1));
		DialogScreen.dlgo = 1 - p;
		DialogScreen.dlgs = 1;
		GameCanvas.vdelay = 0;
	}

	/** Puts a line on top of the round's text. */
	private static void say(String line) {
		DialogScreen.dlg = line + "\n" + DialogScreen.dlg;
	}
}
