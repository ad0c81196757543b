/*
 * Callback contract for reporting an earned point amount to implementers.
 */
package com.tapjoy.easyAppPublisher;

public interface TapJoyInterface {
	public void earnedTapPoints(int amount) ;
}
