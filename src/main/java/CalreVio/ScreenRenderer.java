/*
 * Draws the menu, options, notice, level-name, how-to-play, win and dialog screens onto a fixed
 * 240 by 320 canvas, keeping the shared menu state in static fields that other code reads and
 * updates. The constructor loads one icon per language and builds the main menu banners, so
 * GameCanvas.textTable and GameCanvas.languageIndexes must be filled before it runs. Each paint
 * method first clears to white and paints the board background, then layers panels or banners,
 * text and softkey labels in that order, so later layers cover earlier ones. Text is centred by
 * halving the space left after FontRenderer measures it.
 */
package CalreVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Handles rendering of menu and UI screens.
 */
public final class ScreenRenderer {

    /** Menu items for the main menu. */
    public static AnswerBanner[] menuItems;
    /** Number of items in the main menu. */
    public static int mainMenuSize;
    /** Currently selected main menu index. */
    public static int selectedIndex = 0;
    /** Option banner items. */
    private static AnswerBanner[] optionItems;
    /** Number of option items. */
    public static int optionCount;
    /** Currently selected option index. */
    public static int optionSelected = 0;
    /** Logo image. */
    public static Image logoImage;
    /** Panel background image. */
    public static Image panelImage;
    /** Dialog frame image. */
    public static Image frameImage;
    /** Button sprite sheet. */
    public static Image buttonImage;
    /** Images loaded for each entry of GameCanvas.languageIndexes. */
    public static Image[] iconImages;
    /** Currently selected level. */
    public static int selectedLevel = 0;

    /**
     * Allocates exactly languageCount slots; the loop reads GameCanvas.languageIndexes for each
     * slot, so that array must hold at least languageCount entries.
     */
    public ScreenRenderer() {
        iconImages = new Image[GameCanvas.languageCount];
        for (int i = 0; i < GameCanvas.languageCount; i++) {
            // Icon resource ids start at 8 and are offset by the language's index: a language
            // index of 2 loads resource 10.
            iconImages[i] = ImageLoader.loadImage(8 + GameCanvas.languageIndexes[i]);
        }
        // Runs after the icons load; the banner text comes from GameCanvas.textTable, which must
        // already be filled.
        buildMenuItems();
    }

    // =========================================================================
    // Menu building
    // =========================================================================

    /** Initialise the main menu item array once, sized by gameMode. */
    private static void buildMenuItems() {
        // mainMenuSize is recomputed on every call even though the banners below are built only
        // once, so callers always get the size for the current gameMode.
        if (GameCanvas.gameMode == 0) {
            mainMenuSize = 6;
        } else {
            mainMenuSize = 7;
        }
        
        // The array is created and filled only while it is null; later calls leave the existing
        // banners, and the array's length, unchanged.
        if (menuItems == null) {
            menuItems = new AnswerBanner[mainMenuSize];

            if (GameCanvas.gameMode == 0) {
                // Mode 0 banners, top to bottom, use text entries 4, 33, 5, 9, 12 and 6, each
                // passed its slot number and the menu size.
                menuItems[0] = new AnswerBanner(new String[]{GameCanvas.textTable[4]}, 0, mainMenuSize);
                menuItems[1] = new AnswerBanner(new String[]{GameCanvas.textTable[33]}, 1, mainMenuSize);
                menuItems[2] = new AnswerBanner(new String[]{GameCanvas.textTable[5]}, 2, mainMenuSize);
                menuItems[3] = new AnswerBanner(new String[]{GameCanvas.textTable[9]}, 3, mainMenuSize);
                menuItems[4] = new AnswerBanner(new String[]{GameCanvas.textTable[12]}, 4, mainMenuSize);
                menuItems[5] = new AnswerBanner(new String[]{GameCanvas.textTable[6]}, 5, mainMenuSize);
            } else {
                // The other mode puts entries 41 and 42 in front of the mode 0 list without entry
                // 4; these first two pass slot numbers 1 and 0, the reverse of their array order.
                menuItems[0] = new AnswerBanner(new String[]{GameCanvas.textTable[41]}, 1, mainMenuSize);
                menuItems[1] = new AnswerBanner(new String[]{GameCanvas.textTable[42]}, 0, mainMenuSize);
                menuItems[2] = new AnswerBanner(new String[]{GameCanvas.textTable[33]}, 2, mainMenuSize);
                menuItems[3] = new AnswerBanner(new String[]{GameCanvas.textTable[5]}, 3, mainMenuSize);
                menuItems[4] = new AnswerBanner(new String[]{GameCanvas.textTable[9]}, 4, mainMenuSize);
                menuItems[5] = new AnswerBanner(new String[]{GameCanvas.textTable[12]}, 5, mainMenuSize);
                menuItems[6] = new AnswerBanner(new String[]{GameCanvas.textTable[6]}, 6, mainMenuSize);
            }
        }
    }

