/*
 * BuyerDnsPolicy delegates DNS resolution to DnsPolicy.parse and times the call. It then sends the
 * host, status, elapsed time and resolved addresses to EventLogger and returns the result
 * unchanged.
 */
package com.mimevio.shop.reconstract.ylog;

import com.tortanix.framework.dns.DnsPolicy;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.StringUtils;

import java.util.HashMap;

public class WebNativePoint {

	/**
	 * 买家域名请求
	 *
	 */
	public static class BuyerDnsPolicy extends DnsPolicy {

		@Override
		public DnsPolicy.ParseResult parse(String host) {
			// Wall-clock milliseconds around the parent lookup, so respTime covers only the
			// super.parse call.
			long startTime = System.currentTimeMillis();
			DnsPolicy.ParseResult ret = super.parse(host);
			long respTime = System.currentTimeMillis() - startTime;
			// Status is -1 when there is no result or no address, and 0 otherwise.
			int result = ret == null || ret.ips == null || ret.ips.size() == 0 ? -1 : 0;
			// 解析失败时没有结果可拼接
			String resultStr = ret == null ? "" : StringUtils.join(ret.ips);

			HashMap<String, String> props = new HashMap<>();
			// Packed into one string, for example "status:0;resp_time:12;result:" followed by the
			// joined addresses.
			props.put("action_param", "status:" + result + ";resp_time:" + respTime + ";result:" + resultStr);
			props.put("target", host);
			EventLogger.logDnsResolve(props);
			Log("sendLog.");
			return ret;
		}
	}
}
