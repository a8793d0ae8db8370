package com.mimevio.shop.reconstract.user.login.manager;

import android.app.Activity;
import android.content.Intent;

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
import com.mimevio.shop.reconstract.user.login.model.AuthDataResult;
import com.mimevio.shop.reconstract.user.login.model.AuthEntity;
import com.mimevio.shop.reconstract.user.login.model.AuthEntityDataResult;
import com.mimevio.shop.reconstract.user.login.model.LoginSuccessDataResult;
import com.mimevio.shop.reconstract.user.login.model.SecurityContext;
import com.mimevio.shop.reconstract.user.login.model.UserThirdAccountLoginResult;
import com.mimevio.shop.reconstract.user.login.ui.LoginActivity;
import com.mimevio.shop.reconstract.user.login.ui.LoginCheckActivity;
import com.mimevio.shop.reconstract.user.login.ui.ThirdRegisterBindMobileActivity;
import com.mimevio.shop.wxapi.WXEntryActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LoginSuccessEntity;

import java.util.HashMap;

/**
 * The login flows of the login screen: account and password, an Alipay access code, and WeChat,
 * Weibo or QQ sign-in. Each ends by storing the user id and token and checking the token's
 * permission; an unusual login goes to the security check first, and a third-party account without
 * a bound phone goes to the bind screen. The screen's hooks show and close its loading state.
 */
public class LoginApiHelper {

    // third-party account types of the server: 4 = QQ, 5 = Weibo, 6 = WeChat
    private static final int TYPE_QQ = 4;
    private static final int TYPE_WEIBO = 5;

    private final Activity activity;
    private final AccountLoginApi api = AccountLoginApi.getInstance();
    private LoginActivity.LoginUIOperation uiOperation;

    public LoginApiHelper(Activity activity) {
        this.activity = activity;
    }

    public void setLoginUiOperation(LoginActivity.LoginUIOperation uiOperation) {
        this.uiOperation = uiOperation;
    }

    public void login2(String username, String password, BaseCallback callback) {
        loginWithAccount(username, password, "", "", callback);
    }

