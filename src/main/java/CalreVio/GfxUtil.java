package CalreVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GfxUtil {
    /**
     * Clamps the source rectangle to the image. For example, width 40, regionX 30 and regionWidth
     * 20 become width 10. A negative size skips drawing, because drawRegion rejects regions
     * outside the image.
     */
    public static void drawImageRegion(Graphics g, Image image, int regionX, int regionY, int regionWidth, int regionHeight, int flip, int x, int y, int anchor) {
        if (regionX < 0) {
            regionWidth += -regionX;
            regionX = 0;
        }
        if (regionY < 0) {
            regionHeight += -regionY;
            regionY = 0;
        }
        if (regionX + regionWidth > image.getWidth()) {
            regionWidth = image.getWidth() - regionX;
        }
        if (regionY + regionHeight > image.getHeight()) {
            regionHeight = image.getHeight() - regionY;
        }
        if (regionWidth < 0 || regionHeight < 0) {
            System.out.println("WARNING MADGraphics: This phone does not support negative clipping");
            return;
        }
        g.drawRegion(image, regionX, regionY, regionWidth, regionHeight, flip, x, y, anchor);
    }

    public static void setColorRgb(Graphics g, int r, int gr, int b) {
        g.setColor(r, gr, b);
    }
}
