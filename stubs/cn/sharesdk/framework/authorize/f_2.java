/*
 * Stand-in for ShareSDK's internal short-named SSO processor base: a is the SSO page, b the
 * request code, c the SSO listener; the plug-in's a() starts its app, and the page passes the
 * app's answer to a(requestCode, resultCode, data) or a(intent).
 */
package cn.sharesdk.framework.authorize;

import android.content.Intent;

public abstract class f_2 {
	protected final e_2 a;
	protected int b;
	protected final SSOListener c;

	public f_2(e_2 page) {
		a = page;
		c = page.getSSOListener();
	}

	public void a(int requestCode) {
		b = requestCode;
	}

	public abstract void a();

	public void a(int requestCode, int resultCode, Intent data) {
	}

	protected void a(Intent data) {
	}
}
