/*
 * Keeps the current canvas in a static field shared by every caller. getDisplay returns one lazily
 * made instance whatever MIDlet is passed, and MIDletManager reads the canvas back through
 * getCanvas.
 */
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

/**
 * Remembers the current canvas; the activity shows it through Canvas.initGameView.
 */
public class Display {
	private static Display display;
	private static Canvas current;

	public static Display getDisplay(MIDlet midlet) {
		if (display == null) {
			display = new Display();
		}
		return display;
	}

	public void setCurrent(Canvas canvas) {
		current = canvas;
	}

	public static Canvas getCanvas() {
		return current;
	}
}
