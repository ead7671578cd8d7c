/*
 * Holds one parsed message: its code and a payload wrapper.
 */
package com.belsanex.cn.ganga.protocol;

/** One message of a response: its code and payload. */
public final class ResponseMessage {

	public final int code;

	public final Payload payload;

	public ResponseMessage(int code, byte[] content) {
		this.code = code;
		this.payload = new Payload(content);
	}

	/**
	 * Gives the message bytes back through getContent; only ResponseMessage can build one.
	 */
	public static final class Payload {

		private final byte[] content;

		Payload(byte[] content) {
			this.content = content;
		}

		/**
		 * Returns the stored array itself, so changes to it are visible to every holder.
		 */
		public byte[] getContent() {
			return content;
		}
	}
}
