/*
 * Draws the title screen, a level list, the soft-key bar with its labels and a bordered progress
 * bar on the 128x160 canvas. The constructor loads panelImage and barImage into statics, and
 * drawButtons reads barImage, so an instance must exist before the bar is drawn. Labels come from
 * GameCanvas2.texts and TableData.levelNames, and the highlighted level follows
 * MenuScreens.levelIndex.
 */
package CalreVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class UiPainter {
	
	public static Image panelImage;
    public static Image barImage;

    public UiPainter() {
    	panelImage = ArrayPool.loadImage(5);
        barImage = ArrayPool.loadImage(6);

    }
    
    public static void drawProgressBar( Graphics g, int x, int y, int width,  int height, int percentage,  int borderR, int borderG, int borderB,  int r, int g1, int b) {
        GraphicsUtil.setColor(g, borderR, borderG, borderB);
        g.drawRect(x, y, width, height);

        // The fill is capped at width - 1 so that, starting at x + 1, it ends inside the right
        // border at x + width. Example: width 50 at 100 percent gives 50, capped to 49; at 40
        // percent it gives 20. A negative percentage gives a negative width, and fillRect draws
        // nothing for that.
        int filledWidth = width * percentage / 100;
        if( filledWidth >= width )
        {
        	filledWidth = width -1;
        }
        GraphicsUtil.setColor(g,r, g1, b);
        g.fillRect(x + 1, y + 1, filledWidth, height - 1);
      }
    
    public static final void drawImagePart( final Graphics g, final int n, final int n2,final Image banner, final int n3, final int n4, final int n5, final int n6 ) {
		GraphicsUtil.drawImageRegion(g, banner, n3, n4, n5, n6,  0,  n, n2, Graphics.LEFT | Graphics.TOP );
	}

    public final void paintTitle(Graphics g) {
        GraphicsUtil.setColor(g, 255, 255, 255);
        g.fillRect(0, 0, 128, 160);

        drawBackdrop(g);
      drawButtons(g, true, true , 13);
      drawCenteredLabel(g, GameCanvas2.texts[2]);
      drawTwoLabels(g, GameCanvas2.texts[0], GameCanvas2.texts[1], 13 );

    }

    public final void paintLevelList(Graphics g) {
        GraphicsUtil.setColor(g, 255, 255, 255);
        g.fillRect(0, 0, 128, 160);

        drawBackdrop(g);
        
        // Draws one row per language count, read from levelNames, which has six entries, so
        // languageCount must not exceed six.
        for( int i = 0; i < GameCanvas2.languageCount; i++ )
        {
        	int x = (128 - TextRenderer.textWidth(TableData.levelNames[i], true)) >> 1;
        	int charHeight = TextRenderer.charCellSize(true);
        	if( i == MenuScreens.levelIndex )
        	{        		
        		// The selected row gets the banner behind it at x 22, 3 pixels above the text, and
        		// its text passes unselect false.
        		GraphicsUtil.drawImageRegion(g, TextBanner.banner, 0, 0, TextBanner.banner.getWidth(), TextBanner.banner.getHeight(), 0,  22,  30 + i *( charHeight +5) - 3, 0);
        		TextRenderer.drawText(x, 30 + i * ( charHeight + 5), true, false, TableData.levelNames[i], g);
        	}
        	else
        	{
        		TextRenderer.drawText(x, 30 + i * ( charHeight + 5), true, true, TableData.levelNames[i], g);
        	}
        }
        	
        drawButtons(g, true, false ,9 );
        drawTwoLabels(g, GameCanvas2.texts[7], "", 9);
    }
    
    public static void drawTwoLabels(Graphics g, String leftText, String rightText , int buttonWidth ) {
        // The right label is centred on x 115; a 16-pixel label starts at 113 - 8 + 2 = 107.
        int x = ( 113 - ( TextRenderer.textWidth( rightText , true ) >> 1 ) ) + 2;
        int y = 160 - TextRenderer.charCellSize( true ) - 0;
        TextRenderer.drawText( x, y, true, false, rightText, g );
        // The shift applies after the subtraction: with button width 9 and an 8-pixel label, x is
        // (34 >> 1) - 4 - 2 = 11.
        x = ( 43 - buttonWidth >> 1 ) - ( TextRenderer.textWidth( leftText, true ) >> 1 ) - 2;
        TextRenderer.drawText( x, y, true, false, leftText, g );
    }
    
    public static void drawButtons( Graphics g, boolean leftBtn, boolean rightBtn , int buttonWidth) {
        if( leftBtn )
        {
        	// The left button copies columns buttonWidth to 42 of barImage, 11 rows high, to y 149
        	// at the left edge, and the right button copies 30 columns from column 43 to x 98.
        	drawImagePart(g, 0, 149, barImage,  buttonWidth, 0,   43 - buttonWidth,  11 );
        }
        if( rightBtn )
        {
        	drawImagePart(g, 98, 149, barImage,  43, 0, 30 ,  11 );
        }
    }
    
    private static void drawBackdrop(Graphics g) {
    	GraphicsUtil.drawImageRegion(g, MenuScreen.bgImage, 0, 0, MenuScreen.bgImage.getWidth(), MenuScreen.bgImage.getHeight(), 0, 0, 0, 0);		
    	GraphicsUtil.drawImageRegion(g, MenuScreen.bgImage, 0, 0, MenuScreen.bgImage.getWidth(), MenuScreen.bgImage.getHeight(), 2,  MenuScreen.bgImage.getWidth(), 0, 0);		
    }

    public static void drawCenteredLabel(Graphics g, String text) {
        // Centres the text both ways using the small character cell size.
        TextRenderer.drawText((128 - TextRenderer.textWidth(text, true)) >> 1, (160 - TextRenderer.charCellSize(true)) >> 1, true, true, text, g);
    }
}
