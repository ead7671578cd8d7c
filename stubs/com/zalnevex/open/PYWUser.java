package com.zalnevex.open;

import com.zalnevex.open.support.User;

/** Stand-in for the PYW platform SDK: the user that a login makes. */
public class PYWUser extends User {

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
