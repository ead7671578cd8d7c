/*
 * SFOnlineHelper calls a getter on every forwarded call, so each getter must return a usable part
 * every time.
 */
package com.belsanex.cn.ganga.base;

/** The parts of a channel adapter, which SFOnlineHelper loads by class name. */
public interface IAdapterFactory {

	ICharger charger();

	IActivityStub activityStub();

	IExiter exiter();

	IUserManager userManager();

	IExtend extend();
}
