/*
 * Base class for the game MIDlet. MIDletManager calls the abstract life-cycle methods,
 * notifyDestroyed asks the manager to end the process, and platformRequest hands a URL to Android.
 */
package javax.microedition.midlet;

import android.content.Intent;
import android.net.Uri;

import javax.microedition.lcdui.CwaActivity;

/**
 * MIDP MIDlet; MIDletManager drives its life cycle.
 */
public abstract class MIDlet {
	protected MIDlet() {
	}

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/** The MIDlet has destroyed itself: the application ends. Any thread may call this. */
	public final void notifyDestroyed() {
		MIDletManager.getInstance().notifyExit();
	}

	/** Opens the URL with ACTION_VIEW; the MIDlet need not exit first. */
	public boolean platformRequest(String url) {
		// Uri.parse does not validate the URL, and startActivity throws ActivityNotFoundException
		// when no app handles it.
		CwaActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return false;
	}
}
