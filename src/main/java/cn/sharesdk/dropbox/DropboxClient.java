/*
 * Performs the Dropbox HTTP calls and supplies the pieces the framework's authorization flow asks
 * for. One instance is shared, and the OAuth state in oauthHelper is set by saveCredentials and
 * setCredentials; requests built afterwards are signed in PLAINTEXT mode from that state. Uploads
 * and account info share one response rule: an empty body, an empty parsed map or an error key
 * each raise a Throwable. Authorization goes either straight to b or through an SSO processor
 * whose failure falls back to b.
 */
package cn.sharesdk.dropbox;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.a.d_2;
import cn.sharesdk.framework.a.h_2;
import cn.sharesdk.framework.authorize.AuthorizeListener;
import cn.sharesdk.framework.authorize.b_2;
import cn.sharesdk.framework.authorize.g_2;
import cn.sharesdk.framework.f_2;
import cn.sharesdk.framework.utils.a_2;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/** Dropbox Client操作类 */
public class DropboxClient extends f_2 {
	private static DropboxClient instance;
	private cn.sharesdk.framework.utils.f_2 oauthHelper;

	private DropboxClient(Platform platform) {
		super(platform);
		oauthHelper = new cn.sharesdk.framework.utils.f_2();
	}

	/**
	 * The Platform passed on the first call is the one kept; later arguments are ignored.
	 */
	public static DropboxClient getInstance(Platform platform) {
		if (instance == null) {
			instance = new DropboxClient(platform);
		}

		return instance;
	}

	private HashMap<String, Object> uploadFile(String filePath) throws Throwable {
		// URL
		String encodePath = "/files_put/sandbox/Photos/"
				+ new File(filePath).getName();

		// URL
		String httpUrl = "https://api-content.dropbox.com:443/1";
		httpUrl += encodePath;

		// 请求参数
		ArrayList<d_2<String>> rawParams = new ArrayList<d_2<String>>();
		rawParams.add(new d_2<String>("overwrite", "true"));
		rawParams.add(new d_2<String>("parent_rev", ""));
		rawParams.add(new d_2<String>("locale", Locale.getDefault()
				.getLanguage()));

		// OAuth认证
		ArrayList<d_2<String>> data = oauthHelper.c(
				httpUrl, rawParams, cn.sharesdk.framework.utils.f_2.a_2.PLAINTEXT);
		ArrayList<d_2<String>> headers = oauthHelper.a(data);
		// The entry at index 1 of the signed header list is dropped before sending;
		// fetchAccountInfo sends its list whole.
		headers.remove(1);

		d_2<String> file = new d_2<String>("file", filePath);
		String resp = h_2.a().b(httpUrl, rawParams,
				file, headers, null, "/1/files_put/sandbox/Photos", c());
		if (TextUtils.isEmpty(resp)) {
			throw new Throwable("response is empty");
		} else {
			cn.sharesdk.framework.utils.d_2 json = new cn.sharesdk.framework.utils.d_2();
			HashMap<String, Object> result = json.a(resp);
			if (result == null || result.size() <= 0) {
				throw new Throwable("response is empty");
			}

			if (result.containsKey("error")) {
				// The raw response text becomes the error message, so the server's error detail
				// reaches the listener.
				throw new Throwable(resp);
			}

			return result;
		}
	}

	/**
	 * Takes the SHA-1 of oauthHelper.a().b and zero-pads it to 40 uppercase hex digits, so leading
	 * zero bytes survive BigInteger. It then keeps the last eight characters (indices 32 to 39).
	 * The result fills the s parameter of the connect URL and the SSO consumer signature.
	 */
	private String getSecretHash() {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			String secret = oauthHelper.a().b;
			md.update(secret.getBytes(), 0, secret.length());
			byte[] hashBytes = md.digest();
			BigInteger bigInt = new BigInteger(1, hashBytes);
			String result = String.format("%1$040X", bigInt);
			return result.substring(32);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same request and response handling as uploadFile, but to the sandbox root: /sdcard/notes.txt
	 * goes to .../files_put/sandbox/notes.txt.
	 */
	private HashMap<String, Object> uploadFileToSandbox(String filePath) throws Throwable {
		// URL
		String encodePath = "/files_put/sandbox/";
		encodePath += new File(filePath).getName();

		// URL
		String httpUrl = "https://api-content.dropbox.com:443/1";
		httpUrl += encodePath;

		// 请求参数
		ArrayList<d_2<String>> rawParams = new ArrayList<d_2<String>>();
		rawParams.add(new d_2<String>("overwrite", "true"));
		rawParams.add(new d_2<String>("parent_rev", ""));
		rawParams.add(new d_2<String>("locale", Locale.getDefault()
				.getLanguage()));

		// OAuth认证
		ArrayList<d_2<String>> data = oauthHelper.c(
				httpUrl, rawParams, cn.sharesdk.framework.utils.f_2.a_2.PLAINTEXT);
		ArrayList<d_2<String>> headers = oauthHelper.a(data);
		headers.remove(1);

		d_2<String> file = new d_2<String>("file", filePath);
		String resp = h_2.a().b(httpUrl, rawParams,
				file, headers, null, "/1/files_put/sandbox", c());
		if (TextUtils.isEmpty(resp)) {
			throw new Throwable("response is empty");
		} else {
			cn.sharesdk.framework.utils.d_2 json = new cn.sharesdk.framework.utils.d_2();
			HashMap<String, Object> result = json.a(resp);
			if (result == null || result.size() <= 0) {
				throw new Throwable("response is empty");
			}

			if (result.containsKey("error")) {
				throw new Throwable(resp);
			}

			return result;
		}
	}

	/**
	 * 16 random bytes become 32 lowercase hex characters; masking with 0xff turns a byte of -1
	 * into ff rather than a sign-extended value. Each call makes a new value.
	 */
	private static String randomState() {
		// 将state随机为32位的hex字符串
		SecureRandom random = new SecureRandom();
		final int length = 16;
		byte[] stateBytes = new byte[length];
		random.nextBytes(stateBytes);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; ++i) {
			sb.append(String.format("%02x", stateBytes[i] & 0xff));
		}
		return sb.toString();
	}