    /**
     * Logs in with a user name and password, or with a user id and token that another screen got.
     */
    public void loginWithAccount(String username, String password, String userId, String accessToken,
                                 final BaseCallback callback) {
        if (uiOperation != null) {
            uiOperation.loginIng();
        }
        api.loginByPassword(username, password, userId, accessToken, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                LoginSuccessEntity entity = ((LoginSuccessDataResult) data).Result;
                if (entity.IsUnNormalLogin) {
                    openLoginCheck(entity, username);
                    if (uiOperation != null) {
                        uiOperation.closeLoadingDialog();
                    }
                } else {
                    AccountController.getInstance().setLoginEntity(entity);
                    completeLogin(entity.UserId, entity.AccessToken, callback);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }

    /** Logs in with the user id and access code that the Alipay wallet login returned. */
    public void authorizeAndLogin(String userId, String accessCode, final BaseCallback callback) {
        api.authByAccessCode(userId, accessCode, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                AuthDataResult result = (AuthDataResult) data;
                completeLogin(result.Result.UserId, result.Result.AccessToken, callback);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }

    /** Logs in with the user id and token that the Alipay authorisation page returned. */
    public void loginByThirdUser(String userId, String accessToken, BaseCallback callback) {
        loginWithAccount("", "", userId, accessToken, callback);
    }

    public void loginWithWeChatCode(final BaseCallback callback) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        if (!(wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI())) {
            AndroidUtils.showToastFromResource(activity, R.string.login_weixin_not_install);
            return;
        }
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        WXEntryActivity.authResultCallback = new ResultCallback() {
            @Override
            public void OnSuccess(String code) {
                WXEntryActivity.authResultCallback = null;
                api.authByWxCode(code, new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        AuthEntity entity = ((AuthEntityDataResult) data).Result;
                        if (entity.NeedBindMobile) {
                            openBindMobile(entity);
                        } else {
                            completeLogin(entity.UserId, entity.AccessToken, callback);
                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
            }

            @Override
            public void OnError(String error) {
                WXEntryActivity.authResultCallback = null;
                callback.onFailed(new HttpError(3, error));
            }
        };
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login";
        wxApi.sendReq(req);
    }

    public void loginWithWeiboProfile(BaseCallback callback) {
        loginWithPlatform(SinaWeibo.NAME, TYPE_WEIBO, callback);
    }

    public void loginWithQQ(BaseCallback callback) {
        loginWithPlatform(QQ.NAME, TYPE_QQ, callback);
    }

    /** Signs in on the platform, then logs in to the server with the platform's user id and token. */
    private void loginWithPlatform(String name, final int type, final BaseCallback callback) {
        ShareSDK.initSDK(activity);
        Platform platform = ShareSDK.getPlatform(activity, name);
        // The platform reports on its own thread; the login screen's callbacks run on the main thread.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform pl, int action, HashMap<String, Object> res) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginWithPlatformAccount(pl, type, callback);
                    }
                });
            }

            @Override
            public void onError(Platform pl, int action, final Throwable throwable) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(new HttpError(2, "授权失败：" + throwable.getMessage()));
                    }
                });
            }

            @Override
            public void onCancel(Platform pl, int action) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(new HttpError(1, "取消授权"));
                    }
                });
            }
        });
        platform.authorize();
    }

    /** Logs in to the server with the platform's user id and token. */
    private void loginWithPlatformAccount(Platform pl, final int type, final BaseCallback callback) {
        final AuthEntity entity = new AuthEntity();
        entity.Token = pl.getDb().getToken();
        entity.ThirdPartyId = pl.getDb().getUserId();
        entity.ThirdPartyType = type;
        entity.Nickname = pl.getDb().getUserName();
        api.loginThirdParty(entity.Token, entity.ThirdPartyId, type, entity.Nickname, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                UserThirdAccountLoginResult result = (UserThirdAccountLoginResult) data;
                if (result.needBindMobile) {
                    entity.NeedBindMobile = true;
                    openBindMobile(entity);
                } else {
                    completeLogin(String.valueOf(result.userId), result.token, callback);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Stores the user id and token, then asks the server whether the token may be used; only then
     * is the user logged in.
     */
    private void completeLogin(String userId, String accessToken, final BaseCallback callback) {
        final AccountController account = AccountController.getInstance();
        try {
            account.saveValue("user_id", userId);
            account.saveValue("token", accessToken);
        } catch (AccountController.SharedPreferenceSaveException e) {
            callback.onFailed(new HttpError(400, e.getMessage()));
            return;
        }
        api.checkAccessToken(userId, accessToken, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    account.saveValue("user_isPermission", true);
                } catch (AccountController.SharedPreferenceSaveException e) {
                    callback.onFailed(new HttpError(400, e.getMessage()));
                    return;
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }

    private void openLoginCheck(LoginSuccessEntity entity, String username) {
        SecurityContext context = new SecurityContext();
        context.userName = username;
        context.userId = entity.UserId;
        context.accessToken = entity.TempToken;
        context.mobile = entity.BindMobile;
        context.email = entity.BindEmail;
        context.canCheckMobile = entity.BindMobile != null && !entity.BindMobile.isEmpty();
        context.canCheckEmail = entity.BindEmail != null && !entity.BindEmail.isEmpty();
        context.canCheckSecurityQuestion = entity.HasSetSecurityQuestions;
        context.showContactUs = true;
        Intent intent = new Intent(activity, LoginCheckActivity.class);
        intent.putExtra("extra_to_check_login_check_entity", context);
        activity.startActivity(intent);
    }

    /** The bind screen reports back by the bind broadcasts that the login screen listens to. */
    private void openBindMobile(AuthEntity entity) {
        if (uiOperation != null) {
            uiOperation.closeLoadingDialog();
        }
        Intent intent = new Intent(activity, ThirdRegisterBindMobileActivity.class);
        intent.putExtra("extra_to_third_bind_activity", entity);
        activity.startActivity(intent);
    }
}
