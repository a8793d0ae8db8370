/*
 * Stand-in for ShareSDK's PlatformActionListener (outside code): how a platform reports the end of
 * an action (1 authorize, 8 user info, 9 share, ...).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
