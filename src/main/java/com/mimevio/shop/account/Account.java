/*
 * Keeps the signed-in user's identity and profile in a private "account" SharedPreferences file
 * and mirrors them in the fields of a single process-wide instance. Writers such as login,
 * saveUserinfo, savePermission and logout commit to the preferences and then call sync, which
 * reloads every persisted field. The change listener refreshes only the token and user id.
 * Balance, gift balance and activity id exist only in memory. Being logged in requires both a
 * token and the permission flag, and both login and logout first clear cached user data.
 */
package com.mimevio.shop.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mimevio.shop.cache.CacheManager;
import com.mimevio.shop.model.LoginResult;
import com.mimevio.shop.util.StringUtil;

/**
 * 管理用户登录信息
 */
public final class Account implements SharedPreferences.OnSharedPreferenceChangeListener {
	private static Account sInstance;

	private final String PREF_TOKEN = "token";
	private final String PREF_USER_ID = "user_id";
	private final String PREF_NICKNAME = "nickname";
	private final String PREF_USER_TYPE = "user_type";
	private final String PREF_USER_PERMISSION = "user_permission"; // 是否开通服务
	private final String PREF_USER_ICON = "user_icon"; // 头像
	private final String PREF_USER_EXISTSTRADINGPASSWORD = "user_existstradingpassword"; // 是否设置了支付密码
	/**
	 * Passed to the cache manager as the condition that selects which cached entries
	 * cleanUserCache removes on login and logout.
	 */
	private static final String WHERE_CLEAR_USER_DATA = "auth_level>=2";

	/**
	 * Compared with the stored user type; any stored value other than 1 makes isSeller false, and
	 * a missing value reads back as TYPE_BUYER.
	 */
	private final int TYPE_SELLER = 1;
	private final int TYPE_BUYER = 0;

	private final Context mContext;
	private final SharedPreferences mPreferences;

	private String mToken;
	private String mUserId;
	private String nickName;
	private String icon;
	private int userType;
	/**
	 * Memory only: never persisted and never read by sync. logout resets it to 0.
	 */
	private int activityId;
	private boolean isPermission;
	/**
	 * availAmount and giftAvailAmount are memory only. sync never touches them and logout does not
	 * reset them, so they keep their last values after a logout.
	 */
	private String availAmount;
	/**
	 * Persisted by saveUserinfo and reloaded by sync. A value set only through
	 * setExistsTradingPassword is therefore replaced by the stored one at the next sync.
	 */
	private boolean existsTradingPassword;
	private Float giftAvailAmount;
	

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	/**
	 * The file is opened in private mode. Calling sync here makes the fields reflect whatever
	 * earlier sessions stored.
	 */
	private Account(Context context) {
		mContext = context;
		mPreferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		sync();
	}

	public boolean isSeller() {
		return userType == TYPE_SELLER;
	}

	/**
	 * The class lock ensures only one instance is built when threads race. The application context
	 * is stored, so the singleton does not keep the caller's Activity alive.
	 */
	public static Account getInstance(Context context) {
		synchronized (Account.class) {
			if (sInstance == null)
				sInstance = new Account(context.getApplicationContext());
		}
		return sInstance;
	}

	public String getUserId() {
		return mUserId;
	}

	public String getIcon() {
		return icon;
	}

	public String getToken() {
		return mToken;
	}

	public String getNickName() {
		return nickName;
	}

	public int getUserType() {
		return userType;
	}

	public boolean isPermission() {
		return isPermission;
	}

	// 以下是用于在登录时保存account信息 --------start
	public String getAvailAmount() {
		return availAmount;
	}

	public void setAvailAmount(String availAmount) {
		this.availAmount = availAmount;
	}

	public Float getGiftAvailAmount() {
		return giftAvailAmount;
	}

	public void setGiftAvailAmount(Float giftAvailAmount) {
		this.giftAvailAmount = giftAvailAmount;
	}

	public boolean isExistsTradingPassword() {
		return existsTradingPassword;
	}

	public void setExistsTradingPassword(boolean existsTradingPassword) {
		this.existsTradingPassword = existsTradingPassword;
	}

	/**
	 * Copies the three balance-related values from a login result into memory. Only the
	 * trading-password flag has a persisted counterpart.
	 */
	public void setLoginResultForAmount(LoginResult loginResult) {
		setAvailAmount(loginResult.mAvailAmount);
		setGiftAvailAmount(loginResult.mGiftAvailAmount);
		setExistsTradingPassword(loginResult.mExistsTradingPassword);
	}

