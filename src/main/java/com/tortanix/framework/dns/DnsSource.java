package com.tortanix.framework.dns;

import java.io.IOException;

/**
 * DNS源
 *
 */
public interface DnsSource {

	/**
	 * 通过域名获取<br>
	 * 
	 * @param req
	 *            解析请求
	 * 
	 * @param networkInfo
	 *            网络状态
	 */
	DnsRecord[] lookup(DnsRequest req, NetworkInfo networkInfo) throws IOException;
}
