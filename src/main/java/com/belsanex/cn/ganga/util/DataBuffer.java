/*
 * Buffer that HttpHelper writes a response body into.
 */
package com.belsanex.cn.ganga.util;

import java.io.ByteArrayOutputStream;

/** Collects a response's body. */
public final class DataBuffer extends ByteArrayOutputStream {

	public byte[] getData() {
		// Each call returns a new copy of the bytes collected so far.
		return toByteArray();
	}
}
