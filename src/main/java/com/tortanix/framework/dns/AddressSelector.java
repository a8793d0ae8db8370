package com.tortanix.framework.dns;

/**
 * 地址挑选接口
 *
 */
public interface AddressSelector {

	/**
	 * 对ip列表进行挑选，返回调整后的ip列表
	 * 
	 */
	String[] select(String[] inetAddrs);
}
