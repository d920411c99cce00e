/*
 * Paints the menu and information screens on a 176 by 208 area, keeping menu entries, selection
 * indexes and screen images in static fields shared with other code. The constructor loads one
 * icon per language and builds the main menu. buildSubMenu must run before paintSubMenu, and the
 * dialog, title and panel-strip images must be assigned before the screens that draw them. Most
 * screens fill white, draw Backgrounds.background, then add a framed panel, text from
 * GameController.texts and soft-key labels through WidgetPainter.
 */
package CalreVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScreenPainter {
	
	/**
	 * Allocated and filled only while null, so the entries persist across repaints.
	 */
	public static MenuItem[] menuItems;
		
	public static int mainMenuSize;
	
	/**
	 * Entry drawn in the middle slot of the main menu; it must lie in 0 to mainMenuSize - 1 for
	 * the wrap in paintMainMenu to stay in bounds.
	 */
	public static int selectedIndex = 0;
	
	/**
	 * Filled only by buildSubMenu; paintSubMenu reads it up to subMenuSize.
	 */
	private static MenuItem[] subMenuItems;
	
	public static int subMenuSize;
	
	public static int subSelectedIndex = 0;
	
	public static Image dialogImage;
	
	public static Image titleImage;
	
	public static Image panelImage;
	
	public static Image panelStrip;
	
	public static Image[] icons;
	
	/**
	 * Index into GameData.languageNames, shown by paintLanguageScreen and highlighted by
	 * WidgetPainter.paintLanguageList.
	 */
	public static int languageIndex = 0;

	public ScreenPainter() {
        icons = new Image[GameController.languageCount];

  		// Image ids start at 9 and are offset by each language's entry in languageImageIds.
  		for (int i = 0; i < GameController.languageCount; i++) {
            icons[i] = ImageLoader.loadImage(9 + GameController.languageImageIds[i]);
        }

        buildMainMenu();
	}
	
	/**
	 * mainMenuSize is recomputed on every call, but the entries are created only on the first
	 * call.
	 */
	private static void buildMainMenu() {
		if (GameController.layoutVariant == 0) {
			mainMenuSize = 6;
		} else {
			mainMenuSize = 7;
		}

		if (menuItems == null) {
			menuItems = new MenuItem[mainMenuSize];

			if (GameController.layoutVariant == 0) {
				menuItems[0] = new MenuItem(new String[] {GameController.texts[4]}, 0, mainMenuSize);
				menuItems[1] = new MenuItem(new String[] {GameController.texts[33]}, 1, mainMenuSize);
				menuItems[2] = new MenuItem(new String[] {GameController.texts[5]}, 2, mainMenuSize);
				menuItems[3] = new MenuItem(new String[] {GameController.texts[9]}, 3, mainMenuSize);
				menuItems[4] = new MenuItem(new String[] {GameController.texts[12]}, 4, mainMenuSize);
				menuItems[5] = new MenuItem(new String[] {GameController.texts[6]}, 5, mainMenuSize);
            } else {
				// Here the first two entries take 1 and 0 as their second argument; the rest match
				// their array slot.
				menuItems[0] = new MenuItem(new String[] {GameController.texts[41]}, 1, mainMenuSize);
				menuItems[1] = new MenuItem(new String[] {GameController.texts[42]}, 0, mainMenuSize);
				menuItems[2] = new MenuItem(new String[] {GameController.texts[33]}, 2, mainMenuSize);
				menuItems[3] = new MenuItem(new String[] {GameController.texts[5]}, 3, mainMenuSize);
				menuItems[4] = new MenuItem(new String[] {GameController.texts[9]}, 4, mainMenuSize);
				menuItems[5] = new MenuItem(new String[] {GameController.texts[12]}, 5, mainMenuSize);
				menuItems[6] = new MenuItem(new String[] {GameController.texts[6]}, 6, mainMenuSize);
            }
        }
    }
	
	/**
	 * Calls buildMainMenu first, so it also works if the menu was never built.
	 */
	public final void paintMainMenu(Graphics g, int _offsetCount) {
		buildMainMenu();

		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(0, 0, 176, 208);
		g.fillRect(0, 0, 176, 208);

		g.drawImage(Backgrounds.menuBackground, 0, 60, Graphics.TOP|Graphics.LEFT);
		GraphicsUtil.drawRegion(g, titleImage, 0, 0, titleImage.getWidth(), titleImage.getHeight(), 0, 51, 20, 0);
		WidgetPainter.drawSoftKeys(g, true, false, 12);
		WidgetPainter.drawBottomLabels(g, GameController.texts[7], "", 12);

		// Short menus draw every entry. Longer ones show a five-slot window that wraps around the
		// list.
		if (menuItems.length <= 5) {
			for (int i = 0; i < menuItems.length; i++) {
				if (selectedIndex == i) {
					menuItems[i].drawHighlight(g, _offsetCount);   
					menuItems[i].paintLabel(g, _offsetCount, false);
				} else {
					menuItems[i].paintLabel(g, _offsetCount, true);
				}
			}
		} else {
			if (GameController.layoutVariant == 0) {
				mainMenuSize = 6;
			} else {
				mainMenuSize = 7;
			}

			// show five entries with the selection in the middle, wrapping around the list
			int dX = selectedIndex - 2;
			// With 7 entries and selectedIndex 0, dX starts at 5, and the slots show entries 5, 6,
			// 0, 1 and 2. The wrap relies on mainMenuSize equalling menuItems.length.
			if (dX < 0) {
				dX += mainMenuSize;
            }

			for (int i=0;i<5;i++) {
				if (i == 2) {
					// Only the middle slot gets false, the flag the selected entry uses elsewhere.
					menuItems[dX].paintInSlot(g, _offsetCount, i, mainMenuSize, false);
				} else {
					menuItems[dX].paintInSlot(g, _offsetCount, i, mainMenuSize, true);
				}

				dX++;
                if (dX >= mainMenuSize) {
                    dX = 0;
                }
			}
		}
	}
	
	/**
	 * With more than one language, the language entry comes first and sound second; otherwise only
	 * the sound entry exists.
	 */
	public static void buildSubMenu() {
		if (GameController.languageCount > 1) {
			subMenuSize = 2;
		} else {
			subMenuSize = 1;
		}

		// The array is allocated once, but the entries are rebuilt each call, so calling again
		// after soundOn changes refreshes the sound label.
		if (subMenuItems == null) {
			subMenuItems = new MenuItem[subMenuSize];
		}

		if (GameController.languageCount > 1) {
			subMenuItems[0] = new MenuItem(new String[] {GameController.texts[8]}, 0, subMenuSize);

			// texts[10] is shown when soundOn is 1, texts[11] for any other value.
			if (GameController.soundOn == 1) {
				subMenuItems[1] = new MenuItem(new String[] {GameController.texts[10]}, 1, subMenuSize);
            } else {
				subMenuItems[1] = new MenuItem(new String[] {GameController.texts[11]}, 1, subMenuSize);
            }
        } else {
            if (GameController.soundOn == 1) {
				subMenuItems[0] = new MenuItem(new String[] {GameController.texts[10]}, 0, subMenuSize);
            } else {
				subMenuItems[0] = new MenuItem(new String[] {GameController.texts[11]}, 0, subMenuSize);
            }
        }
    }
	
	/**
	 * The loop runs to subMenuSize, not the array length, and needs buildSubMenu to have filled
	 * subMenuItems.
	 */
	public final void paintSubMenu(Graphics g, int _offsetCount) {
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(0, 0, 176, 208);

		paintBackground(g);

		GraphicsUtil.drawRegion(g, dialogImage, 0, 0, dialogImage.getWidth(), dialogImage.getHeight(), 0, 58, 208, 36);
		GraphicsUtil.drawRegion(g, Backgrounds.logo, 0, 0, Backgrounds.logo.getWidth(), Backgrounds.logo.getHeight(), 0, 0, 0, 0);

		WidgetPainter.drawSoftKeys(g, true, true, 12);
		WidgetPainter.drawBottomLabels(g, GameController.texts[13], GameController.texts[14], 12);

		for (int i = 0; i < subMenuSize; i++) {
			if (subSelectedIndex == i) {
				subMenuItems[i].drawHighlight(g, _offsetCount);
				subMenuItems[i].paintLabel(g, _offsetCount, false);
			} else {
				subMenuItems[i].paintLabel(g, _offsetCount, true);
			}
		}
	}
	
	/**
	 * Draws the same frame as paintPanel, titled with texts[19], with only the right soft key.
	 */
	public final void paintNoticeScreen(Graphics g) {
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(0, 0, 176, 208);

		paintBackground(g);

		// The panel strip holds a top edge at source y 0 and a bottom edge at source y 26, each 25
		// high. The body from y 57 is 106 high, ending at 163, where the bottom edge starts.
		WidgetPainter.drawImagePart(g, 8, 33, panelStrip, 0, 0, 159, 25);
		WidgetPainter.drawImagePart(g, 8, 163, panelStrip, 0, 26, 159, 25);
		GraphicsUtil.setColor(g, 91, 38, 90);
		g.fillRect(8, 57, 159, 106);
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(10, 57, 2, 106);
		g.fillRect(162, 57, 2, 106);

		int titleX = 176 - TextRenderer.stringWidth(GameController.texts[19], true) >> 1;
		TextRenderer.drawString(titleX, 48, true, true, GameController.texts[19], g);

		WidgetPainter.drawSoftKeys(g, false, true, 12);
		WidgetPainter.drawBottomLabels(g, "", GameController.texts[14], 12);
	}
	
	/**
	 * Same frame as paintNoticeScreen, titled with texts[20].
	 */
	public final void paintSecondNoticeScreen(Graphics g) {
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(0, 0, 176, 208);

		paintBackground(g);

		WidgetPainter.drawImagePart(g, 8, 33, panelStrip, 0, 0, 159, 25);
		WidgetPainter.drawImagePart(g, 8, 163, panelStrip, 0, 26, 159, 25);
		GraphicsUtil.setColor(g, 91, 38, 90);
		g.fillRect(8, 57, 159, 106);
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(10, 57, 2, 106);
		g.fillRect(162, 57, 2, 106);

		int titleX = 176 - TextRenderer.stringWidth(GameController.texts[20], true) >> 1;
		TextRenderer.drawString(titleX, 48, true, true, GameController.texts[20], g);

		WidgetPainter.drawSoftKeys(g, false, true, 12);
		WidgetPainter.drawBottomLabels(g, "", GameController.texts[14], 12);
	}
	
	public final void paintConfirmScreen(Graphics g) {
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(0, 0, 176, 208);

		paintBackground(g);

		// Offset 23 narrows the left soft key to 49 pixels, the same width as the right one.
		WidgetPainter.drawSoftKeys(g, true, true, 23);
		WidgetPainter.drawCenteredText(g, GameController.texts[15]);
		WidgetPainter.drawBottomLabels(g, GameController.texts[16], GameController.texts[17], 23);
	}
	
	/**
	 * Only the newline-ended lines of texts[34] are drawn, starting at y 39. The left label is a
	 * single space.
	 */
	public final void paintTextScreen(Graphics g) {
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(0, 0, 176, 208);

		paintBackground(g);

		WidgetPainter.drawSoftKeys(g, false, true, 23);
		drawLines(g, GameController.texts[34], 39);
		WidgetPainter.drawBottomLabels(g, " ", GameController.texts[14], 23);
	}
	
	/**
	 * Draws the framed panel with the texts[18] title, and the language at languageIndex centred
	 * at y 102.
	 */
	public final void paintLanguageScreen(Graphics g) {
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(0, 0, 176, 208);

		paintBackground(g);

		WidgetPainter.drawImagePart(g, 8, 33, panelStrip, 0, 0, 159, 25);
		WidgetPainter.drawImagePart(g, 8, 163, panelStrip, 0, 26, 159, 25);
		GraphicsUtil.setColor(g, 91, 38, 90);
		g.fillRect(8, 57, 159, 106);
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(10, 57, 2, 106);
		g.fillRect(162, 57, 2, 106);

		String title = GameController.texts[18];
		int titleX = 176 - TextRenderer.stringWidth(title, true) >> 1;
		TextRenderer.drawString(titleX, 48, true, true, title, g);

		WidgetPainter.drawSoftKeys(g, true, true, 12);
		WidgetPainter.drawBottomLabels(g, GameController.texts[13], GameController.texts[14], 12);

		int nameX = 176 - TextRenderer.stringWidth(GameData.languageNames[languageIndex], true) >> 1;
		TextRenderer.drawString(nameX, 102, true, false, GameData.languageNames[languageIndex], g);
	}
	
	// draws every '\n'-terminated line centred, 15 pixels apart
	private static void drawLines(Graphics g, String text, int top) {
		int lineStart = 0;
		int line = 0;

		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '\n') {
				String part = text.substring(lineStart, i);
				// Each line is centred, then shifted right by the width of "a". Lines sit at top,
				// top + 15, top + 30 and so on.
				TextRenderer.drawString((176 - TextRenderer.stringWidth(part, true) >> 1) + TextRenderer.stringWidth("a", true), line * 15 + top, true, true, part, g);
				line++;
				lineStart = i + 1;
			}
		}
	}
	
	/**
	 * Like drawLines, but the fourth drawString flag is false, the value the bottom labels and
	 * selected entries use. Characters after the last '\n' are not drawn.
	 */
	public static void drawHighlightedLines(Graphics g, String text, int top) {
		int lineStart = 0;
		int line = 0;

		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '\n') {
				String part = text.substring(lineStart, i);
				TextRenderer.drawString((176 - TextRenderer.stringWidth(part, true) >> 1) + TextRenderer.stringWidth("a", true), line * 15 + top, true, false, part, g);
				line++;
				lineStart = i + 1;
			}
		}
	}
	
	private static void paintBackground(Graphics g) {
		g.drawImage(Backgrounds.background, 0, 0, Graphics.TOP|Graphics.LEFT);
	}
	
	/**
	 * An empty label hides its soft-key graphic, but a space still shows it.
	 */
	public final void paintMessage(Graphics g, String text, int top, String leftLabel, String rightLabel) {
		paintPanel(g);
		drawHighlightedLines(g, text, top);
		WidgetPainter.drawSoftKeys(g, !"".equals(leftLabel), !"".equals(rightLabel), 12);
		WidgetPainter.drawBottomLabels(g, leftLabel, rightLabel, 12);
	}
	
	/**
	 * Shared frame used by paintMessage: strips at y 33 and 163 around a filled body with two
	 * white vertical lines at x 10 and 162.
	 */
	public final void paintPanel(Graphics g) {
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(0, 0, 176, 208);

		paintBackground(g);

		WidgetPainter.drawImagePart(g, 8, 33, panelStrip, 0, 0, 159, 25);
		WidgetPainter.drawImagePart(g, 8, 163, panelStrip, 0, 26, 159, 25);
		GraphicsUtil.setColor(g, 91, 38, 90);
		g.fillRect(8, 57, 159, 106);
		GraphicsUtil.setColor(g, 255, 255, 255);
		g.fillRect(10, 57, 2, 106);
		g.fillRect(162, 57, 2, 106);
	}
	
}
