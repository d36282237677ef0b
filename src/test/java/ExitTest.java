/*
 * Checks that the right soft key in the main menu sets screenState to 0, after which the emulator
 * must drop the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void rightSoftKeyInMenuEndsTheMidlet() throws Exception {
		Phone.boot();
		MIDlet game = MIDletBridge.getCurrentMIDlet();
		GameCanvas.screenState = 2;
		Phone.keys(-7);
		assertEquals(0, GameCanvas.screenState);
		// Polls for up to two seconds.
		for (int i = 0; i < 200 && MIDletBridge.getCurrentMIDlet() == game; i++)
			Thread.sleep(10);
		assertNotSame(game, MIDletBridge.getCurrentMIDlet());
	}
}
