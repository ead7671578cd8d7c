/*
 * Splits a response into messages and keeps those whose code has a registered handler. parse loops
 * until the buffer is used up, reading code, length and payload in turn, and passes each kept
 * payload to its handler.
 */
package com.belsanex.cn.ganga.protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/** Parses a response: messages of I32 code, I32 length and that many payload bytes. */
public final class MessageParser {

	/**
	 * One handler per code; registering the same code again replaces the earlier handler.
	 */
	private final Map<Integer, MessageHandler> handlers = new HashMap<Integer, MessageHandler>();

	public void registerHandler(int code, MessageHandler handler) {
		handlers.put(code, handler);
	}

	/** Keeps the messages whose code has a handler; the others are skipped. */
	public ParseResult parse(byte[] data) {
		ParseResult result = new ParseResult();
		ByteBuffer in = ByteBuffer.wrap(data);
		// An empty array gives an empty result.
		while (in.hasRemaining()) {
			int code = in.getInt();
			// A negative length throws NegativeArraySizeException, and a length longer than the
			// remaining data throws BufferUnderflowException. For example, 00000005 00000002 'i'
			// 'd' gives code 5 with the payload "id".
			byte[] content = new byte[in.getInt()];
			in.get(content);
			MessageHandler handler = handlers.get(code);
			if (handler != null) {
				// If two messages share a code, the later one replaces the earlier one in the
				// result.
				result.put(code, handler.handle(content));
			}
		}
		return result;
	}
}
