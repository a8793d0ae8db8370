/*
 * Lets a user arriving from a third-party sign-in bind a mobile number and nickname. The launching
 * intent supplies an AuthEntity. The verify-code button checks the number with the server before
 * an SMS countdown starts, and the next button submits the number, code and nickname.
 * authEntity.ThirdPartyType decides which server calls run: type 4 uses bindThirdAccount and
 * thirdPartyLogin, and every other type uses checkMobileStatus and registerByMobile. The
 * bindConfirmed flag is set from a confirmation dialog during the code request and is passed on at
 * submit time. Finishing or abandoning the flow sends a local broadcast: bind success carries the
 * user id and access token, and bind cancel carries nothing.
 */
package com.mimevio.shop.reconstract.user.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.settings.views.DialogEntity;
import com.mimevio.shop.reconstract.settings.views.DialogHelper;
import com.mimevio.shop.reconstract.user.login.manager.AccountLoginApi;
import com.mimevio.shop.reconstract.user.login.manager.LoginApiHelper;
import com.mimevio.shop.reconstract.user.login.model.AuthEntity;
import com.mimevio.shop.reconstract.user.login.model.AuthEntityDataResult;
import com.mimevio.shop.reconstract.user.login.model.MobileCheckDataResult;
import com.mimevio.shop.reconstract.user.login.model.MobileCheckEntity;
import com.mimevio.shop.reconstract.user.login.model.UserThirdAccountLoginResult;
import com.mimevio.shop.reconstract.user.tradepassword.views.RequestSMSVCB;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

/**
 * Views are injected by ButterKnife in onCreate, and the manager fields and authEntity are also
 * set there, before any click handler can run.
 */
public class ThirdRegisterBindMobileActivity extends BaseActivity {

    @BindView(R.id.iv_login_activity_close)
    ImageView return_IV;
    @BindView(R.id.tv_bind_mobile_third_register_tips)
    TextView tips_TV;
    @BindView(R.id.tv_bind_mobile_third_register_tip1)
    TextView currentTips_TV;

    @BindView(R.id.et_bind_mobile_third_register_mobile)
    EditText bindMobile_ET;
    @BindView(R.id.et_bind_mobile_third_register_verifycode)
    EditText validationCode_ET;
    @BindView(R.id.btn_bind_mobile_third_register_VCB)
    RequestSMSVCB vCode_VCB;
    @BindView(R.id.tv_bind_mobile_third_register_next)
    TextView next_TV;

    @BindView(R.id.et_bind_mobile_third_register_nickname)
    EditText nickName_ET;

    /**
     * Shows the loading message before each request, and each callback dismisses it.
     */
    DialogFactory dialogFactory;

    AccountLoginApi loginManager;
    LoginApiHelper thirdBindManager;
    AccountSettingsManager settingsManager;

    /**
     * Its Token, ThirdPartyId and ThirdPartyType feed the server calls, and ThirdPartyType alone
     * chooses which pair of calls runs.
     */
    public AuthEntity authEntity;

