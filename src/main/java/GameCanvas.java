/*
 * Runs the screens of a MIDP canvas app. run() loads the text and profile data, starts a timer
 * task that fires every second, then repaints about every 20 ms while screenState stays above 0.
 * paint() draws a background from one sprite sheet, then branches on screenState: 2 menu, 3 framed
 * page, 4 message and code entry, 5 profile, 6 setup, 7 dialog. When dl is nonzero it also draws a
 * 12-frame spinner on top. keyPressed() and paint() share only static fields here and in
 * TextProcessor, Profile and Activation, so a key press takes effect on the next frame.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * GameCanvas - Main game canvas and rendering
 * 
 * Handles:
 * - Screen rendering and navigation
 * - Input processing
 * - Game state management
 */
public final class GameCanvas extends Canvas implements Runnable {

	/**
	 * Screen selector read by paint and keyPressed. run sets it to 2 once loading ends and loops
	 * only while it is above 0, so a value of 0 or less ends the loop.
	 */
	public static int screenState = 1;

	/**
	 * Drawing size, rewritten from the clip on every paint and capped at 240 by 320.
	 */
	public static int ww = 0, hh = 0;
	/**
	 * Background and sprite sheet, loaded on the first paint. Regions from x 176 and y 180 onward
	 * supply the frame borders, the logo and the spinner pieces.
	 */
	public static Image fon = null;
	/**
	 * Passed to TextProcessor.WRS on the menu and added as a line offset to menuTextTop. The menu
	 * sets it to 0 when the activation strings differ, and case 6 tests it.
	 */
	public static int STR = 1;
	/**
	 * Spinner frame: 0 hides the spinner and enables normal key handling, while 1 to 12 pick the
	 * frame drawn. Each paint advances it by one and wraps it from 12 back to 1.
	 */
	public static int dl = 0;
	public static String WT = "";

	/**
	 * The timer is created in the constructor but TT is scheduled only in run, after the data has
	 * loaded.
	 */
	public Timer T;
	public TimerTask TT;
	/**
	 * Reset to 0 by case 6 when sockets are generated.
	 */
	public static int vdelay = 0;

	/**
	 * GameCanvas - constructor
	 */
	public GameCanvas() {
		T = new Timer();
		TT = new CS_TimerTask();
	}

