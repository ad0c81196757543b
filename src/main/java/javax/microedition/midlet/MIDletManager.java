/*
 * Singleton holding the current MIDlet. The activity calls requestMIDletLauncher to create the
 * game, then the notify methods forward pause, resume and destroy to the MIDlet and hide or show
 * the current canvas. Each notify method does nothing until a MIDlet exists.
 */
package javax.microedition.midlet;

import game.GameMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Display;

/**
 * Runs the one MIDlet of the application and maps activity events to its life cycle.
 */
public class MIDletManager {
	private static MIDletManager instance;
	private MIDlet midlet;

	private MIDletManager() {
	}

	public static synchronized MIDletManager getInstance() {
		if (instance == null) {
			instance = new MIDletManager();
		}
		return instance;
	}

	public MIDlet getCurrentMIDlet() {
		return midlet;
	}

	public void setMIDlet(MIDlet m) {
		midlet = m;
	}

	/** Constructs the game MIDlet on the calling thread and makes it current. */
	public void requestMIDletLauncher() {
		midlet = new GameMIDlet();
	}

	public void notifyPaused() {
		if (midlet == null) {
			return;
		}
		// pauseApp runs before hideNotify; on resume, startApp likewise runs before showNotify.
		midlet.pauseApp();
		Canvas canvas = Display.getCanvas();
		if (canvas != null) {
			canvas.hideNotify();
		}
	}

	public void notifyResumed() {
		if (midlet == null) {
			return;
		}
		midlet.startApp();
		Canvas canvas = Display.getCanvas();
		if (canvas != null) {
			canvas.showNotify();
		}
	}

	public void notifyDestroyed() {
		// destroyApp(true) is unconditional, so the MIDlet cannot refuse.
		if (midlet != null) {
			midlet.destroyApp(true);
		}
	}

	/** Finishes the activity and ends the process, on the UI thread. */
	public void notifyExit() {
		final CwaActivity activity = CwaActivity.getInstance();
		// Posted so that finish runs on the UI thread even when notifyDestroyed is called from the
		// game thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.finish();
				// Killing the process right after finish stops every game thread at once; nothing
				// after this line runs.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}
}
