import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots the phone with the game in this test JVM once; the tests drive the running game.
 */
final class Phone {

	static GameCanvas canvas;

	static GameCanvas boot() throws InterruptedException {
		if (canvas == null) {
			Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory",
					"--appclassloader", "system", "GameMIDlet" });
			for (int i = 0; i < 1000 && GameCanvas.screenState != 2; i++)
				Thread.sleep(10);
			Thread.sleep(300);
			Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
			canvas = (GameCanvas) display.getCurrent();
			// The tests paint and call the timer task's run() themselves: the canvas is hidden,
			// so the game's loop paints nothing, and its timer is stopped.
			display.setCurrent(new Form(""));
			for (int i = 0; i < 1000 && canvas.isShown(); i++)
				Thread.sleep(10);
			canvas.T.cancel();
		}
		return canvas;
	}

	/** Paints the current screen on a new w x h image. */
	static Image paint(int w, int h) {
		Image image = Image.createImage(w, h);
		canvas.paint(image.getGraphics());
		return image;
	}

	/** {minX, minY, maxX, maxY} of the pixels of colour rgb, or null when there are none. */
	static int[] bounds(Image image, int rgb) {
		int w = image.getWidth(), h = image.getHeight();
		int[] px = new int[w * h], b = null;
		image.getRGB(px, 0, w, 0, 0, w, h);
		for (int i = 0; i < px.length; i++) {
			if ((px[i] & 0xffffff) != rgb)
				continue;
			int x = i % w, y = i / w;
			if (b == null)
				b = new int[] { x, y, x, y };
			b[0] = Math.min(b[0], x);
			b[2] = Math.max(b[2], x);
			b[3] = y;
		}
		return b;
	}

	static void keys(int... codes) {
		for (int code : codes)
			canvas.keyPressed(code);
	}
}
