/*
 * Keeps names as byte arrays of character codes. PywConfig turns dataFileName into a String with
 * the platform default charset and appends it to IR.Base() to locate the configuration resource.
 */
package com.belsanex.cn.ganga.pyw.config;

public final class ResourceNames {

	/** 配置数据文件名 */
	public final static byte dataFileName[] = { 111, 110, 108, 105, 110, 101,
			95, 97, 110, 100, 114, 111, 105, 100, 95, 99, 111, 109, 109, 111,
			110, 95, 112, 121, 119, 46, 100, 97, 116, 97 };

	public final static byte primaryName[] = { 99, 111, 109, 46,
			98, 101, 108, 115, 97, 110, 101, 120, 46, 99, 110, 46, 103, 97,
			110, 103, 97, 46, 112, 121, 119, 46, 115, 116, 117, 98, 46, 65,
			100, 97, 112, 116, 101, 114, 70, 97, 99, 116, 111, 114, 121 };

	public final static byte secondaryName[] = { 99, 111, 109, 46,
			98, 101, 108, 115, 97, 110, 101, 120, 46, 99, 110, 46, 103, 97,
			110, 103, 97, 46, 112, 121, 119, 46, 115, 116, 117, 98, 46, 80, 97,
			121, 69, 120, 116, 101, 110, 100, 70, 97, 99, 116, 111, 114, 121 };
}