    // =========================================================================
    // Rendering methods
    // =========================================================================

    /**
     * Paint the main menu screen.
     *
     * @param g              graphics context
     * @param selectedOffset vertical scroll offset of the highlighted banner
     */
    public final void paintMenu(Graphics g, int selectedOffset) {
        
        // Called on every paint so mainMenuSize matches the current gameMode before the rows are
        // laid out.
        buildMenuItems();
        
        ContextDrawHelpers.setColor(g, 255, 255, 255);
        g.fillRect(0, 0, 240, 320);
        g.fillRect(0, 0, 240, 320);
        ContextDrawHelpers.drawTile(g, MenuScreens.boardImage, 0, 0, MenuScreens.boardImage.getWidth(), MenuScreens.boardImage.getHeight(), 1, 0, 99, 0);
        ContextDrawHelpers.drawTile(g, MenuScreens.boardImage, 0, 0, MenuScreens.boardImage.getWidth(), MenuScreens.boardImage.getHeight(), 3, MenuScreens.boardImage.getWidth(), 99, 0);
        ContextDrawHelpers.drawTile(g, panelImage, 0, 0, panelImage.getWidth(), panelImage.getHeight(), 0, 63, 10, 0);
        UiPainter.drawSoftKeyFrames(g, true, false, 30);
        UiPainter.drawSoftKeys(g, GameCanvas.textTable[7], "", 30);

        // With five or fewer banners each one is drawn in place; only the selected one gets its
        // banner background, and its text is drawn with false where the others pass true.
        if( menuItems.length <= 5 )
        {
            for (int i = 0; i < menuItems.length; i++) {
                if (selectedIndex == i) {
                    menuItems[i].drawBannerAtOffset(g, selectedOffset);
                    menuItems[i].drawTextAtOffset(g, selectedOffset, false);
                } else {
                    menuItems[i].drawTextAtOffset(g, selectedOffset, true);
                }
            }
        }
        else
        {
        // We're scrolling through banners instead
            int iMenuIndex=0;

            if( GameCanvas.gameMode == 0 )
                mainMenuSize = 6;
            else
                mainMenuSize = 7;

            // Five rows are shown with the selection fixed in the middle row, so the first row is
            // two items above it, wrapping past the top: with seven items and selectedIndex 0, the
            // start is -2 + 7 = 5 and the rows show items 5, 6, 0, 1, 2.
            if( (iMenuIndex=selectedIndex-2)<0)
                iMenuIndex+=mainMenuSize;

            for (int i = 0; i < 5; i++) {
                if (i == 2) {
                    // Row 2 is the middle row and always holds selectedIndex, so it is the only
                    // one drawn with false.
                    menuItems[iMenuIndex].drawAnswer( g, selectedOffset, i, mainMenuSize, false );
                } else {
                    menuItems[iMenuIndex].drawAnswer( g, selectedOffset, i, mainMenuSize, true ); 
                }
                iMenuIndex++;
                // Wraps past the last item back to 0 so the five-row window loops around the list.
                if( iMenuIndex>=mainMenuSize )
                    iMenuIndex = 0;
            }        
        }
    }

