/*
 * Builds the SFOnlineUser that an adapter passes to SFOnlineLoginListener.onLoginSuccess.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

/** Makes the user that an adapter hands to the game after a login. */
public final class ISFOnlineUserHoloder {

	public static SFOnlineUser createUser(Context context, String channelUserId, String userName,
			String token) {
		// The values are stored as given, with no check for null or empty strings.
		return new SFOnlineUser(channelUserId, userName, token);
	}
}
