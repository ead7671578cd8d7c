/*
 * Just holds the two given values.
 */
package com.zalnevex.entity;

/** Stand-in for the PYW platform SDK: an account that the login screen signs in. */
public class UserParams {

	private final String sdkUserID;

	private final String token;

	public UserParams(String sdkUserID, String token) {
		this.sdkUserID = sdkUserID;
		this.token = token;
	}

	public String getSdkUserID() {
		return sdkUserID;
	}

	public String getToken() {
		return token;
	}
}
