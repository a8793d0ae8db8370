/*
 * Stand-in for ShareSDK's AuthorizeHelper (outside code, not served by any registry): a plug-in's
 * authorization, which supplies the authorize URL, the redirect URI and the WebViewClient that
 * catches the redirect; startAuthorize opens the web authorize page with them.
 */
package cn.sharesdk.framework;

import cn.sharesdk.framework.authorize.AuthorizeListener;
import cn.sharesdk.framework.authorize.AuthorizeWebviewClient;
import cn.sharesdk.framework.authorize.WebAuthorizeActivity;
import cn.sharesdk.framework.authorize.g_2;

public abstract class AuthorizeHelper {
	protected final Platform platform;
	private AuthorizeListener authorizeListener;

	public AuthorizeHelper(Platform platform) {
		this.platform = platform;
	}

	public Platform getPlatform() {
		return platform;
	}

	public int getPlatformId() {
		return platform.getPlatformId();
	}

	public AuthorizeListener getAuthorizeListener() {
		return authorizeListener;
	}

	protected void startAuthorize(AuthorizeListener listener) {
		authorizeListener = listener;
		g_2 page = new g_2();
		page.setHelper(this);
		page.show(platform.getContext(), null);
	}

	public abstract String getAuthorizeUrl();

	public abstract String getRedirectUri();

	public abstract AuthorizeWebviewClient getAuthorizeWebviewClient(WebAuthorizeActivity page);
}
