/*
 * Drives the activation page on the booted phone: the request code drawn near the top right, the
 * digit window opened from lower-menu page 5, fire storing the typed digits as the key, the right
 * soft key leaving without storing, and the lookup and combine helpers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ActivationTest {

	@Before
	public void activationPage() throws Exception {
		Phone.boot();
		GameCanvas.screenState = 3;
		TextProcessor.select(5);
	}

	@Test
	public void pageShowsTheRequestCodeTopRight() {
		// The pixels in colour 0xa0a0a0 must lie right of x 160, left of x 230 and above y 20 on a
		// 240x320 screen.
		int[] code = Phone.bounds(Phone.paint(240, 320), 0xa0a0a0);
		assertTrue(code[0] > 160 && code[2] < 230 && code[3] < 20);
	}

	@Test
	public void windowTakesUpTo16DigitsAndClears() {
		Phone.keys(-6, '1', '2', 'a', -1);
		assertEquals(4, GameCanvas.screenState);
		assertEquals("12", Activation.pname);
		Phone.keys(-6);
		assertEquals("", Activation.pname);
		for (int i = 0; i < 20; i++)
			Phone.keys('7');
		assertEquals(16, Activation.pname.length());
	}

	@Test
	public void fireStoresAWrongKeyAndTheMenuStaysDemo() {
		String[] keys = { "", "12345" };
		for (int i = 0; i < keys.length; i++) {
			GameCanvas.screenState = 3;
			Phone.keys(-6);
			Activation.pname = keys[i];
			Phone.keys(-5);
			assertEquals(2, GameCanvas.screenState);
			Phone.paint(240, 320);
			assertEquals(0, GameCanvas.STR);
			TextProcessor.select(5);
		}
		Activation.key = "1";
		// Setting key to "1" first shows that load() reads the stored "12345" back rather than
		// keeping the field.
		Profile.load();
		assertEquals("12345", Activation.key);
	}

	@Test
	public void rightSoftKeyLeavesWithoutStoring() {
		Activation.key = "1";
		Phone.keys(-6, '9', -7);
		assertEquals(2, GameCanvas.screenState);
		assertEquals("1", Activation.key);
	}

	@Test
	public void lookupReadsDecimalNumbersAndCombineDependsOnTheCode() {
		assertEquals("7", Activation.lookup("007"));
		assertEquals("0", Activation.lookup("000"));
		assertEquals("", Activation.lookup(""));
		assertEquals("", Activation.lookup("12a"));
		String code = Activation.qrcode;
		String a = Activation.combine("x", "Other");
		Activation.qrcode = "123456";
		assertNotEquals(a, Activation.combine("x", "Other"));
		Activation.qrcode = code;
		// combine appends an int without leading zeros, so lookup returns the suffix unchanged.
		assertTrue(a.startsWith("x") && Activation.lookup(a.substring(1)).equals(a.substring(1)));
	}
}