	/**
	 * Signed through oauthHelper.b, whereas the uploads use c, and sent with the full header list;
	 * error handling matches the uploads.
	 */
	public HashMap<String, Object> fetchAccountInfo() throws Throwable {
		// 请求参数
		ArrayList<d_2<String>> rawParams = new ArrayList<d_2<String>>();
		rawParams.add(new d_2<String>("locale",
				Locale.getDefault().getLanguage()));

		// URL
		String httpUrl = "https://api.dropbox.com:443/1/account/info";

		// OAuth认证
		ArrayList<d_2<String>> data = oauthHelper.b(
				httpUrl, rawParams, cn.sharesdk.framework.utils.f_2.a_2.PLAINTEXT);
		ArrayList<d_2<String>> headers = oauthHelper.a(data);
		String resp = h_2.a().a(httpUrl,
				rawParams, headers, null, "/1/account/info", c());
		if (TextUtils.isEmpty(resp)) {
			throw new Throwable("response is empty");
		} else {
			cn.sharesdk.framework.utils.d_2 json = new cn.sharesdk.framework.utils.d_2();
			HashMap<String, Object> result = json.a(resp);
			if (result == null || result.size() <= 0) {
				throw new Throwable("response is empty");
			}

			if (result.containsKey("error")) {
				throw new Throwable(resp);
			}

			return result;
		}
	}

	/**
	 * When disableSSO is false, the listener is wrapped in DropboxSsoCallback, so an SSO failure
	 * is routed to the same b that the true branch calls.
	 */
	public void authorize(AuthorizeListener listener, boolean disableSSO) {
		if (disableSSO) {
			b(listener);
		} else {
			DropboxSsoCallback cb = new DropboxSsoCallback(this, listener);
			a(cb);
		}
	}

	/**
	 * Despite the parameter names, Dropbox passes its app key and app secret here; the third value
	 * is the key prefixed with db-, so abc becomes db-abc.
	 */
	public void saveCredentials(String token, String tokenSecret) {
		String uid = "db-" + token;
		oauthHelper.a(token, tokenSecret, uid);
	}

	public void setCredentials(String token, String tokenSecret) {
		oauthHelper.a(token, tokenSecret);
	}

	/**
	 * The image path wins when its file exists and goes to Photos. Otherwise an existing filePath
	 * goes to the sandbox root. With neither present it throws before any request.
	 */
	public HashMap<String, Object> upload(String filePath, String imagePath) throws Throwable {
		HashMap<String, Object> result;
		if (!TextUtils.isEmpty(imagePath)
				&& new File(imagePath).exists()) {
			result = uploadFile(imagePath);
		} else if (!TextUtils.isEmpty(filePath)
				&& new File(filePath).exists()) {
			result = uploadFileToSandbox(filePath);
		} else {
			throw new Throwable("Neither filePath nor imagePath is exist");
		}

		return result;
	}

	@Override
	public String getAuthorizeUrl() {
		String authUrl = null;
		try {
			Locale locale = Locale.getDefault();
			String l = locale.getLanguage() + "_" + locale.getCountry();
			String locale2 = a_2.c("locale", "UTF-8") + "="
					+ a_2.c(l, "UTF-8");
			String k = a_2.c("k", "UTF-8") + "="
					+ a_2.c(oauthHelper.a().a, "UTF-8");
			String s = a_2.c("s", "UTF-8") + "="
					+ a_2.c(getSecretHash(), "UTF-8");
			String state = a_2.c("state", "UTF-8") + "="
					+ a_2.c(randomState(), "UTF-8");
			authUrl = "https://www.dropbox.com:443/1/connect?" + locale2
					+ "&" + k + "&" + s + "&" + state;
		} catch (Throwable t) {
			cn.sharesdk.framework.utils.e_2.b(t);
			authUrl = null;
		}
		return authUrl;
	}

	@Override
	public b_2 getAuthorizeWebviewClient(
			g_2 authorizeActivity) {
		return new DropboxWebViewClient(authorizeActivity);
	}

	@Override
	public String getRedirectUri() {
		return oauthHelper.a().e;
	}

	@Override
	public cn.sharesdk.framework.authorize.f_2 getSSOProcessor(
			cn.sharesdk.framework.authorize.e_2 authorizeHelper) {
		DropboxSsoProcessor ssoProcessor = new DropboxSsoProcessor(
				authorizeHelper);
		ssoProcessor.setAuthParams(oauthHelper.a().a, getSecretHash(), randomState());
		return ssoProcessor;
	}

}
