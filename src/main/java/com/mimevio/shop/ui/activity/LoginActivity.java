/*
 * Drives the login screen, where a password login or one of three third-party logins (the
 * PayLoginWebView page, Weibo via ShareSDK, or a WeChat auth code) starts a chain of cache-manager
 * requests. Each reply comes back to onCacheSuccess or onCacheFailed, keyed by the request id it
 * was registered under. A password login runs login, then user info, then permission. A
 * third-party login first gets an access code, swaps it for a real token, and then joins the same
 * user-info and permission steps. Two message-bus handlers are added in onCreate and removed in
 * onDestroy, and displayText carries a server message from a third-party reply to the final step.
 */
package com.mimevio.shop.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.download.util.StringUtils;
import com.momock.app.App;
import com.momock.data.Settings;
import com.momock.dialog.HoloDialogFragment;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.holder.DialogHolder;
import com.momock.holder.TextHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IMessageService;
import com.momock.service.IUITaskService;
import com.momock.util.Logger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mimevio.shop.R;
import com.mimevio.shop.api.ApiRequest;
import com.mimevio.shop.api.ApiResponse;
import com.mimevio.shop.cache.RequestInfo;
import com.mimevio.shop.cache.exception.CacheException;
import com.mimevio.shop.model.LoginResult;
import com.mimevio.shop.model.ResponseMessage;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IWeixinAuthorizationCallback;
import com.mimevio.shop.ui.activity.buyer.PayLoginWebView;
import com.mimevio.shop.ui.view.ButtonProgressBar;
import com.mimevio.shop.util.DialogUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.StringUtil;
import com.mimevio.shop.widgets.MyPullToRefreshWebView;
import com.mimevio.shop.wxapi.WXEntryActivity;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Acts as its own click listener for the three third-party login icons. Every cache request
 * registered here reports back to this activity through the two cache callbacks.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/* 登陆 */
	private static final int REQUEST_ID_LOGIN = 1;
	/* 获取用户信息 */
	private static final int REQUEST_ID_USERINFO = 2;
	/* 权限校验 */
	private static final int REQUEST_ID_PERMISSION = 3;
	/* 第三方验证 */
	private static final int REQUEST_ID_THIRD_LOGIN = 4;
	/* 第三方验证获取真实token */
	private static final int REQUEST_ID_THIRD_SWAP_ACCESS_TOKEN = 5;
	/* 支付宝登录请求标识符 */
	private static final int REQUEST_CODE_ALIPAY_LOGIN = 6;
	/* 微信登录请求标识符 */
	private static final int REQUEST_ID_THIRD_WEIXIN_LOGIN = 7;

	/* 用户名 */
	private EditText usernameEditText;
	/* 密码 */
	private EditText passwordEditText;
	/* 登陆按钮 */
	private ButtonProgressBar loginButton;

	@Inject
	Settings settings;

	@Inject
	IUITaskService uiTask;

	@Inject
	IConfigService configService;

	/**
	 * Holds the server message from a third-party login result. When it is non-empty after the
	 * permission check passes, it is shown in a dialog, and RESULT_OK plus finish wait until the
	 * user taps OK. It starts empty, so password logins skip the dialog.
	 */
	String displayText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_login);
		// Fills the @Inject fields. The handlers and listeners registered below use settings,
		// uiTask and configService later.
		App.get().inject(this);

		this.setupViews();
		onCreateResetView();
		IMessageService messageService = App.get().getService(IMessageService.class);
		// Removing every handler on this topic before adding one means exactly one handler is left
		// for it.
		messageService.removeAllHandlers("msg://register_by_sms_tip");
		messageService.addHandler("msg://register_by_sms_tip", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				// The sender carries the phone number the SMS goes to. Non-null message data marks
				// the password-reset case rather than registration, and selects both the tip text
				// and the SMS body.
				final String numberSendTo = (String) sender;
				final boolean isCaseOfReset = msg.getData() != null;
				if (numberSendTo != null) {
					IConfigService configService = App.get().getService(IConfigService.class);
					String message;
					if (isCaseOfReset) {
						message = configService.getSmsResetTip();
					} else {
						message = configService.getSmsReigsterTip();
					}
					DialogHolder.create(null, TextHolder.get(message), TextHolder.get(R.string.alert_dialog_cancel),
							null, TextHolder.get(R.string.edit_message),
							new IEventHandler<EventArgs>() {

								@Override
								public void process(Object sender, EventArgs eventArgs) {
									// An smsto: URI with ACTION_SENDTO opens the SMS composer
									// already addressed to that number.
									Uri uri = Uri.parse("smsto:" + numberSendTo);
									Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
									// 将要发送的短息内容主动填充到短信编辑的界面
									intent.putExtra("sms_body", isCaseOfReset ? "NM" : "MM");
									startActivity(intent);
								}
							}).show(LoginActivity.this);
				}
			}
		});

		messageService.removeAllHandlers("msg://update_user_icon_and_name_succ");
		messageService.addHandler("msg://update_user_icon_and_name_succ", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				if (msg.getData() == null) {
					String username = settings.getStringProperty("PHONE_NUMBER", "");
					String password = (String) App.get().getDataSet().getData("data://password");

					if (username != null && password != null) {
						usernameEditText.setText(username);
						passwordEditText.setText(password);

						// Uses the same 6 to 16 character rule as the manual paths. A 5- or
						// 17-character password shows the length-error toast instead of logging
						// in.
						if (password.length() > 5 && password.length() < 17) {
							login(username, password);
						} else {
							Toast toast = Toast.makeText(
									LoginActivity.this,
									TextHolder.get(
											R.string.registerUserInfo_password_length_error)
											.getText(), Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					} else {
						// If either stored value is missing, the button is reset and both fields
						// are cleared.
						loginError();
						usernameEditText.setText(null);
						passwordEditText.setText(null);
					}
				} else {
					loginError();
					usernameEditText.setText(null);
					passwordEditText.setText(null);
				}
			}
		});
	}

	private void onCreateResetView() {
		TextView tvReset = (TextView) this.findViewById(R.id.tvResetPasswordTip);
		tvReset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this, ResetPasswordActivity.class);
				// Sets the is_case_of_reset flag in the shared data set before the reset screen
				// starts.
				App.get().getDataSet().setData("data://is_case_of_reset", true);
				LoginActivity.this.startActivity(intent);
			}
		});
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		this.getActivityHelper().setTitleBarBackButton();
		getActivityHelper().setTitleBarRightButton2("注册", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(v.getContext(), RegisterActivity.class));
			}
		});
		this.findViewById(R.id.ivAalipayTip).setOnClickListener(this);
		this.findViewById(R.id.ivWeiboTip).setOnClickListener(this);
		this.findViewById(R.id.ivweixinTip).setOnClickListener(this);

		((TextView) this.findViewById(R.id.titlebar_title_text)).setText(R.string.login_label);
		ImageView blackBtn = (ImageView) this.findViewById(R.id.titlebar_back_button);
		blackBtn.setImageDrawable(getResources().getDrawable(R.drawable.close));
		usernameEditText = (EditText) this.findViewById(R.id.edUsername);
		passwordEditText = (EditText) this.findViewById(R.id.edPassword);
		// Makes the keyboard show a Done action, so the editor-action listener below can submit
		// the form.
		passwordEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Handles either the Done action, which arrives with a null event, or a hardware
				// key event. For key events only ACTION_UP submits, and the key-down is consumed
				// by returning true. After submitting it returns false, so the default Done
				// handling still runs.
				if (event != null || actionId == EditorInfo.IME_ACTION_DONE) {
					if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
						String username = usernameEditText.getText().toString();
						String password = passwordEditText.getText().toString();
						if (StringUtil.isEmpty(username)) { // 手机号
							usernameEditText.requestFocus();
							GlobalUtil
									.shortToast(v.getContext(), "用户名不能为空");

						} else if (StringUtil.isEmpty(password)) { // 密码
							GlobalUtil.shortToast(v.getContext(), "密码不能为空");
							passwordEditText.requestFocus();
						} else {
							// Accepts 6 to 16 characters. For example, "abc12" (5) shows the
							// length error, while "abc123" (6) calls login.
							if (password.length() > 5 && password.length() < 17) {
								login(username, password);
							} else {
								Toast toast = Toast
										.makeText(
												LoginActivity.this,
												TextHolder
														.get(R.string.registerUserInfo_password_length_error)
														.getText(), Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						}
						return false;
					}
					return true;
				}
				return false;
			}
		});

		loginButton = (ButtonProgressBar) this.findViewById(R.id.login);
		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the same validation as the Done-key path above, with the same toasts and
				// focus moves.
				String username = usernameEditText.getText().toString();
				String password = passwordEditText.getText().toString();
				if (StringUtil.isEmpty(username)) { // 手机号
					usernameEditText.requestFocus();
					GlobalUtil.shortToast(v.getContext(), "用户名不能为空");
				} else if (StringUtil.isEmpty(password)) { // 密码
					GlobalUtil.shortToast(v.getContext(), "密码不能为空");
					passwordEditText.requestFocus();
				} else {
					if (password.length() > 5 && password.length() < 17) {
						login(username, password);
					} else {
						Toast toast = Toast.makeText(
								LoginActivity.this,
								TextHolder.get(R.string.registerUserInfo_password_length_error)
										.getText(), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			}
		});

	}

	/**
	 * 登陆
	 */
	private void login(String username, String password) {
		// loginProcess first logs out any current account and shows the button's progress state.
		// The phone number and password are then stored so the post-registration handler can
		// replay them. The reply arrives in onCacheSuccess under REQUEST_ID_LOGIN.
		loginProcess();
		settings.setProperty("PHONE_NUMBER", username);
		App.get().getDataSet().setData("data://password", password);

		RequestInfo request = ApiRequest.getLoginRequest(username, password);
		getCacheManager().register(REQUEST_ID_LOGIN, request, this);
	}

	/**
	 * 获取用户信息
	 */
	private void getUserinfo() {
		RequestInfo request = ApiRequest.getUserinfo();
		getCacheManager().register(REQUEST_ID_USERINFO, request, this);
	}

	/**
	 * 获取权限信息
	 */
	private void getPermission() {
		RequestInfo request = ApiRequest.permission();
		getCacheManager().register(REQUEST_ID_PERMISSION, request, this);
	}

	/**
	 * 获取第三方登录的access code
	 */
	private void getThirdLogin(String thirdUserId, String thirdToken) {
		// Starts the third-party chain. The reply, registered under REQUEST_ID_THIRD_LOGIN,
		// supplies a user id and access code that onCacheSuccess swaps for the real token.
		showProgressDialog();
		loginProcess();
		RequestInfo request = ApiRequest.thirdAuth(thirdUserId, thirdToken);
		getCacheManager().register(REQUEST_ID_THIRD_LOGIN, request, this);
	}

	/**
	 * 获取 微信第三方登录的access code
	 */
	private void getThirdForWeixinLogin(String WxCode) {
		showProgressDialog();
		loginProcess();
		RequestInfo request = ApiRequest.weixinAuth(WxCode);
		// Registered under REQUEST_ID_THIRD_LOGIN, so its reply takes the same branch as the Weibo
		// flow rather than the REQUEST_ID_THIRD_WEIXIN_LOGIN branch.
		getCacheManager().register(REQUEST_ID_THIRD_LOGIN, request, this);
	}

	/**
	 * 获取真实token
	 */
	private void getRealAccessToken(String userId, String accessCode) {
		// Nothing here sets up the progress state. Every caller has already called loginProcess,
		// either directly or through getThirdLogin or getThirdForWeixinLogin.
		RequestInfo request = ApiRequest.swapRealToken(userId, accessCode);
		getCacheManager().register(REQUEST_ID_THIRD_SWAP_ACCESS_TOKEN, request, this);
	}

	@Override
	public void onCacheSuccess(int requestId, RequestInfo requestInfo, Object response) {

		LoginResult result;

		// Each branch parses the raw string reply and, on success, registers the next request in
		// the chain. A null parse stops the chain silently, except under REQUEST_ID_LOGIN, where
		// loginError resets the button.
		switch (requestId) {

			case REQUEST_ID_LOGIN: // 登陆
				result = ApiResponse.getLoginResult((String) response);
				if (result != null) {
					// The account is logged in with the returned id and token before the user-info
					// request is registered.
					getAccount().login(result.mUserId, result.mToken);
					getUserinfo();
				} else {
					loginError();
				}
				break;

			case REQUEST_ID_USERINFO: // 获取用户信息
				result = ApiResponse.getLoginResult((String) response);
				if (result != null) {
					getAccount().saveUserinfo(result);
					getPermission();
				}
				break;

			case REQUEST_ID_PERMISSION: // 校验权限
				ResponseMessage responseMessage = ApiResponse.permission((String) response);
				// Status 200 means the permission check passed. The permission is saved first, and
				// the seller check below then decides whether the login is kept.
				if (responseMessage.status == 200) {
					getAccount().savePermission();

					// Seller accounts are turned away on this screen: the progress dialog is
					// cancelled, the button reset, the account logged out and a tip shown.
					if (getAccount().isSeller()) {
						cancelProgressDialog();
						loginError();
						getAccount().logout();
						GlobalUtil.longToast(this,
								TextHolder.get(R.string.seller_permission_tip).getText());
					} else {
						loginComplete();
						// With a third-party display message, RESULT_OK and finish wait for the OK
						// tap. Otherwise they run at once through uiTask.
						if (StringUtils.isNotEmpty(displayText)) {
							HoloDialogFragment.createBuilder(this)
									.setMessage(TextHolder.get(displayText))
									.setPositiveButton(
											TextHolder.get(R.string.alert_dialog_ok),
											new View.OnClickListener() {

												@Override
												public void onClick(View v) {
													uiTask.run(new Runnable() {
														@Override
														public void run() {
															// A new web view loads the WAP login-status URL just
															// before the activity returns RESULT_OK and
															// finishes.
															new MyPullToRefreshWebView(
																	LoginActivity.this)
																	.loadUrl(configService
																			.getWapUpdateLoginStatusUrl());
															setResult(RESULT_OK);
															finish();
														}
													});
												}
											}).show();
						} else {
							uiTask.run(new Runnable() {
								@Override
								public void run() {
									new MyPullToRefreshWebView(LoginActivity.this)
											.loadUrl(configService
													.getWapUpdateLoginStatusUrl());
									setResult(RESULT_OK);
									finish();
								}
							});
						}

					}

				} else {
					cancelProgressDialog();
					loginError();
					getAccount().logout();
				}
				break;
			case REQUEST_ID_THIRD_LOGIN:
				result = ApiResponse.getLoginResult((String) response);
				if (result != null) {
					// displayText is kept until the permission step decides whether to show it.
					// The access code goes on to the token swap.
					displayText = result.mDisplayText;
					getRealAccessToken(result.mUserId, result.mAccessCode);
				}
				break;

			case REQUEST_ID_THIRD_WEIXIN_LOGIN:
				result = ApiResponse.getLoginResult((String) response);
				if (result != null) {
					Logger.error("微信验证成功 正在登陆..." + result.mUserId);
					displayText = result.mDisplayText;
					getRealAccessToken(result.mUserId, result.mAccessCode);
				}
				break;

			case REQUEST_ID_THIRD_SWAP_ACCESS_TOKEN:
				result = ApiResponse.getLoginResult((String) response);
				if (result != null) {
					getAccount().login(result.mUserId, result.mToken);
					getUserinfo();
				}
				break;
			default:
				super.onCacheSuccess(requestId, requestInfo, response);
				break;

		}
	}

	@Override
	public void onCacheFailed(int requestId, RequestInfo requestInfo, CacheException error) {

		// Every failure first hides the progress dialog. The original response carried by the
		// error is parsed for a server message, which only the login branch shows.
		cancelProgressDialog();

		ResponseMessage responseMessage = ApiResponse
				.getResponseMessage(error.getOrgResponse());
		switch (requestId) {

			case REQUEST_ID_PERMISSION:
				// On a permission failure, a seller is shown a tip and logged out. A non-seller
				// stays logged in, and only the button is reset.
				if (getAccount().isSeller()) {
					DialogUtil.alertDialog(this,
							getString(R.string.tip_login_without_auth));
					getAccount().logout();
				}
				loginError();
				break;
			case REQUEST_ID_USERINFO:
				loginError();
				getAccount().logout();
				break;

			// Returns instead of breaking, so super.onCacheFailed is skipped for login failures.
			// Every other id reaches the super call.
			case REQUEST_ID_LOGIN:
				if (responseMessage != null) {
					DialogUtil.alertDialog(this, responseMessage.message);

				}
				loginError();
				return;
			default:
				loginError();
				break;

		}
		super.onCacheFailed(requestId, requestInfo, error);
	}

	@Override
	protected void onDestroy() {
		// Removes the same two topics registered in onCreate, so this activity stops receiving
		// those messages once destroyed.
		cancelProgressDialog();
		IMessageService messageService = App.get().getService(IMessageService.class);
		messageService.removeAllHandlers("msg://register_by_sms_tip");
		messageService.removeAllHandlers("msg://update_user_icon_and_name_succ");
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivAalipayTip:
				onClickStartAalipay(v);
				break;
			case R.id.ivWeiboTip:
				onClickStartWeibo(v);
				break;
			case R.id.ivweixinTip:
				// Creates and registers the WeChat API, stores this activity's callback in
				// WXEntryActivity's static field so the auth reply can reach it, then sends an
				// auth request with scope snsapi_userinfo.
				IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
				api.registerApp("YOUR_WEIXIN_APP_ID");
				WXEntryActivity.weixinAuthorizationCallback = weixinAuthorizationCallback;
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_login";
				api.sendReq(req);
				break;
			default:
				break;

		}
	}

	/**
	 * OnSuccess takes the returned auth code straight into the WeChat login chain. OnError only
	 * shows the message, so the button state is left unchanged.
	 */
	IWeixinAuthorizationCallback weixinAuthorizationCallback = new IWeixinAuthorizationCallback() {

		@Override
		public void OnSuccess(String code) {
			HashMap<String, String> wxMap = new HashMap<String, String>();
			wxMap.put("wxCode", code);
			getThirdForWeixinLogin(code);
		}

		@Override
		public void OnError(String msg) {
			showToast(msg);
		}
	};

	/**
	 * Every attempt starts by logging out, so a failure part-way through the chain leaves no
	 * account logged in.
	 */
	private void loginProcess() {
		getAccount().logout();
		loginButton.setProgressBarVisibility(View.VISIBLE);
		loginButton.setText("正在登录...");
	}

	private void loginComplete() {
		loginButton.setProgressBarVisibility(View.GONE);
		loginButton.setText("登录成功");
	}

	private void loginError() {
		loginButton.setProgressBarVisibility(View.GONE);
		loginButton.setText("登录");
	}

	/**
	 * 开始支付宝登录
	 * 
	 * @param v
	 */
	public void onClickStartAalipay(View v) {
		// The page's result returns to onActivityResult with REQUEST_CODE_ALIPAY_LOGIN.
		startActivityForResult(new Intent(this, PayLoginWebView.class), REQUEST_CODE_ALIPAY_LOGIN);
	}

	/**
	 * 开始微博登录
	 * 
	 * @param v
	 */
	public void onClickStartWeibo(View v) {
		Platform weibo = ShareSDK.getPlatform(LoginActivity.this, SinaWeibo.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable throwable) {

			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				// The token and user id are read from the platform's stored auth data.
				// getThirdLogin shows a dialog and changes the button, so it is run through uiTask
				// rather than directly inside this callback.
				final String accessToken = platform.getDb().getToken();
				final String userId = platform.getDb().getUserId();

				uiTask.run(new Runnable() {

					@Override
					public void run() {
						getThirdLogin(userId, accessToken);
					}
				});

			}

			@Override
			public void onCancel(Platform platform, int action) {

			}
		});
		weibo.authorize();
	}

	@Override
	public void finish() {
		// Dismisses the progress dialog on every finish path, including the delayed uiTask
		// runnables.
		cancelProgressDialog();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Continues only when the page returns RESULT_OK with data. Its user id, access code and
		// display text skip the thirdAuth step and go straight to the token swap.
		if (requestCode == REQUEST_CODE_ALIPAY_LOGIN && resultCode == RESULT_OK
				&& data != null) {
			String userId = data.getStringExtra(PayLoginWebView.EXTRA_USER_ID);
			String accessCode = data.getStringExtra(PayLoginWebView.EXTRA_ACCESS_CODE);
			displayText = data.getStringExtra(PayLoginWebView.EXTRA_DISPLAY_TEXT);
			loginProcess();
			getRealAccessToken(userId, accessCode);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Pressing back reports RESULT_CANCELED to the caller.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
}
