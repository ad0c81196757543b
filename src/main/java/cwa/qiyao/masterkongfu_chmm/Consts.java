/*
 * Enums passed to the PurchaseObserver callbacks; a switch over the constants listed here covers
 * every value.
 */
package cwa.qiyao.masterkongfu_chmm;

/**
 * Codes of the Market billing client.
 */
public class Consts {

	/** Response codes of a billing request. */
	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED
	}

	/** States of a purchased item. */
	public enum PurchaseState {
		PURCHASED,
		CANCELED,
		REFUNDED
	}
}
