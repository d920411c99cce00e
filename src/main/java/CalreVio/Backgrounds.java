/*
 * Holds the shared background, menu, logo and splash images in static fields and loads them one
 * stage at a time through load. It also draws the splash screen. Stages 48 and 64 must be loaded
 * before paint runs with stage 0, and stage 0 must be loaded for the menu background.
 * releaseSplash drops both splash images afterwards.
 */
package CalreVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Backgrounds {
	
	public static Image splashImage;
	
	public static Image background;
	
	public static Image menuBackground;
	
	public static Image logo;
	
	public static Image splashOverlay;

	/**
	 * Stage 0 keeps an already loaded background and menu image but always reloads the logo. Any
	 * stage other than 0, 48, 64 or 72 loads nothing.
	 */
	public static void load(int stage) {
		switch (stage) {
			case 0:
				if (background == null) {
					background = ImageLoader.loadImage(7);
				}
				if (menuBackground == null) {
					menuBackground = ImageLoader.loadImage(8);
				}
				logo = ImageLoader.loadImage(17, 1);
				return;
			case 48:
				splashImage = ImageLoader.loadImage(16, 1);
				return;
			case 64:
				splashOverlay = ImageLoader.loadImage(15, 1);
				return;
			case 72:
				MenuItem.highlightImage = ImageLoader.loadImage(18, 1);
				break;
			default:
				break;
		}
	}
	
	public final void paint(Graphics g, int stage) {
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(0, 0, 176, 208);

		// Only stage 0 draws anything beyond the white fill.
		if (stage == 0) {
			drawMenuBackground(g);
			GraphicsUtil.drawRegion(g, splashImage, 0, 0, splashImage.getWidth(), splashImage.getHeight(), 0, 5, 208, 36);
			GraphicsUtil.drawRegion(g, splashOverlay, 0, 0, splashOverlay.getWidth(), splashOverlay.getHeight(), 0, GameData.layoutPositions[0][0], GameData.layoutPositions[0][1], 36);
		}
	}
	
	public static void drawCaption(Graphics g) {
		// Shift binds looser than minus, so the x value is (176 - width) >> 1; a 60-pixel caption
		// starts at x 58, 40 pixels below the vertical centre.
		TextRenderer.drawString(176 - TextRenderer.stringWidth(GameController.texts[3], true) >> 1, (208 - TextRenderer.lineHeight(true) >> 1) + 40, true, false, GameController.texts[3], g);
	}
	
	public static void releaseSplash() {
		if (splashOverlay != null) {
			splashOverlay = null;
		}
		if (splashImage != null) {
			splashImage = null;
		}
	}
	
	private static void drawMenuBackground(Graphics g) {
		g.drawImage(menuBackground, 0, 60, Graphics.TOP|Graphics.LEFT);
	}
	
}
