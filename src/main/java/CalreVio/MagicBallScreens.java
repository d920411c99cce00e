/*
 * Draws the screens of an answer-ball style game on a 240x320 canvas, and picks the text shown on
 * them. Images are loaded lazily into shared static fields through loadResource and the
 * load/unload pairs, and the draw methods read those fields, so a resource must be loaded before
 * any screen that uses it is painted. The pick methods take an entry from a GameCanvas text table.
 * They choose it at random, or in order while GameCanvas.cheatActive is set, and leave lineCount,
 * flipped and showText for the drawing code to read afterwards.
 */
package CalreVio;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MagicBallScreens {
	/**
	 * Shared by every instance and by randomInt; it stays null until the first instance is
	 * constructed.
	 */
	private static Random random;

	/**
	 * Each construction replaces the shared generator, so randomInt works only once at least one
	 * instance exists.
	 */
	public MagicBallScreens() {
		random = new Random();
		new Random();
	}

	/**
	 * Ids not matched by a case do nothing. Case 0 must run before 16, 32 and 56, because they
	 * write into the images array it allocates. Cases 36 to 48 load again on every call and
	 * overwrite the ScreenRenderer fields, while the other cases load only when their target is
	 * still null.
	 */
	public static void loadResource(int resourceId) {
		switch (resourceId) {
		case 0:
			if (images == null) {
				images = new Image[3];
			}
			break;

		case 16:
			if (images[0] == null) {
				images[0] = ImageLoader.load(32, 3);
			}
			break;

		case 32:
			if (images[1] == null) {
				images[1] = ImageLoader.load(33, 3);
			}
			break;

		case 56:
			if (images[2] == null) {
				// Copies whatever ScreenRenderer.logoImage holds now, so running id 36 first gives
				// slot 2 an image; if it is still null, slot 2 stays null and a later call can
				// fill it.
				images[2] = ScreenRenderer.logoImage;
			}
			break;

		case 36:
			ScreenRenderer.logoImage = ImageLoader.load(28, 2);
			break;

		case 40:
			ScreenRenderer.frameImage = ImageLoader.load(29, 2);
			break;

		case 44:
			ScreenRenderer.panelImage = ImageLoader.load(30, 2);
			break;

		case 48:
			ScreenRenderer.buttonImage = ImageLoader.load(31, 2);
			break;

		case 72:
			if (overlayImage == null) {
				overlayImage = ImageLoader.load(35, 3);
			}
			break;

		case 64:
			if (logoImage == null) {
				logoImage = ImageLoader.load(34, 3);
			}
			break;

		case 88:
			if (bannerImage == null) {
				bannerImage = ImageLoader.load(36, 3);
			}
			break;
		}
	}

	/**
	 * Clears to white, draws the backdrop raised 20 pixels, then draws images[0] at the first
	 * buttonOffsets entry; it needs resource ids 0 and 16 loaded.
	 */
	public final void drawIdleScreen(Graphics g) {
		GraphicsUtil.setColor(g, 255, 255, 255);

		g.fillRect(0, 0, 240, 320);

		drawBackdrop(g, -20);

		GraphicsUtil.drawRegion(g, images[0], 0, 0, images[0].getWidth(),
				images[0].getHeight(), 0,
				LayoutData.buttonOffsets[0][0],
				LayoutData.buttonOffsets[0][1], 36);
	}

	/**
	 * At animStep 3 or more, draws the fully open panel, with a fixed 25-pixel band between the
	 * two halves of buttonImage, and three centred lines of text over it; below that step, only
	 * the backdrop and images[0] appear.
	 */
	public final void drawResultPanel(Graphics g, int animStep) {
		GraphicsUtil.setColor(g, 255, 255, 255);

		g.fillRect(0, 0, 240, 320);

		drawBackdrop(g, -20);

		if (animStep > 2) {
			UiPainter.drawImageRegion(g, 41, 20, ScreenRenderer.buttonImage, 0,
					0, 159, 25);
			UiPainter
					.drawImageRegion(g, 41, 69, ScreenRenderer.buttonImage, 0,
							26, 159, 25);

			GraphicsUtil.setColor(g, 91, 38, 90);

			g.fillRect(41, 44, 159, 25);

			GraphicsUtil.setColor(g, 255, 255, 255);

			// Two 2-pixel white stripes inside the purple band, at x 43 and x 195, give the band
			// its edges; drawPanel paints the same stripes.
			g.fillRect(43, 44, 2, 25);

			g.fillRect(195, 44, 2, 25);

			String str1 = GameCanvas.textTable[23];

			String str2 = GameCanvas.textTable[24];

			String str3 = GameCanvas.textTable[25];

			// Subtraction binds tighter than the shift, so this is (240 - width) / 2: a string 100
			// pixels wide starts at x 70.
			int str1X = 240
					- FontRenderer.stringWidth(str1, true) >> 1;

			int str2X = 240
					- FontRenderer.stringWidth(str2, true) >> 1;

			int str3X = 240
					- FontRenderer.stringWidth(str3, true) >> 1;

			FontRenderer.drawString(str1X, 33, true, false, str1, g);

			FontRenderer.drawString(str2X, 48, true, false, str2, g);

			FontRenderer.drawString(str3X, 63, true, false, str3, g);
		}

		GraphicsUtil.drawRegion(g, images[0], 0, 0, images[0].getWidth(),
				images[0].getHeight(), 0,
				LayoutData.buttonOffsets[0][0],
				LayoutData.buttonOffsets[0][1], 36);
	}

	/**
	 * Paints the same frame as drawIdleScreen.
	 */
	public final void drawLoadingScreen(Graphics g) {
		GraphicsUtil.setColor(g, 255, 255, 255);

		g.fillRect(0, 0, 240, 320);

		drawBackdrop(g, -20);

		GraphicsUtil.drawRegion(g, images[0], 0, 0, images[0].getWidth(),
				images[0].getHeight(), 0,
				LayoutData.buttonOffsets[0][0],
				LayoutData.buttonOffsets[0][1], 36);
	}

	/**
	 * Draws the backdrop unscrolled with images[2] at buttonOffsets row 5, so resource ids 0, 36
	 * and 56 must be loaded first.
	 */
	public final void drawSplashScreen(Graphics g) {
		GraphicsUtil.setColor(g, 255, 255, 255);

		g.fillRect(0, 0, 240, 320);

		drawBackdrop(g, 0);

		GraphicsUtil.drawRegion(g, images[2], 0, 0, images[2].getWidth(),
				images[2].getHeight(), 0,
				LayoutData.buttonOffsets[5][0],
				LayoutData.buttonOffsets[5][1], 36);
	}

	/**
	 * The remainder of nextInt lies between -(range-1) and range-1, and abs folds it into
	 * 0..range-1; randomInt(20) + 1 therefore gives 1..20.
	 */
	public static int randomInt(int range) {
		return Math.abs(random.nextInt() % range);
	}

	/**
	 * The message number last chosen by pickMessage, from 1 to 20.
	 */
	public static int messageIndex = 0;

	public String message;

	/**
	 * In sequence mode, sequenceCounter runs 1..20 and is reset to 1 once it passes 20; otherwise
	 * a random 1..20 is used, forced to 1 when gameMode is not 0. Numbers 1 to 10 set showText,
	 * and numbers 2, 7 to 11, 15, 18 and 19 set flipped; number 7, for example, returns
	 * answerTable[6] with both flags true.
	 */
	public final String pickMessage() {
		message = new String("");
		if (GameCanvas.cheatActive) {
			if (sequenceCounter > 20) {
				sequenceCounter = 1;
			}
			messageIndex = sequenceCounter;
		} else {
			messageIndex = randomInt(20) + 1;
			if (GameCanvas.gameMode != 0) {
				messageIndex = 1;
			}
		}

		switch (messageIndex) {
		case 1:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = false;
			showText = true;
			break;

		case 2:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = true;
			showText = true;
			break;

		case 3:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = false;
			showText = true;
			break;

		case 4:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = false;
			showText = true;
			break;

		case 5:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = false;
			showText = true;
			break;

		case 6:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = false;
			showText = true;
			break;

		case 7:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = true;
			showText = true;
			break;

		case 8:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = true;
			showText = true;
			break;

		case 9:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = true;
			showText = true;
			break;

		case 10:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = true;
			showText = true;
			break;

		case 11:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = true;
			showText = false;
			break;

		case 12:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = false;
			showText = false;
			break;

		case 13:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = false;
			showText = false;
			break;

		case 14:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = false;
			showText = false;
			break;

		case 15:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = true;
			showText = false;
			break;

		case 16:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = false;
			showText = false;
			break;

		case 17:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = false;
			showText = false;
			break;

		case 18:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = true;
			showText = false;
			break;

		case 19:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = true;
			showText = false;
			break;

		case 20:
			message = GameCanvas.answerTable[messageIndex - 1];

			flipped = false;
			showText = false;
			break;
		}

		// Advanced after use, so the next call in sequence mode gets the following number; a
		// counter of 21 is reset before it is read.
		if (GameCanvas.cheatActive) {
			sequenceCounter++;
		}

		return message;
	}

	/**
	 * Draws only the pieces that end in a newline, so any text after the last '\n' is not drawn.
	 * Each line is centred on x 109, and lines step down from y 120 by the line height plus 5
	 * pixels.
	 */
	public static void drawCenteredText(Graphics g, String text) {
		int line = 0;
		int lineCount = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '\n') {
				String str = text.substring(line, i);

				if (flipped) {
					;
				}

				FontRenderer.drawString(
						102 - FontRenderer.stringWidth(str, true) / 2 + 7,
						lineCount * FontRenderer.getLineHeight() + lineCount * 5 + 120,
						true, false, str, g);

				lineCount++;
				line = i + 1;
			}
		}
	}

	/**
	 * size 0 to 3 picks a darker-to-lighter purple, and any other value keeps the current colour.
	 * Each call fills three 60-degree wedges of 250-pixel circles, each with its point at its
	 * circle's centre. With flag set, the first wedge hangs down from (102, 50); with flag clear,
	 * the arrangement is flipped vertically, and the first wedge points up from (102, 252).
	 */
	public static void drawBubble(Graphics g, boolean flag, int size) {
		switch (size) {
		case 0:
			GraphicsUtil.setColor(g, 44, 8, 43);
			break;

		case 1:
			GraphicsUtil.setColor(g, 60, 15, 59);
			break;

		case 2:
			GraphicsUtil.setColor(g, 73, 25, 72);
			break;

		case 3:
			GraphicsUtil.setColor(g, 91, 38, 90);
			break;
		}

		if (flag) {
			g.fillArc(-23, -75, 250, 250, 240, 60);

			g.fillArc(-113, 82, 250, 250, 0, 60);

			g.fillArc(67, 82, 250, 250, 120, 60);
		} else {
			g.fillArc(-113, -30, 250, 250, 300, 60);

			g.fillArc(67, -30, 250, 250, 180, 60);

			g.fillArc(-23, 127, 250, 250, 60, 60);
		}
	}

	/**
	 * Draws nothing when lineCount exceeds 3. Otherwise both soft-key strips and their labels move
	 * up 6 pixels per line: with lineCount 2, the strips sit at y 307. A larger widthDelta widens
	 * the left strip by taking source pixels further left in softkeyImage.
	 */
	public static void drawTextBox(Graphics g, String leftText,
			String rightText, int lineCount, int widthDelta) {
		int height = 0;

		int width = 0;

		int leftX = 0;

		int rightX = 0;

		int y = 320 - FontRenderer.getHeight(true) - 1 + 18;

		if (lineCount <= 3) {
			rightX = 209 - FontRenderer.stringWidth(rightText, true) / 2 + 3;

			// Centres the left label within the left strip's width, less 3 pixels; the right label
			// is centred near x 212 over the fixed 63-pixel right strip.
			leftX = (63 + widthDelta) / 2
					- FontRenderer.stringWidth(leftText, true) / 2 - 3;

			y -= lineCount * 6;

			UiPainter.drawImageRegion(g, 0, 319 - lineCount * 6,
					UiPainter.softkeyImage, 30 - widthDelta, 0, 63 + widthDelta,
					19);

			UiPainter.drawImageRegion(g, 177, 319 - lineCount * 6,
					UiPainter.softkeyImage, 93, 0, 63, 19);

			FontRenderer.drawString(rightX, y, true, false, rightText, g);

			FontRenderer.drawString(leftX, y, true, false, leftText, g);
		}
	}

	/**
	 * Mirror of drawTextBox that moves the strips down 6 pixels per line from y 301 and accepts up
	 * to 4 lines: with lineCount 3, the strips sit at y 319.
	 */
	public static void drawTextBoxFromBottom(Graphics g, String leftText,
			String rightText, int lineCount, int widthDelta) {
		int height = 0;

		int width = 0;

		int leftX = 0;

		int rightX = 0;

		int y = 320 - FontRenderer.getHeight(true) - 1;

		if (lineCount < 5) {
			rightX = 209 - FontRenderer.stringWidth(rightText, true) / 2 + 3;

			leftX = (63 + widthDelta) / 2
					- FontRenderer.stringWidth(leftText, true) / 2 - 3;

			y += lineCount * 6;

			UiPainter.drawImageRegion(g, 0, 301 + lineCount * 6,
					UiPainter.softkeyImage, 30 - widthDelta, 0, 63 + widthDelta,
					19);

			UiPainter.drawImageRegion(g, 177, 301 + lineCount * 6,
					UiPainter.softkeyImage, 93, 0, 63, 19);

			FontRenderer.drawString(rightX, y, true, false, rightText, g);

			FontRenderer.drawString(leftX, y, true, false, leftText, g);
		}
	}

	public final void drawMenuScreen(Graphics g) {
		GraphicsUtil.setColor(g, 255, 255, 255);

		g.fillRect(0, 0, 240, 320);

		drawBackdrop(g, 0);

		GraphicsUtil.drawRegion(g, images[2], 0, 0, images[2].getWidth(),
				images[2].getHeight(), 0,
				LayoutData.buttonOffsets[9][0],
				LayoutData.buttonOffsets[9][1], 36);
	}

	/**
	 * Filled by loadResource id 72; every strip drawn by drawButton comes from this image.
	 */
	private static Image overlayImage;

	/**
	 * Filled by loadResource id 88 and drawn by drawPanel.
	 */
	private static Image bannerImage;

	/**
	 * Three slots, filled by loadResource ids 16, 32 and 56 after id 0 allocates the array.
	 */
	public static Image[] images;

	public static Image logoImage;

	/**
	 * Set by pickMessage for each chosen number.
	 */
	public static boolean flipped;

	public static Image[] frontImages;

	public static Image[] textureImages;

	public static Image[] shadeImages;

	public static Image[] glowImages;

	public static Image[] rimImages;

	public static Image[] dropImages;

	public static Image[] shineImages;

	/**
	 * Set by pickMessage: true for numbers 1 to 10, false for 11 to 20.
	 */
	public static boolean showText = false;

	/**
	 * Newline count of the last string returned by a pick method other than pickMessage; drawLines
	 * reads it to raise its text.
	 */
	public int lineCount;

	public static int sequenceCounter = 1;

	// Unlike the other panel painters, the texture image is drawn only at step 3 exactly.
	public static void drawTexture(Graphics g, int panel) {
		if (panel < 3) {
			drawButton(g, panel, true);
		}

		if (panel == 3) {
			GraphicsUtil.drawRegion(g, textureImages[0], 0, 0,
					textureImages[0].getWidth(),
					textureImages[0].getHeight(), 0, 0, 320, 36);
		}
	}

	/**
	 * Opens the panel by index. The two halves of buttonImage move 5 pixels apart per step, and a
	 * purple band fills the gap. At index 2 the top half sits at y 15, the band covers y 39 to 59,
	 * and the bottom half starts at y 59.
	 */
	public static void drawPanel(Graphics g, int index) {
		UiPainter.drawImageRegion(g, 41, 25 - index * 5,
				ScreenRenderer.buttonImage, 0, 0, 159, 24);

		UiPainter.drawImageRegion(g, 41, 49 + index * 5,
				ScreenRenderer.buttonImage, 0, 25, 159, 25);

		GraphicsUtil.setColor(g, 91, 38, 90);

		g.fillRect(41, 49 - index * 5, 159, 5 * (index * 2) + 1);

		GraphicsUtil.setColor(g, 255, 255, 255);

		g.fillRect(43, 49 - index * 5, 2, 5 * (index * 2) + 1);

		g.fillRect(195, 49 - index * 5, 2, 5 * (index * 2) + 1);

		// The banner follows the lower edge, moving down 5 pixels per step.
		GraphicsUtil.drawRegion(g, bannerImage, 0, 0, bannerImage.getWidth(),
				bannerImage.getHeight(), 0, 130, 64 + index * 5, 0);
	}

	/**
	 * Each piece that ends in a newline is centred on x 127. The whole block moves up 6 pixels for
	 * every line counted by the last pick call, and text after the final newline is not drawn.
	 */
	public final void drawLines(Graphics g, String message) {
		int line = 0;

		int lineCount = 0;

		int str1X = 0;

		int str2X = 0;

		for (int i = 0; i < message.length(); i++) {
			if (message.charAt(i) == '\n') {
				String str = message.substring(line, i);

				// The line pitch is the font line height minus 6, plus 5, so it is one pixel
				// tighter than the line height.
				int textY = lineCount * (FontRenderer.getLineHeight() - 6) + lineCount * 5
						+ 49 - this.lineCount * 6;

				str1X = 120 - FontRenderer.stringWidth(str, true) / 2;

				str2X = str1X + 7;

				FontRenderer.drawString(str2X, textY - 4, true, false, str, g);

				lineCount++;

				line = i + 1;
			}
		}
	}

	// The inactive direction walks the same three strips in reverse order.
	private static void drawButton(Graphics g, int index, boolean active) {
		// Index values outside 0..2 draw nothing. Each row of LayoutData.panelRects supplies four
		// of the arguments, and the x position and the fifth argument are fixed at 0.
		if (active) {
			switch (index) {
			case 0:
				UiPainter.drawImageRegion(g, 0,
						LayoutData.panelRects[0][0], overlayImage,
						LayoutData.panelRects[0][1], 0,
						LayoutData.panelRects[0][2],
						LayoutData.panelRects[0][3]);
				break;

			case 1:
				UiPainter.drawImageRegion(g, 0,
						LayoutData.panelRects[1][0], overlayImage,
						LayoutData.panelRects[1][1], 0,
						LayoutData.panelRects[1][2],
						LayoutData.panelRects[1][3]);
				break;

			case 2:
				UiPainter.drawImageRegion(g, 0,
						LayoutData.panelRects[2][0], overlayImage,
						LayoutData.panelRects[2][1], 0,
						LayoutData.panelRects[2][2],
						LayoutData.panelRects[2][3]);
				break;
			}
		}

		else {
			switch (index) {
			case 0:
				UiPainter.drawImageRegion(g, 0,
						LayoutData.panelRects[2][0], overlayImage,
						LayoutData.panelRects[2][1], 0,
						LayoutData.panelRects[2][2],
						LayoutData.panelRects[2][3]);
				break;

			case 1:
				UiPainter.drawImageRegion(g, 0,
						LayoutData.panelRects[1][0], overlayImage,
						LayoutData.panelRects[1][1], 0,
						LayoutData.panelRects[1][2],
						LayoutData.panelRects[1][3]);
				break;

			case 2:
				UiPainter.drawImageRegion(g, 0,
						LayoutData.panelRects[0][0], overlayImage,
						LayoutData.panelRects[0][1], 0,
						LayoutData.panelRects[0][2],
						LayoutData.panelRects[0][3]);
				break;
			}
		}
	}

	/**
	 * When active, the backdrop rises 3 pixels per step, so step 2 draws it at -6; otherwise the
	 * menu frame is drawn still. In both cases the strip for the step is drawn in reverse order.
	 */
	public final void drawAnimatedScreen(Graphics g, int animStep, boolean active) {
		GraphicsUtil.setColor(g, 255, 255, 255);

		g.fillRect(0, 0, 240, 320);

		if (active) {
			drawBackdrop(g, 0 - animStep * 3);
		} else {
			drawBackdrop(g, 0);

			GraphicsUtil
					.drawRegion(g, images[2], 0, 0, images[2].getWidth(),
							images[2].getHeight(), 0,
							LayoutData.buttonOffsets[9][0],
							LayoutData.buttonOffsets[9][1],
							36);
		}

		drawButton(g, animStep, false);
	}

	/**
	 * Allocates and loads only when the array is null, so repeated calls keep the first image.
	 */
	public static void loadFrontImages() {
		if (frontImages == null) {
			frontImages = new Image[1];

			frontImages[0] = ImageLoader.load(37, 3);
		}
	}

	/**
	 * The array must be loaded first, because its length is read before it is cleared.
	 */
	public static void unloadFrontImages() {
		for (int i = 0; i < frontImages.length; i++) {
			frontImages[i] = null;
		}

		frontImages = null;
	}

	/**
	 * Steps 0 to 2 draw an overlay strip; any later step draws the full image.
	 */
	public static void drawFront(Graphics g, int panel) {
		if (panel < 3) {
			drawButton(g, panel, true);
			return;
		}

		GraphicsUtil.drawRegion(g, frontImages[0], 0, 0,
				frontImages[0].getWidth(),
				frontImages[0].getHeight(), 0, 0, 320, 36);
	}

	public static int answerIndex = 0;

	/**
	 * In sequence mode, uses answerIndex and advances it after the read. Otherwise it picks one of
	 * 9 buttonLabels entries, forced to entry 0 when gameMode is not 0. lineCount becomes the
	 * number of newlines: "A\nB\n" gives 2.
	 */
	public final String pickAnswer() {
		lineCount = 0;
		int colorIndex = 0;
		String str = null;

		int j;
		if (GameCanvas.cheatActive) {
			j = answerIndex;
		} else {
			j = randomInt(9);
			if (GameCanvas.gameMode != 0)
				j = 0;
		}

		str = GameCanvas.buttonLabels[j];

		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '\n') {
				lineCount++;
			}
		}

		if (GameCanvas.cheatActive) {
			answerIndex++;
		}

		return str;
	}

	public static void loadTextureImages() {
		if (textureImages == null) {
			textureImages = new Image[1];

			textureImages[0] = ImageLoader.load(40, 3);
		}
	}

	public static void unloadTextureImages() {
		for (int i = 0; i < textureImages.length; i++) {
			textureImages[i] = null;
		}

		textureImages = null;
	}

	public static int hintIndex = 0;

	/**
	 * Same selection as pickAnswer over 6 hintLabels entries, but with no gameMode override.
	 */
	public final String pickHint() {
		lineCount = 0;
		int colorIndex = 0;
		String str = null;

		int i;
		if (GameCanvas.cheatActive) {
			i = hintIndex;
		} else {
			i = randomInt(6);
		}

		str = GameCanvas.hintLabels[i];

		for (int j = 0; j < str.length(); j++) {
			if (str.charAt(j) == '\n') {
				lineCount++;
			}
		}

		if (GameCanvas.cheatActive) {
			hintIndex++;
		}

		return str;
	}

	public static void loadShadeImages() {
		if (shadeImages == null) {
			shadeImages = new Image[1];

			shadeImages[0] = ImageLoader.load(42, 3);
		}
	}

	public static void unloadShadeImages() {
		for (int i = 0; i < shadeImages.length; i++) {
			shadeImages[i] = null;
		}

		shadeImages = null;
	}

	public static int warningIndex = 0;

	public static void drawShade(Graphics g, int panel) {
		if (panel < 3) {
			drawButton(g, panel, true);
			return;
		}

		GraphicsUtil.drawRegion(g, shadeImages[0], 0, 0,
				shadeImages[0].getWidth(),
				shadeImages[0].getHeight(), 0, 0, 320, 36);
	}

	/**
	 * Picks from 8 helpLabels entries, in order in sequence mode and at random otherwise, and
	 * counts newlines into lineCount.
	 */
	public final String pickWarning() {
		lineCount = 0;
		int colorIndex = 0;
		String str = null;

		int i;
		if (GameCanvas.cheatActive) {
			i = warningIndex;
		} else {
			i = randomInt(8);
		}

		str = GameCanvas.helpLabels[i];

		for (int j = 0; j < str.length(); j++) {
			if (str.charAt(j) == '\n') {
				lineCount++;
			}
		}

		if (GameCanvas.cheatActive) {
			warningIndex++;
		}

		return str;
	}

	public static void loadGlowImages() {
		if (glowImages == null) {
			glowImages = new Image[1];

			glowImages[0] = ImageLoader.load(46, 3);
		}
	}

	public static void unloadGlowImages() {
		for (int i = 0; i < glowImages.length; i++) {
			glowImages[i] = null;
		}

		glowImages = null;
	}

	public static int tipIndex = 0;

	public static void drawGlow(Graphics g, int panel) {
		if (panel < 3) {
			drawButton(g, panel, true);
			return;
		}

		GraphicsUtil.drawRegion(g, glowImages[0], 0, 0,
				glowImages[0].getWidth(),
				glowImages[0].getHeight(), 0, 0, 320, 36);
	}

	/**
	 * Picks from 7 messageLabels entries, using and advancing tipIndex in sequence mode.
	 */
	public final String pickTip() {
		lineCount = 0;
		int colorIndex = 0;
		String str = null;

		int j;
		if (GameCanvas.cheatActive) {
			j = tipIndex;
		} else {
			j = randomInt(7);
		}

		str = GameCanvas.messageLabels[j];

		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '\n') {
				lineCount++;
			}
		}

		if (GameCanvas.cheatActive) {
			tipIndex++;
		}

		return str;
	}

	public static void loadRimImages() {
		if (rimImages == null) {
			rimImages = new Image[1];

			rimImages[0] = ImageLoader.load(50, 3);
		}
	}

	public static void unloadRimImages() {
		for (int i = 0; i < rimImages.length; i++) {
			rimImages[i] = null;
		}

		rimImages = null;
	}

	public static int quoteIndex = 0;

	public static void drawRim(Graphics g, int panel) {
		if (panel < 3) {
			drawButton(g, panel, true);
			return;
		}

		GraphicsUtil.drawRegion(g, rimImages[0], 0, 0,
				rimImages[0].getWidth(),
				rimImages[0].getHeight(), 0, 0, 320, 36);
	}

	/**
	 * Picks from 6 answerTexts entries, using and advancing quoteIndex in sequence mode.
	 */
	public final String pickQuote() {
		lineCount = 0;
		int colorIndex = 0;
		String str = null;

		int j;
		if (GameCanvas.cheatActive) {
			j = quoteIndex;
		} else {
			j = randomInt(6);
		}

		str = GameCanvas.answerTexts[j];

		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '\n') {
				lineCount++;
			}
		}

		if (GameCanvas.cheatActive) {
			quoteIndex++;
		}

		return str;
	}

	public static void loadDropImages() {
		if (dropImages == null) {
			dropImages = new Image[1];

			dropImages[0] = ImageLoader.load(53, 3);
		}
	}

	public static void unloadDropImages() {
		for (int i = 0; i < dropImages.length; i++) {
			dropImages[i] = null;
		}

		dropImages = null;
	}

	public static int adviceIndex = 0;

	public static void drawDrop(Graphics g, int panel) {
		if (panel < 3) {
			drawButton(g, panel, true);
			return;
		}

		GraphicsUtil.drawRegion(g, dropImages[0], 0, 0,
				dropImages[0].getWidth(),
				dropImages[0].getHeight(), 0, 0, 320, 36);
	}

	/**
	 * Picks from 9 promptTexts entries, using and advancing adviceIndex in sequence mode.
	 */
	public final String pickAdvice() {
		lineCount = 0;
		int i = 0;
		String adviceStr = null;

		if (GameCanvas.cheatActive) {
			i = adviceIndex;
		} else {
			i = randomInt(9);
		}

		adviceStr = GameCanvas.promptTexts[i];

		for (int j = 0; j < adviceStr.length(); j++) {
			if (adviceStr.charAt(j) == '\n') {
				lineCount++;
			}
		}

		if (GameCanvas.cheatActive) {
			adviceIndex++;
		}

		return adviceStr;
	}

	public static void loadShineImages() {
		if (shineImages == null) {
			shineImages = new Image[1];

			shineImages[0] = ImageLoader.load(56, 3);
		}
	}

	public static void unloadShineImages() {
		for (int i = 0; i < shineImages.length; i++) {
			shineImages[i] = null;
		}

		shineImages = null;
	}

	public static int fortuneIndex = 0;

	public static void drawShine(Graphics g, int panel) {
		if (panel < 3) {
			drawButton(g, panel, true);
			return;
		}

		GraphicsUtil.drawRegion(g, shineImages[0], 0, 0,
				shineImages[0].getWidth(),
				shineImages[0].getHeight(), 0, 0, 320, 36);
	}

	// Draws the board image and its mirrored copy beside it.
	private static void drawBackdrop(Graphics g, int scrollPos) {
		// scrollPos is shared by both copies as their vertical offset, and the second copy starts
		// at x equal to the image width, so the two sit edge to edge.
		GraphicsUtil.drawRegion(g, MenuScreens.boardImage, 0, 0,
				MenuScreens.boardImage.getWidth(),
				MenuScreens.boardImage.getHeight(), 0, 0, scrollPos, 0);

		GraphicsUtil.drawRegion(g, MenuScreens.boardImage, 0, 0,
				MenuScreens.boardImage.getWidth(),
				MenuScreens.boardImage.getHeight(), 2,
				MenuScreens.boardImage.getWidth(), scrollPos, 0);
	}

	/**
	 * Picks from 9 extraTexts entries, using and advancing fortuneIndex in sequence mode;
	 * colorIndex holds the chosen entry number here.
	 */
	public final String pickFortune() {
		lineCount = 0;
		int colorIndex = 0;
		String fortuneStr = null;

		if (GameCanvas.cheatActive) {
			colorIndex = fortuneIndex;
		} else {
			colorIndex = randomInt(9);
		}

		fortuneStr = GameCanvas.extraTexts[colorIndex];

		for (int j = 0; j < fortuneStr.length(); j++) {
			if (fortuneStr.charAt(j) == '\n') {
				lineCount++;
			}
		}

		if (GameCanvas.cheatActive) {
			fortuneIndex++;
		}

		return fortuneStr;
	}
}
