package CalreVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageRes {
    public static Image bannerImage;
    public static Image backdropImage;
    public static Image backgroundImage;
    public static Image ballImage;

    /**
     * Stage codes 0, 48, 64 and 72 each load one group; other values load nothing. The backdrop
     * comes from file 0 and loads only once. The others come from file 1 and reload on every call.
     */
    public static void loadImages(int stage) {
        switch (stage) {
            case 0: {
                if (backdropImage == null) {
                    backdropImage = Resources.loadImage(7);
                }
                backgroundImage = Resources.loadImage(16, 1);
                break;
            }

            case 48: {
                bannerImage = Resources.loadImage(15, 1);
                break;
            }

            case 64: {
                ballImage = Resources.loadImage(14, 1);
                break;
            }

            case 72: {
                TextBanner.selectorImage = Resources.loadImage(17, 1);
                break;
            }
        }
    }

    /**
     * Always clears to white, but only screen 0 draws content.
     */
    public final void paintScreen(final Graphics g, final int screen) {
        GfxUtil.setColorRgb(g, 255, 255, 255);
        g.fillRect(0, 0, 208, 208);
        switch (screen) {
            case 0: {
                // Needs loadImages(48) and loadImages(64) since the last releaseImages(), or the
                // banner and ball are null here.
                drawBackdrop(g);
                // Anchor 36 is BOTTOM|LEFT, so the banner's bottom edge lies on y 208.
                GfxUtil.drawImageRegion(g, ImageRes.bannerImage, 0, 0, ImageRes.bannerImage.getWidth(), ImageRes.bannerImage.getHeight(), 0, 5, 208, 36);
                GfxUtil.drawImageRegion(g, ImageRes.ballImage, 0, 0, ImageRes.ballImage.getWidth(), ImageRes.ballImage.getHeight(), 0, LayoutData.ballPositions[0][0], LayoutData.ballPositions[0][1], 36);
                break;
            }
        }
    }

    public static void drawTitleText(Graphics g) {
        // Horizontally centred, 40 pixels below the vertical centre.
        TextRenderer.drawText(208 - TextRenderer.textWidth(GameCanvas.texts[3], true) >> 1, (208 - TextRenderer.textHeight(true) >> 1) + 40, true, false, GameCanvas.texts[3], g);
    }

    /**
     * Drops both references so the images can be collected.
     */
    public static void releaseImages() {
        if (ImageRes.ballImage != null) {
            ImageRes.ballImage = null;
        }
        if (ImageRes.bannerImage != null) {
            ImageRes.bannerImage = null;
        }
    }

    private static void drawBackdrop(Graphics g) {
        // Transforms 1 (mirror + rotate 180) and 3 (rotate 180) form a flipped pair at y 59.
        GfxUtil.drawImageRegion(g, ImageRes.backdropImage, 0, 0, ImageRes.backdropImage.getWidth(), ImageRes.backdropImage.getHeight(), 1, 0, 59, 0);
        GfxUtil.drawImageRegion(g, ImageRes.backdropImage, 0, 0, ImageRes.backdropImage.getWidth(), ImageRes.backdropImage.getHeight(), 3, ImageRes.backdropImage.getWidth(), 59, 0);
    }
}
