/*
 * Draws a set of full-screen views for a 176 by 208 canvas and picks the text they show, keeping
 * every image slot, flag and selection counter in static fields shared by all instances. Images
 * load lazily: loadImageGroup fills screen slots and painter images by integer id, and each
 * load*Sprites method builds a one-element array that its release*Sprites partner nulls again, so
 * a paint call that reaches index 0 of that array must come between the two. The text pickers
 * either step a static counter in sequential mode or draw a random index, read a string from a
 * GameController table and count its newline characters into lineCount. pickAnswer also sets
 * wideLayout and answerIsPositive, and drawLines reads wideLayout to choose its first row. The
 * constructor must run before randomIndex, because it creates the shared Random.
 */
package CalreVio;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class EightBallScreen {

    /**
     * Created by the constructor and read by randomIndex; it stays null until an instance has been
     * built, and a second instance replaces it.
     */
    private static Random random;

    /**
     * Three slots: 0 and 1 come from ImageLoader, 2 is a reference to ScreenPainter.dialogImage.
     * The array itself is created by loadImageGroup(0), so that id must be requested before 16, 32
     * or 56.
     */
    public static Image[] screenImages;
    public static Image ballImage;
    private static Image glowImage;
    private static Image windowImage;
    /**
     * One-based answer number, 1 to 20, chosen by pickAnswer; answerTexts is read at answerIndex -
     * 1.
     */
    public static int answerIndex = 0;
    /**
     * Holds the last pickAnswer result; pickAnswer resets it to an empty string before choosing.
     */
    public String answerText;
    /**
     * Set by pickAnswer; when true drawLines starts its first row at y 77 instead of 67.
     */
    public static boolean wideLayout;
    /**
     * Each sprite array below is null until its load method runs, holds one image afterwards, and
     * is null again after its release method.
     */
    public static Image[] ballSprites;
    public static Image[] yesNoSprites;
    public static Image[] choiceSprites;
    public static Image[] omenSprites;
    public static Image[] wisdomSprites;
    public static Image[] hintSprites;
    public static Image[] cardSprites;
    /**
     * pickAnswer sets this true for answers 1 to 10 and false for 11 to 20.
     */
    public static boolean answerIsPositive = false;
    /**
     * Number of newline characters in the string most recently returned by a next* picker on this
     * instance; drawWrappedText raises its text 5 pixels per count.
     */
    public int lineCount;
    /**
     * Next answer number in sequential mode; pickAnswer wraps it from 21 back to 1 before using
     * it.
     */
    public static int cycleIndex = 1;
    /**
     * Sequential-mode positions, advanced after each read: answerCounter by nextMessage,
     * questionCounter by nextChoice, tipCounter by nextOmen, omenCounter by nextWisdom,
     * wisdomCounter by nextHint, hintCounter by nextCard and cardCounter by nextFortune.
     */
    public static int answerCounter = 0;
    public static int questionCounter = 0;
    public static int tipCounter = 0;
    public static int omenCounter = 0;
    public static int wisdomCounter = 0;
    public static int hintCounter = 0;
    public static int cardCounter = 0;

    /**
     * Replaces the shared generator, so the random sequence restarts from a new seed with each
     * construction.
     */
    public EightBallScreen() {
        random = new Random();
        new Random();
    }

    /**
     * Ids not listed fall to default and do nothing. Slot and ballImage/glowImage/windowImage ids
     * load once and leave a filled slot alone, while ids 36 to 48 overwrite ScreenPainter images
     * on every call.
     */
    public static void loadImageGroup(final int imageId) {
        switch (imageId) {
            case 0:
                // Creating the array only when it is null keeps a repeated id 0 request from
                // dropping images already loaded into it.
                if (EightBallScreen.screenImages == null) {
                    EightBallScreen.screenImages = new Image[3];
                }
                break;

            case 16:
                // Dereferences screenImages, so a request for id 16 before id 0 would throw a
                // NullPointerException.
                if (EightBallScreen.screenImages[0] == null) {
                    EightBallScreen.screenImages[0] = ImageLoader.loadImage(23, 3);
                    return;
                }
                break;

            case 32:
                if (EightBallScreen.screenImages[1] == null) {
                    EightBallScreen.screenImages[1] = ImageLoader.loadImage(24, 3);
                    return;
                }
                break;

            case 56:
                if (EightBallScreen.screenImages[2] == null) {
                    // Copies the reference that id 36 loads instead of loading again; if id 36 has
                    // not run yet the slot receives whatever dialogImage holds, and a null there
                    // leaves the slot open for the next id 56 request.
                    EightBallScreen.screenImages[2] = ScreenPainter.dialogImage;
                    return;
                }
                break;

            case 64:
                if (EightBallScreen.ballImage == null) {
                    EightBallScreen.ballImage = ImageLoader.loadImage(25, 3);
                    return;
                }
                break;

            case 72:
                if (EightBallScreen.glowImage == null) {
                    EightBallScreen.glowImage = ImageLoader.loadImage(26, 3);
                    return;
                }
                break;

            case 88:
                if (EightBallScreen.windowImage == null) {
                    EightBallScreen.windowImage = ImageLoader.loadImage(27, 3);
                    return;
                }
                break;

            case 36:
                // These four cases have no null check, so each call loads a fresh image and
                // replaces the previous one.
                ScreenPainter.dialogImage = ImageLoader.loadImage(19, 2);
                return;

            case 40:
                ScreenPainter.panelImage = ImageLoader.loadImage(20, 2);
                return;

            case 44:
                ScreenPainter.titleImage = ImageLoader.loadImage(21, 2);
                return;

            case 48:
                ScreenPainter.panelStrip = ImageLoader.loadImage(22, 2);
                return;
                default:
                    return;
        }
    }

    /**
     * Clears to white, lays the backdrop, and when yOffset exceeds 2 adds a banner of three
     * centred uiTexts lines; screen image 0 is drawn last so it sits over the banner.
     */
    public final void paintResult(final Graphics graphics, final int yOffset) {
        GraphicsUtil.setColor(graphics, 255, 255, 255);
        graphics.fillRect(0, 0, 176, 208);
        paintBackdrop(graphics);
        if (yOffset > 2) {
            // The top strip piece goes at y 0 and the bottom piece at y 43, and the purple band
            // with two white 2-pixel bars fills the 19-pixel gap between them at y 24.
            WidgetPainter.drawImageRegion(graphics, 8, 0, ScreenPainter.panelStrip, 0, 0, 159, 25);
            WidgetPainter.drawImageRegion(graphics, 8, 43, ScreenPainter.panelStrip, 0, 26, 159, 25);
            GraphicsUtil.setColor(graphics, 91, 38, 90);
            graphics.fillRect(8, 24, 159, 19);
            GraphicsUtil.setColor(graphics, 255, 255, 255);
            graphics.fillRect(10, 24, 2, 19);
            graphics.fillRect(162, 24, 2, 19);
            final String s = GameController.uiTexts[23];
            final String s2 = GameController.uiTexts[24];
            final String s3 = GameController.uiTexts[25];
            // Shift binds looser than minus, so this is (176 - width) / 2; a 60-pixel string gives
            // (176 - 60) >> 1 = 58, its left edge for centring.
            final int n = 176 - TextRenderer.stringWidth(s, true) >> 1;
            final int n2 = 176 - TextRenderer.stringWidth(s2, true) >> 1;
            final int n3 = 176 - TextRenderer.stringWidth(s3, true) >> 1;
            TextRenderer.drawString(n, 12, true, false, s, graphics);
            TextRenderer.drawString(n2, 25, true, false, s2, graphics);
            TextRenderer.drawString(n3, 38, true, false, s3, graphics);
        }
        // The final 36 matches Graphics.BOTTOM | Graphics.LEFT, placing the image's bottom-left
        // corner at imageAnchors[0].
        GraphicsUtil.drawRegion(graphics, EightBallScreen.screenImages[0], 0, 0, EightBallScreen.screenImages[0].getWidth(), EightBallScreen.screenImages[0].getHeight(), 0, LabelTable.imageAnchors[0][0], LabelTable.imageAnchors[0][1], 36);
    }

    /**
     * Produces the same picture as paintBlank and as paintResult with yOffset of 2 or less.
     */
    public final void paintBackground(final Graphics graphics) {
        GraphicsUtil.setColor(graphics, 255, 255, 255);
        graphics.fillRect(0, 0, 176, 208);
        paintBackdrop(graphics);
        GraphicsUtil.drawRegion(graphics, EightBallScreen.screenImages[0], 0, 0, EightBallScreen.screenImages[0].getWidth(), EightBallScreen.screenImages[0].getHeight(), 0, LabelTable.imageAnchors[0][0], LabelTable.imageAnchors[0][1], 36);
    }

    public final void paintBlank(final Graphics graphics) {
        GraphicsUtil.setColor(graphics, 255, 255, 255);
        graphics.fillRect(0, 0, 176, 208);
        paintBackdrop(graphics);
        GraphicsUtil.drawRegion(graphics, EightBallScreen.screenImages[0], 0, 0, EightBallScreen.screenImages[0].getWidth(), EightBallScreen.screenImages[0].getHeight(), 0, LabelTable.imageAnchors[0][0], LabelTable.imageAnchors[0][1], 36);
    }

    /**
     * Draws screen slot 2, so loadImageGroup(56) must have filled it with a non-null image first;
     * paintSecondWindow differs only by using imageAnchors[9].
     */
    public final void paintWindow(final Graphics graphics) {
        GraphicsUtil.setColor(graphics, 255, 255, 255);
        graphics.fillRect(0, 0, 176, 208);
        paintBackdrop(graphics);
        GraphicsUtil.drawRegion(graphics, EightBallScreen.screenImages[2], 0, 0, EightBallScreen.screenImages[2].getWidth(), EightBallScreen.screenImages[2].getHeight(), 0, LabelTable.imageAnchors[5][0], LabelTable.imageAnchors[5][1], 36);
    }

    /**
     * nextInt can be negative and Java's % keeps the dividend's sign, so the remainder lies in
     * -(n-1) to n-1 and Math.abs folds it into 0 to n-1; for example -23 % 20 is -3, giving 3. An
     * n of zero throws ArithmeticException.
     */
    public static int randomIndex(final int n) {
        return Math.abs(EightBallScreen.random.nextInt() % n);
    }

    // In sequential mode the answers are cycled in order; otherwise one is picked at random.
    public final String pickAnswer() {
        // Reset first so the field never keeps the previous answer text.
        this.answerText = new String("");
        if (GameController.sequentialMode) {
            // The wrap is tested before use because the increment at the end leaves 21 after
            // answer 20; the next call then restarts at 1.
            if (EightBallScreen.cycleIndex > 20) {
                EightBallScreen.cycleIndex = 1;
            }
            EightBallScreen.answerIndex = EightBallScreen.cycleIndex;
        }
        else {
            // randomIndex(20) gives 0 to 19, so adding one yields the answer range 1 to 20.
            EightBallScreen.answerIndex = randomIndex(20) + 1;
            // A nonzero forceFirstAnswer pins the random pick to answer 1; sequential mode ignores
            // it.
            if (GameController.forceFirstAnswer != 0) {
                EightBallScreen.answerIndex = 1;
            }
        }
        // All twenty cases read answerTexts[answerIndex - 1] and differ only in the two flags:
        // wideLayout is true for 2, 7, 8, 9, 10, 11, 15, 18 and 19, and answerIsPositive is true
        // for 1 through 10.
        switch (EightBallScreen.answerIndex) {
            case 1: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = false;
                EightBallScreen.answerIsPositive = true;
                break;
            }
            case 2: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = true;
                EightBallScreen.answerIsPositive = true;
                break;
            }
            case 3: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = false;
                EightBallScreen.answerIsPositive = true;
                break;
            }
            case 4: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = false;
                EightBallScreen.answerIsPositive = true;
                break;
            }
            case 5: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = false;
                EightBallScreen.answerIsPositive = true;
                break;
            }
            case 6: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = false;
                EightBallScreen.answerIsPositive = true;
                break;
            }
            case 7: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = true;
                EightBallScreen.answerIsPositive = true;
                break;
            }
            case 8: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = true;
                EightBallScreen.answerIsPositive = true;
                break;
            }
            case 9: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = true;
                EightBallScreen.answerIsPositive = true;
                break;
            }
            case 10: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = true;
                EightBallScreen.answerIsPositive = true;
                break;
            }
            case 11: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = true;
                EightBallScreen.answerIsPositive = false;
                break;
            }
            case 12: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = false;
                EightBallScreen.answerIsPositive = false;
                break;
            }
            case 13: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = false;
                EightBallScreen.answerIsPositive = false;
                break;
            }
            case 14: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = false;
                EightBallScreen.answerIsPositive = false;
                break;
            }
            case 15: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = true;
                EightBallScreen.answerIsPositive = false;
                break;
            }
            case 16: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = false;
                EightBallScreen.answerIsPositive = false;
                break;
            }
            case 17: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = false;
                EightBallScreen.answerIsPositive = false;
                break;
            }
            case 18: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = true;
                EightBallScreen.answerIsPositive = false;
                break;
            }
            case 19: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = true;
                EightBallScreen.answerIsPositive = false;
                break;
            }
            case 20: {
                this.answerText = GameController.answerTexts[EightBallScreen.answerIndex - 1];
                EightBallScreen.wideLayout = false;
                EightBallScreen.answerIsPositive = false;
                break;
            }
        }
        // Advancing after the read makes the next call return the following answer.
        if (GameController.sequentialMode) {
            ++EightBallScreen.cycleIndex;
        }
        return this.answerText;
    }

    /**
     * Draws the text of each newline-terminated segment centred on x 82; characters after the last
     * newline are not drawn, so a string without one draws nothing.
     */
    public static void drawLines(final Graphics graphics, final String s) {
        int n = 0;
        int n2 = 0;
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == '\n') {
                final String substring = s.substring(n, i);
                if (EightBallScreen.wideLayout) {
                    // Rows are spaced lineHeight - 1 apart from a start of 77; with a line height
                    // of 14 they fall at 77, 90, 103, and a 40-pixel segment starts at 75 - 20 + 7
                    // = 62.
                    TextRenderer.drawString(75 - TextRenderer.stringWidth(substring, true) / 2 + 7, n2 * TextRenderer.lineHeight() + n2 * -1 + 77, true, false, substring, graphics);
                    n = i + 1;
                    ++n2;
                }
                else {
                    // Same spacing from y 67, so narrow-layout text sits 10 pixels higher than
                    // wide-layout text.
                    TextRenderer.drawString(75 - TextRenderer.stringWidth(substring, true) / 2 + 7, n2 * TextRenderer.lineHeight() + n2 * -1 + 67, true, false, substring, graphics);
                    n = i + 1;
                    ++n2;
                }
            }
        }
    }

    /**
     * n from 0 to 3 chooses a purple from darkest to lightest, and any other n keeps the graphics'
     * current colour; b picks which of two sets of three 60-degree wedges, cut from 150-pixel
     * circles, is filled.
     */
    public static void drawCircleFrame(final Graphics graphics, final boolean b, final int n) {
        switch (n) {
            case 0: {
                GraphicsUtil.setColor(graphics, 44, 8, 43);
                break;
            }
            case 1: {
                GraphicsUtil.setColor(graphics, 60, 15, 59);
                break;
            }
            case 2: {
                GraphicsUtil.setColor(graphics, 73, 25, 72);
                break;
            }
            case 3: {
                GraphicsUtil.setColor(graphics, 91, 38, 90);
                break;
            }
        }
        if (b) {
            graphics.fillArc(0, -53, 150, 150, 240, 60);
            graphics.fillArc(-65, 60, 150, 150, 0, 60);
            graphics.fillArc(65, 60, 150, 150, 120, 60);
        }
        else {
            graphics.fillArc(-65, -18, 150, 150, 300, 60);
            graphics.fillArc(65, -18, 150, 150, 180, 60);
            graphics.fillArc(0, 95, 150, 150, 60, 60);
        }
    }

    /**
     * Raises the soft-key bar 6 pixels per step of n: the pieces sit at y 207 - 6n, so n 0 puts
     * them at 207 near the bottom edge and n 3 at 189; for n above 3 nothing is drawn.
     */
    public static void drawDialogTop(final Graphics graphics, final String s, final String s2, final int n, final int n2) {
        final int n3 = 0;
        final int n4 = 0;
        // With a font height of 12 this base is 194, so the labels end at 194 when n is 3,
        // matching drawDialogBottom at n 0.
        final int n7 = 208 - TextRenderer.fontHeight(true) - 2;
        if (n <= 3) {
            // The right label is centred on x 153 over the fixed 49-pixel right piece; the left
            // label is centred over the left piece, whose width 49 + n2 grows as n2 moves its
            // source start leftward from x 23.
            final int n5 = 152 - TextRenderer.stringWidth(s2, true) / 2 + 1;
            final int n6 = (49 + n2) / 2 - TextRenderer.stringWidth(s, true) / 2 - 3;
            WidgetPainter.drawImageRegion(graphics, n3, 208 - 1 - n * 6, WidgetPainter.softKeyImage, 23 - n2, n4, 49 + n2, 19);
            WidgetPainter.drawImageRegion(graphics, 127, 208 - 1 - n * 6, WidgetPainter.softKeyImage, 72, n4, 49, 19);
            TextRenderer.drawString(n5, n7 + 18 - n * 6, true, false, s2, graphics);
            TextRenderer.drawString(n6, n7 + 18 - n * 6, true, false, s, graphics);
        }
    }

    /**
     * Lowers the soft-key bar 6 pixels per step of n from its resting y of 189, so n 4 puts it at
     * 213 below the 208-pixel screen; for n of 5 or more nothing is drawn.
     */
    public static void drawDialogBottom(final Graphics graphics, final String s, final String s2, final int n, final int n2) {
        final int n3 = 0;
        final int n4 = 0;
        final int n7 = 208 - TextRenderer.fontHeight(true) - 2;
        if (n < 5) {
            final int n5 = 152 - TextRenderer.stringWidth(s2, true) / 2 + 1;
            final int n6 = (49 + n2) / 2 - TextRenderer.stringWidth(s, true) / 2 - 3;
            WidgetPainter.drawImageRegion(graphics, n3, 189 + n * 6, WidgetPainter.softKeyImage, 23 - n2, n4, 49 + n2, 19);
            WidgetPainter.drawImageRegion(graphics, 127, 189 + n * 6, WidgetPainter.softKeyImage, 72, n4, 49, 19);
            TextRenderer.drawString(n5, n7 + n * 6, true, false, s2, graphics);
            TextRenderer.drawString(n6, n7 + n * 6, true, false, s, graphics);
        }
    }

    /**
     * Like paintWindow but anchors screen slot 2 at imageAnchors[9], the same placement paintFrame
     * uses.
     */
    public final void paintSecondWindow(final Graphics graphics) {
        GraphicsUtil.setColor(graphics, 255, 255, 255);
        graphics.fillRect(0, 0, 176, 208);
        paintBackdrop(graphics);
        GraphicsUtil.drawRegion(graphics, EightBallScreen.screenImages[2], 0, 0, EightBallScreen.screenImages[2].getWidth(), EightBallScreen.screenImages[2].getHeight(), 0, LabelTable.imageAnchors[9][0], LabelTable.imageAnchors[9][1], 36);
    }

    /**
     * Opens the panel by 5 pixels above and below the centre line y 49 per step of n: for n 2 the
     * top piece sits at 15, the purple band runs 21 pixels from y 39, and the bottom piece starts
     * at 59. windowImage must have been loaded through id 88.
     */
    public static void drawPanel(final Graphics graphics, final int n) {
        WidgetPainter.drawImageRegion(graphics, 8, 25 - n * 5, ScreenPainter.panelStrip, 0, 0, 159, 24);
        WidgetPainter.drawImageRegion(graphics, 8, 49 + n * 5, ScreenPainter.panelStrip, 0, 25, 159, 25);
        GraphicsUtil.setColor(graphics, 91, 38, 90);
        graphics.fillRect(8, 49 - n * 5, 159, 5 * (n * 2) + 1);
        GraphicsUtil.setColor(graphics, 255, 255, 255);
        graphics.fillRect(10, 49 - n * 5, 2, 5 * (n * 2) + 1);
        graphics.fillRect(162, 49 - n * 5, 2, 5 * (n * 2) + 1);
        GraphicsUtil.drawRegion(graphics, EightBallScreen.windowImage, 0, 0, EightBallScreen.windowImage.getWidth(), EightBallScreen.windowImage.getHeight(), 0, 110, 64 + n * 5, 0);
    }

    /**
     * Splits on newlines like drawLines but centres on x 95 and lifts the whole block by 5 pixels
     * per counted line, so call the matching next* picker first to set lineCount.
     */
    public final void drawWrappedText(final Graphics graphics, final String s) {
        int n = 0;
        int n2 = 0;
        final int n3 = 0;
        final int n4 = 0;
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == '\n') {
                final String substring = s.substring(n, i);
                // Together with the -4 below this is 40 + row * (lineHeight - 3) - 5 * lineCount;
                // with a line height of 14 and lineCount 2 the rows land at y 30 and 41.
                final int n5 = 44 + n2 * (TextRenderer.lineHeight() - 6) + n2 * 3 - this.lineCount * 5;
                TextRenderer.drawString(88 - TextRenderer.stringWidth(substring, true) / 2 + 7, n5 - 4, true, false, substring, graphics);
                n = i + 1;
                ++n2;
            }
        }
    }

    /**
     * Draws one strip of glowImage at x 0, taking destination y, source x, width and height from a
     * rowRegions row. b true maps i to row i and b false reverses the order, so 0 and 2 swap; an i
     * outside 0 to 2 draws nothing. glowImage must have been loaded through id 72.
     */
    private static void drawIconRow(final Graphics graphics, final int i, boolean b) {
        if (b) {
            switch (i) {
                case 0: {
                    WidgetPainter.drawImageRegion(graphics, 0, LabelTable.rowRegions[0][0], glowImage, LabelTable.rowRegions[0][1], 0, LabelTable.rowRegions[0][2], LabelTable.rowRegions[0][3]);
                    break;
                }
                case 1: {
                    WidgetPainter.drawImageRegion(graphics, 0, LabelTable.rowRegions[1][0], glowImage, LabelTable.rowRegions[1][1], 0, LabelTable.rowRegions[1][2], LabelTable.rowRegions[1][3]);
                    break;
                }
                case 2: {
                    WidgetPainter.drawImageRegion(graphics, 0, LabelTable.rowRegions[2][0], glowImage, LabelTable.rowRegions[2][1], 0, LabelTable.rowRegions[2][2], LabelTable.rowRegions[2][3]);
                    break;
                }
            }
        }
        else {
            switch (i) {
                case 0: {
                    WidgetPainter.drawImageRegion(graphics, 0, LabelTable.rowRegions[2][0], glowImage, LabelTable.rowRegions[2][1], 0, LabelTable.rowRegions[2][2], LabelTable.rowRegions[2][3]);
                    break;
                }
                case 1: {
                    WidgetPainter.drawImageRegion(graphics, 0, LabelTable.rowRegions[1][0], glowImage, LabelTable.rowRegions[1][1], 0, LabelTable.rowRegions[1][2], LabelTable.rowRegions[1][3]);
                    break;
                }
                case 2: {
                    WidgetPainter.drawImageRegion(graphics, 0, LabelTable.rowRegions[0][0], glowImage, LabelTable.rowRegions[0][1], 0, LabelTable.rowRegions[0][2], LabelTable.rowRegions[0][3]);
                    break;
                }
            }
        }
    }

    /**
     * With b false the screen slot 2 image is added over the backdrop, and in both cases the glow
     * strip is chosen in reversed order.
     */
    public final void paintFrame(final Graphics graphics, final int n, final boolean b) {
        GraphicsUtil.setColor(graphics, 255, 255, 255);
        graphics.fillRect(0, 0, 176, 208);
        if (b) {
            paintBackdrop(graphics);
        }
        else {
            paintBackdrop(graphics);
            GraphicsUtil.drawRegion(graphics, EightBallScreen.screenImages[2], 0, 0, EightBallScreen.screenImages[2].getWidth(), EightBallScreen.screenImages[2].getHeight(), 0, LabelTable.imageAnchors[9][0], LabelTable.imageAnchors[9][1], 36);
        }
        drawIconRow(graphics, n, false);
    }

    /**
     * The array is created only when null, so repeated calls keep the first loaded image.
     */
    public static void loadBallSprites() {
        if (EightBallScreen.ballSprites == null) {
            (EightBallScreen.ballSprites = new Image[1])[0] = ImageLoader.loadImage(28, 3);
        }
    }

    /**
     * Reads ballSprites.length, so it needs a prior loadBallSprites; calling it twice without
     * reloading throws.
     */
    public static void releaseBallSprites() {
        for (int i = 0; i < EightBallScreen.ballSprites.length; ++i) {
            EightBallScreen.ballSprites[i] = null;
        }
        EightBallScreen.ballSprites = null;
    }

    /**
     * Steps 0 to 2 draw glow strips in forward order; any higher step draws the sprite with its
     * bottom-left corner at (0, 208), the bottom-left of the screen.
     */
    public static void paintBallSprite(final Graphics graphics, final int n) {
        if (n < 3) {
            drawIconRow(graphics, n, true);
        }
        else {
            GraphicsUtil.drawRegion(graphics, EightBallScreen.ballSprites[0], 0, 0, EightBallScreen.ballSprites[0].getWidth(), EightBallScreen.ballSprites[0].getHeight(), 0, 0, 208, 36);
        }
    }

    /**
     * Random mode draws from the first 9 messageTexts entries, and a nonzero forceFirstAnswer pins
     * it to entry 0; sequential mode reads answerCounter instead.
     */
    public final String nextMessage() {
        this.lineCount = 0;
        String s = null;
        final int n = 0;
        int n2;
        if (GameController.sequentialMode) {
            n2 = EightBallScreen.answerCounter;
        }
        else {
            n2 = randomIndex(9);
            if (GameController.forceFirstAnswer != 0) {
                n2 = 0;
            }
        }
        s = GameController.messageTexts[n2];
        // The newline count becomes lineCount, so "a\nb\n" sets it to 2 for drawWrappedText.
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == '\n') {
                ++this.lineCount;
            }
        }
        if (GameController.sequentialMode) {
            ++EightBallScreen.answerCounter;
        }
        return s;
    }

    public static void loadYesNoSprites() {
        if (EightBallScreen.yesNoSprites == null) {
            (EightBallScreen.yesNoSprites = new Image[1])[0] = ImageLoader.loadImage(29, 3);
        }
    }

    public static void releaseYesNoSprites() {
        for (int i = 0; i < EightBallScreen.yesNoSprites.length; ++i) {
            EightBallScreen.yesNoSprites[i] = null;
        }
        EightBallScreen.yesNoSprites = null;
    }

    /**
     * Unlike the other paint methods, only step 3 draws the sprite, so steps above 3 draw nothing.
     */
    public static void paintYesNo(final Graphics graphics, final int n) {
        if (n < 3) {
            drawIconRow(graphics, n, true);
        }
        if (n == 3) {
            GraphicsUtil.drawRegion(graphics, EightBallScreen.yesNoSprites[0], 0, 0, EightBallScreen.yesNoSprites[0].getWidth(), EightBallScreen.yesNoSprites[0].getHeight(), 0, 0, 208, 36);
        }
    }

    /**
     * Random mode picks from 6 choiceTexts entries and does not consult forceFirstAnswer;
     * sequential mode reads questionCounter.
     */
    public final String nextChoice() {
        this.lineCount = 0;
        String s = null;
        final int n = 0;
        int n2;
        if (GameController.sequentialMode) {
            n2 = EightBallScreen.questionCounter;
        }
        else {
            n2 = randomIndex(6);
        }
        s = GameController.choiceTexts[n2];
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == '\n') {
                ++this.lineCount;
            }
        }
        if (GameController.sequentialMode) {
            ++EightBallScreen.questionCounter;
        }
        return s;
    }

    public static void loadChoiceSprites() {
        if (EightBallScreen.choiceSprites == null) {
            (EightBallScreen.choiceSprites = new Image[1])[0] = ImageLoader.loadImage(30, 3);
        }
    }

    public static void releaseChoiceSprites() {
        for (int i = 0; i < EightBallScreen.choiceSprites.length; ++i) {
            EightBallScreen.choiceSprites[i] = null;
        }
        EightBallScreen.choiceSprites = null;
    }

    /**
     * Steps 0 to 2 draw forward glow strips and higher steps draw the choice sprite at the
     * screen's bottom-left corner.
     */
    public static void paintChoice(final Graphics graphics, final int n) {
        if (n < 3) {
            drawIconRow(graphics, n, true);
        }
        else {
            GraphicsUtil.drawRegion(graphics, EightBallScreen.choiceSprites[0], 0, 0, EightBallScreen.choiceSprites[0].getWidth(), EightBallScreen.choiceSprites[0].getHeight(), 0, 0, 208, 36);
        }
    }

    /**
     * Random mode picks from 8 omenTexts entries; sequential mode reads tipCounter.
     */
    public final String nextOmen() {
        this.lineCount = 0;
        String s = null;
        final int n = 0;
        int n2;
        if (GameController.sequentialMode) {
            n2 = EightBallScreen.tipCounter;
        }
        else {
            n2 = randomIndex(8);
        }
        s = GameController.omenTexts[n2];
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == '\n') {
                ++this.lineCount;
            }
        }
        if (GameController.sequentialMode) {
            ++EightBallScreen.tipCounter;
        }
        return s;
    }

    public static void loadOmenSprites() {
        if (EightBallScreen.omenSprites == null) {
            (EightBallScreen.omenSprites = new Image[1])[0] = ImageLoader.loadImage(31, 3);
        }
    }

    public static void releaseOmenSprites() {
        for (int i = 0; i < EightBallScreen.omenSprites.length; ++i) {
            EightBallScreen.omenSprites[i] = null;
        }
        EightBallScreen.omenSprites = null;
    }

    public static void paintOmen(final Graphics graphics, final int n) {
        if (n < 3) {
            drawIconRow(graphics, n, true);
        }
        else {
            GraphicsUtil.drawRegion(graphics, EightBallScreen.omenSprites[0], 0, 0, EightBallScreen.omenSprites[0].getWidth(), EightBallScreen.omenSprites[0].getHeight(), 0, 0, 208, 36);
        }
    }

    /**
     * Random mode picks from 7 wisdomTexts entries; sequential mode reads omenCounter.
     */
    public final String nextWisdom() {
        this.lineCount = 0;
        String s = null;
        final int n = 0;
        int n2;
        if (GameController.sequentialMode) {
            n2 = EightBallScreen.omenCounter;
        }
        else {
            n2 = randomIndex(7);
        }
        s = GameController.wisdomTexts[n2];
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == '\n') {
                ++this.lineCount;
            }
        }
        if (GameController.sequentialMode) {
            ++EightBallScreen.omenCounter;
        }
        return s;
    }

    public static void loadWisdomSprites() {
        if (EightBallScreen.wisdomSprites == null) {
            (EightBallScreen.wisdomSprites = new Image[1])[0] = ImageLoader.loadImage(32, 3);
        }
    }

    public static void releaseWisdomSprites() {
        for (int i = 0; i < EightBallScreen.wisdomSprites.length; ++i) {
            EightBallScreen.wisdomSprites[i] = null;
        }
        EightBallScreen.wisdomSprites = null;
    }

    public static void paintWisdom(final Graphics graphics, final int n) {
        if (n < 3) {
            drawIconRow(graphics, n, true);
        }
        else {
            GraphicsUtil.drawRegion(graphics, EightBallScreen.wisdomSprites[0], 0, 0, EightBallScreen.wisdomSprites[0].getWidth(), EightBallScreen.wisdomSprites[0].getHeight(), 0, 0, 208, 36);
        }
    }

    /**
     * Random mode picks from 6 hintTexts entries; sequential mode reads wisdomCounter.
     */
    public final String nextHint() {
        this.lineCount = 0;
        String s = null;
        final int n = 0;
        int n2;
        if (GameController.sequentialMode) {
            n2 = EightBallScreen.wisdomCounter;
        }
        else {
            n2 = randomIndex(6);
        }
        s = GameController.hintTexts[n2];
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == '\n') {
                ++this.lineCount;
            }
        }
        if (GameController.sequentialMode) {
            ++EightBallScreen.wisdomCounter;
        }
        return s;
    }

    public static void loadHintSprites() {
        if (EightBallScreen.hintSprites == null) {
            (EightBallScreen.hintSprites = new Image[1])[0] = ImageLoader.loadImage(33, 3);
        }
    }

    public static void releaseHintSprites() {
        for (int i = 0; i < EightBallScreen.hintSprites.length; ++i) {
            EightBallScreen.hintSprites[i] = null;
        }
        EightBallScreen.hintSprites = null;
    }

    public static void paintHint(final Graphics graphics, final int n) {
        if (n < 3) {
            drawIconRow(graphics, n, true);
        }
        else {
            GraphicsUtil.drawRegion(graphics, EightBallScreen.hintSprites[0], 0, 0, EightBallScreen.hintSprites[0].getWidth(), EightBallScreen.hintSprites[0].getHeight(), 0, 0, 208, 36);
        }
    }

    /**
     * Random mode picks from 9 cardTexts entries; sequential mode reads hintCounter.
     */
    public final String nextCard() {
        this.lineCount = 0;
        String s = null;
        final int n = 0;
        int n2;
        if (GameController.sequentialMode) {
            n2 = EightBallScreen.hintCounter;
        }
        else {
            n2 = randomIndex(9);
        }
        s = GameController.cardTexts[n2];
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == '\n') {
                ++this.lineCount;
            }
        }
        if (GameController.sequentialMode) {
            ++EightBallScreen.hintCounter;
        }
        return s;
    }

    public static void loadCardSprites() {
        if (EightBallScreen.cardSprites == null) {
            (EightBallScreen.cardSprites = new Image[1])[0] = ImageLoader.loadImage(34, 3);
        }
    }

    public static void releaseCardSprites() {
        for (int i = 0; i < EightBallScreen.cardSprites.length; ++i) {
            EightBallScreen.cardSprites[i] = null;
        }
        EightBallScreen.cardSprites = null;
    }

    /**
     * Needs loadCardSprites to have run for steps of 3 and above, since those read cardSprites[0].
     */
    public static void paintCard(final Graphics graphics, final int n) {
        if (n < 3) {
            drawIconRow(graphics, n, true);
        }
        else {
            GraphicsUtil.drawRegion(graphics, EightBallScreen.cardSprites[0], 0, 0, EightBallScreen.cardSprites[0].getWidth(), EightBallScreen.cardSprites[0].getHeight(), 0, 0, 208, 36);
        }
    }

    /**
     * Anchor 20 is Graphics.TOP | Graphics.LEFT, so the background's top-left corner sits at the
     * screen origin.
     */
    private static void paintBackdrop(final Graphics graphics) {
        graphics.drawImage(Backgrounds.background, 0, 0, 20);
    }

    /**
     * Random mode picks from 9 fortuneTexts entries; sequential mode reads cardCounter and
     * advances it after the read.
     */
    public final String nextFortune() {
        this.lineCount = 0;
        String s = null;
        final int n = 0;
        int n2;
        if (GameController.sequentialMode) {
            n2 = EightBallScreen.cardCounter;
        }
        else {
            n2 = randomIndex(9);
        }
        s = GameController.fortuneTexts[n2];
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == '\n') {
                ++this.lineCount;
            }
        }
        if (GameController.sequentialMode) {
            ++EightBallScreen.cardCounter;
        }
        return s;
    }
}
