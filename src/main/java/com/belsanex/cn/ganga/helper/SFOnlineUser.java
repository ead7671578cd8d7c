/*
 * Immutable user that adapters build through ISFOnlineUserHoloder.createUser.
 */
package com.belsanex.cn.ganga.helper;

/** A user that the channel logged in. */
public final class SFOnlineUser {

	/**
	 * The user's id in the channel.
	 */
	public final String channelUserId;

	public final String userName;

	/** What the game's server checks the login with. */
	public final String token;

	public SFOnlineUser(String channelUserId, String userName, String token) {
		this.channelUserId = channelUserId;
		this.userName = userName;
		this.token = token;
	}
}
