/*
 * Stand-in for ShareSDK's AuthorizeWebviewClient (outside code): the base of the plug-ins'
 * WebViewClients on the authorize page, holding the page, the redirect URI to watch for and the
 * listener to report to.
 */
package cn.sharesdk.framework.authorize;

import android.webkit.WebViewClient;

public class AuthorizeWebviewClient extends WebViewClient {
	protected final WebAuthorizeActivity activity;
	protected final String redirectUri;
	protected final AuthorizeListener listener;

	public AuthorizeWebviewClient(WebAuthorizeActivity activity) {
		this.activity = activity;
		redirectUri = activity.getHelper().getRedirectUri();
		listener = activity.getHelper().getAuthorizeListener();
	}
}
