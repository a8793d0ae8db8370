/*
 * Stand-in for ShareSDK's onekeyshare ShareContentCustomizeCallback (outside code): lets the app
 * change the ShareParams for the platform the user picked, before it shares.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
