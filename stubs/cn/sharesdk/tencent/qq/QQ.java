/*
 * Stand-in for ShareSDK's QQ platform: QQ's app and SDK are another company's and can't be had
 * here, so the platform only names itself and its actions report that it is not available.
 */
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
	public static final String NAME = "QQ";

	public QQ(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
