/*
 * Stand-in for ShareSDK's SSOListener (outside code): the end of authorization through the
 * platform's own app; onFailed lets the plug-in fall back to the web page.
 */
package cn.sharesdk.framework.authorize;

import android.os.Bundle;

public interface SSOListener {
	void onComplete(Bundle values);

	void onFailed(Throwable t);

	void onCancel();
}
