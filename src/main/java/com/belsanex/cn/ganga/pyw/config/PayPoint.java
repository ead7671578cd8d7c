package com.belsanex.cn.ganga.pyw.config;

/**
 * 支付点定义
 *
 */
public final class PayPoint {
	
	/** 计费点标识 */
	public String productId = "";
	
	/** 计费点名称 */
	public String itemName;
	/** 计费点价格(单位：分) */
	public int price;
	
}
