/*
 * Loads a bundled binary resource once, on the first getInstance call. The bytes are decoded with
 * IBH.decodeXorVB1 and key 7, and a leading 32-bit marker is checked. Two length-prefixed strings
 * are then skipped, and a screen value and a count-prefixed list of pay points are read.
 * PywSdkManager.startPay searches these pay points, and the static roleInfo holds the current
 * player's data used in pay and report requests.
 */
package com.belsanex.cn.ganga.pyw.config;

import android.util.Log;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PywConfig {

	private List payPoints = new ArrayList();

	/** 当前使用玩家信息 */
	public static RoleInfo roleInfo = new RoleInfo();

	private int screen;

	private static PywConfig instance;
	public static PywConfig getInstance() {
		
		if (instance == null) {
			try {
				// instance is set before parsing, so any failure still leaves a non-null object
				// holding the pay points read so far, and later calls return it without reading
				// again.
				instance = new PywConfig();
				//加载文件
				IPW ipw = readResource();

				byte[] b = ipw.toByteArray();
				byte[] contents = IBH.decodeXorVB1(b, 7);	

				IPR ipr = new IPR(contents);

				//开始书读文件
				if (ipr.readI32() != 0x89090901) {
					throw new Exception();
				}

				// 跳过两个未使用的字符串字段
				ipr.readUTF8AsStringWithLength(2);
				ipr.readUTF8AsStringWithLength(2);
				instance.screen = ipr.readI32();
				Log.e("pyw", "screen:" + instance.screen);
				int payPointsLen = ipr.readI32();
				for ( int i = 0; i < payPointsLen; i++)  {

					PayPoint pp = new PayPoint();
					pp.productId = ipr.readUTF8AsStringWithLength(2);
					pp.itemName = ipr.readUTF8AsStringWithLength(2);
					pp.price = ipr.readI32();
					instance.payPoints.add(pp);
				}
			} catch (Throwable e) {
				e = new Exception("don't find the necessary configuration file");
				e.printStackTrace();
			}

		}
		return instance;
	}

	// 读取配置文件
	private static IPW readResource() {
		// Copies the whole resource into an IPW in 1024-byte reads. Any throw, such as a missing
		// resource leaving is null, makes it return null, which then fails inside getInstance's
		// try.
		InputStream is = null;
		try {
			is = PywConfig.class.getResourceAsStream(IR.Base()+new String(ResourceNames.dataFileName));
			byte[] bytes = new byte[1024];
			IPW out = new IPW();
			int n;
			while ((n = is.read(bytes, 0, bytes.length)) >= 0) {
				out.write(bytes, 0, n);
			}
			return out;
		} catch (Throwable t) {
		} finally {
			try {
				if (null != is) {
					is.close();
				}
			} catch (Throwable t) {
			}
		}
		return null;
	}
	
	/**
	 * 设置用户信息
	 */
	public static void setRoleInfo(RoleInfo roleInfo) {
		PywConfig.roleInfo = roleInfo;
	}
	
	/**
	 * 获得支付点列表
	 */
	public final List getPayPoints() {
		return payPoints;
	}

}
