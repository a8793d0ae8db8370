/*
 * Mirrors the "account" preferences file in public fields and in an Account object, and answers
 * whether the user is logged in. loadFromPreferences copies every stored value into both, and the
 * getters read from the Account. saveValue writes one key only if its value type matches
 * fieldTypes, then reloads. logout2 wipes the file, reloads the defaults and tells the web
 * context, search hot words and cart about the change.
 */
package com.mimevio.shop.reconstract.user.login.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.cart.channel.manager.CartManager;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.user.login.model.Account;
import com.mimevio.shop.reconstract.user.login.ui.LoginActivity;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.app.App;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.utils.LoginSuccessEntity;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.web.model.WebContextItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户信息
 * 校验账户信息
 */
public class AccountController implements SharedPreferences.OnSharedPreferenceChangeListener {

	public static AccountController instance;
	/**
	 * Field initialisers run before the constructor, so the preferences exist by the time
	 * loadFromPreferences is called.
	 */
	SharedPreferences preferences = App.getInstance().getBaseContext().getSharedPreferences("account", Context.MODE_PRIVATE);
	public Account account = new Account();

	public String nickName;
	public String icon;
	public String userId;
	public String mobile;
	public String availAmount;
	public float giftAvailAmount;
	public String sex;

	public int userType;
	public int couponsCount;
	public int followerQty;
	public int attentionQty;

	public boolean isPermission;
	public boolean existsTradingPassword;
	public boolean isSetHobby;
	public String token;

	/**
	 * Maps each saveable key to the upper-cased simple class name its value must have.
	 */
	public HashMap<String, String> fieldTypes;

	public static synchronized AccountController getInstance() {
		if (instance == null) {
			instance = new AccountController();
		}
		return instance;
	}

	private LoginSuccessEntity loginEntity;

	/**
	 * syncWebContext must run after loading, because it reads token and isPermission.
	 */
	private AccountController() {
		loadFromPreferences();
		initFieldTypes();
		syncWebContext();
	}

	/**
	 * Both checks must pass: a non-empty token and a stored permission flag of true.
	 */
	public boolean isLoggedIn() {
		return !TextUtils.isEmpty(token) && isPermission;
	}

	public void setLoginEntity(LoginSuccessEntity loginEntity) {
		this.loginEntity = loginEntity;
		UserSession.getInstance().setLoginEntity(loginEntity);
	}

	/**
	 * Passing finish as true requires ctx to be an Activity, because of the cast below.
	 */
	public void gotoLogin(Context ctx, boolean finish) {
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setClass(ctx, LoginActivity.class);
		ctx.startActivity(i);
		TitleBarHelper.applyBottomInAnimation(ctx);
		if (finish) {
			((Activity) ctx).finish();
		}
	}

	/**
	 * When the user is not logged in, this opens the login screen and returns false right away. It
	 * does not wait for the login to finish.
	 */
	public boolean ensureLoggedIn(Context ctx) {
		if (!isLoggedIn()) {
			gotoLogin(ctx, false);
		}
		return isLoggedIn();
	}

	/**
	 * A null or empty action is sent as "". Unlike gotoLogin, this method adds no
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	public void gotoLoginWithAction(Context ctx, boolean finish, String action) {
		Intent i = new Intent();
		i.putExtra("extra_action_for_login", TextUtils.isEmpty(action) ? "" : action);
		i.setClass(ctx, LoginActivity.class);
		ctx.startActivity(i);
		TitleBarHelper.applyBottomInAnimation(ctx);
		if (finish) {
			((Activity) ctx).finish();
		}
	}

	/**
	 * commit removes every key in the account file. The reload below then resets each field to its
	 * default, so sex ends as "0" and not the "" set here.
	 */
	public void logout2() {
		onAccountCleared();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("token", null);
		editor.putString("user_id", null);
		editor.putString("user_icon", null);
		editor.putString("nickname", null);
		editor.clear();
		editor.commit();

		account.setActivityId(0);
		account.setSex("");
		loadFromPreferences();

		SearchLauncher.clearHotwords();
		syncWebContext();
		CartManager.getInstance().broadcastCartChange(true);
	}

	public void onAccountCleared() {
		setLoginEntity(null);
	}

	public Account getAccount() {
		return account;
	}

