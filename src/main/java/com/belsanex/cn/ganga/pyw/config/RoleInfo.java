/*
 * Holds one player's role and zone values as strings, with placeholder defaults until they are
 * replaced.
 */
package com.belsanex.cn.ganga.pyw.config;

/** 角色信息  */
public final class RoleInfo {
	
	public String roleId = "1";
	
	public String roleName = "默认";
	
	/** 角色级别  */
	public String roleLevel = "1";
	
	public String zoneId = "1";
	
	public String zoneName = "默认";

}
