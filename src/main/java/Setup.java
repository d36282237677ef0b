import java.util.Random;

/**
 * Setup - creates a round: six sockets, one of them live
 */
public final class Setup {

	/** 0 free, 1 live, 2 used. */
	public static int[] sockets = new int[6];
	static Random random = new Random();

	public static void generateSockets() {
		sockets = new int[6];
		sockets[random.nextInt(6)] = 1;
		DialogScreen.dlgch = 0;
		DialogScreen.dlgo = 0;
		DialogScreen.dlgs = 0;
		DialogScreen.busy = false;
		TextProcessor.ofs = 0;
		DialogScreen.dlg = TextProcessor.MT[2] + Turn.name(0);
	}
}
