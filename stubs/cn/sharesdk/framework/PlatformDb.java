/*
 * Stand-in for ShareSDK's PlatformDb (outside code, not served by any registry): keeps one
 * platform's token, expiry, user id and profile values in the app's SharedPreferences.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PlatformDb {
	private final SharedPreferences sp;

	PlatformDb(Context context, String platform) {
		sp = context.getSharedPreferences("sharesdk_" + platform, Context.MODE_PRIVATE);
	}

	public void put(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public String get(String key) {
		return sp.getString(key, null);
	}

	public void putToken(String token) {
		put("token", token);
	}

	public String getToken() {
		return get("token");
	}

	public void putTokenSecret(String secret) {
		put("secret", secret);
	}

	public String getTokenSecret() {
		return get("secret");
	}

	public void putUserId(String userId) {
		put("userID", userId);
	}

	public String getUserId() {
		return get("userID");
	}

	public String getUserName() {
		return get("nickname");
	}

	/** Seconds from now; 0 means the token does not expire. */
	public void putExpiresIn(long expiresIn) {
		sp.edit().putLong("expiresIn", expiresIn)
				.putLong("expiresTime", System.currentTimeMillis() + expiresIn * 1000).commit();
	}

	public long getExpiresIn() {
		return sp.getLong("expiresIn", 0);
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(getToken())
				&& (getExpiresIn() == 0 || System.currentTimeMillis() < sp.getLong("expiresTime", 0));
	}
}
