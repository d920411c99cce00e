package CalreVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One centred menu row. It always shows labels[selected], and selected is only ever 0 here.
 */
public final class TextBanner {
    private int top;
    private String[] labels;
    private int selected;
    public static Image selectorImage;

    public TextBanner(String[] labels, int index, int count) {
        // The rows are 15 tall with 5-pixel gaps, and the block is centred vertically. For
        // example, count 3 and index 1 give block 55, start (208-55)>>1 = 76, and top 96.
        top = (208 - (count * 15 + (count - 1) * 5) >> 1) + index * 15 + index * 5;
        selected = 0;
        this.labels = labels;
        // The selector image is static, so it is loaded once and shared by all items.
        if (selectorImage == null) {
            selectorImage = Resources.loadImage(17, 1);
        }
    }

    /**
     * The ignored parameter is unused. A row pitch of 20 matches the constructor's 15 + 5.
     */
    public final void render(Graphics graphics, int baseY, int index, int ignored, boolean unselected) {
        int x = 208 - TextRenderer.textWidth(labels[selected], true) >> 1;
        final int y = baseY + index * 20;
        if (unselected) {
            TextRenderer.drawText(x, y, true, true, labels[selected], graphics);
        }
        else {
            drawSelection(graphics, baseY, index);
            TextRenderer.drawText(x, y, true, false, labels[selected], graphics);
        }
    }

    private void drawSelection(Graphics g, int top, int index) {
        final String s = labels[selected];
        final int y = top + index * 20;
        GfxUtil.setColorRgb(g, 91, 38, 90);
        // The fill covers the text width and sits under the selector caps. It is two pixels
        // shorter than the selector image.
        g.fillRect(104 - (TextRenderer.textWidth(s, true) >> 1), y - 1 + 1, TextRenderer.textWidth(s, true), selectorImage.getHeight() - 2);
        // 104 is the screen centre. The left half of the selector goes 25 pixels left of the text.
        // The right half uses anchor 24 (TOP|RIGHT), so it ends 25 pixels past the text.
        GfxUtil.drawImageRegion(g, selectorImage, 0, 0, selectorImage.getWidth() >> 1, selectorImage.getHeight(), 0, 104 - (TextRenderer.textWidth(s, true) >> 1) - 25, y - 1, 0);
        GfxUtil.drawImageRegion(g, selectorImage, selectorImage.getWidth() >> 1, 0, selectorImage.getWidth() >> 1, selectorImage.getHeight(), 0, 104 + (TextRenderer.textWidth(s, true) >> 1) + 25, y - 1, 24);
    }

    /**
     * Uses the constructor's top, offset by y.
     */
    public final void renderAt(Graphics g, int y, boolean unselected) {
        final int x = 208 - TextRenderer.textWidth(labels[selected], true) >> 1;
        if (unselected) {
            TextRenderer.drawText(x, top + y, true, true, labels[selected], g);
        }
        else {
            TextRenderer.drawText(x, top + y, true, false, labels[selected], g);
        }
    }

    /**
     * Same as drawSelection but placed at top + offset rather than by row index.
     */
    public final void drawBannerAt(Graphics g, int offset) {
        final String s = labels[selected];
        GfxUtil.setColorRgb(g, 91, 38, 90);
        g.fillRect(104 - (TextRenderer.textWidth(s, true) >> 1), top - 1 + offset + 1, TextRenderer.textWidth(s, true), selectorImage.getHeight() - 2);
        GfxUtil.drawImageRegion(g, selectorImage, 0, 0, selectorImage.getWidth() >> 1, selectorImage.getHeight(), 0, 104 - (TextRenderer.textWidth(s, true) >> 1) - 25, top - 1 + offset, 0);
        GfxUtil.drawImageRegion(g, selectorImage, selectorImage.getWidth() >> 1, 0, selectorImage.getWidth() >> 1, selectorImage.getHeight(), 0, 104 + (TextRenderer.textWidth(s, true) >> 1) + 25, top - 1 + offset, 24);
    }
}
