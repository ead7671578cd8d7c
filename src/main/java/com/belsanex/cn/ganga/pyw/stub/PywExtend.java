/*
 * Records role data into PywConfig.roleInfo and, for certain events, reports it to the platform.
 * setRoleData replaces every field from its arguments, while setData reads a JSON string where
 * absent keys keep the RoleInfo defaults rather than earlier values. updateRoleMessage, also
 * called by PywSdkManager on exit, sends whatever roleInfo holds.
 */
package com.belsanex.cn.ganga.pyw.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zalnevex.open.support.PYWPlatform;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.pyw.config.PywConfig;
import com.belsanex.cn.ganga.pyw.config.RoleInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PywExtend implements IExtend {
	
	@Override
	public final void setRoleData(Context context, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.roleId = roleId;
		roleInfo.roleName = roleName;
		roleInfo.roleLevel = roleLevel;
		roleInfo.zoneId = zoneId;
		roleInfo.zoneName = zoneName;
		// Forces the one-time configuration load; setRoleInfo is a plain static assignment that
		// does not depend on it.
		PywConfig.getInstance();
		PywConfig.setRoleInfo(roleInfo);
	}

	@Override
	public final void setData(Context context, String key, Object data) {

		try {
			// data must be a String holding a JSON object. A malformed string is caught below, but
			// a non-String value throws ClassCastException out of this method.
			JSONObject dataHandler = new JSONObject((String) data);
			RoleInfo roleInfo = new RoleInfo();
			if (dataHandler.has("zoneId")) {
				roleInfo.zoneId = dataHandler.getString("zoneId");
			}
			if (dataHandler.has("roleId")) {
				roleInfo.roleId = dataHandler.getString("roleId");
			}
			if (dataHandler.has("roleName")) {
				roleInfo.roleName = dataHandler.getString("roleName");
			}
			if (dataHandler.has("roleLevel")) {
				roleInfo.roleLevel = dataHandler.getString("roleLevel");
			}
			if (dataHandler.has("zoneName")) {
				roleInfo.zoneName = dataHandler.getString("zoneName");
			}
			PywConfig.getInstance();
			PywConfig.setRoleInfo(roleInfo);
			
			/** 上报角色信息 */
			if (key.equalsIgnoreCase("enterServer") || key.equalsIgnoreCase("levelup") || key.equalsIgnoreCase("createrole") ) {
				// Only enterServer, levelup and createrole, in any letter case, trigger a report;
				// for example "EnterServer" reports, while "login" only stores the data.
				updateRoleMessage(context);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends zoneId as serverArea and zoneName as serverAreaName; context must be an Activity for
	 * the cast.
	 */
	public static void updateRoleMessage(Context context) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("roleId", PywConfig.roleInfo.roleId);
		params.put("roleLevel", PywConfig.roleInfo.roleLevel);
		params.put("roleName", PywConfig.roleInfo.roleName);
		params.put("serverArea", PywConfig.roleInfo.zoneId);
		params.put("serverAreaName", PywConfig.roleInfo.zoneName);
		PYWPlatform.getRoleMessage((Activity)context, params);
		Log.e("sfwarning", "update game user info");
	}

}
