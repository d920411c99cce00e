/*
 * Screens and text selection for a fortune-telling ball, drawn on a fixed 128x160 canvas.
 * loadImageSlot fills the static image fields step by step, and the loadX/unloadX pairs hold one
 * extra image per text category. The pickX methods choose a text either at random or, when
 * GameCanvas.cheatActive is set, from a static counter that advances on each call; they also
 * record lineCount, which drawTextLines later uses to centre the text vertically. The drawX
 * methods clear to white, draw the backdrop and then the ball, panels, corner animation or
 * category image for the given step.
 */
package CalreVio;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FortuneScreen {

	/**
	 * Static, but assigned only in the constructor, so randomBelow and every random pick throw
	 * until at least one FortuneScreen has been created; each new instance replaces the generator.
	 */
	private static Random random;
	public static Image[] screenImages;
	public static Image ballImage;
	private static Image spriteSheet;
	private static Image panelImage;
	/**
	 * 1-based index of the last answer chosen by pickAnswer; entry answerIndex-1 of
	 * GameCanvas.answers is what gets shown.
	 */
	public static int answerIndex = 0;
	/**
	 * Reset to the empty string at the start of each pickAnswer before the chosen answer is
	 * stored.
	 */
	public String answerText;
	/**
	 * Set by pickAnswer from a fixed table: true for answers 2, 7, 8, 9, 10, 11, 15, 18 and 19,
	 * false for the rest.
	 */
	public static boolean answerFlag;
	public static Image[] hintImages;
	public static Image[] tipImages;
	public static Image[] omenImages;
	public static Image[] proverbImages;
	public static Image[] quoteImages;
	public static Image[] sayingImages;
	public static Image[] introImages;
	/**
	 * Set by pickAnswer: true for answers 1 to 10, false for 11 to 20.
	 */
	public static boolean hasAnswer = false;
	/**
	 * Count of '\n' characters in the last text returned by a pickX method other than pickAnswer;
	 * drawTextLines shifts its text up 5 pixels for each of them.
	 */
	public int lineCount;
	/**
	 * Next answer to show in cheat mode. It starts at 1, pickAnswer wraps it back to 1 once it
	 * passes 20, and it advances after each pick, giving the cycle 1, 2, ..., 20, 1.
	 */
	public static int sequenceIndex = 1;
	/**
	 * These per-category counters replace the random pick in cheat mode. Each one advances after
	 * use and is never wrapped here, so the text arrays must be long enough for the number of
	 * cheat-mode picks made.
	 */
	public static int hintIndex = 0;
	public static int tipIndex = 0;
	public static int omenIndex = 0;
	public static int proverbIndex = 0;
	public static int quoteIndex = 0;
	public static int sayingIndex = 0;
	public static int introIndex = 0;

	/**
	 * Instances carry answerText and lineCount; everything else lives in static fields shared by
	 * all instances.
	 */
	public FortuneScreen() {
		random = new Random();
	}

	/**
	 * Performs one loading step per slot value; values not listed do nothing. Slot 0 must run
	 * first because slots 16, 32 and 56 index screenImages. Slot 56 only copies
	 * MenuScreen.titleImage, so it must follow slot 36 or it stores null.
	 */
	public static void loadImageSlot(int slot) {
		
		switch (slot) {
			case 0:
				if (screenImages == null) {
					screenImages = new Image[3];
        		}
            	break;
			case 16:
				// The null checks make repeated calls for the same slot free. Slots 36 to 48 have
				// no check and reload their MenuScreen images on every call.
				if (screenImages[0] == null) {
					screenImages[0] = Resources.loadImage(22, 3);
				}
				break;
			case 32:
				if (screenImages[1] == null) {
					screenImages[1] = Resources.loadImage(23, 3);
				}
        		break;
          case 36:
              MenuScreen.titleImage = Resources.loadImage(18, 2);
              break;
          case 40:
              MenuScreen.arrowImage = Resources.loadImage(19, 2);
              break;
          case 44:
              MenuScreen.logoImage = Resources.loadImage(20, 2);
              break;
          case 48:
              MenuScreen.headerImage = Resources.loadImage(21, 2);
              break;
          case 56:
              if (screenImages[2] == null) {
                  screenImages[2] = MenuScreen.titleImage;
              }
              break;
          case 64:
              if (ballImage == null) {
                  ballImage = Resources.loadImage(24, 3);
              }
              break;
          case 72:
              if (spriteSheet == null) {
                  spriteSheet = Resources.loadImage(25, 3);
              }
              break;
          case 88:
              // Must be loaded before drawPanel, which reads its width and height.
              if (panelImage == null) {
                  panelImage = Resources.loadImage(26, 3);
              }
              break;
      }
        
	}
	/**
	 * Draws the ball screen; from state 3 on, a purple panel framed by the two halves of
	 * headerImage is added, holding three centred lines from GameCanvas.texts[23..25]. The
	 * backdrop is raised 20 pixels, as in drawBall.
	 */
	public final void drawAnswerScreen(Graphics g, int state) {
		
		GfxUtil.setColorRgb(g, 255, 255, 255);
		g.fillRect(0, 0, 128, 160);
		drawBackdrop(g, -20);
		if(state > 2) {
			TextPanel.drawSprite(g, 4, 0, MenuScreen.headerImage, 0, 0, 120,18);
			TextPanel.drawSprite(g, 4, 40, MenuScreen.headerImage, 0, 19, 120, 18);
			GfxUtil.setColorRgb(g, 91, 38, 90);
			g.fillRect(4, 18, 120, 22);
			GfxUtil.setColorRgb(g, 255, 255, 255);
			g.fillRect(5, 18, 2, 22);
			g.fillRect(120, 18, 2, 22);
			String line1 = GameCanvas.texts[23];
			String line2 = GameCanvas.texts[24];
			String line3 = GameCanvas.texts[25];
			// Shift binds looser than minus, so this is (128 - width) / 2. A 60-pixel line gives x
			// = 34, centring it on the 128-pixel screen.
			int x1 = 128-TextRenderer.textWidth(line1, true) >>1;
			int x2 = 128-TextRenderer.textWidth(line2, true) >>1;
			int x3 = 128-TextRenderer.textWidth(line3, true) >>1;
			TextRenderer.drawText(x1, 12 - 1, true, false, line1, g);
			TextRenderer.drawText(x2, 22 - 1, true, false, line2, g);
			TextRenderer.drawText(x3, 32 - 1, true, false, line3, g);
		}
		
		// The ball is drawn last so that it covers the panel where they overlap. The last
		// argument, 36, equals Graphics.BOTTOM | Graphics.LEFT, so frameCoords[0] gives the ball's
		// bottom-left corner.
		GfxUtil.drawImageRegion(g, screenImages[0], 0, 0, screenImages[0].getWidth(), screenImages[0].getHeight(), 0, TableData.frameCoords[0][0], TableData.frameCoords[0][1], 36);

	}

	/**
	 * Produces the same picture as drawBallCentered and as drawAnswerScreen with state 2 or less.
	 */
	public final void drawBall(Graphics g) {
		
		GfxUtil.setColorRgb(g, 255, 255, 255);
		g.fillRect(0, 0, 128, 160);
		drawBackdrop(g, -20);		
		GfxUtil.drawImageRegion(g, screenImages[0], 0, 0, screenImages[0].getWidth(), screenImages[0].getHeight(), 0, TableData.frameCoords[0][0], TableData.frameCoords[0][1], 36);
		
	}

	public final void drawBallCentered(Graphics g) {
		GfxUtil.setColorRgb(g, 255, 255, 255);
		g.fillRect(0, 0, 128, 160);
		drawBackdrop(g, -20);
		GfxUtil.drawImageRegion(g, screenImages[0], 0, 0, screenImages[0].getWidth(), screenImages[0].getHeight(), 0, TableData.frameCoords[0][0], TableData.frameCoords[0][1], 36);
	
	}
	
	/**
	 * Uses screenImages[2], the title image copied in slot 56, at frame position 5, with the
	 * backdrop not shifted.
	 */
	public final void drawHelp(Graphics g) {
		
		GfxUtil.setColorRgb(g, 255, 255, 255);
		g.fillRect(0, 0, 128, 160);
		drawBackdrop(g, 0);
		GfxUtil.drawImageRegion(g, screenImages[2], 0, 0, screenImages[2].getWidth(), screenImages[2].getHeight(), 0, TableData.frameCoords[5][0], TableData.frameCoords[5][1], 36);
		
	}
	  
	/**
	 * Returns 0 to bound-1. The remainder of nextInt has magnitude below bound, and Math.abs turns
	 * negative remainders positive; for bound 20, a raw value of -47 gives -7, then 7.
	 */
	public static int randomBelow(int bound){
		
    	return Math.abs(random.nextInt() % bound);
    	
	}
	
	/**
	 * Chooses an answer number from 1 to 20, stores its text in answerText and sets answerFlag and
	 * hasAnswer from the table below. The same text is also returned.
	 */
	public final String pickAnswer() {
		
		answerText = "";
		if(GameCanvas.cheatActive){
			
			// Wraps the cheat counter before use. After answer 20 the counter is 21, so the next
			// call shows answer 1 again.
			if(sequenceIndex > 20) sequenceIndex=1;
			
			answerIndex = sequenceIndex;
			
		} else {
			
			// Adding 1 maps randomBelow's 0..19 onto answer numbers 1..20. A non-zero
			// GameCanvas.answerMode overrides the random draw and always gives answer 1.
			answerIndex = randomBelow(20) + 1;
			if(GameCanvas.answerMode != 0) {
				answerIndex = 1;
			}
			
		}
		
		// Every case reads GameCanvas.answers[answerIndex - 1], so that array needs at least 20
		// entries. The cases differ only in the two flags they set.
		switch (answerIndex) {
		case 1:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = false;
			hasAnswer = true;
			break;
		case 2:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = true;
			hasAnswer = true;
			break;
		case 3:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = false;
			hasAnswer = true;
			break;
		case 4:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = false;
			hasAnswer = true;
			break;
		case 5:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = false;
			hasAnswer = true;
			break;
		case 6:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = false;
			hasAnswer = true;
			break;
		case 7:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = true;
			hasAnswer = true;
			break;			
		case 8:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = true;
			hasAnswer = true;
			break;			
		case 9:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = true;
			hasAnswer = true;
			break;						
		case 10:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = true;
			hasAnswer = true;
			break;						
		// From answer 11 on, hasAnswer is false; answerFlag keeps varying case by case.
		case 11:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = true;
			hasAnswer = false;
			break;
		case 12:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = false;
			hasAnswer = false;
			break;		
		case 13:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = false;
			hasAnswer = false;
			break;	
		case 14:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = false;
			hasAnswer = false;
			break;	
		case 15:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = true;
			hasAnswer = false;
			break;						
		case 16:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = false;
			hasAnswer = false;
			break;	
		case 17:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = false;
			hasAnswer = false;
			break;	
		case 18:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = true;
			hasAnswer = false;
			break;	
		case 19:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = true;
			hasAnswer = false;
			break;	
		case 20:
			answerText = GameCanvas.answers[answerIndex-1];
			answerFlag = false;
			hasAnswer = false;
			break;	
		default: 
			break;
		}
		
		// Advanced only after the pick, so the next cheat-mode call shows the following answer.
		if(GameCanvas.cheatActive) sequenceIndex++;
		return answerText;
		
	}

	/**
	 * Draws only text that ends in '\n': anything after the last newline is never drawn, and text
	 * with no newline draws nothing. Each line is centred on x = 61 (7 + 54), and line n is drawn
	 * at y = 50 + n * (lineHeight + 3).
	 */
	public static void drawWrappedText(Graphics g, String text) {
		int lineStart = 0;
		int lineIndex = 0;
		for(int i = 0; i < text.length(); i++){
			if(text.charAt(i) != '\n'){
				continue;
			}
			String line = text.substring(lineStart, i);
			TextRenderer.drawText( 7 + (54 - (TextRenderer.textWidth(line, true) / 2)), (lineIndex * TextRenderer.lineHeight())+(lineIndex * 3) + 50, true, false, line, g);
			lineIndex++;
			lineStart = i + 1;
		}
	}
	
	/**
	 * rotationStep 0 to 3 picks progressively lighter purples, and step 3 matches the panel colour
	 * used elsewhere; any other value keeps the current colour. flag chooses one of two sets of
	 * three 60-degree sectors of 120x120 circles, whose start angles are 240/0/120 or 300/180/60
	 * degrees.
	 */
	public static void drawBallShape(Graphics g, boolean flag, int rotationStep) {
		
		switch (rotationStep) {
		case 0:
			
			GfxUtil.setColorRgb(g, 44, 8, 43);
			break;
		case 1:
			
			GfxUtil.setColorRgb(g, 60, 15, 59);
			break;
		case 2:
			
			GfxUtil.setColorRgb(g, 73, 25, 72);
			break;
		case 3:
			
			GfxUtil.setColorRgb(g, 91, 38, 90);
			break;
		default:
			break;
		}
		
	  	if(flag){
		  	
		    g.fillArc(-6, -43, 120, 120, 240, 60);
		    g.fillArc(-56, 46, 120, 120, 0, 60);
		    g.fillArc(44, 46, 120, 120, 120, 60);  	
	  	} else {
	  		
		    g.fillArc(-56, -17, 120, 120, 300, 60);
		    g.fillArc(44, -17, 120, 120, 180, 60); 
		    g.fillArc(-6, 72, 120, 120, 60, 60);
	  	}
	  
	}

	/**
	 * Slides the two-button soft-key bar upward by 6 pixels per step and draws nothing once step
	 * exceeds 3. At step 3 the sprites sit at y = 149 and the text at 160 - textHeight, which is
	 * exactly where drawNameBannerAlt starts.
	 */
	public static void drawNameBanner(Graphics g, String leftName, String rightName, int step, int indent) {
		int y = 160 - TextRenderer.textHeight(true) + 18;
		
		if (step <= 3) {
			int rtx = 113 - (TextRenderer.textWidth(rightName, true) / 2) + 2;
			// The left button's width is 30 + indent, and the text is centred in it with a 2-pixel
			// nudge left. With indent 10, the source starts at x = 3, is 40 pixels wide, and the
			// text centre is 18.
			int ltx = (30 + indent) / 2 - (TextRenderer.textWidth(leftName, true) / 2) - 2;
			y = y - step * 6;
			
			// The source x 13 - indent and width 30 + indent always end at column 43 of
			// buttonImage, so a larger indent reveals more of the button's left side, not its
			// right.
			TextPanel.drawSprite(g, 0, 167 - step * 6, TextPanel.buttonImage, 13 - indent, 0, 30 + indent, 11);
			TextPanel.drawSprite(g, 98, 167 - step * 6, TextPanel.buttonImage, 72 - 29, 0, 72 - 42, 11);
			TextRenderer.drawText(rtx, y, true, false, rightName, g);
			TextRenderer.drawText(ltx, y, true, false, leftName, g);
		}
		
	}
	
	/**
	 * Reverse of drawNameBanner: slides the bar down 6 pixels per step from y = 149, for steps 0
	 * to 4. At step 4 it is at 173, below the 160-pixel screen.
	 */
	public static void drawNameBannerAlt(Graphics g, String leftName, String rightName, int step, int indent) {
		int y = 160 - TextRenderer.textHeight(true);
		
		if (step < 5){

			int rtx = 113 - (TextRenderer.textWidth(rightName, true) / 2) + 2;
			int ltx = (30 + indent) / 2 - (TextRenderer.textWidth(leftName, true) / 2) - 2;
			// The text moves with the sprites, so the labels stay on their buttons as the bar
			// leaves.
			y = y + step * 6;
		  
			TextPanel.drawSprite(g, 0, 149 + step * 6, TextPanel.buttonImage, 13 - indent, 0, 30 + indent, 11);
			TextPanel.drawSprite(g, 98, 149 + step * 6, TextPanel.buttonImage, 72 - 29, 0, 72 - 42, 11);
			TextRenderer.drawText(rtx, y, true, false, rightName, g);
			TextRenderer.drawText(ltx, y, true, false, leftName, g);
		}
		
	}
	
	public final void drawFrame(Graphics g) {
		
		GfxUtil.setColorRgb(g, 255, 255, 255);
		g.fillRect(0, 0, 128, 160);
		drawBackdrop(g, 0);
		GfxUtil.drawImageRegion(g, screenImages[2], 0, 0, screenImages[2].getWidth(), screenImages[2].getHeight(), 0, TableData.frameCoords[9][0], TableData.frameCoords[9][1], 36);
		
	}
	
	/**
	 * Opens the purple panel by phase: the top strip moves up 4 pixels and the bottom strip down 4
	 * per phase. It reads MenuScreen.headerImage and panelImage, so slots 48 and 88 of
	 * loadImageSlot must have run.
	 */
	public static void drawPanel(Graphics g, int phase) {

		TextPanel.drawSprite(g, 4, 15 - phase * 4, MenuScreen.headerImage, 0, 0, 120,18);
		TextPanel.drawSprite(g, 4, 33 + phase * 4, MenuScreen.headerImage, 0, 19, 120, 19);
		GfxUtil.setColorRgb(g, 91, 38, 90);
		// The fill runs from 33 - 4p with height 8p + 1. For phase 2 that covers y = 25 to 41,
		// meeting the top strip, which ends at 7 + 18 = 25, and the bottom strip, which starts at
		// 41.
		g.fillRect(4, 33 - phase * 4, 120, phase * 2 * 4 + 1);
		GfxUtil.setColorRgb(g, 255, 255, 255);
		g.fillRect(5, 33 - phase * 4, 2, phase * 2 * 4 + 1);
		g.fillRect(120, 33 - phase * 4, 2, phase * 2 * 4 + 1);
		// The panel image rides down with the bottom strip, anchored at x = 80 and 11 pixels below
		// that strip.
		GfxUtil.drawImageRegion(g, panelImage, 0, 0, panelImage.getWidth(), panelImage.getHeight(), 0, 80, 44 + phase * 4, 0);
	}

	/**
	 * Vertically centres a text returned by a pickX method, so that pick must run first to set
	 * lineCount. Like drawWrappedText, it draws only lines ended by '\n', centring each on x = 71.
	 */
	public final void drawTextLines(Graphics g, String text) {
		int lineStart = 0;
		int lineIndex = 0;
		for(int i = 0; i < text.length(); i++){
			
			if(text.charAt(i) != '\n'){
				continue;
			}
			String line = text.substring(lineStart, i);
				
			int lineHeight = lineIndex * (TextRenderer.lineHeight() - 6) + (lineIndex * 7) + 35 - lineCount * 5;
			int lineX = (64 - (TextRenderer.textWidth(line, true) / 2));
			TextRenderer.drawText(7 + lineX, lineHeight - 4, true, false, line, g);
			lineIndex++;
			lineStart = i + 1;
		}
	}
	
	/**
	 * Plays a three-frame sprite animation from spriteSheet. Each barCoords row supplies the
	 * destination y, source x, width and height. When isVisible is true, phases 0, 1, 2 use rows
	 * 0, 1, 2; otherwise the rows run 2, 1, 0, so the same frames play in reverse. Other phases
	 * draw nothing.
	 */
	private static void drawCorner(Graphics g, int phase, boolean isVisible) {
		if(isVisible){
	    	switch (phase) {
	    	case 0:
	    		
	    		TextPanel.drawSprite(g, 0, TableData.barCoords[0][0], spriteSheet, TableData.barCoords[0][1], 0, TableData.barCoords[0][2], TableData.barCoords[0][3]);
	    		break;
	    	case 1:
	    		
	    		TextPanel.drawSprite(g, 0, TableData.barCoords[1][0], spriteSheet, TableData.barCoords[1][1], 0, TableData.barCoords[1][2], TableData.barCoords[1][3]);
	    		break;
	    	case 2:
	    		
	    		TextPanel.drawSprite(g, 0, TableData.barCoords[2][0], spriteSheet, TableData.barCoords[2][1], 0, TableData.barCoords[2][2], TableData.barCoords[2][3]);
	    		break;
	    	default:
	    		break;
	    	}

	    	return;
	    }

	    switch (phase) {
	    case 0:
		      
		      TextPanel.drawSprite(g, 0, TableData.barCoords[2][0], spriteSheet, TableData.barCoords[2][1], 0, TableData.barCoords[2][2], TableData.barCoords[2][3]);
		      break;
	    case 1:
		      
		      TextPanel.drawSprite(g, 0, TableData.barCoords[1][0], spriteSheet, TableData.barCoords[1][1], 0, TableData.barCoords[1][2], TableData.barCoords[1][3]);
		      break;
	    case 2:
		     
		      TextPanel.drawSprite(g, 0, TableData.barCoords[0][0], spriteSheet, TableData.barCoords[0][1], 0, TableData.barCoords[0][2], TableData.barCoords[0][3]);
		      break;
	    default:
	    	break;
	    }
  }

	/**
	 * With flag set, the backdrop shakes upward 3 pixels per step and the frame image is left out.
	 * Otherwise a still backdrop and the frame image at frameCoords[9] are drawn.
	 */
	public final void drawScene(Graphics g, int step, boolean flag) {
		
	    GfxUtil.setColorRgb(g, 255, 255, 255);
	    g.fillRect(0, 0, 128, 160);
	    
	    if (flag) {
	    	
	    	drawBackdrop(g, 0 - step * 3);
	    } else {
	    	
	    	drawBackdrop(g, 0);
	    	GfxUtil.drawImageRegion(g, screenImages[2], 0, 0, screenImages[2].getWidth(), screenImages[2].getHeight(), 0, TableData.frameCoords[9][0], TableData.frameCoords[9][1], 36);
	    }
	    // isVisible false replays the corner frames in reverse order.
	    drawCorner(g, step, false);
	}
  
	/**
	 * Lazily holds the one hint image; repeat calls do nothing until unloadHint clears the array,
	 * after which the image is loaded again.
	 */
	public static void loadHint() {
		if(hintImages == null){
			hintImages = new Image[1];
			hintImages[0] = Resources.loadImage(27, 3);
		}
	}
	
	public static void unloadHint() {
		// Throws if hintImages is null, so this must follow loadHint. The same holds for every
		// unload method below.
		for(int i = 0; i < hintImages.length; ++i){
			hintImages[i] = null;
		}
		hintImages = null;
	}
	
	public static void drawHints(Graphics g, int step) {
		
		// Steps 0..2 animate the corner. From step 3 on, the hint image is drawn instead.
		if(step < 3){
	    	drawCorner(g, step, true);
		  	return;
		}
	    GfxUtil.drawImageRegion(g, hintImages[0], 0, 0, hintImages[0].getWidth(), hintImages[0].getHeight(), 0, 0, 160, 36);
	}
	
	/**
	 * Chooses one of GameCanvas.hintTexts and counts its newlines into lineCount for
	 * drawTextLines.
	 */
	public final String pickHint() {
		
		lineCount = 0;
		String hintText = null;
	    // This local hides the static counter of the same name, which is why the static one is
	    // reached through the class name.
	    int hintIndex;
	    if(GameCanvas.cheatActive){
	    	hintIndex = FortuneScreen.hintIndex;
	    } else {
	     	hintIndex = randomBelow(9);
	    	// Only this method and pickAnswer honour GameCanvas.answerMode; a non-zero mode always
	    	// gives hint 0.
	    	if(GameCanvas.answerMode != 0) hintIndex = 0;
	    }
	    hintText = GameCanvas.hintTexts[hintIndex];
	    for(int i = 0; i < hintText.length(); i++){
	    	if(hintText.charAt(i) == '\n'){
	    		lineCount++;
	    	}			
	    }
	    if(GameCanvas.cheatActive) FortuneScreen.hintIndex ++;
	    return hintText;
	    
	}
	
	/**
	 * Same lazy single-image pattern as loadHint.
	 */
	public static void loadTip() {
		if(tipImages == null){
			tipImages = new Image[1];
			tipImages[0] = Resources.loadImage(28, 3);
		}
	}
	
	public static void unloadTip() {
		for(int i = 0; i < tipImages.length; ++i){
			tipImages[i] = null;
		}
		tipImages = null;
	}
	
	public static void drawTips(Graphics g, int step) {
		
		// Unlike the other draw methods, there is no early return here: the tip image appears
		// only at exactly step 3, and later steps draw nothing.
		if(step < 3){
	    	drawCorner(g, step, true);
	    }
	    if(step == 3) GfxUtil.drawImageRegion(g, tipImages[0], 0, 0, tipImages[0].getWidth(), tipImages[0].getHeight(), 0, 0, 160, 36);
		
	}
	
	/**
	 * The same selection as pickHint, but from tipTexts and with no answerMode override.
	 */
	public final String pickTip() {
		
		lineCount = 0;
	    String tipText = null;
	    int tipIndex;
	    
	    if(GameCanvas.cheatActive){
	    	tipIndex = FortuneScreen.tipIndex;
	    } else {
	     	// Picks 0..5 from tipTexts, so that array needs at least 6 entries.
	     	tipIndex = randomBelow(6);
	    }
	    tipText = GameCanvas.tipTexts[tipIndex];
	    for(int i = 0; i < tipText.length(); i++){
	    	if(tipText.charAt(i) == '\n'){
	    		lineCount++;
	    	}
	    }
	    if(GameCanvas.cheatActive) FortuneScreen.tipIndex++;
	    return tipText;
	    
	}
	
	/**
	 * Same lazy single-image pattern as loadHint.
	 */
	public static void loadOmen() {
		if(omenImages == null){
			omenImages = new Image[1];
			omenImages[0] = Resources.loadImage(29, 3);
		}
	}
	
	public static void unloadOmen() {
		for(int i = 0; i < omenImages.length; ++i){
			omenImages[i] = null;
		}
		omenImages = null;
	}
	
	public static void drawOmens(Graphics g, int step) {

		if(step < 3){
	    	drawCorner(g, step, true);
		  	return;
		}
	    GfxUtil.drawImageRegion(g, omenImages[0], 0, 0, omenImages[0].getWidth(), omenImages[0].getHeight(), 0, 0, 160, 36);
		
	}
	
	/**
	 * The same selection as pickTip, over omenTexts.
	 */
	public final String pickOmen() {
		
		lineCount = 0;
	    String omenText = null;	    
	    int omenIndex;

	    if(GameCanvas.cheatActive){
	    	
	    	omenIndex = FortuneScreen.omenIndex;
	    } else {
	    	
	     	// Picks 0..7 from omenTexts.
	     	omenIndex = randomBelow(8);
	    }
	    
	    omenText = GameCanvas.omenTexts[omenIndex];
	    for(int i = 0; i < omenText.length(); i++){
	    	
	    	if(omenText.charAt(i) == '\n'){
	    		
	    		lineCount++;
	    	}
	    }
	    if(GameCanvas.cheatActive) FortuneScreen.omenIndex++;
	    return omenText;
	    
	}
	
	/**
	 * Same lazy single-image pattern as loadHint.
	 */
	public static void loadProverb() {
		if(proverbImages == null){
			proverbImages = new Image[1];
			proverbImages[0] = Resources.loadImage(30, 3);
		}
	}
	
	public static void unloadProverb() {
		for(int i = 0; i < proverbImages.length; ++i){
			proverbImages[i] = null;
		}
		proverbImages = null;
	}
	
	public static void drawProverbs(Graphics g, int step) {
		
		if(step < 3){
			
	    	drawCorner(g, step, true);
	    	
		  	return;
		}
	    GfxUtil.drawImageRegion(g, proverbImages[0], 0, 0, proverbImages[0].getWidth(), proverbImages[0].getHeight(), 0, 0, 160, 36);
		
	}
	
	/**
	 * The same selection as pickTip, over proverbTexts.
	 */
	public final String pickProverb() {
		
		lineCount = 0;
	    String proverbText = null;
	    int proverbIndex;

	    if(GameCanvas.cheatActive){
	    	proverbIndex = FortuneScreen.proverbIndex;
	    } else {
	     	// Picks 0..6 from proverbTexts.
	     	proverbIndex = randomBelow(7);
	    }
	    
	    proverbText = GameCanvas.proverbTexts[proverbIndex];
	    for(int i = 0; i < proverbText.length(); i++){
	    	if(proverbText.charAt(i) == '\n'){
	    		lineCount++;
	    	}
	    }
	    if(GameCanvas.cheatActive) FortuneScreen.proverbIndex++;
	    return proverbText;
	    
	}
	
	public static void loadQuote() {
		if(quoteImages == null){
			quoteImages = new Image[1];
			quoteImages[0] = Resources.loadImage(31, 3);
		}
	}
	
	public static void unloadQuote() {
		for(int i = 0; i < quoteImages.length; ++i){
			quoteImages[i] = null;
		}
		quoteImages = null;
	}
	
	public static void drawQuotes(Graphics g, int step) {
		
		if(step < 3){
	    	drawCorner(g, step, true);
        	return;
		}
		GfxUtil.drawImageRegion(g, quoteImages[0], 0, 0, quoteImages[0].getWidth(), quoteImages[0].getHeight(), 0, 0, 160, 36);
		
	}
	
	/**
	 * The same selection as pickTip, over quoteTexts.
	 */
	public final String pickQuote() {
		
		lineCount = 0;
	    String quoteText = null;
	    int quoteIndex;

	    if(GameCanvas.cheatActive){
	    	quoteIndex = FortuneScreen.quoteIndex;
	    } else {
	     	// Picks 0..5 from quoteTexts.
	     	quoteIndex = randomBelow(6);
	    }
	    
	    quoteText = GameCanvas.quoteTexts[quoteIndex];
	    for(int i = 0; i < quoteText.length(); i++){
	    	if(quoteText.charAt(i) == '\n'){
	    		lineCount++;
	    	}
	    }
	    if(GameCanvas.cheatActive) FortuneScreen.quoteIndex++;
	    return quoteText;
	    
	}
	
	public static void loadSaying() {
		if(sayingImages == null){
			sayingImages = new Image[1];
			sayingImages[0] = Resources.loadImage(32, 3);
		}
	}
	
	public static void unloadSaying() {
		for(int i = 0; i < sayingImages.length; ++i){
			sayingImages[i] = null;
		}
		sayingImages = null;
	}
	
	public static void drawSayings(Graphics g, int step) {

		if(step < 3){
			drawCorner(g, step, true);
		  	return;
		}
		GfxUtil.drawImageRegion(g, sayingImages[0], 0, 0, sayingImages[0].getWidth(), sayingImages[0].getHeight(), 0, 0, 160, 36);
		
	}
	
	/**
	 * The same selection as pickTip, over sayingTexts.
	 */
	public final String pickSaying() {
		
		lineCount = 0;
	    String sayingText = null;
	    int sayingIndex;

	    if(GameCanvas.cheatActive){
	    	sayingIndex = FortuneScreen.sayingIndex;
	    } else {
	     	// Picks 0..8 from sayingTexts.
	     	sayingIndex = randomBelow(9);
	    }
	    
	    sayingText = GameCanvas.sayingTexts[sayingIndex];
	    for(int i = 0; i < sayingText.length(); i++){
	    	if(sayingText.charAt(i) == '\n'){
	    		lineCount++;
	    	}			
	    }
	    if(GameCanvas.cheatActive) FortuneScreen.sayingIndex++;
	    return sayingText;
	    
	}
	
	/**
	 * Same lazy single-image pattern as loadHint.
	 */
	public static void loadIntro() {
		if(introImages == null){
			introImages = new Image[1];
			introImages[0] = Resources.loadImage(33, 3);
		}
	}
	
	public static void unloadIntro() {
		for(int i = 0; i < introImages.length; ++i){
			introImages[i] = null;
		}
		introImages = null;
	}
	
	/**
	 * Steps 0 to 2 show the corner animation; from step 3 on, the intro image is drawn with its
	 * bottom-left corner at (0, 160).
	 */
	public static void drawIntro(Graphics g, int step) {
		
		if(step < 3){
	    	drawCorner(g, step, true);
		  	return;
		}
	    GfxUtil.drawImageRegion(g, introImages[0], 0, 0, introImages[0].getWidth(), introImages[0].getHeight(), 0, 0, 160, 36);
		
	}
	
	// Draws the background image and its mirrored copy beside it, shifted vertically by the offset.
	private static void drawBackdrop(Graphics g, int shaking) {
		
	    // The second copy starts at x = image width, so the two copies sit side by side; a
	    // negative offset raises both.
	    GfxUtil.drawImageRegion(g, ImageRes.backdropImage, 0, 0, ImageRes.backdropImage.getWidth(), ImageRes.backdropImage.getHeight(), 0, 0, shaking, 0);
	    GfxUtil.drawImageRegion(g, ImageRes.backdropImage, 0, 0, ImageRes.backdropImage.getWidth(), ImageRes.backdropImage.getHeight(), 2, ImageRes.backdropImage.getWidth(), shaking, 0);
	    	      
	}
	
	/**
	 * The same selection as pickTip, over introTexts.
	 */
	public final String pickIntro() {
		
		lineCount = 0;
	    String introText = null;
	    int introIndex;
	    
	    if(GameCanvas.cheatActive){
	    	introIndex = FortuneScreen.introIndex;
	    } else {
	     	
	    	// Picks 0..8 from introTexts.
	    	introIndex = randomBelow(9);
	    }
	    
	    introText = GameCanvas.introTexts[introIndex];
	    for(int i = 0; i < introText.length(); i++){
	    	if(introText.charAt(i) == '\n'){
	    		lineCount++;
	    	}			
	    }
	    if(GameCanvas.cheatActive) FortuneScreen.introIndex ++;
	    return introText;
	    
	}
  
}
