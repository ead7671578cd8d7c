/*
 * Builds one PywPayExtend on the first call and reuses it; each call still passes the current
 * context and pay info, which payExtend stores anew.
 */
package com.belsanex.cn.ganga.pyw.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IPayExtend;
import com.belsanex.cn.ganga.base.PayInfo;

public class PayExtendFactory implements IPayExtend{
	
	private PywPayExtend payExtend;

	@Override
	public void payExtend(Context context, PayInfo payInfo) {
		if(payExtend == null) {
			payExtend = new PywPayExtend(context, payInfo);
		}
		payExtend.payExtend(context, payInfo);
	}

}
