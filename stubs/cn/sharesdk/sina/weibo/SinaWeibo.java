/*
 * Stand-in for ShareSDK's Weibo platform: Weibo's app and SDK are another company's and can't be had
 * here, so the platform only names itself and its actions report that it is not available.
 */
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
	public static final String NAME = "SinaWeibo";

	public SinaWeibo(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
