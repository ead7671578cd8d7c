/*
 * Role-data part of an adapter, reached through SFOnlineHelper.setRoleData and setData; SdkTest
 * shows that the setData key decides whether a report is sent.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

/** Role data that the game reports to the channel. */
public interface IExtend {

	void setRoleData(Context context, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName);

	void setData(Context context, String key, Object data);
}
