/*
 * Plays rounds on the booted phone: fire in the main menu starts one in state 7, then the tests
 * set sockets directly, press keys and tick the round's clock by calling run() on their own
 * CS_TimerTask.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class RoundTest {

	CS_TimerTask clock = new CS_TimerTask();

	@Before
	public void round() throws Exception {
		Phone.boot();
		Profile.init();
		GameCanvas.screenState = 2;
		Phone.paint(240, 320);
		Phone.keys(-5);
		Phone.paint(240, 320);
	}

	private static void sockets(int... s) {
		Setup.sockets = s;
	}

	@Test
	public void fireInTheMenuCreatesARound() {
		assertEquals(7, GameCanvas.screenState);
		int live = 0;
		for (int i = 0; i < 6; i++)
			live += Setup.sockets[i];
		assertEquals(1, live);
		assertEquals(TextProcessor.MT[2] + "PLAYER", DialogScreen.dlg);
	}

	@Test
	public void safeSocketThenThePhoneMovesWithTheSpinner() {
		// Only index 5 is live, so the player's move on index 1 marks it used and passes the turn
		// with dlgs = 1.
		sockets(0, 0, 0, 0, 0, 1);
		Phone.keys(-3, -4, -4, -5, -5);
		assertEquals(2, Setup.sockets[1]);
		assertTrue(DialogScreen.dlg.startsWith("PLAYER" + TextProcessor.MT[5] + "2\n"));
		// The first tick only counts dlgs down to 0; the second finds the phone's turn, shows the
		// spinner and raises vdelay to 1.
		clock.run();
		clock.run();
		assertEquals(1, GameCanvas.dl);
		assertEquals(1, DialogScreen.dlgo);
		// With vdelay 2 the phone moves on an unused socket and hides the spinner.
		clock.run();
		assertEquals(0, GameCanvas.dl);
		assertTrue(DialogScreen.dlg.startsWith(TextProcessor.MT[1]));
		assertTrue(DialogScreen.busy || DialogScreen.dlgo == 0);
	}

	@Test
	public void rightSoftKeyHidesTheSpinnerAndReturns() {
		GameCanvas.dl = 3;
		Phone.keys(-5, -6);
		assertEquals(7, GameCanvas.screenState);
		Phone.keys(-7);
		assertEquals(0, GameCanvas.dl);
		assertEquals(2, GameCanvas.screenState);
	}

	@Test
	public void usedSocketKeepsTheTurnLiveSocketEndsTheRound() {
		// Index 0 is used, so fire there only adds MT[3] and keeps the turn; index 1 is live and
		// ends the round.
		sockets(2, 1, 0, 0, 0, 0);
		Phone.keys(-5);
		assertTrue(DialogScreen.dlg.startsWith(TextProcessor.MT[3]));
		assertEquals(0, DialogScreen.dlgo);
		Phone.keys(-4, -5);
		assertTrue(DialogScreen.busy);
		assertTrue(DialogScreen.dlg.startsWith("PLAYER" + TextProcessor.MT[4]));
		String text = DialogScreen.dlg;
		Phone.keys(-4, -6, -5);
		assertEquals(text, DialogScreen.dlg);
		assertEquals(1, DialogScreen.dlgch);
	}

	@Test
	public void leftSoftKeyGivesUp() {
		Phone.keys(-6);
		assertTrue(DialogScreen.busy);
		assertTrue(DialogScreen.dlg.startsWith(TextProcessor.MT[1] + TextProcessor.MT[6]));
	}

	@Test
	public void thePhonePicksOnlyAnUnusedSocket() {
		for (int i = 0; i < 20; i++) {
			// Only index 3 is free, so run() must always land on it; vdelay 1 lets this tick move
			// at once.
			sockets(2, 2, 2, 0, 2, 2);
			DialogScreen.dlgo = 1;
			DialogScreen.dlgs = 0;
			GameCanvas.vdelay = 1;
			clock.run();
			assertEquals(3, DialogScreen.dlgch);
			assertEquals(2, Setup.sockets[3]);
		}
	}

	@Test
	public void upAndDownScrollWithinTheText() {
		for (int i = 0; i < 40; i++)
			DialogScreen.dlg += "\n" + i;
		Phone.paint(240, 320);
		int step = TextProcessor.bofs, max = TextProcessor.bmax;
		// DrawDlg sets bmax to overflowing lines times lh, a whole number of steps.
		assertTrue(max > 0 && max % step == 0);
		for (int i = 0; i < 50; i++)
			Phone.keys(-2);
		assertEquals(max, TextProcessor.ofs);
		for (int i = 0; i < 50; i++)
			Phone.keys(-1);
		assertEquals(0, TextProcessor.ofs);
	}

	@Test
	public void smallScreenAndDemoOption2GetMessages() {
		GameCanvas.screenState = 6;
		Phone.paint(176, 208);
		assertEquals(4, GameCanvas.screenState);
		assertEquals(129, TextProcessor.pch);
		Profile.slot = 1;
		Profile.save();
		GameCanvas.screenState = 6;
		Phone.paint(240, 320);
		assertEquals(130, TextProcessor.pch);
		assertEquals(4, GameCanvas.screenState);
	}
}
