package CalreVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the menu screens for a 208x208 layout. The two images are static, so every instance shares
 * them.
 */
public final class TextPanel {
    public static Image logo;
    public static Image buttonImage;

    /**
     * Each new instance reloads both images and replaces the ones already held.
     */
    public TextPanel() {
        logo = Resources.loadImage(5);
        buttonImage = Resources.loadImage(6);
    }

    /**
     * Also sets GameCanvas.paintState to 0. For example, percent 50 with width 100 gives fillWidth
     * 50. The fill is then clamped to below width, inside the frame.
     */
    public static void drawProgressBar(Graphics g, int x, int y, int width, int height, int percent, int borderR, int borderG, int borderB, int fillR, int fillG, int fillB) {
        GameCanvas.paintState = 0;
        GfxUtil.setColorRgb(g, borderR, borderG, borderB);
        g.drawRect(x, y, width, height);
        int fillWidth;
        if ((fillWidth = percent * width / 100) >= width) {
            fillWidth = width - 1;
        }
        GfxUtil.setColorRgb(g, fillR, fillG, fillB);
        g.fillRect(x + 1, y + 1, fillWidth, height - 1);
    }

    public static final void drawSprite(final Graphics g, final int x, final int y, final Image image, final int srcX, final int srcY, final int srcWidth, final int srcHeight) {
        // Flip 0 draws the region untransformed. Anchor 20 is TOP|LEFT, so (x, y) is the top-left
        // corner.
        GfxUtil.drawImageRegion(g, image, srcX, srcY, srcWidth, srcHeight, 0, x, y, 20);
    }

    public final void drawSoundPrompt(final Graphics g) {
        GfxUtil.setColorRgb(g, 255, 255, 255);
        g.fillRect(0, 0, 208, 208);
        drawBackground(g);
        drawButtons(g, true, true, 23);
        drawCenteredLabel(g, GameCanvas.texts[2]);
        drawTwoLabels(g, GameCanvas.texts[0], GameCanvas.texts[1], 23);
    }

    public final void drawLanguageList(final Graphics g) {
        GfxUtil.setColorRgb(g, 255, 255, 255);
        g.fillRect(0, 0, 208, 208);
        drawBackground(g);
        for (int i = 0; i < GameCanvas.languageCount; ++i) {
            // Subtraction binds tighter than >>, so this is (208 - width) / 2 and centres the
            // text. Rows start at y 30 and are lineHeight + 5 apart.
            final int textX = 208 - TextRenderer.textWidth(LayoutData.languageNames[i], true) >> 1;
            final int lineHeight = TextRenderer.textHeight(true);
            if (i == MenuScreen.languageSelected) {
                // The selector sits one pixel above the selected row's text.
                GfxUtil.drawImageRegion(g, TextBanner.selectorImage, 0, 0, TextBanner.selectorImage.getWidth(), TextBanner.selectorImage.getHeight(), 0, 53, 30 + i * (lineHeight + 5) - 1, 0);
                TextRenderer.drawText(textX, 30 + i * (lineHeight + 5), true, false, LayoutData.languageNames[i], g);
            }
            else {
                TextRenderer.drawText(textX, 30 + i * (lineHeight + 5), true, true, LayoutData.languageNames[i], g);
            }
        }
        drawButtons(g, true, false, 12);
        drawTwoLabels(g, GameCanvas.texts[7], "", 12);
    }

    public static void drawTwoLabels(Graphics g, String label, String secondary, int offset) {
        // Shifts take lower precedence than subtraction. The secondary label is centred on x 184,
        // and the main label on half of (72 - offset), less 3. For example, offset 23 gives a
        // centre of 24.
        final int x = 184 - (TextRenderer.textWidth(secondary, true) >> 1) + 1;
        final int y = 208 - TextRenderer.textHeight(true) - 2;
        TextRenderer.drawText(x, y, true, false, secondary, g);
        final int x2 = (72 - offset >> 1) - (TextRenderer.textWidth(label, true) >> 1) - 3;
        TextRenderer.drawText(x2, y, true, false, label, g);
    }

    public static void drawButtons(Graphics g, boolean left, boolean right, int leftWidth) {
        if (left) {
            // The left button takes its source strip from x leftWidth to 72. It sits at y 189, so
            // its 19 rows end at the bottom edge.
            drawSprite(g, 0, 189, buttonImage, leftWidth, 0, 72 - leftWidth, 19);
        }
        if (right) {
            // The right strip is 49 wide, and 159 = 208 - 49 puts it flush with the right edge.
            drawSprite(g, 159, 189, buttonImage, 72, 0, 49, 19);
        }
    }

    private static void drawBackground(Graphics g) {
        // The second copy uses transform 2 (mirror) at x = backdrop width, which gives a symmetric
        // pair side by side.
        GfxUtil.drawImageRegion(g, ImageRes.backdropImage, 0, 0, ImageRes.backdropImage.getWidth(), ImageRes.backdropImage.getHeight(), 0, 0, 0, 0);
        GfxUtil.drawImageRegion(g, ImageRes.backdropImage, 0, 0, ImageRes.backdropImage.getWidth(), ImageRes.backdropImage.getHeight(), 2, ImageRes.backdropImage.getWidth(), 0, 0);
    }

    public static void drawCenteredLabel(Graphics g, String label) {
        // Centres the label on both axes of the 208x208 screen.
        TextRenderer.drawText(208 - TextRenderer.textWidth(label, true) >> 1, 208 - TextRenderer.textHeight(true) >> 1, true, true, label, g);
    }
}
