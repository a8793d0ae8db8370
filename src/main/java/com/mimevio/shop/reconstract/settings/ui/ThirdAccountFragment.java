/*
 * Shows whether Alipay, WeChat, QQ and Weibo accounts are bound to the current user and runs the
 * bind and unbind flows for them. onResume fetches the bind state into thirdAccount,
 * updateBindButtons renders it, and onClick turns that state into a bind or unbind request for
 * handleBind. Binding first authorizes with each provider and then submits the result to
 * securityManager: Alipay goes through PayAuthWebView with a broadcast coming back, WeChat through
 * a static callback on WXEntryActivity, and QQ and Weibo through ShareSDK. Unbinding, except for
 * QQ, first checks the account's login info and asks for confirmation. Every successful operation
 * reloads the state.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mimevio.shop.R;
import com.mimevio.shop.callback.ResultCallback;
import com.mimevio.shop.reconstract.settings.callbacks.VerifyResultListener;
import com.mimevio.shop.reconstract.settings.model.AccountLoginInfoDataResult;
import com.mimevio.shop.reconstract.settings.model.AccountLoginInfoEntity;
import com.mimevio.shop.reconstract.settings.model.ThirdAccountDataResult;
import com.mimevio.shop.reconstract.settings.model.ThirdAccountEntity;
import com.mimevio.shop.reconstract.settings.views.DialogEntity;
import com.mimevio.shop.reconstract.settings.views.DialogHelper;
import com.mimevio.shop.reconstract.settings.views.SecurityBaseFragment;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.model.UserThirdAccountLoginResult;
import com.mimevio.shop.reconstract.user.login.ui.PayAuthWebView;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.wxapi.WXEntryActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.HashMap;

/**
 * 管理第三方账户<br/>
 * <p/>
 * 1). 支付宝：绑定、解绑操作<br/>
 * 2). 微信：绑定、解绑操作<br/>
 * 3). QQ：绑定、解绑操作<br/>
 * 4). 微博：绑定、解绑操作<br/>
 */
