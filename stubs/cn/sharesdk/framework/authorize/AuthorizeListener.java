/*
 * Stand-in for ShareSDK's AuthorizeListener (outside code): the end of a web or SSO authorization.
 */
package cn.sharesdk.framework.authorize;

import android.os.Bundle;

public interface AuthorizeListener {
	void onComplete(Bundle values);

	void onError(Throwable t);

	void onCancel();
}
