/*
 * Declares callbacks for billing support, an open flag, purchase response codes with an id, and
 * ads.
 */
package javax.microedition.lcdui;

import cwa.qiyao.masterkongfu_chmm.Consts;

public interface BillingInterface {
	public void onBillingSupported(boolean s);
	public void isTapJoyOpen(boolean s);
	public void PurchaseResponse(Consts.ResponseCode responseCode,int id);
	public void everyAdResponse();
}
