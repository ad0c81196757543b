/*
 * Abstract receiver for billing answers: a subclass implements the four callbacks, and the
 * constructor keeps the activity and handler it is given. ResponseHandler.register stores one
 * instance as the current observer.
 */
package cwa.qiyao.masterkongfu_chmm;

import android.app.Activity;
import android.os.Handler;

/**
 * Receives the answers of the Market billing service.
 */
public abstract class PurchaseObserver {
	private final Activity mActivity;
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);
}
