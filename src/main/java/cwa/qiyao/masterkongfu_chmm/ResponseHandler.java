/*
 * Keeps one process-wide observer; register replaces any earlier one, and is synchronized so
 * concurrent calls cannot interleave.
 */
package cwa.qiyao.masterkongfu_chmm;

/**
 * Holds the observer that receives the billing answers.
 */
public class ResponseHandler {
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}
}
