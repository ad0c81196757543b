/*
 * Stand-in for the listener interface of the China Mobile MM in-app purchase SDK (vendor SDK,
 * not available from any package registry). Only the callbacks this game needs.
 */
package mm.purchasesdk;

public interface OnPurchaseListener {
	/** Called when Purchase.init has finished; code is Purchase.INIT_OK or a failure code. */
	void onInitFinish(int code);

	/** Called when Purchase.order has finished; code is Purchase.ORDER_OK when paid. */
	void onBillingFinish(int code);
}
