/*
 * Offers the billing-client calls the activity expects but binds no service. Every check or
 * request returns false at once and no observer is called, so callers only ever take the
 * unsupported path.
 */
package cwa.qiyao.masterkongfu_chmm;

import android.content.Context;

/**
 * Client of the Market billing service. No billing service is available to this app, so every
 * request answers that billing is not supported.
 */
public class BillingService {

	/** A purchase request for one product. */
	public static class RequestPurchase {
		public String mProductId;
	}

	/** A request to restore the purchased items. */
	public static class RestoreTransactions {
	}

	public BillingService() {
	}

	public void setContext(Context context) {
		// No service is bound, so the context is not needed.
	}

	/** @return false: billing is not supported. */
	public boolean checkBillingSupported() {
		return false;
	}

	/** @return false: billing is not supported, nothing is bought. */
	public boolean requestPurchase(String productId, String developerPayload) {
		return false;
	}

	/** @return false: billing is not supported, nothing is restored. */
	public boolean restoreTransactions() {
		return false;
	}

	/**
	 * No service is bound, so there is nothing to release.
	 */
	public void unbind() {
	}
}
