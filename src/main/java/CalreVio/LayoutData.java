package CalreVio;

public final class LayoutData {

	public static short buttonPositions[][] = {
	  {40, 303}, {34, 302}, {0, 320}, {0, 320}, {0, 320}, {0, 320}, {26, 320}, {84, 320}, {118, 320},
	  {147, 298}
    };

	public static short logoRects[][] = {{138, 65, 45, 182}, {138, 33, 77, 182}, {138, 0, 110, 182}};

	public static short ballPositions[][] = {
	  {52, 225}, {51, 221}, {51, 210}, {55, 184}, {0, 129}, {0, 172}, {0, 249}, {0, 320}, {0, 320}, {39, 186},
	  {78, 102}
    };

	/**
	 * Six entries. Indexed by MenuScreen.languageSelected and by the languageCount loops in
	 * GameCanvas.countLanguages and TextPanel.drawLanguageList, so neither may exceed 5.
	 */
	public static String languageNames[] = {"", "", "", "", "", ""};

}
