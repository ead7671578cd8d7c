package com.zalnevex.open.support;

import java.io.Serializable;

/** Stand-in for the PYW platform SDK: a signed-in user. */
public class User implements Serializable {

	protected String userId;

	protected String token;

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}
}
