/*
 * Stand-in for ShareSDK's internal short-named web authorize page; WebAuthorizeActivity, whose
 * a() is its authorize helper.
 */
package cn.sharesdk.framework.authorize;

import cn.sharesdk.framework.AuthorizeHelper;

public class g_2 extends WebAuthorizeActivity {
	public AuthorizeHelper a() {
		return getHelper();
	}
}
