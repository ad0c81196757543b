/*
 * Key-name tables shared as interface constants. The map is mutable, and Canvas.toJ2meKey scans it
 * on every key event, so entries added later take effect at once.
 */
package com.android.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Key names read from device.properties as key.NAME=androidKeyCode. Canvas turns a name into its
 * J2ME key code (NUM_0..NUM_9, STAR, POUND, UP -1, DOWN -2, LEFT -3, RIGHT -4, SELECT -5,
 * SOFT1 -6, SOFT2 -7, SOFT3 -10).
 */
public interface SpecialKey {
	String[] NAME_KEYS = { "UP", "DOWN", "LEFT", "RIGHT", "SELECT", "STAR", "POUND" };
	String[] SPECIAL_KEYS = { "SOFT1", "SOFT2", "SOFT3" };
	/** Key name to Android key code. */
	Map<String, Integer> KEY_NAME_AND_CODE = new HashMap<String, Integer>();
}
