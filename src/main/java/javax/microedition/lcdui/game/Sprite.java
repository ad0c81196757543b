/*
 * Names the two Sprite transforms in use; drawRegion handles all values from 0 to 7.
 */
package javax.microedition.lcdui.game;

/**
 * Transform constants for Graphics.drawRegion.
 */
public class Sprite {
	public static final int TRANS_NONE = 0;
	public static final int TRANS_ROT180 = 3;
}
