/*
 * Supplies the channel's implementations of the base interfaces. Each is created on first request,
 * and every later call to this factory returns that same object.
 */
package com.belsanex.cn.ganga.pyw.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory implements IAdapterFactory {

	private PywCharger chargerImpl;

	private PywActivityStub activityStubImpl;

	private PywExiter exiterImpl;

	private PywUserManager userManagerImpl;
	
	private PywExtend extend;

	/**
	 * The single PywCharger keeps the context and pay info of its latest pay or charge call, so
	 * overlapping payments through this factory share them.
	 */
	public ICharger charger() {
		if (null == chargerImpl) {
			chargerImpl = new PywCharger();
		}
		return chargerImpl;
	}

	public IActivityStub activityStub() {
		if (null == activityStubImpl) {
			activityStubImpl = new PywActivityStub();
		}
		return activityStubImpl;
	}

	public IExiter exiter() {
		if (null == exiterImpl) {
			exiterImpl = new PywExiter();
		}
		return exiterImpl;
	}

	public IUserManager userManager() {
		if (null == userManagerImpl) {
			userManagerImpl = new PywUserManager();
		}
		return userManagerImpl;
	}

	@Override
	public IExtend extend() {
		if(extend == null) {
			extend = new PywExtend();
		}
		return extend;
	}

}
