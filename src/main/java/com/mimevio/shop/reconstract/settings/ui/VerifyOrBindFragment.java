/*
 * Drives one screen that either verifies the user's current mobile or email with a sent code, or
 * binds a new mobile or email. onCreateView inflates the layout, binds the views and lets
 * initStepUi shape labels, hints and input types from the inherited viewType (1 verify mobile, 2
 * verify email, 3 bind mobile, 4 bind email). Both buttons land in onClick, which pairs viewType
 * with the inherited bindFragmentType to pick either a code type to request or a check-and-route
 * method. Each server callback dismisses the loading dialog, then toasts, moves to another step
 * through settingsCallback, broadcasts a result or finishes the activity.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.model.BindResultDataResult;
import com.mimevio.shop.reconstract.settings.callbacks.VerifyResultListener;
import com.mimevio.shop.reconstract.settings.model.VerifyResultDataResult;
import com.mimevio.shop.reconstract.settings.model.VerifyResultEntity;
import com.mimevio.shop.reconstract.settings.views.DialogEntity;
import com.mimevio.shop.reconstract.settings.views.DialogHelper;
import com.mimevio.shop.reconstract.settings.views.SecurityBaseFragment;
import com.mimevio.shop.reconstract.user.login.model.SecurityContext;
import com.mimevio.shop.reconstract.user.login.model.UserSecurityResult;
import com.mimevio.shop.reconstract.user.tradepassword.views.RequestSMSVCB;
import com.mimevio.shop.reconstract.web.BridgeEnum;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.web.model.WebBusItem;
import com.tortanix.framework.widget.InputValidatorGeneral;

import de.greenrobot.event.EventBus;

public class VerifyOrBindFragment extends SecurityBaseFragment {

    /**
     * In verify steps this shows the current account; the bind steps enable it for typing the new
     * mobile or email. A successful code request disables it and a failed one re-enables it.
     */
    @BindView(R.id.et_account_security_bind_email_mobile)
    EditText currentMobile_ET;// 当前邮箱or手机号
    @BindView(R.id.et_account_security_bind_email_verifycode)
    EditText validateCode_ET;// 验证码
    /**
     * Send-code button: it starts a 60-second countdown after a code goes out and shows its retry
     * state when the request fails.
     */
    @BindView(R.id.btn_account_security_bind_VCB)
    RequestSMSVCB sendCode_VCB;
    @BindView(R.id.tv_account_security_bind_tip1)
    TextView tip1_TV;// 当前账号tips
    @BindView(R.id.tv_bind_mobile_third_register_tips)
    TextView mainTips_TV;
    /**
     * Submit button for both verify and bind steps; its label is set per step in initStepUi.
     */
    @BindView(R.id.tv_account_security_bind_next)
    TextView next_TV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_security_bind_or_edit, container, false);
        // Views must be bound before initStepUi, which reads the bound fields; calling it earlier
        // would hit null views.
        ButterKnife.bind(this, view);
        initStepUi();
        return view;
    }

    /**
     * 设置输入验证，并按界面类型初始化UI
     */
    private void initStepUi() {
        // Binds an InputValidatorGeneral to next_TV and both input fields, passing an enabled and
        // a disabled background and a text color for the button.
        new InputValidatorGeneral(next_TV, R.drawable.button_ok_bg, R.drawable.button_disable_bg, R.color.color_c12)
                .bind(next_TV, currentMobile_ET, validateCode_ET);
        sendCode_VCB.setText("获取验证码");
        // A viewType outside 1 to 4 matches no case, so the layout keeps its own texts apart from
        // the validator and the send-code label set above.
        switch (viewType) {
            case 1:// 验证手机
                showVerifyMobileStep();
                break;
            case 2:// 验证邮箱
                showVerifyEmailStep();
                break;
            case 3:// 绑定手机
                showBindMobileStep();
                break;
            case 4:// 绑定邮箱
                showBindEmailStep();
                break;

        }
    }

    /**
     * 验证手机UI操作
     */
    private void showVerifyMobileStep() {
        mainTips_TV.setText("为了您的账号安全，\n请验证当前手机号");
        tip1_TV.setText("当前手机号：");
        // Prefills only when a bound mobile exists; a null accountSecurity or an empty BindMobile
        // leaves the field as the layout defines it.
        if (accountSecurity != null && !TextUtils.isEmpty(accountSecurity.BindMobile)) {
            currentMobile_ET.setText(accountSecurity.BindMobile);
        }
        validateCode_ET.setHint("输入手机验证码");
        next_TV.setText("下一步");
    }

    /**
     * 绑定邮箱UI操作
     */
    private void showBindEmailStep() {
        // Bind steps hide the current-account label and make the first field an editable text
        // input for the new address.
        tip1_TV.setVisibility(View.GONE);
        currentMobile_ET.setEnabled(true);
        currentMobile_ET.setInputType(InputType.TYPE_CLASS_TEXT);
        currentMobile_ET.setHint("请输入邮箱地址获取验证码");
        mainTips_TV.setText("请输入邮箱地址，\n并获取验证码进行绑定");
        validateCode_ET.setHint("输入邮箱验证码");
        validateCode_ET.setInputType(InputType.TYPE_CLASS_TEXT);
        next_TV.setText("绑定");
    }

    /**
     * 验证邮箱UI操作
     */
    private void showVerifyEmailStep() {

        // The code field takes plain text here, whereas bind-mobile limits it to numbers; next_TV
        // is not relabelled in this step.
        tip1_TV.setText("当前邮箱地址：");
        mainTips_TV.setText("为了您的账号安全，\n请验证当前邮箱地址");
        validateCode_ET.setInputType(InputType.TYPE_CLASS_TEXT);
        validateCode_ET.setHint("输入邮箱验证码");
        if (accountSecurity != null && !TextUtils.isEmpty(accountSecurity.ActivateEmail)) {
            currentMobile_ET.setText(accountSecurity.ActivateEmail);
        }
    }

    /**
     * 绑定手机UI操作
     */
    private void showBindMobileStep() {
        tip1_TV.setVisibility(View.GONE);
        mainTips_TV.setText("请输入手机号进行绑定");
        currentMobile_ET.setEnabled(true);
        currentMobile_ET.setClickable(true);
        // TYPE_CLASS_PHONE gives the phone keypad for the new number, and the code field below is
        // set to digits only.
        currentMobile_ET.setInputType(InputType.TYPE_CLASS_PHONE);
        currentMobile_ET.setHint("输入要绑定的手机号");
        validateCode_ET.setHint("输入手机验证码");
        validateCode_ET.setInputType(InputType.TYPE_CLASS_NUMBER);
        next_TV.setText("立即绑定");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({ R.id.btn_account_security_bind_VCB, R.id.tv_account_security_bind_next })
    public void onClick(View v) {
        // Both bound views share this handler, and the view id decides between requesting a code
        // and submitting.
        switch (v.getId()) {
            case R.id.btn_account_security_bind_VCB:
                // viewType picks the step; in the verify steps bindFragmentType then picks the
                // code type asked for. Example: viewType 1 with bindFragmentType 5 or 12 requests
                // type 6. A combination with no case does nothing.
                switch (viewType) {
                    case 1:
                        switch (bindFragmentType) {// 验证类型
                            case 1:
                            case 2:
                                // Passing true makes requestVerifyCode send an empty account
                                // string instead of the field's text.
                                requestVerifyCode(true, 3);
                                break;
                            case 4:
                                requestVerifyCode(true, 5);
                                break;
                            case 5:
                            case 12:
                                requestVerifyCode(true, 6);
                                break;
                            case 6:
                            case 13:
                                requestVerifyCode(true, 7);
                                break;
                            case 7:
                                requestVerifyCode(true, 8);
                                break;
                            case 8:
                                requestVerifyCode(true, 1);
                                break;
                            case 9:
                                requestVerifyCode(true, 6);
                                break;
                            case 11:
                                requestVerifyCode(true, 2);
                                break;
                            case 14:// 身份验证
                                // Identity check (bindFragmentType 14) goes through the versioned
                                // request with type 1 and task type 100 instead of
                                // requestBindCode.
                                requestVerifyCodeWithVersion(1, 100);
                                break;
                        }
                        break;
                    case 2:
                        switch (bindFragmentType) {
                            case 1:
                                requestVerifyCode(true, 10);
                                break;
                            case 2:
                                requestVerifyCode(true, 11);
                                break;
                                case 3:
                                    requestVerifyCode(true, 12);
                                    break;
                            case 9:
                                requestVerifyCode(true, 14);
                                break;
                            case 11:
                                requestVerifyCode(true, 9);
                                break;
                        }
                        break;
                    case 3:
                        // Bind steps pass false so the typed new mobile (type 4) or email (type
                        // 10) is sent with the request.
                        requestVerifyCode(false, 4);
                        break;
                    case 4:
                        requestVerifyCode(false, 10);
                        break;
                }
                break;
            case R.id.tv_account_security_bind_next:
                // Each verify combination listed here checks the code with the same type number it
                // was requested with above. Example: bindFragmentType 7 requested type 8, so
                // verifyAndNavigate(7, 8) checks type 8 and then routes by code 7.
                switch (viewType) {
                    case 1:
                        switch (bindFragmentType) {// 验证类型
                            case 1:
                            case 2:
                                verifyAndNavigate(2, 3);
                                break;
                            case 4:
                                verifyAndNavigate(4, 5);
                                break;
                            case 5:
                            case 12:
                                verifyAndNavigate(5, 6);// 修改登录密码
                                break;
                            case 6:
                            case 13:
                                verifyAndNavigate(6, 7);// 修改交易密码
                                break;
                            case 7:
                                verifyAndNavigate(7, 8);// 密保问题
                                break;
                            case 8:
                                verifyAndNavigate(8, 1);// 第三方账号
                                break;
                            case 9:
                                verifyAndNavigate(5, 6);
                                break;
                            case 11:
                                verifyAndNavigate(9, 2);
                                break;
                            case 14:// 身份验证
                                verifyAndFinish(1,100);
                                break;

                        }
                        break;
                    // Email verification routes by the type number itself; verifyAndGoTo uses it
                    // both as the check type and as the destination key.
                    case 2:
                        switch (bindFragmentType) {
                            case 2:
                                verifyAndGoTo(11);
                                break;
                            case 3:
                                verifyAndGoTo(12);
                                break;
                            case 9:
                                verifyAndGoTo(14);
                                break;
                            case 11:
                                verifyAndGoTo(9);
                                break;
                        }
                        break;
                    // Bind steps send the new account and the code in one call, with no separate
                    // verify request.
                    case 3:
                        submitMobileBind();
                        break;
                    case 4:
                        submitBind();
                        break;
                }
                break;
        }
    }

    public void requestVerifyCode(boolean isVerifyStep, int type) {
        dialogFactory.showMessage("验证码获取中...请稍候...");
        // Example: in bind-mobile (viewType 3) the typed number goes out with type 4; verify steps
        // send an empty string with their type.
        String mobile = isVerifyStep ? "" : currentMobile_ET.getText().toString();
        securityManager.requestBindCode(mobile, type, new BaseCallback() {

            @Override
            public void onSuccess(Object o) {
                // Locks the account field once a code is sent, so the address cannot change
                // between sending and submitting; onFailed unlocks it again.
                currentMobile_ET.setEnabled(false);
                dialogFactory.dismissLoading();
                AndroidUtils.showAppToast("验证码发送成功");
                // 60 * 1000 = 60000 ms, a one-minute countdown on the send button.
                sendCode_VCB.startCountDown(60 * 1000);
                // The field's text is passed as the address; only types 10, 11 and 12 make
                // showMailSentDialog show anything.
                showMailSentDialog(currentMobile_ET.getText().toString(), type);
            }

            @Override
            public void onFailed(HttpError error) {
                currentMobile_ET.setEnabled(true);
                dialogFactory.dismissLoading();
                // Puts the button into its retry state so the user can ask again, and the server's
                // message is toasted.
                sendCode_VCB.showRetryState();
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    /**
     * Same flow as requestVerifyCode, but through requestVerifyCodeForAccount with an explicit
     * task type and the fixed version string "2.0.0"; the account argument is always empty.
     */
    public void requestVerifyCodeWithVersion(int type,int taskType) {
        dialogFactory.showMessage("验证码获取中...请稍候...");
        String mobile = "";
        securityManager.requestVerifyCodeForAccount(mobile, type, taskType,"2.0.0",new BaseCallback() {

            @Override
            public void onSuccess(Object o) {
                currentMobile_ET.setEnabled(false);
                dialogFactory.dismissLoading();
                AndroidUtils.showAppToast("验证码发送成功");
                sendCode_VCB.startCountDown(60 * 1000);
                // The only caller passes type 1, which is not one of 10, 11 or 12, so no mail
                // dialog appears.
                showMailSentDialog(currentMobile_ET.getText().toString(), type);
            }

            @Override
            public void onFailed(HttpError error) {
                currentMobile_ET.setEnabled(true);
                dialogFactory.dismissLoading();
                sendCode_VCB.showRetryState();
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    /**
     * 验证并跳转界面
     */
    private void verifyAndNavigate(final int code, int type) {
        // code selects the destination and type is the code type sent for checking. Codes 1 and 2
        // share the email-binding route, and code 9 opens the login-info step. Any other code only
        // dismisses the loading, and the screen stays.
        dialogFactory.showMessage("验证中...请稍候...");
        securityManager.verifyValidationCode(validateCode_ET.getText().toString(), type, new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                dialogFactory.dismissLoading();
                // Casts the success payload to VerifyResultDataResult; its Result entity is handed
                // to the next fragment by the routes below.
                VerifyResultEntity entity = ((VerifyResultDataResult) o).Result;
                switch (code) {
                    case 1: // 绑定邮箱
                    case 2:
                        settingsCallback.goToBindEmailFragment(entity);
                        break;
                    case 4: // 绑定新手机
                        settingsCallback.goToBindNewMobileFragment(entity);
                        break;
                    case 5: // 修改登录密码
                        settingsCallback.goToChangeLoginPasswordFragment(entity);
                        break;
                    case 6:// 修改交易密码
                        settingsCallback.goToChangeTradePasswordFragment(entity);
                        break;
                    case 7: // 密保问题
                        settingsCallback.goToChangeSecurityQuestions(entity);
                        break;
                    case 8: // 第三方账号
                        settingsCallback.goToThirdAccountsManagerFragment(entity);
                        break;
                    case 9: // 设置登录信息
                        // This route passes false instead of the verify entity.
                        settingsCallback.goToSetLoginInfo(false);
                        break;
                    default:
                        break;

                }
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
     * 验证并关闭界面
     */
    private void verifyAndFinish(int type,int verifyType) {
        // Read once and kept final because the callback stores this exact code in the
        // SecurityContext after the request returns.
        final String code = validateCode_ET.getText().toString();
        dialogFactory.showMessage("验证中...请稍候...");
        // Sends an empty account string; type and verifyType (1 and 100 from onClick) are echoed
        // into the broadcast on success.
        securityManager.verifyValidateCodeForAccount("", code, type,verifyType,"2.0.0",new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                dialogFactory.dismissLoading();
                UserSecurityResult.VerifyValidateCodeResult verifyValidateCodeResult = (UserSecurityResult.VerifyValidateCodeResult)o;
                // A response with success false still arrives in onSuccess, so its msg is toasted
                // here; a null result shows nothing, though the loading is already dismissed.
                if (null!=verifyValidateCodeResult&&verifyValidateCodeResult.success){
                    // Only bindFragmentType 14 acts on success; any other value leaves the screen
                    // open with no message.
                    switch (bindFragmentType){
                        case 14: // 发送身份验证状态回显
                            // Packs type, verifyType, the code and the returned session into a
                            // SecurityContext, sends it as a local broadcast under
                            // action_user_person_id_status, then closes the activity.
                            Intent intent_idCard_Status = new Intent("action_user_person_id_status");
                            SecurityContext securityContext = new SecurityContext();
                            securityContext.type = type;
                            securityContext.verifyType = verifyType;
                            securityContext.code = code;
                            securityContext.session = verifyValidateCodeResult.session;
                            intent_idCard_Status.putExtra("bc_intent_data", securityContext);
                            LocalBroadcasts.send(intent_idCard_Status);
                            getActivity().finish();
                            break;
                    }
                }else if (null != verifyValidateCodeResult){
                    AndroidUtils.showAppToast(verifyValidateCodeResult.msg);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                dialogFactory.dismissLoading();
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    /**
     * 验证跳转指定界面
     */
    private void verifyAndGoTo(final int fromType) {
        dialogFactory.showMessage("验证中...请稍候...");
        // fromType is both the code type checked and the switch key below, so it must equal the
        // type requested on the send side (11, 12, 14 or 9).
        securityManager.verifyValidationCode(validateCode_ET.getText().toString(), fromType, new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                dialogFactory.dismissLoading();
                VerifyResultEntity entity = ((VerifyResultDataResult) o).Result;

                // Example: fromType 12 verifies a type-12 code and then opens bind-new-mobile with
                // the entity. Any other value only dismisses the loading.
                switch (fromType) {
                    case 11: // 绑定邮箱
                        settingsCallback.goToBindEmailFragment(entity);
                        break;
                    case 12: // 绑定手机
                        settingsCallback.goToBindNewMobileFragment(entity);
                        break;
                    case 14: // 修改登录密码
                        settingsCallback.goToChangeLoginPasswordFragment(entity);
                        break;
                    case 9: // 设置登录信息
                        settingsCallback.goToSetLoginInfo(false);
                        break;
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                dialogFactory.dismissLoading();
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    public void submitBind() {
        dialogFactory.showMessage("绑定中...请稍后...");
        // Sign from the inherited verifyResult goes along as thirdToken; with no verify result an
        // empty token is sent.
        String thirdToken = verifyResult == null ? "" : verifyResult.Sign;
        securityManager.bindEmail(currentMobile_ET.getText().toString(), validateCode_ET.getText().toString(), thirdToken,
                new BaseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        dialogFactory.dismissLoading();
                        AndroidUtils.showAppToast("绑定成功");
                        VerifyResultEntity entity = ((VerifyResultDataResult) o).Result;
                        // bindFragmentType 9 continues to change-login-password with the returned
                        // entity; every other flow finishes the activity.
                        if (bindFragmentType == 9) {
                            settingsCallback.goToChangeLoginPasswordFragment(entity);
                        } else {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        dialogFactory.dismissLoading();
                        AndroidUtils.showAppToast(error.msg);
                    }
                });
    }

    private void submitMobileBind() {
        dialogFactory.showMessage("绑定中...请稍后...");
        String thirdToken = verifyResult == null ? "" : verifyResult.Sign;
        securityManager.bindMobile(currentMobile_ET.getText().toString(), validateCode_ET.getText().toString(), thirdToken,
                new BaseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The bind result is sent as a local broadcast under
                        // action_user_bind_phone_session, only when the cast result is non-null,
                        // before the UI reacts.
                        BindResultDataResult bindResultDataResult = (BindResultDataResult) o;
                        if (null != bindResultDataResult) {
                            Intent intent = new Intent("action_user_bind_phone_session");
                            intent.putExtra("bc_intent_data", bindResultDataResult);
                            LocalBroadcasts.send(intent);
                        }
                        dialogFactory.dismissLoading();
                        AndroidUtils.showAppToast("绑定成功");
                        //如果是从Web过来需要把绑定手机的状态返回给web
                        if(accountSecurity.fromWeb)
                            EventBus.getDefault().post(new WebBusItem(BridgeEnum.bindMobile.getType(), true));

                        // bindFragmentType 10 continues to change-trade-password with no entity;
                        // any other value closes the activity.
                        if(bindFragmentType == 10){
                            settingsCallback.goToChangeTradePasswordFragment(null);
                        }else {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        dialogFactory.dismissLoading();
                        AndroidUtils.showAppToast(error.msg);
                        // Web-started flows get a false bindMobile event on failure, matching the
                        // true posted on success.
                        if(accountSecurity.fromWeb)
                            EventBus.getDefault().post(new WebBusItem(BridgeEnum.bindMobile.getType(), false));
                    }
                });
    }

    @Override
    public void setCallback(VerifyResultListener callback) {
        // Every route taken by the verify and bind callbacks goes through this listener, so it
        // must be set before a code is checked or a bind succeeds.
        settingsCallback = callback;
    }

    // 发送验证邮件的提示条
    public void showMailSentDialog(String mail, int type) {
        // Only types 10, 11 and 12 show the dialog; mail is the account field's text when the code
        // request succeeded.
        if (type == 12 || type == 10 || type == 11) {
            DialogHelper.showSingleButtonDialog(getFragmentManager(), "一封带有验证码的邮件已发送至\n" + mail + "\n请注意查收哦！", "确定",
                    new DialogEntity.SingLongButtonClickEvent() {

                        @Override
                        public void btnClick() {
                            // The single button only closes the dialog.
                            DialogHelper.dismissDialog();

                        }
                    });
        }
    }
}
