/*
 * Adapts Dropbox to the framework's Platform contract: it reads the app key and secret, authorizes
 * through the shared DropboxClient, uploads a file or image on share and fetches account info.
 * Every outcome reaches listener with a fixed numeric action code. checkAuthorize and doAuthorize
 * both push the key and secret into the client first, and a stored token pair from db is loaded
 * into the client so later requests are signed with it. Actions with no Dropbox counterpart
 * (follow, friend list, timeline, custom protocol) answer with onCancel at once.
 */
package cn.sharesdk.dropbox;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.b.b.f_2;

import java.util.HashMap;

/**
 * Dropbox平台
 * */
public class Dropbox extends Platform {
	public static final String NAME = Dropbox.class.getSimpleName();

	public static class ShareParams extends Platform.ShareParams {
		public String filePath;
	}

	/**
	 * Filled by initDevInfo or setNetworkDevinfo, and passed to DropboxClient.saveCredentials
	 * before each authorization check or authorization.
	 */
	private String appKey;
	private String appSecret;

	public Dropbox(Context context) {
		super(context);
	}

	/**
	 * Returns true only when isValid() holds and db has both a token and a token secret, in which
	 * case that pair is loaded into the client; every other case starts innerAuthorize and returns
	 * false.
	 */
	@Override
	protected boolean checkAuthorize(int reason, Object customCallback) {
		if (isValid()) {
			DropboxClient client = DropboxClient.getInstance(this);
			client.saveCredentials(appKey, appSecret);
			String token = db.getToken();
			String tokenSecret = db.getTokenSecret();
			if (token == null || tokenSecret == null) {
				innerAuthorize(reason, customCallback);
				return false;
			} else {
				client.setCredentials(token, tokenSecret);
				return true;
			}
		} else {
			innerAuthorize(reason, customCallback);
			return false;
		}
	}

	/**
	 * isSSODisable() chooses the route, and the result comes back through
	 * DropboxAuthorizeListener.
	 */
	@Override
	protected void doAuthorize(String[] permission) {
		DropboxClient client = DropboxClient.getInstance(this);
		client.saveCredentials(appKey, appSecret);
		client.authorize(new DropboxAuthorizeListener(this, client),
				isSSODisable());
	}

	@Override
	protected void doCustomerProtocol(String protocol, String method, int actionType,
			HashMap<String, Object> uiCallback, HashMap<String, String> params) {
		if (listener != null) {
			listener.onCancel(this, actionType);
		}
	}

	/**
	 * upload prefers the image path and throws when neither file exists; that throw, network
	 * errors and error responses all end in onError with the same code 9 used on success. Before
	 * onComplete, the original params are added to the result map under ShareParams.
	 */
	@Override
	protected void doShare(Platform.ShareParams params) {
		try {
			DropboxClient client = DropboxClient.getInstance(this);
			HashMap<String, Object> result = client.upload(
					params.getFilePath(),
					params.getImagePath());
			if (result != null && result.size() > 0) {
				result.put("ShareParams", params);
				if (listener != null) {
					listener.onComplete(this, 9, result);
				}
			} else {
				if (listener != null) {
					listener.onError(this, 9,
							new Throwable("response is empty"));
				}
			}
		} catch (Throwable t) {
			if (listener != null) {
				listener.onError(this, 9, t);
			}
		}
	}

	@Override
	protected f_2.a_2 filterShareContent(
			Platform.ShareParams params, HashMap<String, Object> res) {
		f_2.a_2 sc = new f_2.a_2();
		String imagePath = params.getImagePath();
		if (imagePath != null) {
			sc.e.add(imagePath);
		}
		// String.valueOf on a missing rev key gives the text null, not a null reference; when res
		// is null, sc.a is not set and sc.g receives null.
		if (res != null) {
			sc.a = String.valueOf(res.get("rev"));
		}
		sc.g = res;
		return sc;
	}

	@Override
	protected void follow(String account) {
		if (listener != null) {
			listener.onCancel(this, 6);
		}
	}

	@Override
	protected void getFriendList(int count, int page, String cursor) {
		if (listener != null) {
			listener.onCancel(this, 2);
		}
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected int getPlatformId() {
		return 35;
	}

	@Override
	public int getVersion() {
		return 1;
	}

	@Override
	protected void initDevInfo(String installWay) {
		appKey = getDevinfo("AppKey");
		appSecret = getDevinfo("AppSecret");
	}
	
	@Override
	protected void setNetworkDevinfo() {
		appKey = getNetworkDevinfo("app_key", "AppKey");
		appSecret = getNetworkDevinfo("app_secret", "AppSecret");
	}

	@Override
	protected void timeline(int count, int page, String account) {
		if (listener != null) {
			listener.onCancel(this, 7);
		}
	}

	@Override
	protected void userInfor(String account) {
		DropboxClient client = DropboxClient.getInstance(this);
		try {
			HashMap<String, Object> result = client.fetchAccountInfo();
			if (result != null && result.size() > 0) {
				// The nickname is saved before the listener runs; a response without display_name
				// stores the text null.
				db.put("nickname", String.valueOf(result.get("display_name")));
				if (listener != null) {
					listener.onComplete(this, 8, result);
				}
			} else {
				if (listener != null) {
					listener.onError(this, 8,
							new Throwable("response is empty"));
				}
			}
		} catch (Throwable t) {
			if (listener != null) {
				listener.onError(this, 8, t);
			}
		}
	}

}
