/*
 * Extended-payment part of an adapter, loaded separately by SFOnlineHelper.payExtend.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

/** Pays for an item that a PayExtendInfo describes. */
public interface IPayExtend {

	void payExtend(Context context, PayInfo payInfo);
}
