/*
 * Order id that Charger.createOrder reads from the order server's answer.
 */
package com.belsanex.cn.ganga.base;

/** An order that the order server created. */
public final class SFOrder {

	public final String orderId;

	public SFOrder(String orderId) {
		this.orderId = orderId;
	}
}
