/*
 * Stand-in for ShareSDK's internal short-named URL helper: c() percent-encodes a value (a space
 * becomes %20).
 */
package cn.sharesdk.framework.utils;

import java.net.URLEncoder;

public class a_2 {
	public static String c(String value, String charset) {
		try {
			return URLEncoder.encode(value, charset).replace("+", "%20");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
