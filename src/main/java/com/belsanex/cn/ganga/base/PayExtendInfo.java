package com.belsanex.cn.ganga.base;

/** A payment that names its product itself. */
public class PayExtendInfo extends PayInfo {

	/** The product id, a decimal integer. */
	public String itemCode;

	/** JSON; its paytype "fixprice" asks for a fixed price. */
	public String remain;
}