	/**
	 * Defaults: token, userId and availAmount become null, sex becomes "0", and the counters
	 * become 0.
	 */
	public void loadFromPreferences() {
		preferences.registerOnSharedPreferenceChangeListener(this);

		token = preferences.getString("token", null);
		userId = preferences.getString("user_id", null);
		nickName = preferences.getString("nickname", "");
		userType = preferences.getInt("user_type", 0);
		isPermission = preferences.getBoolean("user_isPermission", false);

		icon = preferences.getString("user_icon", "");
		existsTradingPassword = preferences.getBoolean("user_existstradingpassword", false);
		followerQty = preferences.getInt("user_followerqty", 0);

		attentionQty = preferences.getInt("user_attentionqty", 0);
		availAmount = preferences.getString("user_availamount", null);
		giftAvailAmount = preferences.getFloat("user_gift_availamount", 0f);
		couponsCount = preferences.getInt("user_coupons_count", 0);
		sex = preferences.getString("user_sex", "0");
		isSetHobby = preferences.getBoolean("user_issethobby", false);
		mobile = preferences.getString("user_mobile", "");

		account.setToken(token);
		account.setUserId(userId);
		account.setNickName(nickName);
		account.setUserType(userType);
		account.setIsPermission(isPermission);
		account.setIcon(icon);
		account.setExistsTradingPassword(existsTradingPassword);
		account.setFollowerQty(followerQty);
		account.setAttentionQty(attentionQty);
		account.setAvailAmount(availAmount);
		account.setGiftAvailAmount(giftAvailAmount);
		account.setCouponsCount(couponsCount);
		account.setSex(sex);
		account.setIsSetHobby(isSetHobby);
		account.setMobile(mobile);
	}

	private void syncWebContext() {
		if (isLoggedIn()) {
			WebContextItem.getInstance().login(userId, token);
		} else {
			WebContextItem.getInstance().logout();
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (StringUtils.isEmpty(key)) {
			return;
		}

		if (key.equals("token")) {
			token = preferences.getString("token", null);
		} else if (key.equals("user_id")) {
			userId = preferences.getString("user_id", null);
		}
	}

	public String getNickName() {
		return account.getNickName();
	}

	public String getIcon() {
		return account.getIcon();
	}

	public String getUserId() {
		return account.getUserId();
	}

	/**
	 * A missing amount is reported as "0".
	 */
	public String getAvailAmountOrDefault() {
		return account.getAvailAmount() == null ? "0" : account.getAvailAmount();
	}

	public String getToken() {
		return account.getToken();
	}

	/**
	 * Nothing is saved for an unknown key or a null value. For example, Integer 5 for "user_type"
	 * gives "INTEGER" and is saved. A Double for "user_gift_availamount" gives "DOUBLE" and
	 * throws, even though saveToPreferences could store it.
	 */
	public <T> void saveValue(String key, T value) throws SharedPreferenceSaveException {
		for (Map.Entry<String, String> f : fieldTypes.entrySet()) {
			if (key.equals(f.getKey()) && value != null) {
				if (value.getClass().getSimpleName().toUpperCase().equals(f.getValue())) {
					// 存正确类型的数据
					saveToPreferences(key, value);
				} else {
					throw new SharedPreferenceSaveException("保存类型不正确");
				}
				break;
			}
		}
		// The reload is skipped when the exception is thrown.
		loadFromPreferences();
	}

	/**
	 * commit writes synchronously. Types without a matching branch are stored through toString.
	 */
	private <T> void saveToPreferences(String key, T value) {
		if (null != value) {
			SharedPreferences.Editor editor = preferences.edit();
			if (value instanceof CharSequence) {
				editor.putString(key, value.toString());
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Double) {// 全局的浮点数一律为Float类型
				editor.putFloat(key, ((Double) value).floatValue());
			} else if (value instanceof Float) {// 全局的浮点数一律为Float类型
				editor.putFloat(key, (Float) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else {
				editor.putString(key, value.toString());
			}
			editor.commit();
		}
	}

	private void initFieldTypes() {
		fieldTypes = new HashMap<String, String>();
		fieldTypes.put("token", "STRING");
		fieldTypes.put("user_id", "STRING");
		fieldTypes.put("nickname", "STRING");
		fieldTypes.put("user_type", "INTEGER");
		fieldTypes.put("user_isPermission", "BOOLEAN");
		fieldTypes.put("user_icon", "STRING");
		fieldTypes.put("user_existstradingpassword", "BOOLEAN");
		fieldTypes.put("user_availamount", "STRING");
		fieldTypes.put("user_gift_availamount", "FLOAT");
		fieldTypes.put("user_coupons_count", "INTEGER");
		fieldTypes.put("user_sex", "STRING");
		fieldTypes.put("user_issethobby", "BOOLEAN");
		fieldTypes.put("user_followerqty", "INTEGER");
		fieldTypes.put("user_attentionqty", "INTEGER");
		fieldTypes.put("user_ordershowqty", "INTEGER");
		fieldTypes.put("user_activityid", "INTEGER");
		fieldTypes.put("user_mobile", "STRING");
	}

	public class SharedPreferenceSaveException extends Exception {

		public SharedPreferenceSaveException(String s) {
			super(s);
		}
	}
}
