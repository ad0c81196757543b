/*
 * Posts runnables to the main looper, whatever thread builds it; the activity argument is not
 * kept.
 */
package com.chinamoblieMM;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main thread, used by IAPListener to reach the UI.
 */
public class IAPHandler extends Handler {

	public IAPHandler(Activity activity) {
		super(Looper.getMainLooper());
	}
}
