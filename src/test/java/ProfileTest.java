/*
 * Exercises the profile screen, opened before each test by fire on lower-menu page 3, and the
 * storing of profile and request code in the record store.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class ProfileTest {

	@Before
	public void profileScreen() throws Exception {
		Phone.boot();
		Profile.init();
		GameCanvas.screenState = 3;
		TextProcessor.select(3);
		Phone.keys(-5);
	}

	@Test
	public void fireSwitchesBetweenTheTwoOptions() {
		assertEquals(5, GameCanvas.screenState);
		for (int i = 1; i <= 4; i++) {
			Phone.paint(240, 320);
			Phone.keys(-5);
			assertEquals(i % 2, Profile.slot);
		}
		Phone.paint(240, 320);
		assertEquals(3, TextProcessor.tch);
	}

	@Test
	public void nameEntryAddsClampedLettersAndEnds() {
		Phone.keys(-6, -6, -2, -4, -5, -1, -1, -3, -5);
		assertEquals(1, Profile.mode);
		Phone.paint(240, 320);
		assertEquals("HA", Profile.playerName);
		// Two letters plus nine fires leave ten, so name entry is expected to cap the name at ten
		// letters; the right soft key then ends it.
		Phone.keys(-5, -5, -5, -5, -5, -5, -5, -5, -5, -7);
		assertEquals("HAAAAAAAAA", Profile.playerName);
		assertEquals(0, Profile.mode);
		Phone.keys(-6, -6, -5, -7);
		assertEquals("PLAYER", Profile.playerName);
	}

	@Test
	public void leavingStoresTheProfileForTheNextStart() {
		Profile.playerName = "ANNA";
		Profile.slot = 1;
		Phone.keys(-7);
		assertEquals(2, GameCanvas.screenState);
		assertEquals(0, TextProcessor.tch);
		// init() clears the fields, so load() must bring them back; it copies slot into profile,
		// and update() moves slot to activePlayer and zeroes profile.
		Profile.init();
		Profile.load();
		assertEquals("ANNA", Profile.playerName);
		assertEquals(1, Profile.profile);
		Profile.update();
		assertEquals(1, Profile.activePlayer);
		assertEquals(0, Profile.profile);
	}

	@Test
	public void firstLoadMakesAndStoresARequestCode() throws Exception {
		// With no record, load() keeps qrcode at "00", makes a code in 100000..999999 and saves
		// it.
		RecordStore.deleteRecordStore("profile");
		Activation.qrcode = "00";
		Profile.load();
		String code = Activation.qrcode;
		assertTrue(code.length() == 6 && Activation.lookup(code).equals(code));
		Activation.qrcode = "00";
		Profile.load();
		assertEquals(code, Activation.qrcode);
	}
}