	/**
	 * Основной цикл программы. Анимация и переключение между формами происходит
	 * здесь
	 */
	public final void run() {
		// Order matters: the text tables and the profile are filled before screenState becomes 2
		// and before the timer starts, so the first menu frame and the first tick see loaded data.
		TextProcessor.fill(0,0);
		Profile.init();
		Profile.load();
		screenState = 2;
		// First tick one second after start, then one per second, on the Timer's own thread and
		// alongside paint.
		T.schedule(TT, 1000, 1000);
		// serviceRepaints blocks until the pending paint finishes, so frames never overlap. With
		// the 20 ms sleep plus the spinner's 60 ms sleep, a frame with the spinner takes at least
		// about 80 ms.
		while (screenState>0) {
			repaint();
			serviceRepaints();
			try {
				Thread.sleep(20L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Рендеринг экрана - главный метод отрисовки
	 */
	public final void paint(Graphics g) {
		Font titleFont;
		Font textFont;
		ww = g.getClipWidth();
		hh = g.getClipHeight();
		// Each size is capped on its own, so a clip of 320x240 becomes 240x240, not 240x320.
		if (ww > 240) {
			ww = 240;
		}
		if (hh > 320) {
			hh = 320;
		}

		// A failed load leaves fon null, so the next paint tries again.
		if (fon == null) {
			try {
				fon = Image.createImage("/fon.png");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		// For screens below 6, source row i of fon is drawn at y = i*2. At hh 320, rows 0 to 159
		// land on y 0, 2, …, 318, and the rows between keep the fill colour.
		g.setColor(54, 54, 12);
		g.fillRect(0, 0, ww, hh);
		if (screenState < 6) {
			for (int i = 0; i < hh / 2; i++) {
				g.drawRegion(fon, 0, i, 240, 1, 0, 0, i * 2, 20);
			}
		}
	
	
		textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(textFont);

		switch (screenState) {
	
		case 2: //показываем меню
			// проверка активации
			if (Activation.combine("", "Read").intern() != Activation.lookup(Activation.key).intern())
				STR = 0;
			// Resets an out-of-range tch to 0 before it indexes bts1 and bts2.
			if (TextProcessor.tch >= TextProcessor.stCount)
				TextProcessor.tch = 0;
			textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
			g.setFont(textFont);
			
			// Example with a medium font 16 px high, hh 320 and STR 1: 160 - 48 + 16 = 128, and
			// 112 when STR is 0. The logo is centred (anchor 3) at half that y.
			int menuTextTop = hh / 2 - textFont.getHeight() * 3 + textFont.getHeight() * STR;
			g.drawRegion(fon, 0, 180, 176, 40, 0, ww / 2, menuTextTop/2, 3);
			g.setColor(0, 0, 0);
			// Three passes, black at x 19 and 21 and then orange at 20, give the text a dark edge
			// on each side. The box is up to 7 lines high.
			TextProcessor.WRS(g,1,STR,textFont, 19, menuTextTop, ww - 40, textFont.getHeight() * 7, 1);
			TextProcessor.WRS(g,1,STR,textFont, 21, menuTextTop, ww - 40, textFont.getHeight() * 7, 1);
			g.setColor(252, 172, 63);
			TextProcessor.WRS(g,1,STR,textFont, 20, menuTextTop, ww - 40, textFont.getHeight() * 7, 1);
			textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g.setFont(textFont);
			g.setColor(206, 126, 16);
			// Soft-key labels for the current item sit in the bottom corners.
			g.drawString(TextProcessor.bts1[TextProcessor.tch], 8, hh-1,   g.BOTTOM
					| g.LEFT);
			g.drawString(TextProcessor.bts2[TextProcessor.tch], ww - 8, hh-1,   g.BOTTOM
					| g.RIGHT);
			break;
			
	
		case 3:  //показываем нижнее меню
			if (  TextProcessor.tch >= TextProcessor.stCount)
				TextProcessor.tch = 0;
			titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
			g.setFont(titleFont);
			g.setColor(54, 54, 12);
			// The panel is 223 px wide with its left edge at (ww-224)/2, which is 8 at ww 240. It
			// runs from fontHeight/2-6 down to one font height above the bottom.
			g.fillRect((ww - 224) / 2,titleFont.getHeight() / 2 - 6, 223, hh - titleFont.getHeight()-(titleFont.getHeight() / 2 - 6));
			// Side borders are tiled in 32 px pieces. The right piece is mirrored (transform 2)
			// and anchored by its top right corner (24).
			for (int i = 9; i < hh- titleFont.getHeight()-8; i += 32) {
				g.drawRegion(fon, 176, 180, 5, 32, 0, (ww - 224) / 2 + 1, i, 20);
				g.drawRegion(fon, 176, 180, 5, 32, 2, ww - (ww - 224) / 2 - 1, i,24);
			}
			// Top and bottom edges are tiled every 32 px. The top uses three anchor variants and
			// one copy rotated 180° (transform 3).
			for (int i = (ww - 224) / 2; i <ww - (ww - 224) / 2; i += 32) {
				g.drawRegion(fon, 176, 212, 32, 8, 0, i, titleFont.getHeight() / 2 + 2, 6);
				g.drawRegion(fon, 176, 212, 32, 8, 0, i, titleFont.getHeight() / 2 + 2, 36);
				g.drawRegion(fon, 176, 212, 32, 8, 3, i, titleFont.getHeight() / 2 + 2, 20);
				g.drawRegion(fon, 176, 212, 32, 5, 0, i,hh - titleFont.getHeight(), 36);
			}
			g.setColor(0, 0, 0);
			g.drawRect((ww - 224) / 2, titleFont.getHeight() / 2 - 6, 223, hh- titleFont.getHeight()-(titleFont.getHeight() / 2 - 6));
			g.setColor(54, 54, 12);
			// Title shadow: two dark copies at x±1 one pixel lower, with the orange title drawn
			// over them.
			g.drawString(TextProcessor.st[TextProcessor.tch], ww / 2+1, 1, g.TOP | g.HCENTER);
			g.drawString(TextProcessor.st[TextProcessor.tch], ww / 2-1, 1, g.TOP | g.HCENTER);
			
			g.setColor(206, 126, 16);
			g.drawString(TextProcessor.st[TextProcessor.tch], ww / 2, 0, g.TOP | g.HCENTER);
			
			textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g.setFont(textFont);
			
			// The body starts two lines down. Its black pass is offset one pixel right and down as
			// a shadow, and its height leaves two lines free at the bottom for the soft keys.
			int pageTextTop = textFont.getHeight() * 2;
			g.setColor(0, 0, 0);
			TextProcessor.WRS(g,1,  TextProcessor.tch, textFont, 25, pageTextTop + 3 , ww - 48, hh - pageTextTop
					- textFont.getHeight() * 2, 0);
			g.setColor(252, 172, 63);
			TextProcessor.WRS(g,1, TextProcessor.tch, textFont, 24, pageTextTop + 2, ww - 48, hh - pageTextTop
					- textFont.getHeight() * 2, 0);
			
			textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g.setFont(textFont);
			g.setColor(206, 126, 16);
			g.drawString(TextProcessor.bts1[TextProcessor.tch], 8, hh-1,   g.BOTTOM
					| g.LEFT);
			g.drawString(TextProcessor.bts2[TextProcessor.tch], ww - 8, hh-1,   g.BOTTOM
					| g.RIGHT);

			g.setFont(textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.setColor(160, 160, 160);
			// Grey text in the top right, drawn only on item 5 when the != test against "00"
			// passes.
			if( Activation.qrcode !="00" &&  TextProcessor.tch  == 5) g.drawString(Activation.qrcode, ww - 12, 1,
					g.TOP | g.RIGHT);
			break;
		
		case 4 : //показываем окно сообщения и ввода кода активации
			// The message screen uses its own index pch and its own tables pst and btp1 to btp3.
			if (  TextProcessor.pch >= TextProcessor.pstCount)
				TextProcessor.pch = 0;
			titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
			g.setFont(titleFont);
			g.setColor(54, 54, 12);
			g.fillRect((ww - 224) / 2,titleFont.getHeight() / 2 - 6, 223, hh - titleFont.getHeight()-(titleFont.getHeight() / 2 - 6));
			for (int i = 9; i < hh- titleFont.getHeight()-8; i += 32) {
				g.drawRegion(fon, 176, 180, 5, 32, 0, (ww - 224) / 2 + 1, i, 20);
				g.drawRegion(fon, 176, 180, 5, 32, 2, ww - (ww - 224) / 2 - 1, i,24);
			}
			for (int i = (ww - 224) / 2; i <ww - (ww - 224) / 2; i += 32) {
				g.drawRegion(fon, 176, 212, 32, 8, 0, i, titleFont.getHeight() / 2 + 2, 6);
				g.drawRegion(fon, 176, 212, 32, 8, 0, i, titleFont.getHeight() / 2 + 2, 36);
				g.drawRegion(fon, 176, 212, 32, 8, 3, i, titleFont.getHeight() / 2 + 2, 20);
				g.drawRegion(fon, 176, 212, 32, 5, 0, i,hh - titleFont.getHeight(), 36);
			}
			g.setColor(0, 0, 0);
			g.drawRect((ww - 224) / 2, titleFont.getHeight() / 2 - 6, 223, hh- titleFont.getHeight()-(titleFont.getHeight() / 2 - 6));
			g.setColor(54, 54, 12);
			g.drawString(TextProcessor.pst[TextProcessor.pch], ww / 2+1, 1, g.TOP | g.HCENTER);
			g.drawString(TextProcessor.pst[TextProcessor.pch], ww / 2-1, 1, g.TOP | g.HCENTER);
			
			g.setColor(206, 126, 16);
			g.drawString(TextProcessor.pst[TextProcessor.pch], ww / 2, 0, g.TOP | g.HCENTER);
			
			int messageTextTop = titleFont.getHeight() * 3 / 2;
			if (TextProcessor.pst[TextProcessor.pch].equals("\u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u044f")) {
				titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
				g.setFont(titleFont);
				g.setColor(240, 240, 240);
				g.fillRect(32, titleFont.getHeight() * 2, ww - 64,
						titleFont.getHeight());
				g.setColor(80, 80, 80);
				g.drawRect(33, titleFont.getHeight() * 2 + 1, ww - 66,
						titleFont.getHeight() - 2);
				g.setColor(130, 191, 219);
				g.drawRect(32, titleFont.getHeight() * 2, ww - 64,
						titleFont.getHeight());
				g.setColor(64, 64, 64);
				g.drawString(Activation.pname, ww /2, titleFont.getHeight() * 2 , g.TOP
						| g.HCENTER);
				messageTextTop = titleFont.getHeight() * 4;
			}
			textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g.setFont(textFont);
			
			g.setColor(0, 0, 0);
			// Same shadowed two-pass body as case 3, here with first argument 0 and pch.
			TextProcessor.WRS(g,0,  TextProcessor.pch, textFont, 23, messageTextTop + 3 , ww - 44, hh - messageTextTop
					- textFont.getHeight() * 2, 0);
			g.setColor(252, 172, 63);
			TextProcessor.WRS(g,0, TextProcessor.pch, textFont, 22, messageTextTop + 2, ww - 44, hh - messageTextTop
					- textFont.getHeight() * 2, 0);
		
			textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g.setFont(textFont);
			g.setColor(206, 126, 16);
			// Three soft-key labels: left, centre and right.
			g.drawString(TextProcessor.btp1[TextProcessor.pch], 8, hh, g.BOTTOM
					| g.LEFT);
			g.drawString(TextProcessor.btp2[TextProcessor.pch], ww /2, hh -1, g.BOTTOM
					| g.HCENTER);
			g.drawString(TextProcessor.btp3[TextProcessor.pch], ww - 8, hh -1, g.BOTTOM
					| g.RIGHT);
			
			break;
			
		case 5: //показываем окно профиля
			// In mode 0, each paint forces the selection to item 3+slot (slot 0 gives 3, slot 1
			// gives 4) and sets that item's otm flag to 1.
			if (Profile.mode == 0 && TextProcessor.tch != 3+Profile.slot) {
				TextProcessor.select(3+Profile.slot);
				TextProcessor.otm[3+Profile.slot] = 1;
			}
			titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
			g.setFont(titleFont);
			g.setColor(54, 54, 12);
			g.fillRect((ww - 224) / 2,titleFont.getHeight() / 2 - 6, 223, hh - titleFont.getHeight()-(titleFont.getHeight() / 2 - 6));
			for (int i = 9; i < hh- titleFont.getHeight()-8; i += 32) {
				g.drawRegion(fon, 176, 180, 5, 32, 0, (ww - 224) / 2 + 1, i, 20);
				g.drawRegion(fon, 176, 180, 5, 32, 2, ww - (ww - 224) / 2 - 1, i,24);
			}
			for (int i = (ww - 224) / 2; i <ww - (ww - 224) / 2; i += 32) {
				g.drawRegion(fon, 176, 212, 32, 8, 0, i, titleFont.getHeight() / 2 + 2, 6);
				g.drawRegion(fon, 176, 212, 32, 8, 0, i, titleFont.getHeight() / 2 + 2, 36);
				g.drawRegion(fon, 176, 212, 32, 8, 3, i, titleFont.getHeight() / 2 + 2, 20);
				g.drawRegion(fon, 176, 212, 32, 5, 0, i,hh - titleFont.getHeight(), 36);
			}
			g.setColor(0, 0, 0);
			g.drawRect((ww - 224) / 2, titleFont.getHeight() / 2 - 6, 223, hh- titleFont.getHeight()-(titleFont.getHeight() / 2 - 6));
			g.setColor(54, 54, 12);
			g.drawString(TextProcessor.st[TextProcessor.tch], ww / 2+1, 1, g.TOP | g.HCENTER);
			g.drawString(TextProcessor.st[TextProcessor.tch], ww / 2-1, 1, g.TOP | g.HCENTER);
			
			g.setColor(206, 126, 16);
			g.drawString(TextProcessor.st[TextProcessor.tch], ww / 2, 0, g.TOP | g.HCENTER);
			
			textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g.setFont(textFont);
			
			// Mode 0 draws the name line, then starts the body three bold lines down.
			int profileTextTop = textFont.getHeight() * 2;
			if (Profile.mode == 0) {
				textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
				g.setFont(textFont);
				g.setColor(0, 0, 0);
				g.drawString(TextProcessor.MT[0] + Profile.playerName, ww / 2 + 1,
						profileTextTop + 1, g.TOP | g.HCENTER);
				g.setColor(206, 126, 16);
				g.drawString(TextProcessor.MT[0] + Profile.playerName, ww / 2, profileTextTop,
						g.TOP | g.HCENTER);
				profileTextTop = textFont.getHeight() * 3;
				textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
				g.setFont(textFont);
				g.setColor(0, 0, 0);
				TextProcessor.WRS(g,1,  TextProcessor.tch, textFont, 25, profileTextTop + 3 , ww - 48, hh - profileTextTop
						- textFont.getHeight() * 2, 0);
				g.setColor(252, 172, 63);
				TextProcessor.WRS(g,1, TextProcessor.tch, textFont, 24, profileTextTop + 2, ww - 48, hh - profileTextTop
						- textFont.getHeight() * 2, 0);
				textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
				g.setFont(textFont);
				g.setColor(0, 0, 0);
				// Fixed entry 135 is drawn in red, seven lines above the bottom, over a black
				// shadow.
				TextProcessor.WRS(g,0, 135, textFont, 23, hh - textFont.getHeight() * 7+1, ww - 44, hh - profileTextTop
						- textFont.getHeight() * 7, 1);
				g.setColor(240, 80, 80);
				
				TextProcessor.WRS(g,0, 135, textFont, 22, hh - textFont.getHeight() * 7, ww - 44,  hh - profileTextTop
						- textFont.getHeight() * 7, 1);
				
				textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
				g.setFont(textFont);
				g.setColor(206, 126, 16);
				g.drawString(TextProcessor.bts1[TextProcessor.tch], 8, hh-1,
						g.BOTTOM | g.LEFT);
				g.drawString(TextProcessor.bts2[TextProcessor.tch], ww - 8, hh-1,
						g.BOTTOM | g.RIGHT);
			}
			// Mode 1 shows the name header, the rotor from Profile.DrawRotor and the labels of
			// entry 118.
			if (Profile.mode == 1) {
				textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
				g.setFont(textFont);
				g.setColor(0, 0, 0);
				g.drawString(TextProcessor.MT[0] + Profile.playerName, ww / 2 + 1,
						profileTextTop + 1, g.TOP | g.HCENTER);
				g.setColor(252, 172, 63);
				g.drawString(TextProcessor.MT[0] + Profile.playerName, ww / 2, profileTextTop,
						g.TOP | g.HCENTER);
				Profile.DrawRotor(g);
				textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
				g.setFont(textFont);
				g.setColor(206, 126, 16);
				g.drawString(TextProcessor.btp1[118], 8, hh-1,
						g.BOTTOM | g.LEFT);
				g.drawString(TextProcessor.btp2[118], ww /2, hh-1,
						g.BOTTOM | g.HCENTER);
				g.drawString(TextProcessor.btp3[118], ww - 8, hh-1,
						g.BOTTOM | g.RIGHT);
			}
			break;
			
		case 6 : // создание розеток
			// Because ww is capped at 240, this needs a clip at least 240 wide and 300 high.
			// Otherwise it shows message 129 on screen 4.
			if (ww < 240 || hh < 300){
				TextProcessor.pch = 129;
				screenState = 4;
				break;
			}
			
			// Проверка профиля
			if (STR == 0 && Profile.profile > 0) {
				// Message 130 when STR is 0 and a profile value is still positive.
				TextProcessor.pch = 130;
				screenState = 4;
				break;
			}
			
			// Runs on every paint in state 6. Sockets are generated and state 7 entered only once
			// Profile.profile reaches 0; until then the screen stays in 6 and calls update again.
			Profile.update();
			// Генерация розеток
			if (Profile.profile == 0) {
				Setup.generateSockets();
				screenState = 7;
				vdelay = 0;
			}
			
			break ;
			
		case 7 : // показываем саму розетку
			// Draws the dialog only when the != test against the empty literal passes.
			if (DialogScreen.dlg != "")
				DialogScreen.DrawDlg(g);
			break;
		
		}
		// The spinner is drawn over whatever the current screen painted.
		if (dl > 0) {
			int spinnerX = ww / 2 - 16;
			// The spinner's top left corner. Example at 240x320: spinnerX = 104, spinnerY = 144.
			int spinnerY = hh / 2 - 16;
			// The ring is built from one 17x18 piece in four orientations (0, 2, 3, 1), offset 14
			// and 15 px.
			g.drawRegion(fon, 181, 180, 17, 18, 0, spinnerX, spinnerY, 20);
			g.drawRegion(fon, 181, 180, 17, 18, 2, spinnerX+ 14, spinnerY, 20);
			g.drawRegion(fon, 181, 180, 17, 18, 3, spinnerX+ 14, spinnerY+ 15, 20);
			g.drawRegion(fon, 181, 180, 17, 18, 1, spinnerX, spinnerY+ 15, 20);
			// A highlight piece moves around the ring. Frame 1 is at the top left, frames 4 to 6
			// on the right, 7 to 9 at the bottom and 10 to 12 on the left.
			switch (dl) {
			case 1:
				g.drawRegion(fon, 198, 180, 17, 18, 0, spinnerX, spinnerY, 20);
				break;
			case 2:
				g.drawRegion(fon, 215, 180, 23, 14, 0, spinnerX + 1, spinnerY, 20);
				break;
			case 3:
				g.drawRegion(fon, 181, 198, 23, 13, 0, spinnerX + 7, spinnerY, 20);
				break;
			case 4:
				g.drawRegion(fon, 198, 180, 17, 18, 5, spinnerX + 14, spinnerY+ 1, 20);
				break;
			case 5:
				g.drawRegion(fon, 215, 180, 23, 14, 5, spinnerX + 18, spinnerY+ 2, 20);
				break;
			case 6:
				g.drawRegion(fon, 181, 198, 23, 13, 5, spinnerX + 18, spinnerY+ 8, 20);
				break;
			case 7:
				g.drawRegion(fon, 198, 180, 17, 18, 3, spinnerX + 14, spinnerY+ 15, 20);
				break;
			case 8:
				g.drawRegion(fon, 215, 180, 23, 14, 3, spinnerX + 7, spinnerY+ 19, 20);
				break;
			case 9:
				g.drawRegion(fon, 181, 198, 23, 13, 3, spinnerX + 1,  spinnerY+ 20, 20);
				break;
			case 10:
				g.drawRegion(fon, 198, 180, 17, 18, 6, spinnerX - 1, spinnerY+ 15, 20);
				break;
			case 11:
				g.drawRegion(fon, 215, 180, 23, 14, 6, spinnerX - 1,  spinnerY+ 8, 20);
				break;
			case 12:
				g.drawRegion(fon, 181, 198, 23, 13, 6,  spinnerX, spinnerY+ 2, 20);
				break;
			}
			// Example: frame 12 becomes 13, then wraps to 1.
			dl++;
			if (dl > 12)
				dl = 1;
			// This sleep sits inside paint, so the run loop's serviceRepaints waits for it too.
			try {
				Thread.sleep(60);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Обработчик нажатий на клавиатуре
	 */
	public final void keyPressed(int keyCode) {	
		// Keys reach the screens only while no spinner is shown.
		if (dl == 0) {
			switch (screenState) {
			case 2:
				// TextProcessor.KRS handles the key in both branches, and both end at the final
				// return.
				TextProcessor.KRS(keyCode,1); //обработчик кнопок	
				if (keyCode == -5)
					break;
				return;
			
			case 3:  // обработка кнопок нижнего меню
				TextProcessor.KRS(keyCode,1); //обработчик кнопок
				return;
		
			case 4 : // обработка кнопок в окне сообщения и ввода кода активации
			 
				TextProcessor.KRS(keyCode,0); //обработка нажатой клавиши
				// KRS sees the key first. Digit keys are then appended to pname up to 16
				// characters, and key -6 clears it.
				if ((keyCode >= '0') && (keyCode <= '9')) {
					if (Activation.pname.length() < 16)
						Activation.pname += (char) keyCode;
				}
				if (keyCode == -6) {
					Activation.pname = "";
					break;
				}
			
				break;
			
				
			case 5 :
				switch (Profile.mode) {
				case 0:
					TextProcessor.KRS(keyCode,1);
					// After KRS, key -5 on an item whose otm flag is 1 chooses slot 1 when tch is
					// 3 and slot 0 otherwise.
					if (keyCode == -5 && TextProcessor.otm[TextProcessor.tch] == 1) {
						if (TextProcessor.tch == 3) {
							Profile.slot = 1;
							break;
						}
						Profile.slot = 0;
					}
					break;
				case 1:

					// Letter picker: keys -1 and -2 move by 6, keys -3 and -4 by 1, and the result
					// is clamped to 65–90 ('A'–'Z'). Example: 88 + 6 = 94, clamped to 90.
					if (keyCode == -1)
						Profile.letter -= 6;
					if (keyCode == -2)
						Profile.letter += 6;
					if (keyCode == -3)
						Profile.letter--;
					if (keyCode == -4)
						Profile.letter++;
					if (Profile.letter < 65)
						Profile.letter = 65;
					if (Profile.letter > 90)
						Profile.letter = 90;
					// Key -5 appends the letter and key -6 clears the name. Names are cut to 10
					// characters.
					if (keyCode == -5)
						Profile.playerName += (char) Profile.letter;

					if (keyCode == -6)
						Profile.playerName = "";
					if (Profile.playerName.length() > 10)
						Profile.playerName = Profile.playerName.substring(0, 10);

					// Key -7 leaves edit mode, and a name shorter than 2 characters becomes
					// "PLAYER".
					if (keyCode == -7) {
						if (Profile.playerName.length() < 2)
							Profile.playerName = "PLAYER";
						Profile.mode = 0;
					}
					break;
				}
				break;
			
			case 6:
				// The setup state ignores keys.
				return;

			case 7: /* работа с розеткой */
			
				// Key -7 returns to the menu whatever the dialog state is.
				if (keyCode == -7) {
					screenState = 2;
					break;
				}
				// Other keys act only when dlgs is 0 or below, dlgo equals Profile.activePlayer
				// and busy is false.
				if (DialogScreen.dlgs <= 0) {
					if (DialogScreen.dlgo != Profile.activePlayer)
						break;
					if (DialogScreen.busy)
						break;
					// Keys -5 and -6 call Turn.set with 1 and 0.
					if (keyCode == -5) {
						Turn.set(1);
						break;
					}
					if (keyCode == -6) {
						Turn.set(0);
						break;
					}
					// Keys -1 and -2 scroll ofs by bofs, only while ofs is above 0 or ofs+bofs
					// stays within bmax. When it can't scroll, the key falls through to the dlgch
					// checks, which leave it unchanged.
					if (keyCode == -1) {
						if (TextProcessor.ofs > 0) {
							TextProcessor.ofs -= TextProcessor.bofs;
							break;
						}
					}
					if (keyCode == -2) {
						if (TextProcessor.ofs + TextProcessor.bofs <= TextProcessor.bmax) {
							TextProcessor.ofs += TextProcessor.bofs;
							break;
						}
					}
					// dlgch cycles through 0–5. Example: 0 with key -3 becomes -1, which wraps to
					// 5.
					if (keyCode == -3) {
						DialogScreen.dlgch--;

					}
					if (DialogScreen.dlgch < 0) {
						DialogScreen.dlgch = 5;
						break;
					}
					if (keyCode == -4) {
						DialogScreen.dlgch++;
					}
					if (DialogScreen.dlgch > 5) {
						DialogScreen.dlgch = 0;
						break;
					}

				}
				break;
			}
			return;
		}
		// While the spinner shows, only key -7 is handled: it hides the spinner and returns to the
		// menu.
		if (keyCode == -7) {
			dl = 0;
			screenState = 2;
		}
	}
	
}