    // -------------------------------------------------------------------------
    // Public buildOptionItems
    // -------------------------------------------------------------------------
    /** Build or rebuild the option items based on current language count and save flag. */
    public static void buildOptionItems() {
        // The language option exists only when more than one language is available, making it the
        // first of two rows; otherwise the save toggle is the single row.
        if (GameCanvas.languageCount > 1) {
            optionCount = 2;
        } else {
            optionCount = 1;
        }
        // The array is sized by the first call and reused afterwards, while the banners inside are
        // replaced on every call, so calling again after savedFlag changes refreshes the label.
        if (optionItems == null) {
            optionItems = new AnswerBanner[optionCount];
        }

        if (GameCanvas.languageCount > 1) {
            optionItems[0] = new AnswerBanner(new String[]{GameCanvas.textTable[8]}, 0, optionCount);
            // savedFlag 1 selects text entry 10, any other value entry 11.
            if (GameCanvas.savedFlag == 1) {
                optionItems[1] = new AnswerBanner(new String[]{GameCanvas.textTable[10]}, 1, optionCount);
            } else {
                optionItems[1] = new AnswerBanner(new String[]{GameCanvas.textTable[11]}, 1, optionCount);
            }
        } else {
            if (GameCanvas.savedFlag == 1) {
                optionItems[0] = new AnswerBanner(new String[]{GameCanvas.textTable[10]}, 0, optionCount);
            } else {
                optionItems[0] = new AnswerBanner(new String[]{GameCanvas.textTable[11]}, 0, optionCount);
            }
        }
    }

    /**
     * Reads optionItems without building it, so buildOptionItems must have run first; layer order
     * is background, logo, table image, softkey frames, then the option rows on top.
     */
    public final void paintOptions(Graphics g, int selectedOffset) {
        ContextDrawHelpers.setColor(g, 255, 255, 255);
        g.fillRect(0, 0, 240, 320);
        paintBackground(g);
        ContextDrawHelpers.drawTile(g, logoImage, 0, 0, logoImage.getWidth(), logoImage.getHeight(), 0, 80, 320, 36);
        ContextDrawHelpers.drawTile(g, MenuScreens.tableImage, 0, 0, MenuScreens.tableImage.getWidth(), MenuScreens.tableImage.getHeight(), 0, 0, 0, 0);
        UiPainter.drawSoftKeyFrames(g, true, true, 30);
        UiPainter.drawSoftKeys(g, GameCanvas.textTable[13], GameCanvas.textTable[14], 30);

        for (int i = 0; i < optionCount; i++) {
            if (optionSelected == i) {
                optionItems[i].drawBannerAtOffset(g, selectedOffset);
                optionItems[i].drawTextAtOffset(g, selectedOffset, false);
            } else {
                optionItems[i].drawTextAtOffset(g, selectedOffset, true);
            }
        }
    }

    /** Paint the framed panel with text 19 as its title and only the right softkey. */
    public final void paintFirstNotice(Graphics g) {
        ContextDrawHelpers.setColor(g, 255, 255, 255);
        g.fillRect(0, 0, 240, 320);
        paintBackground(g);
        // Same layout as paintFrame: buttonImage pieces at y 53 and 215 around a purple body from
        // y 77 to 215, with two white 2-pixel strips at x 43 and 195.
        UiPainter.drawImageRegion(g, 41, 53, buttonImage, 0, 0, 159, 25);
        UiPainter.drawImageRegion(g, 41, 215, buttonImage, 0, 26, 159, 25);
        ContextDrawHelpers.setColor(g, 91, 38, 90);
        g.fillRect(41, 77, 159, 138);
        ContextDrawHelpers.setColor(g, 255, 255, 255);
        g.fillRect(43, 77, 2, 138);
        g.fillRect(195, 77, 2, 138);

        // Subtraction binds tighter than the shift, so this is (240 - width) / 2: a title 100
        // pixels wide starts at x 70.
        int locX = 240 - FontRenderer.measureText(GameCanvas.textTable[19], true) >> 1;
        FontRenderer.drawText(locX, 75, true, true, GameCanvas.textTable[19], g);
        UiPainter.drawSoftKeyFrames(g, false, true, 30);
        UiPainter.drawSoftKeys(g, "", GameCanvas.textTable[14], 30);
    }

