/*
 * Sequential big-endian reader over a byte array, used to read an order id out of a response
 * payload.
 */
package com.belsanex.cn.ganga.base;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Reads big-endian values from bytes. */
public final class IPR {

	/**
	 * Each read advances this buffer's position, so the reads must follow the payload's layout in
	 * order.
	 */
	private final ByteBuffer in;

	public IPR(byte[] bytes) {
		in = ByteBuffer.wrap(bytes);
	}

	public int readI32() {
		return in.getInt();
	}

	/** Reads a lengthBytes-byte length, then that many bytes of UTF-8. */
	public String readUTF8AsStringWithLength(int lengthBytes) {
		int length = 0;
		for (int i = 0; i < lengthBytes; i++) {
			// Builds the length big-endian from unsigned bytes: with lengthBytes 2, the bytes 01
			// 02 give 258. Too few remaining bytes make ByteBuffer throw BufferUnderflowException.
			length = (length << 8) | (in.get() & 0xff);
		}
		byte[] text = new byte[length];
		in.get(text);
		return new String(text, StandardCharsets.UTF_8);
	}
}
