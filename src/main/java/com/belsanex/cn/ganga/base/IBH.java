/*
 * XORs bytes with a key; HttpTaskTest uses it to encode the response bodies that an HttpTask
 * decodes.
 */
package com.belsanex.cn.ganga.base;

public final class IBH {

	/** Each byte XOR key; the same call encodes. */
	public static byte[] decodeXorVB1(byte[] bytes, int key) {
		byte[] decoded = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			// After the byte cast only the low 8 bits of key affect the result.
			decoded[i] = (byte) (bytes[i] ^ key);
		}
		return decoded;
	}
}
