import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * GameMIDlet - the start: shows the one GameCanvas and runs its loop
 */
public final class GameMIDlet extends MIDlet implements Runnable {

	private GameCanvas canvas = null;

	protected void startApp() {
		// startApp comes again after a pause; the canvas and its thread are made once.
		if (canvas != null)
			return;
		canvas = new GameCanvas();
		canvas.setFullScreenMode(true);
		Display.getDisplay(this).setCurrent(canvas);
		new Thread(this).start();
	}

	/**
	 * Runs the canvas until screenState drops to 0, then ends the program.
	 */
	public void run() {
		canvas.run();
		canvas.T.cancel();
		notifyDestroyed();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
