/*
 * Draws strings from bitmap font strips one glyph at a time. Each character maps to a column
 * index; the clip is narrowed to one cell and the whole strip is drawn shifted so that this column
 * falls inside it. Small text uses 4x8 cells, with the unselect flag choosing the strip row, and
 * large text uses 16x32 cells. textWidth and textHeight report the same cell sizes, so callers
 * centre text with (128 - textWidth) >> 1.
 */
package CalreVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextRenderer {
	/**
	 * Set from isSmall at the start of every drawGlyphs call.
	 */
	private static Image currentFont = null;
    public static Image fontImage = null;
    public static Image largeFontImage = null;

    public static void drawText(int x, int y, boolean isSmall, boolean unselect, String s, Graphics g) {
        // Passes false for centered, so x and y are the top-left of the first cell.
        drawGlyphs(x, y, isSmall, unselect, s, g, false);
    }

    /**
     * isSmall true draws from fontImage in 4x8 cells, and false draws from largeFontImage in 16x32
     * cells. If the chosen image is null, nothing is drawn.
     */
    private static void drawGlyphs(int x, int y, boolean isSmall, boolean unselect, String s, Graphics g, boolean centered) {
        char ch;
        // index is declared outside the loop, so a character the mapping does not recognise keeps
        // the previous character's column, or column 0 when it comes first.
        int index = 0;
        int startX = 0;
        if (!isSmall) {
            currentFont = largeFontImage;
        } else {
            currentFont = fontImage;
        }

        for (int i = 0; i < s.length(); i++) {
            // The clip is saved for each character and restored once its cell is drawn, so the
            // narrowing never reaches the next glyph or later drawing.
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipWidth = g.getClipWidth();
            int clipHeight = g.getClipHeight();

            // map the character to its glyph column in the font strip
            ch = s.charAt(i);
            // Upper case keeps ch - 65 because the next test is a separate if: A..Z reach the
            // switch's default, which leaves index unchanged.
            if (ch < 91 && ch > 64) {
                index = ch - 65;
            }
            // Letters a..z map to columns 0..25, the same as upper case, and digits map to 26..35
            // (for '0', 48 - 22 = 26).
            if (ch < 123 && ch > 96) {
                index = ch - 97;
            } else if (ch < 58 && ch > 47) {
                index = ch - 22;
            } else {
                // Punctuation and Latin-1 accented letters get fixed columns, and each accented
                // capital shares its column with its lower-case form at code + 32.
                switch (ch) {
                    case 32:
                        index = 80;
                        break;

                    case 33:
                        index = 36;
                        break;

                    case 39:
                        index = 40;
                        break;

                    case 40:
                        index = 45;
                        break;

                    case 41:
                        index = 46;
                        break;

                    case 44:
                        index = 41;
                        break;

                    case 45:
                        index = 44;
                        break;

                    case 46:
                        index = 42;
                        break;

                    case 47:
                        index = 79;
                        break;

                    case 58:
                        index = 43;
                        break;

                    case 63:
                        index = 38;
                        break;

                    case 64:
                        index = 78;
                        break;

                    case 97:
                        index = 63;
                        break;

                    case 98:
                        index = 64;
                        break;

                    case 99:
                        index = 65;
                        break;

                    case 100:
                        index = 66;
                        break;

                    case 101:
                        index = 67;
                        break;

                    case 102:
                        index = 68;
                        break;

                    case 103:
                        index = 69;
                        break;

                    case 104:
                        index = 70;
                        break;

                    case 105:
                        index = 71;
                        break;

                    case 106:
                        index = 72;
                        break;

                    case 161:
                        index = 37;
                        break;

                    case 169:
                        index = 47;
                        break;

                    case 191:
                        index = 39;
                        break;

                    case 192:
                    case 224:
                        index = 49;
                        break;

                    case 193:
                    case 225:
                        index = 48;
                        break;

                    case 194:
                    case 226:
                        index = 50;
                        break;

                    case 195:
                    case 227:
                        index = 51;
                        break;

                    case 196:
                    case 228:
                        index = 73;
                        break;

                    case 199:
                    case 231:
                        index = 61;
                        break;

                    case 200:
                    case 232:
                        index = 74;
                        break;

                    case 201:
                    case 233:
                        index = 52;
                        break;

                    case 202:
                    case 234:
                        index = 53;
                        break;

                    case 204:
                    case 236:
                        index = 75;
                        break;

                    case 205:
                    case 237:
                        index = 54;
                        break;

                    case 209:
                    case 241:
                        index = 62;
                        break;

                    case 210:
                    case 242:
                        index = 56;
                        break;

                    case 211:
                    case 243:
                        index = 55;
                        break;

                    case 212:
                    case 244:
                        index = 57;
                        break;

                    case 213:
                    case 245:
                        index = 58;
                        break;

                    case 214:
                    case 246:
                        index = 76;
                        break;

                    case 217:
                    case 249:
                        index = 77;
                        break;

                    case 218:
                    case 250:
                        index = 59;
                        break;

                    case 220:
                    case 252:
                        index = 60;
                        break;

                    default:
                        break;
                }
            }

            if ( currentFont != null ) {
                if (!isSmall) {
                    if (!centered) {
                        // The strip lands at x + (i - index) * 16, so column index covers the clip
                        // cell at x + i * 16. Example: 'C' (index 2) as the first character puts
                        // the strip at x - 32, and its column spans x to x + 16. Anchor 20 is TOP
                        // | LEFT.
                        g.setClip(i * 16 + x, y, 16, 32);
                        g.drawImage(currentFont, x - (index + i) * 16 + i * 2 * 16, y, 20);
                    } else {
                        // Centred large text is shifted left by half the length in cells plus 14
                        // pixels, and up by 18.
                        g.setClip(i * 16 + x - 14 - (s.length() / 2) * 16, y - 18, 16, 32);
                        g.drawImage(currentFont, x - (s.length() / 2) * 16 - (index + i) * 16 + i * 2 * 16 - 14, y - 18, 20);
                    }
                } else if (unselect) {
                    if (!centered) {
                        // The strip is drawn at y, so the top 8-pixel row shows. Example: 'B'
                        // (index 1) as the third character (i 2) puts the strip at x + 4, so
                        // column 1 fills the cell at x + 8.
                        g.setClip(i * 4 + x, y, 4, 8 );
                        g.drawImage(currentFont, x - index * 4 + i * 4, y, 20);
                    } else {
                        g.setClip(i * 4 + x - 3 - (s.length() / 2) * 4, y - 4, 4, 8 );
                        g.drawImage(currentFont, x - (s.length() / 2) * 4 - (index + i) * 4 + i * 2 * 4 - 3, y - 4, 20);
                    }
                } else if (!centered) {
                    g.setClip(i * 4 + x, y, 4, 8);
                    // Without unselect the strip is raised by 8 pixels, so its second row of
                    // glyphs shows in the cell.
                    g.drawImage(currentFont, x - index * 4 + i * 4, y - 8, 20);
                } else {
                    g.setClip(i * 4 + x - 3 - (s.length() / 2) * 4, y - 4, 4, 8);
                    g.drawImage(currentFont, x - (index + i) * 4 + i * 2 * 4 - (s.length() / 2) * 4 - 3, y - 9 - 4, 20);
                }

                g.setClip(clipX, clipY, clipWidth, clipHeight);
            }
        }
    }

    /**
     * Each character counts as one full cell, matching the per-character step in drawGlyphs, so
     * "OK" is 8 pixels wide in small text and 32 in large.
     */
    public static int textWidth(String s, boolean isSmall) {
        if (isSmall) {
            return s.length() * 4;
        }
        return s.length() * 16;
    }

    public static int textHeight(boolean isSmall) {
        if (isSmall) {
            return 8;
        }
        return 32;
    }

    /**
     * Always 8, the small cell height, whatever font size is in use.
     */
    public static final int lineHeight() {
        return 8;
    }
}
