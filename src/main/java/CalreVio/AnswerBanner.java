/*
 * Draws one answer string centered horizontally, either as plain text or on a banner: a filled
 * strip flanked by the two halves of a shared image. The row position comes either from the caller
 * (a base offset plus 30 px per row) or from originX, which the constructor derives from the
 * entry's place among count entries. The banner image is loaded on first construction and reused
 * by every instance.
 */
package CalreVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnswerBanner {
    /**
     * Stays null until the first constructor call loads it, so the draw methods depend on at least
     * one instance having been built.
     */
    public static Image bannerImage;

    /**
     * Used as the y coordinate of this entry's row by drawTextAtOffset and drawBannerAtOffset.
     */
    private int originX;

    private String[] answers;

    private int index;

    public AnswerBanner(String[] names, int index, int count) {
        // entries are 30 px apart; the whole column is centered on the 320 px high screen
        int totalWidth = ((count - 1) * 15 + (count * 15));
        // Example: count 3 gives totalWidth 75 and originX (320 - 75) >> 1 = 122; the shift
        // applies to the whole difference because subtraction binds tighter.
        originX = 320 - totalWidth
                >> 1;
        // Each earlier entry adds 30 px, so index 1 of 3 lands at 152.
        originX += (15 * index + 15 * index);
        // The index argument only positions the row; the text drawn is the first name, since
        // nothing shown changes this field.
        this.index = 0;
        answers = names;
        if (bannerImage == null) {
            bannerImage = ImageLoader.loadImageWithOption(27, 1);
        }
    }

    public final void drawAnswer(Graphics graphics, int offsetY, int arrayName, int screenWidth, boolean isMoving) {
        // Centers within 240 px; a 100 px wide string starts at x 70.
        int textX = (240 - FontRenderer.getTextWidth(this.answers[this.index], true)) >> 1;
        int textY = offsetY + arrayName * 30;

        // While moving, only the text is drawn, with the fourth drawText flag set; otherwise the
        // banner goes underneath first and the flag is cleared.
        if (isMoving) {
            FontRenderer.drawText(textX, textY, true, true, this.answers[this.index], graphics);
        }
        else {
            this.drawBanner(graphics, offsetY, arrayName);
            FontRenderer.drawText(textX, textY, true, false, this.answers[this.index], graphics);
        }

    }

    private void drawBanner(Graphics graphics, int offsetY, int arrayName) {
        String answer = this.answers[this.index];
        int drawX = offsetY + arrayName * 30;
        GraphicsUtil.setColor(graphics, 91, 38, 90);
        // The fill spans exactly the text width around x 120 and sits 1 px inside the top and
        // bottom of the end pieces.
        graphics.fillRect(120 - (FontRenderer.getTextWidth(answer, true) >> 1), drawX - 1 + 1,
                FontRenderer.getTextWidth(answer, true), bannerImage.getHeight() - 2);

        // left and right halves of the banner image frame the filled text area
        GraphicsUtil.drawRegion(graphics, bannerImage, 0, 0, bannerImage.getWidth() >> 1, bannerImage.getHeight(), 0,
                120 - (FontRenderer.getTextWidth(answer, true) >> 1) - 30, drawX - 1, 0);
        // For a 100 px string the left piece is placed at x 40 and the right piece at x 200, each
        // 30 px beyond its end of the text.
        GraphicsUtil.drawRegion(graphics, bannerImage, bannerImage.getWidth() >> 1, 0, bannerImage.getWidth() >> 1, bannerImage.getHeight(), 0,
                120 + (FontRenderer.getTextWidth(answer, true) >> 1) + 30, drawX - 1, 24);
    }

    public final void drawTextAtOffset(Graphics graphics, int offset, boolean isBold) {
        int textX = 240 - FontRenderer.getTextWidth(this.answers[this.index], true) >> 1;
        if (isBold) {
            FontRenderer.drawText(textX, this.originX + offset, true, true, this.answers[this.index], graphics);
        }
        else {
            FontRenderer.drawText(textX, this.originX + offset, true, false, this.answers[this.index], graphics);
        }
    }

    /**
     * Same drawing as drawBanner with originX + offset as the row; pass the same offset to
     * drawTextAtOffset to keep the text on its banner.
     */
    public final void drawBannerAtOffset(Graphics graphics, int offset) {
        String answer = this.answers[this.index];

        GraphicsUtil.setColor(graphics, 91, 38, 90);
        graphics.fillRect(120 - (FontRenderer.getTextWidth(answer, true) >> 1), this.originX - 1 + offset + 1,
                FontRenderer.getTextWidth(answer, true), bannerImage.getHeight() - 2);

        GraphicsUtil.drawRegion(graphics, bannerImage, 0, 0, bannerImage.getWidth() >> 1, bannerImage.getHeight(), 0,
                120 - (FontRenderer.getTextWidth(answer, true) >> 1) - 30, this.originX - 1 + offset, 0);
        GraphicsUtil.drawRegion(graphics, bannerImage, bannerImage.getWidth() >> 1, 0, bannerImage.getWidth() >> 1, bannerImage.getHeight(), 0,
                120 + (FontRenderer.getTextWidth(answer, true) >> 1) + 30, this.originX - 1 + offset, 24);
    }
}
