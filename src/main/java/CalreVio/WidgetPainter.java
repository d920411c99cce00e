/*
 * Draws shared widgets: soft keys and their labels along the bottom edge, centred text, image
 * regions, a progress bar, and the prompt and language-list screens. The constructor loads the
 * frame and soft-key images into static fields read by the static drawing methods, so an instance
 * must exist before drawSoftKeys runs. Labels sit over the soft keys: the left label over a key 72
 * - offset pixels wide, the right around x 152.
 */
package CalreVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WidgetPainter {
	
	public static Image frameImage;
	
	public static Image softKeyImage;

	public WidgetPainter() {
		frameImage = ImageLoader.loadImage(5);
		softKeyImage = ImageLoader.loadImage(6);
	}
	
	/**
	 * Resets barState on every draw. The fill is percent * width / 100, so 50% of 120 gives 60. It
	 * is then clamped to width - 1.
	 */
	public static void drawProgressBar(Graphics g, int x, int y, int width, int height, int percent,
			int borderRed, int borderGreen, int borderBlue, int fillRed, int fillGreen, int fillBlue) {
		GameController.barState = 0;

		GraphicsUtil.setColor(g, borderRed, borderGreen, borderBlue);
		g.drawRect(x, y, width, height);

		int fill = percent * width / 100;
		if (fill >= width) {
			fill = width - 1;
		}

		// drawRect covers width + 1 by height + 1 pixels, so the fill at x + 1 with height - 1
		// stays inside the outline. A negative percent gives a negative width, which fillRect
		// draws as nothing.
		GraphicsUtil.setColor(g, fillRed, fillGreen, fillBlue);
		g.fillRect(x + 1, y + 1, fill, height - 1);
	}
	
	public static final void drawImagePart(Graphics g, int x, int y, Image image, int srcX, int srcY, int width, int height) {
		GraphicsUtil.drawRegion(g, image, srcX, srcY, width, height, 0, x, y, 20);
	}
	
	public final void paintPromptScreen(Graphics g) {
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(0, 0, 176, 208);

		paintBackground(g);

		drawSoftKeys(g, true, true, 23);
		drawCenteredText(g, GameController.texts[2]);
		drawBottomLabels(g, GameController.texts[0], GameController.texts[1], 23);
	}
	
	public final void paintLanguageList(Graphics g) {
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(0, 0, 176, 208);

		paintBackground(g);

		for (int i = 0; i < GameController.languageCount; i++) {
			int x = 176 - TextRenderer.stringWidth(GameData.languageNames[i], true) >> 1;
			int lineHeight = TextRenderer.lineHeight(true);

			if (i == ScreenPainter.languageIndex) {
				// Needs MenuItem.highlightImage, loaded by Backgrounds.load(72). The highlight is
				// drawn one pixel above the row. With a 12-pixel line height, rows sit at y 30,
				// 47, 64 and so on.
				GraphicsUtil.drawRegion(g, MenuItem.highlightImage, 0, 0, MenuItem.highlightImage.getWidth(), MenuItem.highlightImage.getHeight(), 0, 37, 30 + i * (lineHeight + 5) - 1, 0);
				TextRenderer.drawString(x, 30 + i * (lineHeight + 5), true, false, GameData.languageNames[i], g);
			} else {
				TextRenderer.drawString(x, 30 + i * (lineHeight + 5), true, true, GameData.languageNames[i], g);
			}
		}

		drawSoftKeys(g, true, false, 12);
		drawBottomLabels(g, GameController.texts[7], "", 12);
	}
	
	public static void drawBottomLabels(Graphics g, String leftLabel, String rightLabel, int offset) {
		int rightX = 152 - (TextRenderer.stringWidth(rightLabel, true) >> 1) + 1;
		int y = 208 - TextRenderer.lineHeight(true) - 2;
		TextRenderer.drawString(rightX, y, true, false, rightLabel, g);

		// For offset 12, the left key spans 60 pixels with centre 30. A 20-pixel label then starts
		// at 30 - 10 - 3 = 17.
		int leftX = (72 - offset >> 1) - (TextRenderer.stringWidth(leftLabel, true) >> 1) - 3;
		TextRenderer.drawString(leftX, y, true, false, leftLabel, g);
	}
	
	public static void drawSoftKeys(Graphics g, boolean showLeft, boolean showRight, int offset) {
		if (showLeft) {
			// Both keys are 19 high at y 189, reaching the bottom edge at 208. The right key runs
			// from x 127 to 176. The left key drops offset pixels from the start of its source
			// region.
			drawImagePart(g, 0, 189, softKeyImage, offset, 0, 72 - offset, 19);
		}
		if (showRight) {
			drawImagePart(g, 127, 189, softKeyImage, 72, 0, 49, 19);
		}
	}
	
	private static void paintBackground(Graphics g) {
		g.drawImage(Backgrounds.background, 0, 0, Graphics.TOP|Graphics.LEFT);
	}
	
	public static void drawCenteredText(Graphics g, String text) {
		// Centres the text in both directions within the 176 by 208 area.
		TextRenderer.drawString(176 - TextRenderer.stringWidth(text, true) >> 1, 208 - TextRenderer.lineHeight(true) >> 1, true, true, text, g);
	}
	
}
