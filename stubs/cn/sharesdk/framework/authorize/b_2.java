/*
 * Stand-in for ShareSDK's internal short-named authorize WebViewClient; AuthorizeWebviewClient
 * under the names the plug-ins use (a: the page, b: the redirect URI, c: the listener).
 */
package cn.sharesdk.framework.authorize;

public class b_2 extends AuthorizeWebviewClient {
	protected final g_2 a;
	protected final String b;
	protected final AuthorizeListener c;

	public b_2(g_2 page) {
		super(page);
		a = page;
		b = redirectUri;
		c = listener;
	}
}
