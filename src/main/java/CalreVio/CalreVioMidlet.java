/*
 * Runs the MIDlet lifecycle. On a first start it copies the version, the Language property and the
 * optional GetMoreGame property into statics, and every start then initialises the canvas. Pause
 * and destroy forward to static GameCanvas stop methods, and exit destroys before notifying the
 * platform.
 */
package CalreVio;

import javax.microedition.midlet.MIDlet;

public final class CalreVioMidlet extends MIDlet {
	
	public GameCanvas game =  new GameCanvas(this);
	
    public static String moreGameUrl;
    public static String version = "";
    public static byte language = 0;
    public static boolean firstRun = true; 


    public final void startApp() {

		if (firstRun) {
			version = new String(getAppProperty("MIDlet-Version"));
			String sLanguage = getAppProperty("Language");
			// Language must be a decimal byte; a missing or non-numeric property throws
			// NumberFormatException here.
			language = Byte.parseByte(sLanguage);
			if ( getAppProperty( "GetMoreGame" ) != null  )
			{							
				moreGameUrl = getAppProperty( "GetMoreGame" );				
			}
			if( game == null )
			{
				game = new GameCanvas(this);
			}
		}
		game.init();
    }


    public final void pauseApp() {
    	if( game != null )
		{
    		GameCanvas.stopForPause();
		}
    }


    public final void destroyApp(boolean destroy) {
        if (destroy) {
        	GameCanvas.stopForExit();
        	game = null;
        }
    }


    public final void exit() {
        destroyApp(true);
        notifyDestroyed();
    }
}
