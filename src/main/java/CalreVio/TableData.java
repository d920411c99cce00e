/*
 * Holds static lookup tables read by index: ten and eleven coordinate pairs, three rows of four
 * values, and the six level names that UiPainter.paintLevelList shows.
 */
package CalreVio;

public final class TableData {
	public static short[][] frameCoords = new short[][]  { { 8, 155},{ 7, 155},{ 2, 160},{ 0, 160},{ 0, 160},{ 0, 160},{ 9, 160},{ 41, 160},{ 60, 160},{ 77, 154}};

	public static short[][] barCoords = new short[][]  {{63, 35, 24, 97},{63, 18, 41, 97},{63, 0, 59, 97}};

	public static short[][] spriteCoords = new short[][] { { 6, 148},{ 6, 143},{ 5, 131},{ 28, 95},{ 0, 71},{ 0, 87},{ 0, 125},{ 0, 160},{ 0, 160},{ 18, 98},{ 39, 52}};
	
	public static String[] levelNames = {"", "", "", "", "", "" };
	
}
