/*
 * Default handler that wraps the payload with the code it was registered for, without changing it.
 */
package com.belsanex.cn.ganga.protocol;

/** Makes the response for the messages of one code. */
public class MessageHandler {

	private final int code;

	public MessageHandler(int code) {
		this.code = code;
	}

	public ResponseMessage handle(byte[] content) {
		// The content array is kept as given, not copied.
		return new ResponseMessage(code, content);
	}
}
