/*
 * Runs MingdaoWebviewClient.handleRedirectUrl for one redirect URL on a new thread, so the token
 * request never runs inside the WebView callback.
 */
package cn.sharesdk.mingdao;

/** 授权地址的解析线程 */
class AuthorizeUrlThread extends Thread {
	private final MingdaoWebviewClient webviewClient;
	private final String url;
	AuthorizeUrlThread(MingdaoWebviewClient webviewClient, String url) {
		this.webviewClient = webviewClient;
		this.url = url;
	}
	
	@Override
	public void run() {
		webviewClient.handleRedirectUrl(url);
	}
}
