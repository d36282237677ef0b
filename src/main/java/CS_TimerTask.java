import java.util.TimerTask;

/**
 * CS_TimerTask - the round's clock, every second: counts down the wait and makes the phone's
 * moves
 */
public final class CS_TimerTask extends TimerTask {

	public void run() {
		if (GameCanvas.screenState != 7 || DialogScreen.busy)
			return;
		if (DialogScreen.dlgs > 0) {
			DialogScreen.dlgs--;
			return;
		}
		if (DialogScreen.dlgo == Profile.activePlayer)
			return;
		// The phone thinks: the spinner shows, and it moves on the second tick.
		if (GameCanvas.dl == 0)
			GameCanvas.dl = 1;
		GameCanvas.vdelay++;
		if (GameCanvas.vdelay > 1) {
			int s;
			do {
				s = Setup.random.nextInt(6);
			} while (Setup.sockets[s] == 2);
			DialogScreen.dlgch = s;
			Turn.set(1);
			GameCanvas.dl = 0;
		}
	}
}
