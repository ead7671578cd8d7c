/*
 * Charger.createOrder implements it and reads result only when success is true.
 */
package com.belsanex.cn.ganga.base;

/** Hears how an HttpTask ended: on success, result reads the response's payload. */
public interface IHttpListener {

	void response(boolean success, IPR result, String message);
}