public class ThirdAccountFragment extends SecurityBaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; the same four ids are the click sources for
     * onClick.
     */
    @BindView(R.id.tv_security_third_bind_alipay)
    TextView alipay_TV;

    @BindView(R.id.tv_security_third_bind_wechat)
    TextView wechat_TV;

    @BindView(R.id.tv_security_third_bind_qq)
    TextView qq_TV;

    @BindView(R.id.tv_security_third_bind_weibo)
    TextView weibo_TV;

    /**
     * Null until the first successful load; while null, every button is treated as unbound.
     */
    ThirdAccountEntity thirdAccount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_security_manage_third_account, container, false);
        // Fills the @BindView fields and hooks the @OnClick handler; the TextView fields are null
        // until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Shows the loading dialog and fetches the bind state for the current user id. On success it
     * stores the result and re-renders the buttons; on failure it shows the server message and
     * keeps the previous thirdAccount.
     */
    private void loadThirdAccount() {
        dialogFactory.show();
        securityManager.getThirdAccounts(AccountController.getInstance().getUserId(), new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                dialogFactory.dismissLoading();
                // The cast assumes getThirdAccounts delivers a ThirdAccountDataResult; its Result
                // replaces the whole cached state.
                thirdAccount = ((ThirdAccountDataResult) data).Result;
                updateBindButtons();
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                dialogFactory.dismissLoading();
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up binds finished in other activities, such as the
        // Alipay web view or the WeChat entry activity.
        this.loadThirdAccount();
    }

    /**
     * For each account, a bound state shows "解绑" with the grey style and the weak-click
     * background, and an unbound state shows "绑定" with the no-fill style and the cancel-button
     * background. For example, HasBindQQ true gives qq_TV the text "解绑" in grey.
     */
    private void updateBindButtons() {
        dialogFactory = new DialogFactory(getActivity());
        // The buttons refresh only when thirdAccount is set; otherwise they keep their previous
        // text and style.
        if (thirdAccount != null) {
            alipay_TV.setText(thirdAccount.HasBindAlipay ? "解绑" : "绑定");
            alipay_TV.setTextAppearance(getActivity(), !thirdAccount.HasBindAlipay ? R.style.btn_style_bottom_auto_no_fill : R.style.btn_style_bottom_auto_no_fill_grey);
            alipay_TV.setBackgroundResource(!thirdAccount.HasBindAlipay ? R.drawable.bg_alertdialog_cancel_button : R.drawable.bg_general_weak_click_button);

            wechat_TV.setText(thirdAccount.HasBindWechat ? "解绑" : "绑定");
            wechat_TV.setTextAppearance(getActivity(), !thirdAccount.HasBindWechat ? R.style.btn_style_bottom_auto_no_fill : R.style.btn_style_bottom_auto_no_fill_grey);
            wechat_TV.setBackgroundResource(!thirdAccount.HasBindWechat ? R.drawable.bg_alertdialog_cancel_button : R.drawable.bg_general_weak_click_button);

            qq_TV.setText(thirdAccount.HasBindQQ ? "解绑" : "绑定");
            qq_TV.setTextAppearance(getActivity(), !thirdAccount.HasBindQQ ? R.style.btn_style_bottom_auto_no_fill : R.style.btn_style_bottom_auto_no_fill_grey);
            qq_TV.setBackgroundResource(!thirdAccount.HasBindQQ ? R.drawable.bg_alertdialog_cancel_button : R.drawable.bg_general_weak_click_button);

            weibo_TV.setText(thirdAccount.HasBindWeibo ? "解绑" : "绑定");
            weibo_TV.setTextAppearance(getActivity(), !thirdAccount.HasBindWeibo ? R.style.btn_style_bottom_auto_no_fill : R.style.btn_style_bottom_auto_no_fill_grey);
            weibo_TV.setBackgroundResource(!thirdAccount.HasBindWeibo ? R.drawable.bg_alertdialog_cancel_button : R.drawable.bg_general_weak_click_button);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // account types: 3 = Alipay, 4 = QQ, 5 = Weibo, 6 = WeChat; operations: 1 = bind, 2 = unbind
    @OnClick({R.id.tv_security_third_bind_alipay, R.id.tv_security_third_bind_wechat, R.id.tv_security_third_bind_qq, R.id.tv_security_third_bind_weibo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_security_third_bind_alipay:
                handleBind(3, thirdAccount == null ? 1 : (thirdAccount.HasBindAlipay ? 2 : 1));
                break;
            case R.id.tv_security_third_bind_wechat:
                handleBind(6, thirdAccount == null ? 1 : (thirdAccount.HasBindWechat ? 2 : 1));
                break;
            case R.id.tv_security_third_bind_qq:
                handleBind(4, thirdAccount == null ? 1 : (thirdAccount.HasBindQQ ? 2 : 1));
                break;
            case R.id.tv_security_third_bind_weibo:
                handleBind(5, thirdAccount == null ? 1 : (thirdAccount.HasBindWeibo ? 2 : 1));
                break;
        }
    }

    /**
     * For unbind, the progress message stays up until a callback dismisses it. QQ (4) goes
     * straight to the server request, and the other types check login info first. For bind, each
     * type starts its own provider flow; a type not in the switch does nothing.
     */
    private void handleBind(int accountType, int op) {
        if (op == 2) {
            dialogFactory.showMessage("提交中...请稍候...");
            if (accountType == 4)
                requestThirdAccountOp(accountType);
            else checkLoginInfo(accountType, 2);
        } else {
            switch (accountType) {
                case 3:
                    bindAlipay();
                    break;
                case 6:
                    recordPause();
                    break;
                case 4:
                    checkSessionTimeout();
                    break;
                case 5:
                    bindWeibo();
                    break;
            }
        }
    }

    /**
     * Fetches the login info before an unbind. If the account has no login password or no email,
     * unbinding is blocked and the dialog for setting them is shown; otherwise the confirmation
     * dialog opens with the same type and operation.
     */
    private void checkLoginInfo(final int accountType, final int op) {
        securityManager.getAccountLoginInfo(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                dialogFactory.dismissLoading();
                AccountLoginInfoEntity info = ((AccountLoginInfoDataResult) data).Result;
                // Either flag alone is enough to block the unbind.
                if (info.NeedSetLoginPassword || info.NeedEmailInfo) {
                    showSetLoginInfoDialog(info);
                    return;
                }
                showUnbindDialog(accountType, op);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                dialogFactory.dismissLoading();
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    /**
     * Handles the result code: 0 shows success and reloads the state, 1 sends the user to set
     * login info (with false), and 2 shows the server message. Any other code only closes the
     * loading dialog, and a null result is reported as a failure.
     */
    private void requestThirdAccountOp(final int accountType) {
        BaseCallback callback = new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                dialogFactory.dismissLoading();
                UserThirdAccountLoginResult result = (UserThirdAccountLoginResult) data;
                if (result == null) {
                    AndroidUtils.showAppToast("操作失败");
                    return;
                }
                switch (result.code) {
                    case 0:
                        AndroidUtils.showAppToast("操作成功");
                        ThirdAccountFragment.this.loadThirdAccount();
                        break;
                    case 1: {
                        settingsCallback.goToSetLoginInfo(false);
                        break;
                    }
                    case 2:
                        AndroidUtils.showAppToast(result.msg);
                        break;
                }
            }

            @Override
            public void onFailed(HttpError error) {
                dialogFactory.dismissLoading();
                AndroidUtils.showAppToast(error.msg);
            }
        };
        // For a QQ unbind this is getThirdPartyLogin(4, callback).
        securityManager.getThirdPartyLogin(accountType, callback);
    }

    /**
     * The right button sends the user to the set-login-info screen through settingsCallback,
     * passing NeedEmailInfo so that screen knows whether the email is the missing piece.
     */
    private void showSetLoginInfoDialog(final AccountLoginInfoEntity info) {
        if (info == null) return;
        DialogHelper.showDialog(getFragmentManager(), "哈尼，您还没有设置登录信息，当前不能解绑哦！", "取消", "立即设置", new DialogEntity.NormalButtonClickEvent() {
            @Override
            public void leftBtnClickEvent() {
                DialogHelper.dismissDialog();
            }

            @Override
            public void rightBtnClickEvent() {
                DialogHelper.dismissDialog();
                if (info.NeedEmailInfo || info.NeedSetLoginPassword) {
                    settingsCallback.goToSetLoginInfo(info.NeedEmailInfo);
                }
            }
        });
    }

    /**
     * Confirming calls operateThirdAccount with the type, the operation and the inherited
     * verifyResult's Sign, or an empty string when there is no verification result. A failure
     * keeps the dialog open, because only onSuccess dismisses it.
     */
    public void showUnbindDialog(final int accountType, final int op) {
        DialogHelper.showDialog(getFragmentManager(), "哈尼，确定要解绑该账号吗？", "解绑后使用该第三方账户登录时将要重新授权哦~", "取消",
                "解绑", new DialogEntity.NormalButtonClickEvent() {
                    @Override
                    public void leftBtnClickEvent() {
                        DialogHelper.dismissDialog();
                    }

                    @Override
                    public void rightBtnClickEvent() {
                        // 绑定、解绑按钮的操作事件；
                        BaseCallback callback = new BaseCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                dialogFactory.dismissLoading();
                                DialogHelper.dismissDialog();
                                AndroidUtils.showAppToast("操作成功");
                                loadThirdAccount();
                            }

                            @Override
                            public void onFailed(HttpError error) {
                                super.onFailed(error);
                                dialogFactory.dismissLoading();
                                AndroidUtils.showAppToast(error.msg);
                            }
                        };
                        // 1)绑定动作：accountType为要绑定的第三方账户类型，op为1；
                        // 2)解绑动作: accountType为要解绑的第三方账户类型，op为2；
                        securityManager.operateThirdAccount(accountType, op, verifyResult == null ? "" : verifyResult.Sign, callback);
                    }
                });
    }

    /**
     * Returns the two actions that onBroadcastIntent reacts to; both report the outcome of the
     * Alipay authorization started by bindAlipay.
     */
    @Override
    public String[] getBroadcastActions() {
        return new String[]{
                "ActionUser_Bind_Alipay_Success",
                "ActionUser_Bind_Alipay_Fail"
        };
    }

    /**
     * On success, reads the user id and token from the extras under PayAuthWebView's keys, submits
     * them through bindThirdAccount and reloads the state when that succeeds. On failure, only
     * shows a toast.
     */
    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        super.onBroadcastIntent(action, intent);
        if("ActionUser_Bind_Alipay_Success".equals(action)){
            String userId = intent.getStringExtra(PayAuthWebView.userIdQueryKey);
            String alipayToken = intent.getStringExtra(PayAuthWebView.loginTokenKey);
            dialogFactory.showMessage("绑定中...");
            securityManager.bindThirdAccount(userId, alipayToken, new BaseCallback(){
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    dialogFactory.dismissLoading();
                    AndroidUtils.showAppToast("绑定成功");
                    loadThirdAccount();
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    dialogFactory.dismissLoading();
                    AndroidUtils.showAppToast(error.msg);
                }
            });
        }else if("ActionUser_Bind_Alipay_Fail".equals(action)){
            AndroidUtils.showAppToast("绑定失败");
        }
    }

    @Override
    public void setCallback(VerifyResultListener callback) {
        // settingsCallback must be set before an unbind reaches result code 1 or the
        // set-login-info dialog, because both call goToSetLoginInfo on it.
        this.settingsCallback = callback;
    }

    /**
     * Starts the WeChat bind. It needs WeChat installed and supporting the API, registers the app,
     * installs the result callback and then sends an authorization request with the
     * snsapi_userinfo scope. The string that reaches OnSuccess is passed to bindWeixin. If WeChat
     * is not available, it closes the loading dialog and shows the not-installed message.
     */
    public void recordPause() {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        boolean isInstalled = api.isWXAppInstalled() && api.isWXAppSupportAPI();
        if (isInstalled) {
            api.registerApp("YOUR_WECHAT_APP_ID");

            // This is a static field, so it is assigned before sendReq so the response handled in
            // WXEntryActivity can find it; a later bind replaces it.
            WXEntryActivity.authResultCallback = new ResultCallback() {
                @Override
                public void OnSuccess(String obj) {
                    securityManager.bindWeixin(obj, new BaseCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            AndroidUtils.showAppToast("绑定成功");
                            loadThirdAccount();
                        }

                        @Override
                        public void onFailed(HttpError error) {
                            AndroidUtils.showAppToast(error.msg);
                        }
                    });
                }

                @Override
                public void OnError(String error) {
                    // The toast shows the msg of an HttpError built from code 3 and the SDK's
                    // error text.
                    AndroidUtils.showAppToast(new HttpError(3, error).msg);
                }

            };

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_login";
            api.sendReq(req);
        } else {
            dialogFactory.dismissLoading();
            AndroidUtils.showToastFromResource(getActivity(), R.string.login_weixin_not_install);
        }
    }

    /**
     * Starts the QQ bind through ShareSDK authorization. When authorization completes, the
     * platform's stored user id is submitted as account type 4 through submitThirdPartyId, and the
     * state is reloaded on success.
     */
    public void checkSessionTimeout() {
        ShareSDK.initSDK(getActivity());
        Platform qq = ShareSDK.getPlatform(getActivity(), QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> hashMap) {
                platform.getDb().getToken();
                String qqUuid = platform.getDb().getUserId();
                LogUtils.d("这是回调中的UserName", platform.getDb().getUserName());// 昵称
                securityManager.submitThirdPartyId(4, qqUuid, new BaseCallback(){
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        AndroidUtils.showAppToast("QQ绑定成功");
                        loadThirdAccount();
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        AndroidUtils.showAppToast(error.msg);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // An authorization error and a user cancel (below) produce separate messages, with
                // codes 2 and 1.
                AndroidUtils.showAppToast(new HttpError(2, "QQ授权失败").msg);
            }

            @Override
            public void onCancel(Platform platform, int i) {

                AndroidUtils.showAppToast(new HttpError(1, "QQ绑定失败").msg);
            }
        });
        // The listener is set before authorize, so the completion, error and cancel callbacks all
        // reach it.
        qq.authorize();// 授权操作，单独授权，OnComplete中为授权成功
    }

    /**
     * Starts the Weibo bind the same way as QQ, but on completion it sends the stored token and
     * user id through bindThirdAccount, the same call the Alipay broadcast path uses.
     */
    public void bindWeibo() {
        ShareSDK.initSDK(getActivity());
        Platform weibo = ShareSDK.getPlatform(getActivity(), SinaWeibo.NAME);
        weibo.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform pl, int action, Throwable throwable) {
                AndroidUtils.showAppToast(new HttpError(2, "微博授权失败").msg);

            }

            @Override
            public void onComplete(Platform pl, int action, HashMap<String, Object> res) {

                // 微博登录返回的Token
                String sinaWeiboToken = pl.getDb().getToken();
                String userId = pl.getDb().getUserId();// 唯一标识
                LogUtils.d("这是回调中的UserName", pl.getDb().getUserName());// 昵称
                securityManager.bindThirdAccount(userId, sinaWeiboToken, new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        AndroidUtils.showAppToast("绑定成功");
                        loadThirdAccount();
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        AndroidUtils.showAppToast(error.msg);
                    }
                });

            }

            @Override
            public void onCancel(Platform pl, int action) {
                AndroidUtils.showAppToast(new HttpError(1, "绑定失败").msg);
            }
        });
        weibo.authorize();// 授权操作，单独授权，OnComplete中为授权成功
    }

    /**
     * Opens PayAuthWebView with false under the is_for_login extra. The outcome comes back as one
     * of the broadcasts in getBroadcastActions, not as an activity result.
     */
    public void bindAlipay(){
        Intent intent = new Intent();
        intent.putExtra("extra_to_alipay_auth_webview_is_for_login", false);
        intent.setClass(getActivity(), PayAuthWebView.class);
        startActivity(intent);
    }
}
