/*
 * Callback pair that Charger.createOrder calls on the main thread once an order request ends.
 */
package com.belsanex.cn.ganga.base;

/** What follows the creation of an order. */
public interface DoAfter {

	void afterSuccess(SFOrder order);

	void afterFailed(String message, Exception exception);
}
