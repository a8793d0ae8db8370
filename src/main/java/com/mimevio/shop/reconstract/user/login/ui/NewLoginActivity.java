/*
 * Runs the login screen: password login through LoginApiHelper.login2, WeChat and Weibo logins, a
 * web-page sign-in started for a result, and an automatic login when a registration-success
 * broadcast arrives. Every one of these routes passes the same loginCallback. Success therefore
 * goes through onLoginSuccess (close loading, broadcast, RESULT_OK, finish), and failure goes
 * through resetLoginState. initManagers must run after ButterKnife.bind and before any input,
 * because the listeners use the loginPresenter and loginCallback it creates. The static
 * fromRegister flag and the two third-party display strings carry state from earlier events into
 * the success callback.
 */
package com.mimevio.shop.reconstract.user.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.constants.BundleConstants;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager2;
import com.mimevio.shop.reconstract.settings.manager.SettingsManager;
import com.mimevio.shop.reconstract.settings.model.GradeTipInfo;
import com.mimevio.shop.reconstract.settings.views.SimpleAlertDialog;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.manager.AccountLoginApi;
import com.mimevio.shop.reconstract.user.login.manager.LoginApiHelper;
import com.mimevio.shop.reconstract.user.register.ui.RegisterActivity;
import com.mimevio.shop.reconstract.user.resetpassword.ui.NewResetPasswordActivity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.ui.activity.BaseActivity;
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

/**
 * Views are injected by NewLoginActivity_ViewBinding when onCreate calls ButterKnife.bind. The
 * public manager, callback and dialog fields stay null until initManagers has run.
 */
public class NewLoginActivity extends BaseActivity {

    /**
     * 调试信息的TAG
     */
    public static final String debugTag = LoginActivity.class.getSimpleName() + "的调试信息：";


    /**
     * 标识是否是注册完成登录的
     */
    public static boolean fromRegister = false;

    /**
     * 用户名输入
     */
    @BindView(R.id.et_login_activity_username)
    EditText userName_ET;

    /**
     * 用户密码输入
     */
    @BindView(R.id.et_login_activity_password)
    EditText password_ET;

    /**
     * 登录
     */
    @BindView(R.id.tv_login_activity_login)
    TextView login_BTN;

    /**
     * 管理用户登录必须操作的实例
     */
    public AccountLoginApi loginStateManager;


    /**
     * 用户数据更新服务
     */
    public MineDataManager2 mineManager;

    /**
     * 登录请求回调
     */
    public BaseCallback loginCallback;

    /**
     * UI操作对象
     */
    public LoginUIOperation uiOperation;

    /**
     * Bound both as a field and as a click target; its click opens ThirdRegisterBindMobileActivity
     * directly.
     */
    @BindView(R.id.tv_login_activity_test)
    TextView test_TV;

    /**
     * Filled from the web sign-in result in onActivityResult and shown by showAlertDialog after a
     * successful login. While it stays empty, a successful login shows no dialog.
     */
    String thirdUserId = "";
    String thirdLoginToken = "";


    /**
     * Created at the end of initManagers. uiOperation.showLoadingDialog uses it without a null
     * check, while closeLoadingDialog tolerates null.
     */
    public DialogFactory dialogFactory;

    /**
     * At most one dialog is held: showAlertDialog dismisses the previous one before creating
     * another, and onDestroy dismisses the last one.
     */
    public SimpleAlertDialog alertDialog;

    /**
     * 登录成功后执行的操作
     * 可以为空
     */
    public String loginAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // 引入Butterknife框架
        ButterKnife.bind(this);

        // Must come before setupPasswordEditor and before any click, since the editor listener and
        // onClick both use loginPresenter and loginCallback, which are created here.
        initManagers();

        // 密码输入框的设置
        setupPasswordEditor();


