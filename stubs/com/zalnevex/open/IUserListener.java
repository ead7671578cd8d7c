package com.zalnevex.open;

/** Stand-in for the PYW platform SDK: hears how a login ended. */
public interface IUserListener {

	void onLoginSuccess(PYWUser user);

	void onLoginFail(int code, String message);
}
