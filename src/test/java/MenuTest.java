/*
 * Tests menu key handling, the loading of text.txt and word wrap in TextProcessor, each test
 * starting from the shared phone in main-menu state 2 with entry 0 selected.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {

	@Before
	public void menu() throws Exception {
		Phone.boot();
		GameCanvas.screenState = 2;
		TextProcessor.select(0);
	}

	@Test
	public void startShowsTheDemoMenuText() {
		// On a landscape 320x240 screen the soft-key labels stay at its bottom.
		int[] keys = Phone.bounds(Phone.paint(320, 240), 0xce7e10);
		assertTrue(keys != null && keys[3] > 200);
		int[] text = Phone.bounds(Phone.paint(240, 320), 0xfcac3f);
		assertEquals(0, GameCanvas.STR);
		assertNotNull(text);
		// Centred: the orange text leaves about the same margin on both sides of x 20..220.
		assertTrue(Math.abs((text[0] - 20) - (219 - text[2])) <= 3);
	}

	@Test
	public void lowerMenuPagesSkipItem4AndWrap() {
		Phone.keys(-6);
		assertEquals(3, GameCanvas.screenState);
		// Down and right step +1, up and left -1: starting at 2 the pages run 3, 5 (4 skipped), 6,
		// wrap to 2, then back 6, 5, 3.
		int[] keys = { -4, -2, -4, -4, -1, -3, -1 };
		int[] pages = { 3, 5, 6, 2, 6, 5, 3 };
		for (int i = 0; i < keys.length; i++) {
			Phone.keys(keys[i]);
			assertEquals(pages[i], TextProcessor.tch);
		}
	}

	@Test
	public void lowerMenuOpensPagesAndReturns() {
		int[] pages = { 2, 3, 5, 6 };
		int[] screens = { 6, 5, 4, 3 };
		for (int i = 0; i < pages.length; i++) {
			GameCanvas.screenState = 3;
			TextProcessor.select(pages[i]);
			Activation.pname = "12";
			// Fire and the left soft key both reach open(); page 6 has no branch there and stays
			// in state 3.
			Phone.keys(i % 2 == 0 ? -5 : -6);
			assertEquals(screens[i], GameCanvas.screenState);
		}
		assertEquals(0, TextProcessor.pch);
		Phone.keys(-7);
		assertEquals(2, GameCanvas.screenState);
		assertEquals(0, TextProcessor.tch);
	}

	@Test
	public void textsFillMissingIndicesWithEmptyStrings() {
		// column sizes each array by the highest index plus one, so index 1 exists but holds "".
		assertEquals(136, TextProcessor.pstCount);
		assertEquals("", TextProcessor.pst[1]);
		assertEquals("Буква", TextProcessor.btp2[118]);
		assertEquals(7, TextProcessor.otm.length);
		assertTrue(TextProcessor.stBody[6].indexOf('\n') > 0);
	}

	@Test
	public void wrapKeepsLinesInsideTheBoxAndCentres() {
		Font f = Font.getFont(0, 0, 8);
		int lh = f.getHeight();
		for (int c = 0; c < 2; c++) {
			Image image = Image.createImage(240, 320);
			Graphics g = image.getGraphics();
			g.setFont(f);
			g.setColor(0);
			// The box is three line heights tall: wrap draws line k only while 10 + (k+1)*lh <= 10
			// + 3*lh, so the lowest ink must fall in the third line.
			TextProcessor.WRS(g, 1, 2, f, 20, 10, 200, lh * 3, c);
			int[] b = Phone.bounds(image, 0);
			assertTrue(b[0] >= 20 && b[2] < 220);
			assertTrue(b[3] > 10 + lh * 2 && b[3] < 10 + lh * 3);
			int left = b[0] - 20, right = 219 - b[2];
			assertTrue(c == 1 ? Math.abs(left - right) <= 3 : left <= 1);
		}
	}
}
