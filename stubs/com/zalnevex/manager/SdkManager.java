/*
 * loggedIn stays false until onLoginSuccess.
 */
package com.zalnevex.manager;

import com.zalnevex.entity.UserParams;

/**
 * Stand-in for the PYW platform SDK's manager (a sign-in service, not rebuilt): it holds the
 * account that the login screen would sign in, set by a run, and whether a login succeeded.
 */
public class SdkManager {

	/** With none, login fails. */
	public static UserParams account;

	public boolean loggedIn;

	public void onLoginSuccess() {
		loggedIn = true;
	}
}
