/*
 * Stand-in for ShareSDK's WeChat Moments platform: WeChat's app and SDK are another company's and
 * can't be had here, so the platform only names itself and its actions report that it is not
 * available.
 */
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
	public static final String NAME = "WechatMoments";

	public static class ShareParams extends Platform.ShareParams {
	}

	public WechatMoments(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