	/**
	 * Writes into the given LoginResult rather than returning one, filling its balance and
	 * trading-password fields from this account.
	 */
	public void getLoginResult(LoginResult loginResult) {
		loginResult.mAvailAmount = getAvailAmount();
		loginResult.mGiftAvailAmount = getGiftAvailAmount();
		loginResult.mExistsTradingPassword = isExistsTradingPassword();
	}

	// 以下是用于在登录时保存account信息 --------end

	private void cleanUserCache() {
		CacheManager.getInstance(mContext).cleanCache(WHERE_CLEAR_USER_DATA, null);
	}

	public boolean isLogin() {
		// For example, token "abc" with permission false gives false, and a stored permission with
		// no token also gives false.
		return !TextUtils.isEmpty(mToken) && isPermission == true;
	}

	public void login(String userId, String token) {
		// The cache is cleared even when the arguments are empty and nothing is saved.
		cleanUserCache();
		// If either value is empty, nothing is written and the previous token and user id stay in
		// place.
		if (StringUtil.isNotEmpty(userId) && StringUtil.isNotEmpty(token)) {
			SharedPreferences.Editor editor = mPreferences.edit();
			editor.putString(PREF_TOKEN, token);
			editor.putString(PREF_USER_ID, userId);
			editor.commit();
			sync();
		}
	}

	// 保存用户信息
	public void saveUserinfo(LoginResult loginResul) {
		// The in-memory fields change immediately. They reach the preferences only when the
		// nickname is non-empty; otherwise the next sync restores the stored values.
		userType = loginResul.mType;
		nickName = loginResul.mNickname;
		icon = loginResul.mIcon;
		existsTradingPassword = loginResul.mExistsTradingPassword;
		if (StringUtil.isNotEmpty(loginResul.mNickname)) {
			SharedPreferences.Editor editor = mPreferences.edit();
			editor.putString(PREF_NICKNAME, nickName);
			editor.putString(PREF_USER_ICON, icon);
			editor.putInt(PREF_USER_TYPE, userType);
			editor.putBoolean(PREF_USER_EXISTSTRADINGPASSWORD, existsTradingPassword);
			editor.commit();
			sync();
		}
	}

	// 保存授权状态
	public void savePermission() {
		// Only ever sets true. The flag returns to false only when logout clears the preferences.
		isPermission = true;
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean(PREF_USER_PERMISSION, isPermission);
		editor.commit();
		sync();
	}

	public void logout() {
		cleanUserCache();
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(PREF_TOKEN, null);
		editor.putString(PREF_USER_ID, null);
		// clear removes every key in the file, including permission and profile. After sync, all
		// persisted fields return to their defaults (null token and id, empty nickname and icon,
		// buyer type, false flags), so isLogin is false.
		editor.clear();
		editor.commit();
		setActivityId(0);
		sync();
	}

	public void sync() {
		// Reading every key here overwrites any memory-only change to a persisted field.
		mPreferences.registerOnSharedPreferenceChangeListener(this);
		mToken = mPreferences.getString(PREF_TOKEN, null);
		mUserId = mPreferences.getString(PREF_USER_ID, null);
		nickName = mPreferences.getString(PREF_NICKNAME, "");
		userType = mPreferences.getInt(PREF_USER_TYPE, TYPE_BUYER);
		isPermission = mPreferences.getBoolean(PREF_USER_PERMISSION, false);
		icon = mPreferences.getString(PREF_USER_ICON, "");
		existsTradingPassword = mPreferences.getBoolean(PREF_USER_EXISTSTRADINGPASSWORD, false);
	}

	public void setIcon(String icon) {
		this.icon = icon;
		// Committed without calling sync because the field is already set; the change listener
		// ignores this key.
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(PREF_USER_ICON, icon);
		editor.commit();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only token and user id are refreshed on a change; other keys wait for the next sync.
		if (!StringUtil.isEmpty(key)) {
			if (key.equals(PREF_TOKEN)) {
				mToken = mPreferences.getString(PREF_TOKEN, null);
			} else if (key.equals(PREF_USER_ID)) {
				mUserId = mPreferences.getString(PREF_USER_ID, null);
			}
		}
	}

}
