/*
 * Stand-in for the China Mobile MM in-app purchase SDK (vendor SDK, not available from any
 * package registry). No network and no payment: every order answers unpaid (ORDER_FAILED)
 * unless a test has called setPaidForTest(true).
 * Callbacks are posted to the main looper, so the caller of init/order finishes first.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_FAILED = 103;

	private static Purchase instance;
	private static boolean paidForTest;

	private Purchase() {
	}

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests only: makes every later order answer paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void setTimeout(int connectTimeout, int readTimeout) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void order(Context context, String paycode, final OnPurchaseListener listener) {
		final int code = paidForTest ? ORDER_OK : ORDER_FAILED;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onBillingFinish(code);
			}
		});
	}
}
