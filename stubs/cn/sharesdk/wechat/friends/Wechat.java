/*
 * Stand-in for ShareSDK's WeChat platform: WeChat's app and SDK are another company's and can't be had
 * here, so the platform only names itself and its actions report that it is not available.
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	public Wechat(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
