/*
 * Paints the menu screens of a 128x160 display: the main menu, the options submenu, help, about,
 * the exit prompt, the more-games text, language choice and generic dialogs. Entries are
 * TextBanner objects kept in static arrays and labelled from GameCanvas.texts by index. While
 * painting, the static indices selected, optionSelected and languageSelected decide which entry is
 * highlighted. The constructor loads one icon per language and builds the main menu, and
 * buildSubMenu must run before paintSubMenu because subMenuItems starts null. Help, about,
 * language choice and dialogs share the backdrop, header strips and purple panel that paintFrame
 * draws.
 */
package CalreVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen {
	
	/**
	 * Built once by buildMainMenu and then kept, so its length stays at the count in force on that
	 * first build.
	 */
	public static TextBanner[] menuItems;
    /**
     * Either 6 or 7, depending on GameCanvas.answerMode, and recomputed on every buildMainMenu and
     * paintMain call.
     */
    public static int menuCount;

    /**
     * Index of the highlighted main-menu entry; it must lie in 0..menuCount-1 for the wrapping
     * window in paintMain to stay in range.
     */
    public static int selected = 0;
    
    private static TextBanner[] subMenuItems;
    public static int subMenuCount;
    public static int optionSelected = 0;
    
    public static Image titleImage;
    public static Image logoImage;
    
    public static Image arrowImage;
    public static Image headerImage;
    public static Image[] iconImages;

    public static int languageSelected = 0;

    public MenuScreen() {
		iconImages = new Image[GameCanvas.languageCount];
		for( int i = 0; i < GameCanvas.languageCount; i++ )
		{
			// Each icon's resource number is 8 plus the language id, so the array follows the
			// order of GameCanvas.languageIds.
			iconImages[i] = Resources.loadImage(8 + GameCanvas.languageIds[i]);
		}
    	buildMainMenu();		
    }
    
    private static void buildMainMenu() {
    	if( GameCanvas.answerMode == 0 )
    	{
    		menuCount = 6;//item count
    	}
    	else
    	{
    		menuCount = 7;
    	}

        // The array is allocated only when null, so a later change of answerMode updates menuCount
        // but leaves the entries and their length as first built.
        if ( menuItems == null ) {
          	menuItems = new TextBanner[menuCount];
          	if( GameCanvas.answerMode == 0 )
          	{
          		menuItems[0] = new TextBanner( new String[]{ GameCanvas.texts[ 4 ] },0,  menuCount);
          		menuItems[1] = new TextBanner( new String[]{ GameCanvas.texts[ 33 ] },1,  menuCount);
          		menuItems[2] = new TextBanner( new String[]{ GameCanvas.texts[ 5 ] }, 2, menuCount);
  	            menuItems[3] = new TextBanner( new String[]{ GameCanvas.texts[ 9 ] },3,  menuCount);
  	            menuItems[4] = new TextBanner( new String[]{ GameCanvas.texts[ 12 ] },4,  menuCount);
  	            menuItems[5] = new TextBanner( new String[]{ GameCanvas.texts[ 6 ] },5, menuCount);  
          	}
          	else
          	{
          		// In this layout the first two entries pass 1 and 0 as the second constructor
          		// argument, the reverse of their array order; the rest pass their own index.
          		menuItems[0] = new TextBanner( new String[]{ GameCanvas.texts[ 41 ] },1,  menuCount);
          		menuItems[1] = new TextBanner( new String[]{ GameCanvas.texts[ 42 ] },0,  menuCount);
          		menuItems[2] = new TextBanner( new String[]{ GameCanvas.texts[ 33 ] },2,  menuCount);
          		menuItems[3] = new TextBanner( new String[]{ GameCanvas.texts[ 5 ] }, 3, menuCount);
          		menuItems[4] = new TextBanner( new String[]{ GameCanvas.texts[ 9 ] },4,  menuCount);
	            menuItems[5] = new TextBanner( new String[]{ GameCanvas.texts[ 12 ] },5,  menuCount);
	            menuItems[6] = new TextBanner( new String[]{ GameCanvas.texts[ 6 ] },6, menuCount);  
          	}
        }
    }

    public final void paintMain(Graphics g, int frame) {
    	// Called on every paint so that menuCount follows the current answerMode; it only creates
    	// entries on the first call.
    	buildMainMenu();
        GfxUtil.setColorRgb(g, 255, 255, 255);
        g.fillRect(0, 0, 128, 160);
    
        // Two backdrop copies are drawn at y 38, the second starting at x equal to the image width
        // and passing transform 3 instead of 1.
        GfxUtil.drawImageRegion(g, ImageRes.backdropImage, 0, 0, ImageRes.backdropImage.getWidth(), ImageRes.backdropImage.getHeight(), 1, 0,  38, 0);		
        GfxUtil.drawImageRegion(g, ImageRes.backdropImage, 0, 0, ImageRes.backdropImage.getWidth(), ImageRes.backdropImage.getHeight(), 3,  ImageRes.backdropImage.getWidth(),  38, 0);		
        GfxUtil.drawImageRegion( g, MenuScreen.logoImage,0, 0, logoImage.getWidth(), logoImage.getHeight(), 0, 24, 0, 0);
        

        TextPanel.drawButtons( g, true, false ,9);
        TextPanel.drawTwoLabels( g, GameCanvas.texts[7], "", 9 );
    	
        // Up to five entries are drawn in their own places; the selected one also gets
        // drawBannerAt and passes false to renderAt, while the others pass true.
        if( menuItems.length <= 5 )
        {
        	for (int i = 0; i < menuItems.length; i++) {
	            if (selected == i) {
	                menuItems[i].drawBannerAt(g, frame);
	                menuItems[i].renderAt(g, frame, false);
	            } else {
	            	menuItems[i].renderAt(g, frame, true);
	            }
	        }
        }
        else
        {
        	// menuCount is set again from answerMode because the window below wraps on it.
        	if( GameCanvas.answerMode == 0 )
        	{
        		menuCount = 6;
        	}
        	else
        	{
        		menuCount = 7;
        	}
        	
        	// show five entries, with the selected one in the middle, wrapping around
        	int index = selected - 2;
        	// Only selected values 0 and 1 go negative here. Example with menuCount 6 and selected
        	// 0: index starts at -2 and becomes 4, so the slots show entries 4, 5, 0, 1, 2 with
        	// entry 0 in the middle slot.
        	if( index < 0 )
        	{
        		index = index + menuCount;
        	}
        	for( int i = 0; i < 5; i++ )
        	{
    			// Slot 2 is the centre slot and always holds the selected entry, so it alone
    			// passes false.
    			if( i == 2 )
    			{
    				menuItems[index].render(g, frame, i, menuCount, false);
    			}
    			else
    			{
    				menuItems[index].render(g, frame, i, menuCount, true);
    			}
    			
    			index++;
    			// Wraps past the last entry back to 0; with menuCount 7 and selected 6 the slots
    			// show entries 4, 5, 6, 0, 1.
    			if( index >= menuCount )
    			{
    				index = 0;
    			}
        	}
        }
    }

    /**
     * With more than one language there are two entries, language and music; otherwise only the
     * music entry. Call this again after soundEnabled changes so the music label follows it.
     */
    public static void buildSubMenu() {
    	if( GameCanvas.languageCount > 1 )
    	{
    		subMenuCount = 2;
    	}
    	else
    	{
    		subMenuCount = 1;
    	}
  
        // The array is allocated only once, sized by the first call's subMenuCount, so
        // languageCount must not rise above its value at that call, or writing index 1 throws
        // ArrayIndexOutOfBoundsException.
        if ( subMenuItems == null ) {
        	subMenuItems = new TextBanner[subMenuCount];
        }

        // Unlike the array, the entries are recreated on every call.
        if( GameCanvas.languageCount > 1 )
        {
	        subMenuItems[0] = new TextBanner( new String[]{GameCanvas.texts[8]}, 0, subMenuCount);
	        // soundEnabled 1 shows text 10; any other value shows text 11.
	        if(  GameCanvas.soundEnabled ==  1 )
	        {
	        	subMenuItems[1] = new TextBanner( new String[]{GameCanvas.texts[10]},1, subMenuCount);
	        }
	        else
	        {
	        	subMenuItems[1] = new TextBanner( new String[]{GameCanvas.texts[11]},1, subMenuCount);
	        }
        }
        else
        {
        	if(  GameCanvas.soundEnabled ==  1 )
	        {
	        	subMenuItems[0] = new TextBanner( new String[]{ GameCanvas.texts[10]}, 0, subMenuCount);
	        }
	        else
	        {
	        	subMenuItems[0] = new TextBanner( new String[]{ GameCanvas.texts[11]}, 0, subMenuCount);
	        }
        }
    }
    
    public final void paintSubMenu(Graphics g, int frame) {
        GfxUtil.setColorRgb( g, 255, 255, 255);
        g.fillRect(0, 0, 128, 160);

        drawBackground(g);
        GfxUtil.drawImageRegion( g, MenuScreen.titleImage,0, 0, titleImage.getWidth(), titleImage.getHeight(), 0, 40, 160, 36);
        // backgroundImage is drawn after the title image, so it paints over anything of the title
        // that it overlaps.
        GfxUtil.drawImageRegion( g, ImageRes.backgroundImage, 0, 0, ImageRes.backgroundImage.getWidth(), ImageRes.backgroundImage.getHeight(), 0, 0, 0,0 );

        TextPanel.drawButtons( g, true, true ,9);
        TextPanel.drawTwoLabels( g, GameCanvas.texts[13], GameCanvas.texts[14], 9 );
        
        // Only subMenuCount entries are read, with optionSelected marking the highlighted one.
        for (int i = 0; i < subMenuCount; i++) {
            if (optionSelected == i) {
                subMenuItems[i].drawBannerAt(g, frame);
                subMenuItems[i].renderAt(g, frame, false);
            } else {
                subMenuItems[i].renderAt(g, frame, true);
            }
        }
    }

    public final void paintHelp( Graphics g) {
        GfxUtil.setColorRgb( g, 255, 255, 255 );
        g.fillRect( 0 , 0, 128, 160 );
        drawBackground( g );
        // Draws the same header strips and panel as paintFrame, inline, before the centred title.
        TextPanel.drawSprite( g, 4,  20, headerImage, 0,0, 120 , 19  );
        TextPanel.drawSprite( g, 4, 122, headerImage, 0, 18 , 120 , 19  );
        GfxUtil.setColorRgb( g, 91, 38, 90 );
        g.fillRect( 4, 38 , 120 ,85 );
        GfxUtil.setColorRgb( g, 255, 255, 255 );
        g.fillRect( 5, 38 , 2 ,85);
        g.fillRect( 120, 38 , 2,85);
        // The shift applies after the subtraction, so x is (128 - width) / 2; a 10-character title
        // is 40 pixels wide and starts at x 44.
        TextRenderer.drawText( ( 128 - TextRenderer.textWidth( GameCanvas.texts[19], true ) >> 1 ), 30, true, false, GameCanvas.texts[ 19 ], g );
        
        // Only the right soft key is shown, labelled with text 14.
        TextPanel.drawButtons( g, false, true, 9 );
        TextPanel.drawTwoLabels( g, "", GameCanvas.texts[14], 9 );
    }
    
    /**
     * Same layout as paintHelp, with text 20 as the title.
     */
    public final void paintAbout(Graphics g) {
        GfxUtil.setColorRgb( g, 255, 255, 255 );
        g.fillRect( 0 , 0, 128, 160 );
        drawBackground(g);
        TextPanel.drawSprite( g, 4, 20, headerImage, 0,0, 120 , 19  );
        TextPanel.drawSprite( g, 4, 122, headerImage, 0, 18 , 120 , 19  );
        GfxUtil.setColorRgb( g, 91, 38, 90 );
        g.fillRect( 4, 38 , 120 ,85 );
        GfxUtil.setColorRgb( g, 255, 255, 255 );
        g.fillRect( 5, 38 , 2 ,85 );
        g.fillRect( 120, 38 , 2,85 );     
        TextRenderer.drawText( ( 128 - TextRenderer.textWidth( GameCanvas.texts[20], true ) >> 1 ), 30  , true, false, GameCanvas.texts[ 20 ], g );       
        TextPanel.drawButtons( g, false, true, 9 );
        TextPanel.drawTwoLabels( g, "", GameCanvas.texts[14], 9 );
    }
    
    public final void paintExitPrompt( Graphics g ) {
        GfxUtil.setColorRgb( g, 255, 255, 255 );
        g.fillRect( 0 , 0, 128, 160 );
        drawBackground(g);
        
        // Uses button width 13 for both soft keys, with text 15 centred on the screen and texts 16
        // and 17 as the key labels.
        TextPanel.drawButtons( g, true, true, 13 );
        TextPanel.drawCenteredLabel( g, GameCanvas.texts[15]);
        TextPanel.drawTwoLabels( g, GameCanvas.texts[16], GameCanvas.texts[17], 13 );
    }
    

  
    public final void  paintMoreGames(Graphics g) {
		GfxUtil.setColorRgb( g, 255, 255, 255 );
        g.fillRect(0 , 0, 128, 160);
        drawBackground(g);
      
        TextPanel.drawButtons( g, false, true, 13 );
        // Text 34 is split on '\n' and drawn from y 39; its last line must end in '\n' or it is
        // not drawn.
        drawHighlightedLines( g, GameCanvas.texts[34], 39 );
        TextPanel.drawTwoLabels( g, " ", GameCanvas.texts[14], 13 );
    }
    
    /**
     * languageSelected must be a valid index into LayoutData.languageNames.
     */
    public final void paintLanguageSelect( Graphics g ) {
        GfxUtil.setColorRgb( g, 255, 255, 255 );
        g.fillRect( 0 , 0, 128, 160 );
        drawBackground( g );
        TextPanel.drawSprite( g, 4, 20, headerImage, 0,0, 120 , 19  );
        TextPanel.drawSprite( g, 4, 122, headerImage, 0, 18 , 120 , 19  );
        GfxUtil.setColorRgb( g, 91, 38, 90 );
        g.fillRect( 4, 38 , 120 ,85 );
        GfxUtil.setColorRgb( g, 255, 255, 255 );
        g.fillRect( 5, 38 , 2 ,85 );
        g.fillRect( 120, 38 , 2,85 );
        
        String title = GameCanvas.texts[ 18 ];
        TextRenderer.drawText( ( 128 - TextRenderer.textWidth( title, true ) >> 1 ), 30, true, false, title, g );
                
        TextPanel.drawButtons( g, true, true, 9 );
        TextPanel.drawTwoLabels( g, GameCanvas.texts[13], GameCanvas.texts[14], 9 );
        // The language name is centred at y 76, inside the panel and below the title at y 30.
        TextRenderer.drawText( (128 - TextRenderer.textWidth( LayoutData.languageNames[ languageSelected ], true )) >> 1, 76, true, false, LayoutData.languageNames[ languageSelected ], g );
    }

    // draws each '\n'-terminated line centred, one line every 12 pixels
    private static void drawHighlightedLines( final Graphics g, final String s, int height ) {
      // Characters after the last '\n' are never drawn. Example: "AB\nCDEF\n" at height 39 draws
      // AB at x 64, y 39 ((120 >> 1) + 4) and CDEF at x 60, y 51.
      int start = 0;
      for ( int n = 0, i = 0; i < s.length(); i++ ) {
        if ( s.charAt( i ) == '\n' ) {
          final String text = s.substring( start, i );
          // The width of one small glyph (4 pixels) shifts every line right, and passing true for
          // unselect takes glyphs from the top row of the small font strip.
          TextRenderer.drawText( ( 128 - TextRenderer.textWidth( text, true ) >> 1 ) + TextRenderer.textWidth( "a", true ) , n * 12 + height, true, true, text, g );
          n++;
          start = i + 1;
        }
      }
    }
    
    /**
     * Splits lines and shifts them right by 4 pixels just as drawHighlightedLines does, but passes
     * false for unselect, so glyphs come from the strip's second row.
     */
    public static void drawCenteredLines( final Graphics g, final String s, int height ) {
		int n2 = 0;
	    for ( int i = 0, j = 0; j < s.length(); j++ ) {
	       if ( s.charAt( j ) == '\n' ) {
	           TextRenderer.drawText( ( 128 - TextRenderer.textWidth( s.substring( i, j ), true ) >> 1) + TextRenderer.textWidth( "a", true) , n2 * 12 + height, true, false, s.substring( i, j ), g );
	            n2++;
	            i = j + 1;
	        }
	    }
	}
    
    public static void drawBackground( Graphics g ) {
    	// Draws two copies side by side: the second starts at x equal to the image width and
    	// passes 2 as its transform.
    	GfxUtil.drawImageRegion(g, ImageRes.backdropImage, 0, 0, ImageRes.backdropImage.getWidth(), ImageRes.backdropImage.getHeight(), 0, 0,  0, 0);		
    	GfxUtil.drawImageRegion(g, ImageRes.backdropImage, 0, 0, ImageRes.backdropImage.getWidth(), ImageRes.backdropImage.getHeight(), 2,  ImageRes.backdropImage.getWidth(), 0, 0);		
    }
    
      public final void paintDialog( Graphics g, String content, int y, String leftText, String rightText ) {
    	paintFrame( g );
      	// Content lines start at y and step down 12 pixels, and each line must end with '\n' to be
      	// drawn.
      	drawCenteredLines( g, content, y );
      	TextPanel.drawButtons( g, leftText != "", rightText != "" ,9 );
      	TextPanel.drawTwoLabels( g, leftText, rightText, 9 );	      	
    }
      
      public final void paintFrame( Graphics g )
      {           
    	  GfxUtil.setColorRgb( g, 255, 255, 255 );
          g.fillRect( 0, 0, 128, 160 );
          drawBackground(g);
          // The top and bottom strips are the 120x19 regions at rows 0 and 18 of headerImage,
          // placed at y 20 and 122. Between them comes a purple 120x85 panel with a white 2-pixel
          // bar just inside each side.
          TextPanel.drawSprite( g, 4, 20, headerImage, 0,0, 120 , 19  );
          TextPanel.drawSprite( g, 4, 122, headerImage, 0, 18 , 120 , 19  );
          GfxUtil.setColorRgb( g, 91, 38, 90 );
          g.fillRect( 4, 38 , 120 ,85 );
          GfxUtil.setColorRgb( g, 255, 255, 255 );
          g.fillRect( 5, 38 , 2 ,85 );
          g.fillRect( 120, 38 , 2,85 );
      }
    
}
