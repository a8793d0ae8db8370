/*
 * Handles the second registration step. The user types the SMS code sent to the phone number in
 * the RegisterUserModel argument, and RegisterManager.verifySmsCode checks it. On success the code
 * is stored in the model and the navigator moves on to the user info step. On failure the field is
 * cleared and the server message shown. The resend button starts a 60-second countdown when the
 * view is created; when tapped, it sends the flow back to the phone step through the navigator.
 * RegisterActivity sets the navigator, and it must be present before any button is tapped.
 */
package com.mimevio.shop.reconstract.user.register.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.user.register.manager.RegisterManager;
import com.mimevio.shop.reconstract.user.register.model.RegisterUserModel;
import com.mimevio.shop.reconstract.user.register.navigation.RegisterNavigator;
import com.mimevio.shop.reconstract.user.tradepassword.views.RequestSMSVCB;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.InputValidatorGeneral;

/**
 * 用户输入验证码页面
 */

public class ValidateCodeFragment extends BaseFragment {

    @BindView(R.id.et_register_validate_code)
    EditText validationCode_ET; //验证码输入框
    @BindView(R.id.VCB_resendCode)
    RequestSMSVCB requestSMSVCB; //重新获取验证码
    @BindView(R.id.tv_register_validate_code_next)
    TextView next_TV; //提交验证码按钮

    //    底层逻辑接口, 用于短信验证码等业务
    public RegisterManager registerManager;
    //    导航栏接口, 实现跳转到注册用户页面
    public RegisterNavigator stepNavigator;
    //    注册用户数据
    public RegisterUserModel userModel = null;
    public DialogFactory dialogFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_register_validate_code, container, false);
        ButterKnife.bind(this, rootView);

        // recordPause must run before checkSessionTimeout, which reads userModel.phoneNum for the
        // hint.
        recordPause();
        checkSessionTimeout();
        setAutoSendEvent(false);
        initPage("register","register",false);
        return rootView;
    }

    //初始化参数
    private void recordPause() {
        dialogFactory = new DialogFactory(getActivity());
        userModel = (RegisterUserModel) getArguments().getSerializable("userInfo");
        registerManager = RegisterManager.getInstance();
        trackCaptchaPage();
    }

    // 1. 开始重新获取验证码按钮的倒计时
    // 2. 设置验证码输入框提示
    // 3. 验证输入框的输入内容, 控制提交按钮的状态 (inputValidatorGeneral)
    private void checkSessionTimeout() {
        // 60000 ms, that is 60 seconds.
        requestSMSVCB.startCountDown(60000L);
        // The hint is the resource text followed directly by the phone number.
        validationCode_ET.setHint(getResources().getString(R.string.register_validation_code_hint)+userModel.phoneNum);

        InputValidatorGeneral inputValidatorGeneral = new InputValidatorGeneral(next_TV, R.drawable.button_ok_bg, R.drawable.button_disable_bg, R.color.color_c12);
        // The validator drives next_TV's look and state from validationCode_ET's text.
        inputValidatorGeneral.bind(next_TV, validationCode_ET);

        UmengEventUtil.onEvent(getActivity(), "b_pg_register_step2");
    }

    //重新获取验证码事件
    //提交验证码事件
    @OnClick({R.id.VCB_resendCode, R.id.tv_register_validate_code_next})
    public void clickEvent(View view)    {
        switch (view.getId()) {
            case R.id.VCB_resendCode:
                UmengEventUtil.onEvent(getActivity(), "b_btn_register_resend_click");
                // Resend does not request a code here; it replaces this page with a phone step
                // carrying the same model.
                stepNavigator.goToGetSMSVCodePage(userModel);
                break;
            case R.id.tv_register_validate_code_next:
                UmengEventUtil.onEvent(getActivity(), "b_btn_register_step2_click");
                submitValidationCode();
                break;
        }
    }

    //提交验证码 (检验验证码的合法性)
    private void submitValidationCode() {
        // Disabled first to block a second submission while the request runs; every exit path
        // below enables it again.
        next_TV.setEnabled(false);

        dialogFactory.showMessage(getResources().getString(R.string.register_verifying_validation_code));
        // Only a minimum length is checked locally: "123" is rejected, while "1234" or longer goes
        // to the server.
        if (validationCode_ET.getText().toString().length() < 4) {
            AndroidUtils.showAppToastResource(R.string.invalidate_validateCode_error);
            next_TV.setEnabled(true);
            dialogFactory.dismissLoading();
            return;
        }

        registerManager.verifySmsCode(userModel.phoneNum, validationCode_ET.getText().toString(), new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                next_TV.setEnabled(true);
                dialogFactory.dismissLoading();
                // The code is stored only after the server accepts it, so the model passed on
                // holds a verified code.
                userModel.validationCode = validationCode_ET.getText().toString();
                stepNavigator.goToInputUserInfoPage(userModel);

            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                next_TV.setEnabled(true);
                dialogFactory.dismissLoading();
                AndroidUtils.showAppToast(error.msg);
                // Cleared so the user types a new code.
                validationCode_ET.setText("");
            }
        });
    }

    //更新跳转到下一页底层数据接口
    public void setStepNavigator(RegisterNavigator stepNavigator) {
        this.stepNavigator = stepNavigator;
    }

    /**
     * Runs from recordPause, so it logs once for each created view.
     */
    private void trackCaptchaPage(){
        EventLogger.logShow("captcha", null, "register");
    }
}
