/*
 * Stand-in for ShareSDK's internal short-named authorize helper; AuthorizeHelper under the names
 * the plug-ins call (a: the platform, b: web authorization, c: the platform id), plus SSO: a(SSO
 * listener) opens the SSO page, which runs the plug-in's SSO processor.
 */
package cn.sharesdk.framework;

import cn.sharesdk.framework.authorize.AuthorizeListener;
import cn.sharesdk.framework.authorize.AuthorizeWebviewClient;
import cn.sharesdk.framework.authorize.SSOListener;
import cn.sharesdk.framework.authorize.WebAuthorizeActivity;
import cn.sharesdk.framework.authorize.b_2;
import cn.sharesdk.framework.authorize.e_2;
import cn.sharesdk.framework.authorize.g_2;

public abstract class f_2 extends AuthorizeHelper {
	protected final Platform a;
	private SSOListener ssoListener;

	public f_2(Platform platform) {
		super(platform);
		a = platform;
	}

	protected int c() {
		return getPlatformId();
	}

	public void b(AuthorizeListener listener) {
		startAuthorize(listener);
	}

	public void a(SSOListener listener) {
		ssoListener = listener;
		e_2 page = new e_2();
		page.setHelper(this);
		page.show(a.getContext(), null);
	}

	public SSOListener getSSOListener() {
		return ssoListener;
	}

	public cn.sharesdk.framework.authorize.f_2 getSSOProcessor(e_2 page) {
		return null;
	}

	public abstract b_2 getAuthorizeWebviewClient(g_2 page);

	public AuthorizeWebviewClient getAuthorizeWebviewClient(WebAuthorizeActivity page) {
		return getAuthorizeWebviewClient((g_2) page);
	}
}
