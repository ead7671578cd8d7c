/*
 * Returns a fixed resource folder prefix with leading and trailing slashes, in the form that
 * Class.getResourceAsStream takes for absolute names.
 */
package com.belsanex.cn.ganga.base;

public final class IR {

	/** Where the SDK's files are on the class path. */
	public static String Base() {
		return "/assets/";
	}
}