    /**
     * Starts false. Only the unbind dialog changes it: confirm sets it true and decline sets it
     * false. submit sends whatever value it holds at that moment.
     */
    boolean bindConfirmed = false;// 填写验证码的时候是否确认过绑定了

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile_third_register);
        // Binding must come before initData, which writes to nickName_ET. loadAuthEntity runs
        // first so that initData can read the entity.
        ButterKnife.bind(this);
        loadAuthEntity();
        initData();
    }

    private void initData() {
        // The nickname field is shown and prefilled only when the entity carries a non-empty
        // nickname. Otherwise it keeps the layout's visibility, yet validateInput still requires a
        // nickname.
        if (authEntity != null && !TextUtils.isEmpty(authEntity.Nickname)) {
            nickName_ET.setVisibility(View.VISIBLE);
            nickName_ET.setText(authEntity.Nickname);
        }
        dialogFactory = new DialogFactory(this);
        loginManager = AccountLoginApi.getInstance();
        thirdBindManager = new LoginApiHelper(this);
        settingsManager = AccountSettingsManager.getInstance();
    }

    private void loadAuthEntity() {
        // The key must match the one the launching screen used when it put the serializable
        // entity.
        authEntity = (AuthEntity) getIntent().getSerializableExtra("extra_to_third_bind_activity");
    }

    /**
     * The code button and the next button both arrive here. The close icon has its own no-argument
     * overload further down.
     */
    @OnClick({R.id.btn_bind_mobile_third_register_VCB, R.id.tv_bind_mobile_third_register_next})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_mobile_third_register_VCB://验证码
                requestVerifyCode();

                break;
            case R.id.tv_bind_mobile_third_register_next://提交
                submit();
                break;
        }
    }

    /**
     * Checks the fields in order and shows a toast only for the first empty one. For example, if
     * both mobile and code are empty, only the mobile prompt appears. Returns true only when all
     * three have text, and whitespace counts as text.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(bindMobile_ET.getText().toString())) {
            AndroidUtils.showAppToast("请输入手机号");
        } else if (TextUtils.isEmpty(validationCode_ET.getText().toString())) {
            AndroidUtils.showAppToast("请输入验证码");
        } else if (TextUtils.isEmpty(nickName_ET.getText().toString())) {
            AndroidUtils.showAppToast("请输入昵称");
        } else {
            return true;
        }

        return false;
    }

    private void submit() {
        if (validateInput()) {
            dialogFactory.showMessage("提交中...");
            // Type 4 submits through thirdPartyLogin with bindConfirmed. Other types register by
            // mobile with the token, mobile, nickname and code.
            if (authEntity.ThirdPartyType == 4) {
                loginManager.thirdPartyLogin(authEntity.Token, validationCode_ET.getText().toString(),
                        bindConfirmed, bindMobile_ET.getText().toString(),
                        authEntity.ThirdPartyId, authEntity.ThirdPartyType, 1,
                        nickName_ET.getText().toString(), 1, new BaseCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                dialogFactory.dismissLoading();
                                UserThirdAccountLoginResult result = (UserThirdAccountLoginResult) response;
                                // A null result or a non-zero code returns after the loading
                                // dialog is gone. No toast or broadcast follows, and the activity
                                // stays open.
                                if (result == null || result.code != 0) {
                                    return;
                                }
                                AuthEntity entity = new AuthEntity();
                                // The numeric id becomes a string by concatenation, so 1024
                                // becomes "1024" as AuthEntity.UserId.
                                entity.UserId = result.userId + "";
                                entity.AccessToken = result.token;
                                sendBindSuccess(entity);
                                finish();
                            }

                            @Override
                            public void onFailed(HttpError error) {
                                super.onFailed(error);
                                AndroidUtils.showAppToast(error.msg);
                                dialogFactory.dismissLoading();
                            }
                        });
            } else {
                loginManager.registerByMobile(authEntity.Token, bindMobile_ET.getText().toString(),
                        nickName_ET.getText().toString(),
                        validationCode_ET.getText().toString(), new BaseCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                super.onSuccess(response);
                                dialogFactory.dismissLoading();
                                // On this path the server's AuthEntity is forwarded as is, so its
                                // UserId and AccessToken become the broadcast extras.
                                AuthEntity entity = ((AuthEntityDataResult) response).Result;
                                sendBindSuccess(entity);
                                finish();
                            }


                            @Override
                            public void onFailed(HttpError error) {
                                super.onFailed(error);
                                dialogFactory.dismissLoading();
                                AndroidUtils.showAppToast(error.msg);
                            }
                        });
            }
        }
    }

    /**
     * Both submit paths end here. Receivers registered for this action read the two extras under
     * the keys UserId and AccessToken.
     */
    public void sendBindSuccess(AuthEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("UserId", entity.UserId);
        intent.putExtra("AccessToken", entity.AccessToken);
        intent.setAction("ActionUser_Third_Bind_Success");
        LocalBroadcasts.send(intent);
    }

    /**
     * 获取验证码，先调接口看手机号是不是已存在
     */
    public void requestVerifyCode() {
        // An empty number only shows a toast. No loading dialog appears and the server is not
        // contacted.
        if (TextUtils.isEmpty(bindMobile_ET.getText().toString())) {
            AndroidUtils.showAppToast("手机号码不能为空");
            return;
        } else {
            dialogFactory.showMessage("验证码获取中...");
            if (authEntity.ThirdPartyType == 4) {
                // With the flag false and verify type 1, this call asks the server whether the
                // number can be bound. The reply code picks the next step.
                loginManager.bindThirdAccount(false, bindMobile_ET.getText().toString(), authEntity.ThirdPartyId,
                        authEntity.ThirdPartyType, 1, new BaseCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                super.onSuccess(response);
                                dialogFactory.dismissLoading();
                                UserThirdAccountLoginResult result = (UserThirdAccountLoginResult) response;
                                // Code 1 asks the user to confirm, using the server's message.
                                // Code 2 shows the message and keeps the mobile field editable.
                                // Code 0 locks the field and requests the SMS. Any other code only
                                // dismisses loading.
                                switch (result.code) {
                                    case 1:
                                        //弹出确认框
                                        showUnbindDialog(1, result);
                                        break;
                                    case 2:
                                        AndroidUtils.showAppToast(result.msg);
                                        bindMobile_ET.setEnabled(true);
                                        break;
                                    case 0://直接发送验证码
                                        // Locking the field means sendVerifyCode and a later
                                        // submit read the same number that was just checked.
                                        bindMobile_ET.setEnabled(false);
                                        sendVerifyCode(1);
                                        break;
                                }
                            }

                            @Override
                            public void onFailed(HttpError error) {
                                super.onFailed(error);
                                AndroidUtils.showAppToast(error.msg);
                                dialogFactory.dismissLoading();
                                // Failure resets the code button to its retry state and unlocks
                                // the mobile field so the number can be corrected and requested
                                // again.
                                vCode_VCB.showRetryState();
                                bindMobile_ET.setEnabled(true);
                            }
                        });
            } else {
                loginManager.checkMobileStatus(bindMobile_ET.getText().toString(), authEntity.ThirdPartyId,
                        authEntity.ThirdPartyType, new BaseCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                super.onSuccess(response);
                                dialogFactory.dismissLoading();
                                MobileCheckEntity entity = ((MobileCheckDataResult) response).Result;
                                // STATUS_MOBILE_NORMAL starts the countdown directly and makes no
                                // separate SMS call here, unlike the type 4 path. The other two
                                // statuses open different dialogs, and other values do nothing.
                                switch (entity.MobileStatus) {
                                    case MobileCheckEntity.STATUS_MOBILE_NORMAL://手机号可用
                                        bindMobile_ET.setEnabled(false);
                                        vCode_VCB.startCountDown(60000L);
                                        break;
                                    case MobileCheckEntity.STATUS_MOBILE_THIRD_TAKEN://手机号已被占用
                                        showAlreadyBoundDialog(1);
                                        break;
                                    // This status opens dialog type 2, which still lets the user
                                    // go on binding this number.
                                    case MobileCheckEntity.STATUS_MOBILE_UNION:
                                        showAlreadyBoundDialog(2);
                                        break;
                                }
                            }


                            @Override
                            public void onFailed(HttpError error) {
                                super.onFailed(error);
                                AndroidUtils.showAppToast(error.msg);
                                dialogFactory.dismissLoading();
                                vCode_VCB.showRetryState();
                                bindMobile_ET.setEnabled(true);
                            }
                        });
            }
        }

    }

    /**
     * Used after the type 4 check returns code 0 and by the bind button of dialog type 2, both
     * passing 1. Success starts a 60000 ms (60-second) countdown on the code button, and failure
     * puts the button in its retry state with a toast.
     */
    private void sendVerifyCode(int bindType) {
        loginManager.queryBindStatus(bindMobile_ET.getText().toString(), bindType,
                new BaseCallback() {
                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        dialogFactory.dismissLoading();
                        vCode_VCB.showRetryState();
                        AndroidUtils.showAppToast(error.msg);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        dialogFactory.dismissLoading();
                        vCode_VCB.startCountDown(60000L);
                    }
                });
    }


    /**
     * Shows the server message with decline and confirm buttons. Decline only records false; the
     * code button is left as it was. Confirm records true and repeats bindThirdAccount with the
     * caller's verifyType.
     */
    private void showUnbindDialog(final int verifyType, final UserThirdAccountLoginResult result) {
        DialogHelper.showTwoButtonDialog(getSupportFragmentManager(), result.msg, "不绑定", "绑定", new DialogEntity.NormalButtonClickEvent() {
            @Override
            public void leftBtnClickEvent() {
                DialogHelper.dismiss();
                bindConfirmed = false;
            }

            @Override
            public void rightBtnClickEvent() {
                DialogHelper.dismiss();
                bindConfirmed = true;
                // bindConfirmed is true at this point, so this second request differs from the
                // first check only in that flag and the verify type.
                loginManager.bindThirdAccount(bindConfirmed, bindMobile_ET.getText().toString(), authEntity.ThirdPartyId,
                        authEntity.ThirdPartyType, verifyType, new BaseCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                dialogFactory.dismissLoading();
                                vCode_VCB.startCountDown(60000L);
                            }

                            @Override
                            public void onFailed(HttpError error) {
                                dialogFactory.dismissLoading();
                                vCode_VCB.showRetryState();
                                AndroidUtils.showAppToast(error.msg);
                            }
                        });
            }
        });
    }

    /**
     * Type 1 shows a single-button notice that ends the flow with a cancel broadcast. Type 2 lets
     * the user continue or cancel. Any other value shows nothing.
     */
    public void showAlreadyBoundDialog(int dialogType) {
        switch (dialogType) {
            case 1:
                String thirdPartyName = "";
                // Only types 3, 5 and 6 get a name. Any other type leaves the name empty, and the
                // sentence is built with blank gaps.
                switch (authEntity.ThirdPartyType) {
                    case 3:
                        thirdPartyName = "支付宝";
                        break;
                    case 5:
                        thirdPartyName = "微博";
                        break;
                    case 6:
                        thirdPartyName = "微信";
                        break;
                }
                String alreadyBoundTip = "哈尼，该手机号码已绑定过" + thirdPartyName + "账户，您可以用绑定的" + thirdPartyName + "账户登录，或换手机号。";
                DialogHelper.showSingleButtonDialog(getSupportFragmentManager(), alreadyBoundTip, "知道了", new DialogEntity.SingLongButtonClickEvent() {
                    @Override
                    public void btnClick() {
                        // The cancel broadcast is sent before the dialog closes and the activity
                        // finishes.
                        cancelBind();
                        DialogHelper.dismiss();
                        finish();
                    }
                });
                break;
            case 2:
                DialogHelper.showTwoButtonDialog(getSupportFragmentManager(), "哈尼，该手机号码已经注册过账号了，你可以继续进行绑定或绑定其他手机号。", "不绑定", "绑定",
                        new DialogEntity.NormalButtonClickEvent() {
                            @Override
                            public void leftBtnClickEvent() {
                                DialogHelper.dismiss();
                                cancelBind();
                                finish();
                            }

                            @Override
                            public void rightBtnClickEvent() {
                                // Continuing keeps the activity open and requests the code. The
                                // mobile field stays editable here, unlike after the normal
                                // status, which locks it.
                                sendVerifyCode(1);
                                DialogHelper.dismiss();
                            }
                        });
                break;
        }
    }

    /**
     * finish only schedules teardown, so cancelBind still runs and broadcasts after it.
     */
    @OnClick(R.id.iv_login_activity_close)
    public void clickEvent() {
        finish();
        cancelBind();
    }

    /**
     * Carries no extras, so receivers learn only that the binding was abandoned.
     */
    public void cancelBind() {
        Intent intent = new Intent();
        intent.setAction("ActionUser_Third_Bind_Cancel");
        LocalBroadcasts.send(intent);
    }
}