        recordEvent("login_success", "login_success");
    }

    /**
     * 设置密码编辑框支持回车键的事件
     */
    private void setupPasswordEditor() {
        // 统计事件
        UmengEventUtil.onEvent(this, "b_pg_login");

        // 监听输入框的回车键
        password_ET.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Handles both the keyboard Done action, which arrives with a null event, and hardware key
        // events. For a key event only ACTION_UP starts a login, and ACTION_DOWN returns true so
        // the press is reported as handled.
        password_ET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                final boolean isNextEvent = true;
                boolean isLengthBetween = false;

                // With no key event and an action other than Done, nothing happens and the method
                // falls through to return false.
                if (event != null || actionId == EditorInfo.IME_ACTION_DONE) {
                    // 只在按键抬起时处理
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        // 获得用户名和密码
                        String userName = userName_ET.getText().toString();
                        // Unlike the login button, emptiness here is checked without trimming, so
                        // a name of only spaces goes on to the password length check.
                        String password = password_ET.getText().toString();

                        // 系列的判断，获得焦点和密码长度的判断
                        if (TextUtils.isEmpty(userName)) {
                            // An empty field takes focus instead of sending a request, and the
                            // username is checked first.
                            userName_ET.requestFocus();
                        } else if (TextUtils.isEmpty(password)) {
                            password_ET.requestFocus();
                        } else if (StringUtils.isLengthBetween(
                                password,
                                6,
                                16)) {


                            // A password of 8 characters passes the 6–16 check and goes to login2
                            // with the shared callback; one of 5 or 17 characters shows the length
                            // toast instead.
                            loginPresenter.login2(userName, password, loginCallback);
                        } else {
                            AndroidUtils.showToastFromResource(
                                    NewLoginActivity.this,
                                    R.string.registerUserInfo_password_length_error);
                        }
                    } else {
                        return isNextEvent;
                    }
                }

                // Every path except the ACTION_DOWN one ends here with false, so the event is not
                // reported as consumed.
                return isLengthBetween;
            }
        });
    }

    /**
     * 初始化新的登录注册类
     */
    public LoginApiHelper loginPresenter;


    /**
     * Builds everything the listeners rely on: the account and data singletons, the login helper,
     * the UI hooks, the shared callback and the dialog factory. It then reads the optional
     * post-login action from the intent.
     */
    public void initManagers() {
        loginStateManager = AccountLoginApi.getInstance();
        mineManager = MineDataManager2.getInstance();
        loginPresenter = new LoginApiHelper(this);

        uiOperation = new LoginUIOperation() {
            @Override
            public void showLoadingDialog() {
                // Depends on dialogFactory, which exists only after initManagers has finished.
                dialogFactory.showMessage("登录中...");
            }

            @Override
            public void closeLoadingDialog() {
                if (dialogFactory != null)
                    dialogFactory.dismissLoading();
            }

            @Override
            public void loginIng() {
                onLoggingIn();
            }
        };

        // Shared by every login route, so the steps below run the same way for password, WeChat,
        // Weibo, web sign-in and post-registration logins.
        loginCallback = new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                PushManager.getInstance().initialize(NewLoginActivity.this);
                // onLoginSuccess already sets RESULT_OK and calls finish(). The calls after it
                // still run, because finish() only schedules the end of the activity.
                onLoginSuccess();
                // Non-empty only after a web sign-in result arrived in onActivityResult. In that
                // case the stored text and title are shown in a dialog.
                if (!TextUtils.isEmpty(thirdUserId)) {
                    showAlertDialog(thirdUserId, thirdLoginToken);
                }
                // Posts the hobby-page check and a second setResult(RESULT_OK) to run after this
                // callback returns.
                notifyLoginResult();

                // Reports the user id now held by AccountController to the analytics loggers.
                trackLoginUser(AccountController.getInstance().getUserId());
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);

                // Shows the server message, closes the loading dialog, then restores the button
                // and focus and calls logout2 on the account controller.
                AndroidUtils.showAppToast(error.msg);

                uiOperation.closeLoadingDialog();
                resetLoginState();
            }
        };

        dialogFactory = new DialogFactory(this);

        // Null when the caller passed no action; sendLoginSuccessBroadcast then leaves out the id
        // extra.
        loginAction = getIntent().getStringExtra("extra_action_for_login");
    }

    /**
     * Announces the login with action ActionUser_Login_Success through LocalBroadcasts. If the
     * screen was started with extra_action_for_login set to X, the broadcast carries id=X.
     */
    private void sendLoginSuccessBroadcast() {

        final String loginSuccessAction = "ActionUser_Login_Success";
        Intent intent = new Intent(loginSuccessAction);

        if (loginAction != null) {
            intent.putExtra("id", loginAction);
        }

        LocalBroadcasts.send(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // A new validator is created and bound on every resume. It gets the login button, two
        // button backgrounds and a colour, and is bound to the button together with both input
        // fields.
        InputValidatorGeneral validtor =
                new InputValidatorGeneral(
                        login_BTN,
                        R.drawable.sel_alertdialog_confirm_button,
                        R.drawable.sel_alertdialog_cancle_button,
                        R.color.color_c12
                        );
        validtor.bind(login_BTN, userName_ET, password_ET);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismiss the dialog before the window goes away, and drop the reference so the destroyed
        // activity is not kept by it.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    // onClick事件处理逻辑
    @OnClick({
            R.id.iv_login_activity_close,
            R.id.tv_login_activity_login,
            R.id.tv_login_activity_forget_password,
            R.id.tv_login_activity_register,
            R.id.tv_login_activity_test,
            R.id.iv_login_activity_weibo,
            R.id.iv_login_activity_wechat,
            R.id.iv_login_activity_alipay,
    })
    public void onClick(View view) {
        // One handler serves all eight ids bound in NewLoginActivity_ViewBinding, and each click
        // arrives through a debouncing listener.
        switch (view.getId()) {
            case R.id.iv_login_activity_close: // 关闭窗口
                UmengEventUtil.onEvent(this, "b_btn_login_close_click");
                this.finish();
                break;
            /**
             * 登录处理
             */
            case R.id.tv_login_activity_login:
                LogUtils.print(debugTag, "点击了登录按钮");

                String userName = userName_ET.getText().toString();
                String password = password_ET.getText().toString();
                UmengEventUtil.onEvent(this, "b_btn_login_click");

                // 系列的判断，获得焦点和密码长度的判断
                if (TextUtils.getTrimmedLength(userName) == 0
                        || TextUtils.getTrimmedLength(password) == 0) {
                    // Here blank means zero characters after trimming, so a field of only spaces
                    // also gets the check_login toast. A bad password length below shows the same
                    // toast.
                    AndroidUtils.showToastFromResource(NewLoginActivity.this,
                            R.string.check_login);
                    return;
                }

                // 6-16位密码校验
                if (StringUtils.isLengthBetween(password,
                        6,
                        16)) {
                   // Same request and callback as the keyboard Done path in setupPasswordEditor.
                   loginPresenter.login2(userName, password, loginCallback);
                } else {
                    AndroidUtils.showToastFromResource(NewLoginActivity.this,
                            R.string.check_login);
                }
                break;

            /**
             * 忘记密码处理
             */
            case R.id.tv_login_activity_forget_password:
                UmengEventUtil.onEvent(this, "b_btn_forget_password_click");
                this.startActivity( new Intent(this, NewResetPasswordActivity.class));
                break;

            case R.id.tv_login_activity_register:
                UmengEventUtil.onEvent(this, "b_btn_register_click");
                this.startActivity(new Intent(view.getContext(), RegisterActivity.class));
                break;

            case R.id.tv_login_activity_test:
                this.startActivity(new Intent(this, ThirdRegisterBindMobileActivity.class));
                break;
            /**
             * 支付宝登录
             */
            case R.id.iv_login_activity_alipay:
                UmengEventUtil.onEvent(this, "b_btn_alipay_login_click");
                // The result comes back in onActivityResult under REQUEST_CODE_ALIPAY_LOGIN.
                startActivityForResult(new Intent(this, PayLoginWebView.class), BundleConstants.REQUEST_CODE_ALIPAY_LOGIN);
                break;

            /**
             * 微信登录处理
             */
            case R.id.iv_login_activity_wechat:
                LogUtils.print(debugTag, "点击微信登录按钮！");
                // WeChat and Weibo both run through loginPresenter with the shared callback, so
                // their result also ends in onLoginSuccess or resetLoginState.
                loginPresenter.loginWithWeChat(loginCallback);
                break;

            /**
             * 微博登录处理
             */
            case R.id.iv_login_activity_weibo:
                UmengEventUtil.onEvent(this, "b_btn_weibo_login_click");
                LogUtils.print(debugTag, "点击了微博登录的icon");
                loginPresenter.loginWithWeibo(loginCallback);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code with a non-null intent is handled, and resultCode is not checked.
        // The display text and title extras are kept as thirdUserId and thirdLoginToken for the
        // success dialog. userId and accessCode go to authorizeAndLogin.
        if (requestCode == BundleConstants.REQUEST_CODE_ALIPAY_LOGIN && data != null) {
            String userId = data.getStringExtra(PayLoginWebView.extraUserId);
            String accessCode = data.getStringExtra(PayLoginWebView.extraAccessCode);
            thirdUserId = data.getStringExtra(PayLoginWebView.extraDisplayText);
            thirdLoginToken = data.getStringExtra(PayLoginWebView.extraDisplayTitle);
            onLoggingIn();
            loginPresenter.authorizeAndLogin(userId, accessCode, loginCallback);
        }
        // super is called for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 登录后通知主界面
     */
    public void notifyLoginResult() {
        // new Handler() attaches to the calling thread's Looper, so the runnable runs on that
        // thread after the current message finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // 跳转到兴趣页面
                if (NewLoginActivity.fromRegister) {
                    WebNavigator.getInstance().openHobby(NewLoginActivity.this, true);
                    // Cleared after use, so only the first login after a registration opens the
                    // hobby page.
                    NewLoginActivity.fromRegister = false;
                }
                setResult(RESULT_OK);
            }
        });
    }

    /**
     * Empty hook, called before authorizeAndLogin and by uiOperation.loginIng. Because it is
     * public and not final, a subclass can override it.
     */
    public void onLoggingIn() {
    }

    /**
     * 登录出错后的重置操作
     */
    private void resetLoginState() {
        // Restores the button label and moves focus to the password so it can be typed again, then
        // calls logout2.
        login_BTN.setText("登录");

        password_ET.requestFocus();
        AccountController.getInstance().logout2();
    }

    /**
     * 登录成功
     */
    public void onLoginSuccess() {
        uiOperation.closeLoadingDialog();

        // Reads GRADE_SEND_RED_PACKAGE_STATE from ConfigSettings, with a default of 1. Only the
        // value 2 sends the grade red packet with the current version name, so an unset preference
        // skips it.
        int state = PreferenceUtil.getInt3("ConfigSettings", "GRADE_SEND_RED_PACKAGE_STATE", 1);

        if (state == 2) {
            GradeTipInfo gradeTipInfo = new GradeTipInfo();
            String versionName = AndroidUtils.getVersionName(getBaseContext());
            gradeTipInfo.setVersionInfo(versionName);

            SettingsManager.getInstance().sendGradeRedPacket(gradeTipInfo, gradeTipInfo.getVersionInfo(), 1, null);
        }
        // 发送登录成功的广播
        sendLoginSuccessBroadcast();

        TalkingDataAppCpa.onLogin(AccountController.getInstance().getUserId());
        // RESULT_OK is set before finish() so that a caller using startActivityForResult receives
        // it.
        setResult(RESULT_OK);
        finish();
    }

    // 广播处理
    @Override
    protected String[] getBroadcastActions() {

        // The only action that onBroadcastReceived handles.
        return new String[]{"ActionUser_Register_Success"};
    }

    @Override
    protected void onBroadcastReceived(String action, Intent intent) {
        super.onBroadcastReceived(action, intent);
        // A registration hands over its credentials through the extras Username and password (note
        // the different capitals), and this screen logs in with them at once.
        if ("ActionUser_Register_Success".equals(action)) {
            // 注册成功，执行自动登录操作
            String userName = intent.getStringExtra("Username");
            String password = intent.getStringExtra("password");

            // 同步UI状态
            if (userName_ET != null && password_ET != null) {
                // These views are null once the binding's unbind() has run; then only the text
                // sync is skipped, and the login still goes ahead.
                userName_ET.setText(userName);
                password_ET.setText(password);
            }
            // fromRegister is static, so it outlives this instance until notifyLoginResult reads
            // it and clears it.
            fromRegister = true;
            loginPresenter.login2(userName, password, loginCallback);
        }
    }

    private WebView webView;

    /**
     * Does nothing for an empty titleText. Otherwise any open dialog is replaced, and titleText
     * goes to the dialog constructor. A non-empty tipText also becomes the visible dialog title:
     * ("Bound", "") shows no title, while ("Bound", "Tip") shows the title "Tip".
     */
    public void showAlertDialog(String titleText, String tipText) {

        if (!TextUtils.isEmpty(titleText)) {
            if (TextUtils.isEmpty(tipText)) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }

                alertDialog = new SimpleAlertDialog(this, titleText, false, false, true,
                        null);
                alertDialog.show();
            } else {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }

                alertDialog = new SimpleAlertDialog(this, titleText, false, false, true,
                        null);
                alertDialog.setTitleText(tipText);
                alertDialog.getTitleView().setVisibility(View.VISIBLE);
                alertDialog.show();
            }
        }
    }

    /**
     * 用户登录成功后，跟踪用户数据
     */
    private void trackLoginUser(String userId) {
        // Logs the userid map as a login_success achievement and to the event printer. The tracker
        // user id is then read again from AccountController rather than taken from the argument.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        EventLogger.logAchieve("", params, "login_success");
        EventLogger.printEvent(this.getClass().getName(), params);
        YLogger.setUserId(AccountController.getInstance().getUserId());
    }

    /**
     * 登录操作的UI交互预留
     */
    public interface LoginUIOperation {
        /**
         * 显示加载框操作
         */
        void showLoadingDialog();

        /**
         * 加载框的关闭操作
         */
        void closeLoadingDialog();

        /**
         * 在正式请求API之前所必须做的操作
         */
        void loginIng();

    }
}
