/*
 * Bridges the purchase SDK's callbacks to the UI thread. Each callback posts a runnable through
 * IAPHandler that closes the activity's progress dialog. A finished billing also passes a success
 * flag to MainCanvas.logic.NotifyWMAResult.
 */
package com.chinamoblieMM;

import android.content.Context;

import cwa.qiyao.masterkongfu_chmm.KongFuActivity;

import game.MainCanvas;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * Receives the MM purchase results: closes the progress dialog and reports each order's result
 * to the game.
 */
public class IAPListener implements OnPurchaseListener {
	private KongFuActivity activity;
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		// The context must be a KongFuActivity, or this cast throws ClassCastException.
		activity = (KongFuActivity) context;
		this.iapHandler = iapHandler;
	}

	public void onInitFinish(int code) {
		iapHandler.post(new Runnable() {
			public void run() {
				activity.dismissProgressDialog();
			}
		});
	}

	public void onBillingFinish(int code) {
		// Computed before posting, so the runnable captures only the boolean; any code other than
		// ORDER_OK counts as a failure.
		final boolean isOK = code == Purchase.ORDER_OK;
		iapHandler.post(new Runnable() {
			public void run() {
				activity.dismissProgressDialog();
				MainCanvas.logic.NotifyWMAResult(null, null, null, isOK);
			}
		});
	}
}