    /** Paint the framed panel with text 20 as its title and only the right softkey. */
    public final void paintSecondNotice(Graphics g) {
        ContextDrawHelpers.setColor(g, 255, 255, 255);
        g.fillRect(0, 0, 240, 320);
        paintBackground(g);
        // Repeats the panel of paintFirstNotice; only the title, text entry 20, differs.
        UiPainter.drawImageRegion(g, 41, 53, buttonImage, 0, 0, 159, 25);
        UiPainter.drawImageRegion(g, 41, 215, buttonImage, 0, 26, 159, 25);
        ContextDrawHelpers.setColor(g, 91, 38, 90);
        g.fillRect(41, 77, 159, 138);
        ContextDrawHelpers.setColor(g, 255, 255, 255);
        g.fillRect(43, 77, 2, 138);
        g.fillRect(195, 77, 2, 138);

        int locX = 240 - FontRenderer.measureText(GameCanvas.textTable[20], true) >> 1;
        FontRenderer.drawText(locX, 75, true, true, GameCanvas.textTable[20], g);
        UiPainter.drawSoftKeyFrames(g, false, true, 30);
        UiPainter.drawSoftKeys(g, "", GameCanvas.textTable[14], 30);
    }

    public final void paintHowToPlay(Graphics g) {
    	
        ContextDrawHelpers.setColor(g, 255, 255, 255);
        g.fillRect(0, 0, 240, 320);
        paintBackground(g);
        UiPainter.drawSoftKeyFrames(g, true, true, 30);
        
        // Text entry 15 is placed by UiPainter.drawCenteredText rather than by the line-by-line
        // helpers below.
        UiPainter.drawCenteredText( g, GameCanvas.textTable[15] );
        
        UiPainter.drawSoftKeys(g, GameCanvas.textTable[16], GameCanvas.textTable[17], 30);
    }

    public final void paintWinScreen(Graphics g) {
        ContextDrawHelpers.setColor(g, 255, 255, 255);
        g.fillRect(0, 0, 240, 320);
        paintBackground(g);
        UiPainter.drawSoftKeyFrames(g, false, true, 30);

        // The win text, entry 34, starts at y 39; each of its lines must end with a newline to be
        // drawn.
        paintMultilineShadow(g, GameCanvas.textTable[34], 39);
        UiPainter.drawSoftKeys(g, " ", GameCanvas.textTable[14], 30);
    }

    public final void paintLevelName(Graphics g) {
        ContextDrawHelpers.setColor(g, 255, 255, 255);
        g.fillRect(0, 0, 240, 320);
        paintBackground(g);

        // Same framed panel as paintFrame, drawn inline here.
        UiPainter.drawImageRegion(g, 41, 53, buttonImage, 0, 0, 159, 25);

        UiPainter.drawImageRegion(g, 41, 215, buttonImage, 0, 26, 159, 25);

        ContextDrawHelpers.setColor(g, 91, 38, 90);
        g.fillRect(41, 77, 159, 138);

        // white edge strips
        ContextDrawHelpers.setColor(g, 255, 255, 255);
        g.fillRect(43, 77, 2, 138);
        g.fillRect(195, 77, 2, 138);      

        String textString = GameCanvas.textTable[18];
        int width = 240 - FontRenderer.measureText(textString, true);
        int locX = ((int) width) >> 1;
        int locY = 75;

        FontRenderer.drawText(locX, locY, true, true, textString, g);

        // Draw the values for the controls in the bottom row
        UiPainter.drawSoftKeyFrames(g, true, true, 30);
        UiPainter.drawSoftKeys(g, GameCanvas.textTable[13], GameCanvas.textTable[14], 30);

        // Draw the name of the selected level.
        String sLevelName = LayoutData.levelNames[selectedLevel];
        
        textString = sLevelName;
        width = 240 - FontRenderer.measureText(textString, true);
        locX = ((int) width) >> 1;
        // The level name sits at y 139, inside the purple body below the title at y 75, and passes
        // false in the fourth argument where the title passes true.
        locY = 139;

        FontRenderer.drawText(locX, locY, true, false, textString, g);
    }

    // =========================================================================
    // Text / layout helpers
    // =========================================================================

