/*
 * Thin wrapper that passes to IBH's XOR, which both encodes and decodes.
 */
package com.belsanex.cn.ganga.util;

import com.belsanex.cn.ganga.base.IBH;

public final class Codec {

	public static byte[] decode(byte[] bytes, int key) {
		return IBH.decodeXorVB1(bytes, key);
	}
}
