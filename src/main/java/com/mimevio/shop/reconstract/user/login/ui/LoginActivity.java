/*
 * Runs the sign-in screen. Password entry, the WeChat, Weibo and QQ taps, an Alipay activity
 * result and several local broadcasts all lead to LoginApiHelper calls that share one
 * BaseCallback, loginCallback. On success it closes the dialog, broadcasts
 * ActionUser_Login_Success and finishes the activity, then logs the user id and reloads the cart.
 * On failure it shows the error, restores the button, focuses the password field and calls
 * logout2. onCreate must bind the views and create loginHelper before initViews and initCallbacks
 * use them.
 */
package com.mimevio.shop.reconstract.user.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.constants.BundleConstants;
import com.mimevio.shop.reconstract.cart.channel.manager.CartManager;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager2;
import com.mimevio.shop.reconstract.settings.manager.SettingsManager;
import com.mimevio.shop.reconstract.settings.model.GradeTipInfo;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.manager.LoginApiHelper;
import com.mimevio.shop.reconstract.user.login.manager.AccountLoginApi;
import com.mimevio.shop.reconstract.user.register.ui.RegisterActivity;
import com.mimevio.shop.reconstract.user.resetpassword.ui.NewResetPasswordActivity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.view.ButtonProgressBar;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.InputValidatorGeneral;
import com.tortanix.tracker.YLogger;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Progress hooks that loginHelper receives through setLoginUiOperation. initCallbacks
     * implements them against login_BTN and dialogFactory, and both the success path and the
     * failure path call closeLoadingDialog.
     */
    public interface LoginUIOperation {
        void loginIng();

        void showLoadingDialog();

        void closeLoadingDialog();
    }

    public static final String logTag = LoginActivity.class.getSimpleName()
            + "的调试信息：";
    public AccountLoginApi loginStateManager;
    public MineDataManager2 mineDataManager;
    public BaseCallback loginCallback;
    @BindView(R.id.rlLoginUseThirdPartyTip)
    LinearLayout llThird; // 使用第三方登录提示区域
    @BindView(R.id.ed_username_login_activity)
    EditText userName_ET;

    public DialogFactory dialogFactory;
    @BindView(R.id.ed_password_login_activity)
    EditText password_ET;
    @BindView(R.id.btn_login)
    ButtonProgressBar login_BTN;
    public LoginApiHelper loginHelper;
    public LoginUIOperation loginUiOperation;

    @BindView(R.id.tv_login_reg_seller)
    TextView tvRegSeller;
    /**
     * Carries the username across the reset-password screen. The click handler sets it from the
     * username field, and onResume copies it back and then empties it so it is applied once.
     * Because it is static, it outlives this activity instance.
     */
    public static String PendingUserName;
    /**
     * Filled only by the result for REQUEST_CODE_ALIPAY_LOGIN; shown as an app toast after a
     * successful login when the title is not empty.
     */
    String pendingTitle = "", pendingMessage = "";
    /**
     * Static flag, set true just before the login that follows an ActionUser_Register_Success or
     * ActionUser_Third_Bind_Success broadcast.
     */
    public static boolean justRegistered = false;
    /**
     * 判断用户是否通过其他入口进入登录页面
     */
    public String actionForLogin;
    private WebView web_view;
    private boolean usernameFocused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be bound first, because initViews attaches listeners to userName_ET,
        // password_ET and tvRegSeller.
        ButterKnife.bind(this);
        loginStateManager = AccountLoginApi.getInstance();
        this.mineDataManager = MineDataManager2.getInstance();
        // loginHelper has to exist before initCallbacks runs, because that method hands it the
        // LoginUIOperation.
        loginHelper = new LoginApiHelper(this);
        initViews();
        initCallbacks();
        beginPage("login_success", "login_success");
    }

    private void initViews() {

        UmengEventUtil.onEvent(this, "b_pg_login");

        userName_ET.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    usernameFocused = hasFocus;

                } else {
                    usernameFocused = hasFocus;
                }
            }
        });

        //软键盘回车按钮
        TextView.OnEditorActionListener EditorActionListener = new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for a null event other than Done leaves that IME action to the
                // default handling; a plain Done tap, which has no key event, logs in.
                boolean consume = false;

                if (event != null || actionId == EditorInfo.IME_ACTION_DONE) {
                    // If triggered by an enter key, this is the event;otherwise, this is null.

                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        //键盘敲击操作
                        String username = userName_ET.getText().toString();
                        String password = password_ET.getText().toString();

                        // The checks run in order: an empty username takes focus, then an empty
                        // password does, and only a password within the 6 to 16 bound reaches
                        // login2. For example, user "a" with password "12345" gets the length
                        // toast. These checks do not trim, so a username made only of spaces is
                        // still sent.
                        if (TextUtils.isEmpty(username)) {
                            userName_ET.requestFocus();
                        } else if (TextUtils.isEmpty(password)) {
                            password_ET.requestFocus();
                        } else if (StringUtils.isLengthBetween(password, 6, 16)) {
                            loginHelper.login2(username, password, loginCallback);
                        } else {
                            AndroidUtils.showToastFromResource(LoginActivity.this, R.string.registerUserInfo_password_length_error);
                        }

                    } else {
                        // A key-down from the enter key is consumed here so that only its key-up
                        // logs in. Without the ACTION_UP test, one key press would start a login
                        // on both key-down and key-up.
                        consume = true;
                    }

                }

                return consume;
            }
        };
        // With Done as the IME action, the keyboard shows a Done key. Its tap arrives with
        // IME_ACTION_DONE and a null event, which the listener above treats as a login.
        password_ET.setImeOptions(EditorInfo.IME_ACTION_DONE);
        password_ET.setOnEditorActionListener(EditorActionListener);

        password_ET.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        this.dialogFactory = new DialogFactory(this);

        // The seller link stays hidden unless a URL is stored under this preference key. onClick
        // reads the same key again when the link is tapped.
        String url = PreferenceUtil.getString3("sp://selle_rreg//url", "");

        if (!TextUtils.isEmpty(url)) {
            tvRegSeller.setVisibility(View.VISIBLE);
            tvRegSeller.setText(Html.fromHtml("身在海外，想在环球集市开店？<u>速度点击这里</u>"));
        }

    }

    public void initCallbacks() {

        loginUiOperation = new LoginUIOperation() {

            @Override
            public void loginIng() {
                showLoggingIn();
            }

            @Override
            public void showLoadingDialog() {
                dialogFactory.showMessage("登录中...");
            }

            @Override
            public void closeLoadingDialog() {
                if (dialogFactory != null)
                    dialogFactory.dismissLoading();
            }
        };

        // One callback serves every login call in this class, including the ones started by
        // broadcasts and the failure built by hand for the Alipay auth failure broadcast.
        loginCallback = new BaseCallback() {

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // ok
                PushManager.getInstance().initialize(LoginActivity.this);
                // finishLoginSuccess calls finish(), but the rest of this method still runs on
                // this pass, so the toast, the report and the cart reload below still execute.
                finishLoginSuccess();

                // The activity has just called finish(), so the text is shown as an app toast.
                if (!TextUtils.isEmpty(pendingTitle)) {
                    // With title "A" and message "B" the toast reads "A" and "B" on two lines;
                    // with an empty or null message it reads just "A".
                    AndroidUtils.showAppToast(TextUtils.isEmpty(pendingMessage)
                            ? pendingTitle : pendingTitle + "\n" + pendingMessage);
                }

                //log 记录
                reportLoginSuccess(AccountController.getInstance().getUserId());

                CartManager.getInstance().reloadCart();

            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                AndroidUtils.showAppToast(error.msg);
                //恢复按钮状态和关闭对话框
                loginUiOperation.closeLoadingDialog();
                resetLoginState();
            }

        };

        // This lets LoginApiHelper switch the button to its busy state through loginIng and open
        // or close the loading dialog during a request.
        loginHelper.setLoginUiOperation(loginUiOperation);
        // Read once at creation and forwarded with the success broadcast in finishLoginSuccess. It
        // is null when the launching intent has no such extra.
        actionForLogin = getIntent().getStringExtra(
                "extra_action_for_login");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 绑定校验
        new InputValidatorGeneral(login_BTN,
                R.drawable.button_ok_corner_bg,
                R.drawable.button_disable_corner_bg,
                R.color.color_c12).bind(login_BTN,
                userName_ET, password_ET);

        // Restores the username saved before the reset-password screen opened. Emptying it
        // afterwards keeps a later resume from overwriting what the user has typed since.
        if (!TextUtils.isEmpty(PendingUserName)) {
            userName_ET.setText(PendingUserName);
            PendingUserName = "";
        }

        // Closes any loading dialog still showing when the screen comes back to the front.
        if (dialogFactory != null) {
            dialogFactory.dismissLoading();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (web_view != null) {
            web_view.destroy();
            web_view = null;
        }


    }

    @Override
    @OnClick(value = {R.id.ib_back_button_login_activity, R.id.btn_login, R.id.iv_weixinTip,
            R.id.iv_weiboTip, R.id.tvLoginUseThirdPartyTip, R.id.iv_qqTip, R.id.iv_alipayTip,
            R.id.tv_register_titlebar_login_activity, R.id.tv_resetPasswordTip_newloginactivity, R.id.tv_login_reg_seller})
    public void onClick(View v) {
        // Every id listed in @OnClick reaches here through the debounced listeners that
        // LoginActivity_ViewBinding attaches.
        switch (v.getId()) {
            case R.id.iv_weixinTip:
                loginHelper.loginWithWeChatCode(loginCallback);
                break;

            case R.id.iv_weiboTip:
                UmengEventUtil.onEvent(this, "b_btn_weibo_login_click");
                loginHelper.loginWithWeiboProfile(loginCallback);
                break;

            case R.id.iv_qqTip:
                UmengEventUtil.onEvent(this, "b_btn_qq_login_click");
                loginHelper.loginWithQQ(loginCallback);
                break;
            case R.id.iv_alipayTip:
                UmengEventUtil.onEvent(this, "b_btn_alipay_login_click");
                Intent intent = new Intent();
                intent.putExtra("extra_to_alipay_auth_webview_is_for_login", true);
                intent.setClass(this, PayAuthWebView.class);
                // The Alipay auth screen is started with startActivity, not for a result, so it
                // never reaches onActivityResult.
                startActivity(intent);
                break;
            case R.id.btn_login:
                //login
                LogUtils.debug(logTag, "点击了登录按钮");
                String username = userName_ET.getText().toString();
                String password = password_ET.getText().toString();
                UmengEventUtil.onEvent(this, "b_btn_login_click");

                // Blank means empty after trimming, so a password of spaces gets the check_login
                // toast. A non-blank password is sent untrimmed. For example, "abc" fails the 6 to
                // 16 length check and shows the same toast, while "abcdef" goes on to
                // loginWithAccount.
                if (TextUtils.getTrimmedLength(username) == 0 || TextUtils.getTrimmedLength(password) == 0) {
                    AndroidUtils.showToastFromResource(this, R.string.check_login);
                } else if (StringUtils.isLengthBetween(password, 6, 16)) {
                    // Credentials go in the first two arguments and the last two are empty. The
                    // broadcast handlers do the reverse, passing empty credentials plus a user id
                    // and a token.
                    loginHelper.loginWithAccount(username, password, "", "", loginCallback);
                } else {
                    AndroidUtils.showToastFromResource(this, R.string.check_login);
                }

                break;

            case R.id.ib_back_button_login_activity:
                UmengEventUtil.onEvent(this, "b_btn_login_close_click");
                finish();
                // The exit animation is set right after finish(), which is when Android applies an
                // overridePendingTransition for a closing activity.
                overridePendingTransition(0, R.anim.bottom_out);
                break;

            case R.id.tv_register_titlebar_login_activity:
                UmengEventUtil.onEvent(this, "b_btn_register_click");
                startActivity(
                        new Intent(v.getContext(), RegisterActivity.class));
                break;
            case R.id.tv_resetPasswordTip_newloginactivity:
                UmengEventUtil.onEvent(this, "b_btn_forget_password_click");
                // The typed username is saved in PendingUserName before the reset screen starts,
                // so onResume can put it back on return.
                Intent intent2 = new Intent(this, NewResetPasswordActivity.class);
                //记住用户输入过的用户名
                PendingUserName = userName_ET.getText().toString();
                this.startActivity(intent2);
                break;
            case R.id.tv_login_reg_seller:
                String url = PreferenceUtil.getString3("sp://selle_rreg//url", "");
                WebNavigator.getInstance().openUrlWithTitle(this, url, "买手注册");
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // REQUEST_CODE_ALIPAY_LOGIN is the only result handled here. The user id and token from the
        // result are passed to authorizeAndLogin.
        if (requestCode == BundleConstants.REQUEST_CODE_ALIPAY_LOGIN && data != null) {
            String userid = data.getStringExtra(PayLoginWebView.extraUserId);
            String accessToken = data
                    .getStringExtra(PayLoginWebView.extraAccessCode);
            // getStringExtra returns null for a missing extra. The TextUtils.isEmpty checks in
            // onSuccess treat null the same as empty.
            pendingTitle = data.getStringExtra(PayLoginWebView.extraDisplayTitle);
            pendingMessage = data.getStringExtra(PayLoginWebView.extraDisplayText);

            //开启loading UI
            showLoggingIn();

            //正式登录
            loginHelper.authorizeAndLogin(userid, accessToken, loginCallback);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the button to its busy state. It is reached through LoginUIOperation.loginIng and
     * directly before the Alipay token login.
     */
    public void showLoggingIn() {
        login_BTN.setProgressBarVisibility(View.VISIBLE);
        login_BTN.setText("正在登录");
    }

    /**
     * Undoes showLoggingIn after a failed attempt: it closes the dialog, restores the button
     * label, hides the progress bar, focuses the password field and then calls logout2 on the
     * AccountController.
     */
    private void resetLoginState() {
        loginUiOperation.closeLoadingDialog();
        login_BTN.setText("登录");
        login_BTN.setProgressBarVisibility(View.GONE);
        password_ET.requestFocus();
        AccountController.getInstance().logout2();
    }

    /**
     * Runs first in onSuccess. It sends the optional version report and the
     * ActionUser_Login_Success broadcast, and records the login with TalkingData, all before
     * finish().
     */
    public void finishLoginSuccess() {
        loginUiOperation.closeLoadingDialog();
        login_BTN.setProgressBarVisibility(View.GONE);
        login_BTN.setText("登录完成");

        // 小红包推送状态为2时向后台发送版本信息
        if (PreferenceUtil.getInt3("ConfigSettings",
                "GRADE_SEND_RED_PACKAGE_STATE", 1) == 2) {
            // Reached only when the stored state is 2. A missing value reads as the default 1, so
            // nothing is sent then.
            GradeTipInfo gradeTipInfo = new GradeTipInfo();
            gradeTipInfo.setVersionInfo(AndroidUtils
                    .getVersionName(getBaseContext()));
            SettingsManager.getInstance().sendGradeRedPacket(gradeTipInfo,
                    gradeTipInfo.getVersionInfo(), 1, null);
        }

        // 通知其他页面登录成功
        Intent intent = new Intent();
        intent.setAction("ActionUser_Login_Success");

        // Only an empty string is left out. A null actionForLogin, meaning the launch intent had
        // no such extra, is still put, as a null extra.
        if (!"".equals(actionForLogin)) {
            intent.putExtra("extra_action_for_login",
                    actionForLogin);
        }

        LocalBroadcasts.send(intent);
        TalkingDataAppCpa.onLogin(AccountController.getInstance().getUserId());
        finish();
    }

    /**
     * The seven local broadcast actions this screen listens for; onBroadcastIntent dispatches on
     * them.
     */
    @Override
    protected String[] getBroadcastActions() {
        return new String[]{
                "ActionUser_Register_Success",
                "ActionUser_Third_Bind_Success",
                "ActionUser_Login_Check_Success",
                "ActionUser_Login_Check_Fail",
                "ActionUser_Third_Bind_Cancel",
                "ActionUser_Third_Alipay_Login_Register_Auth_Success",
                "ActionUser_Third_Alipay_Login_Register_Auth_Failed"
        };
    }

    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        super.onBroadcastIntent(action, intent);
        String userName;
        String userId;
        String accessToken;

        // After a registration, the screen fills both fields from the broadcast and logs straight
        // in with them.
        if ("ActionUser_Register_Success".equals(action)) {

            userName = intent.getStringExtra("Username");
            // The value under the "password" key goes into password_ET and is passed to login2 as
            // the password, even though the variable is named userId.
            userId = intent.getStringExtra("password");

            // The null checks skip only the field filling; login2 below runs either way.
            if (userName_ET != null && password_ET != null) {
                userName_ET.setText(userName);
                password_ET.setText(userId);
            }

            justRegistered = true;
            loginHelper.login2(userName, userId, loginCallback);
        }

        // This is a separate if rather than part of the else-if chain. Since the action equals at
        // most one of these strings, at most one branch still runs.
        if ("ActionUser_Third_Bind_Success".equals(action)) {

            userId = intent.getStringExtra("UserId");
            accessToken = intent
                    .getStringExtra("AccessToken");
            justRegistered = true;
            // These token logins use the empty-credentials form of loginWithAccount.
            loginHelper.loginWithAccount("", "", userId, accessToken,
                    loginCallback);
        } else if ("ActionUser_Login_Check_Success".equals(action)) {

            userId = intent.getStringExtra("UserId");
            accessToken = intent
                    .getStringExtra("AccessToken");
            loginHelper.loginWithAccount("", "", userId, accessToken,
                    loginCallback);

        } else if ("ActionUser_Login_Check_Fail".equals(action)) {
            // 无需处理

        } else if ("ActionUser_Third_Bind_Cancel".equals(action)) {
            // 无需处理
        } else if ("ActionUser_Third_Alipay_Login_Register_Auth_Success"
                .equals(action)) {
            // 这也是一种特殊的登录
            String authUserId = intent.getStringExtra(PayAuthWebView.userIdQueryKey);
            String authAccessToken = intent.getStringExtra(PayAuthWebView.loginTokenKey);
            loginHelper
                    .loginByThirdUser(authUserId, authAccessToken, loginCallback);

        } else if ("ActionUser_Third_Alipay_Login_Register_Auth_Failed"
                .equals(action)) {

            // A failure built here with code 400 is routed through loginCallback.onFailed, so the
            // Alipay auth failure gets the same toast and reset as a failed request.
            HttpError error = new HttpError(400, "登录失败");
            loginCallback.onFailed(error);
        }
    }

    /*
     * 登录返回日志
     */
    private void reportLoginSuccess(String userId) {
        // Reports the signed-in user id to EventLogger under login_success and tags later YLogger
        // output with the same id.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("userid", userId);
        EventLogger.logAchieve("", paramsMap, "login_success");
        EventLogger.printEvent(getClass().getName(), paramsMap);
        YLogger.setUserId(AccountController.getInstance().getUserId());
    }
}
