/*
 * MIDlet entry point: the constructor stores the singleton, builds the MainCanvas and makes it the
 * current display. The lifecycle callbacks are empty, so quitApp does the shutdown.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {
	MainCanvas canvas;
	static GameMIDlet instance;
    public String[] gameurl = new String[3];
    public String qqurl;
	public GameMIDlet() {
		instance = this;
		canvas = new MainCanvas(instance);
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void destroyApp(boolean unconditional) {
	}

	protected void startApp() {
	}

	protected void pauseApp() {
	}

	public static void quitApp() {
		instance.destroyApp(true);
		instance.notifyDestroyed();
		// Clearing instance means any later quitApp call finds no MIDlet.
		instance = null;
	}

}