    /** Draw each newline-terminated line of text centred, 20 pixels apart. */
    private static void paintMultilineShadow(Graphics g, String text, int startY) {
        // lineIndex walks characters, charIndex counts lines drawn and newlinePos marks where the
        // current line begins; a line is drawn only when its newline is reached, so any text after
        // the final newline is not drawn.
        int lineY = startY;
        int lineIndex = 0;
        int charIndex = 0;
        int newlinePos = 0;

        while (lineIndex < text.length()) {
            if (text.charAt(lineIndex) == '\n') {
                String drawText = text.substring(newlinePos, lineIndex);
                int width = 240 - FontRenderer.measureText(drawText, true);
                int locX = ((int) width) >> 1;
                // After centring, each line is shifted right by the width of one "a".
                locX += FontRenderer.measureText("a", true);
                // Lines are 20 pixels apart: from startY 39 the third line lands at 39 + 2 × 20 =
                // 79.
                int locY = lineY + charIndex * 20;

                FontRenderer.drawText(locX, locY, true, true, drawText, g);
                charIndex++;
                newlinePos = lineIndex + 1;
            }
            lineIndex++;
        }
    }

    /**
     * Works like paintMultilineShadow but passes false as the fourth argument to
     * FontRenderer.drawText; only newline-terminated lines are drawn, and an empty line still
     * advances 20 pixels.
     */
    public static void paintMultilineCentered(Graphics g, String text, int startY) {
        int lineY = startY;
        int lineIndex = 0;
        int charIndex = 0;
        int newlinePos = 0;

        while (lineIndex < text.length()) {
            if (text.charAt(lineIndex) == '\n') {
                String drawText = text.substring(newlinePos, lineIndex);
                int width = 240 - FontRenderer.measureText(drawText, true);
                int locX = ((int) width) >> 1;
                locX += FontRenderer.measureText("a", true);
                int locY = lineY + charIndex * 20;
                FontRenderer.drawText(locX, locY, true, false, drawText, g);
                charIndex++;
                newlinePos = lineIndex + 1;
            }
            lineIndex++;
        }
    }

    // =========================================================================
    // Background / frame helpers
    // =========================================================================

    /** Paint the board image twice to form the standard background. */
    private static void paintBackground(Graphics g) {
        // The two copies differ only in the seventh argument, 0 and 2, and in the eighth, which is
        // the board's width for the second copy.
        ContextDrawHelpers.drawTile(g, MenuScreens.boardImage, 0, 0, MenuScreens.boardImage.getWidth(), MenuScreens.boardImage.getHeight(), 0, 0, 0, 0);
        ContextDrawHelpers.drawTile(g, MenuScreens.boardImage, 0, 0, MenuScreens.boardImage.getWidth(), MenuScreens.boardImage.getHeight(), 2, MenuScreens.boardImage.getWidth(), 0, 0);
    }


    /** Paint a dialog overlay: the frame plus centered message text plus softkey labels. */
    public final void paintDialog(Graphics g, String message, int y, String leftLabel, String rightLabel) {
        // The frame comes first because it clears the whole screen to white; the message and
        // softkeys are then drawn over it.
        paintFrame(g);
        paintMultilineCentered(g, message, y);
        UiPainter.drawSoftKeyFrames(g, leftLabel != "", rightLabel != "", 30);
        UiPainter.drawSoftKeys(g, leftLabel, rightLabel, 30);
    }

    /** Paint the framed dialog background. */
    public final void paintFrame(Graphics g) {
        ContextDrawHelpers.setColor(g, 255, 255, 255);
        g.fillRect(0, 0, 240, 320);
        paintBackground(g);
        // The two buttonImage pieces cap the purple body filled below from y 77 to 215, one at y
        // 53 and one at y 215.
        UiPainter.drawImageRegion(g, 41, 53, buttonImage, 0, 0, 159, 25);
        UiPainter.drawImageRegion(g, 41, 215, buttonImage, 0, 26, 159, 25);

        ContextDrawHelpers.setColor(g, 91, 38, 90);
        g.fillRect(41, 77, 159, 138);

        // white edge strips
        ContextDrawHelpers.setColor(g, 255, 255, 255);
        g.fillRect(43, 77, 2, 138);
        g.fillRect(195, 77, 2, 138);
    }
}
