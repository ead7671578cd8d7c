/*
 * Listener set through SFOnlineHelper.setLoginListener; extra is the value that the game passed to
 * login or logout.
 */
package com.belsanex.cn.ganga.helper;

/** The game's listener for login and logout. */
public interface SFOnlineLoginListener {

	void onLoginSuccess(SFOnlineUser user, Object extra);

	void onLoginFailed(String errorMsg, Object extra);

	void onLogout(Object extra);
}
