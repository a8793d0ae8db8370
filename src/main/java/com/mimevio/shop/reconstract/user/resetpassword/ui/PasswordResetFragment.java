/*
 * Runs a phone-based reset in three stages that reuse one edit text and one next button, swapping
 * hint, filter and click listener at each stage. The phone number is sent to sendVerificationCode;
 * on success it is stored in phoneNumber, a 60-second resend countdown starts, and the field
 * switches to code entry. A correct code from checkVerificationCode is stored in verificationCode
 * and the field switches to password entry. The new password, stored phone and code then go to
 * resetPasswordByPhone, and the hosting activity finishes on success.
 */
package com.mimevio.shop.reconstract.user.resetpassword.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.user.resetpassword.manager.ResetPasswordManager;
import com.mimevio.shop.reconstract.user.tradepassword.views.RequestSMSVCB;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.widget.InputValidatorGeneral;

public class PasswordResetFragment  extends BaseFragment {

    @BindView(R.id.et_register_validate_code)
    EditText validationCode_ET;

    @BindView(R.id.VCB_resendCode)
    RequestSMSVCB resendBtn_VCB;

    @BindView(R.id.tv_register_validate_code_next)
    TextView next_TV;
    /**
     * Shared instance set in recordPause; all three server calls go through it.
     */
    public ResetPasswordManager passwordManager;
    public DialogFactory dialogFactory;

    /**
     * Set only after a code has been sent successfully; the resend, check and reset calls all use
     * it.
     */
    public String phoneNumber = "";

    /**
     * Keeps the accepted code, because by the reset call the field holds the new password instead.
     */
    public String verificationCode="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_validate_code, container, false);
        ButterKnife.bind(this, view);
        // Must run before checkSessionTimeout, because the click paths set up there use
        // passwordManager and dialogFactory.
        recordPause();
        checkSessionTimeout();
        return view;
    }

    /**
     * 初始化管理类
     */
    private void recordPause() {
        passwordManager = ResetPasswordManager.getInstance();
        dialogFactory = new DialogFactory(getActivity());
    }

    private void checkSessionTimeout() {

        //隐藏重新发送验证码按钮
        resendBtn_VCB.setVisibility(View.GONE);

        //设置提示文字与格式
        validationCode_ET.setHint("请输入注册的手机号码");
        validationCode_ET.setHintTextColor(getActivity().getResources().getColor(R.color.color_c4));
        validationCode_ET.setTextColor(getActivity().getResources().getColor(R.color.color_c13));
        // Limits phone entry to 11 characters; showPasswordInput later swaps this for a
        // 20-character limit.
        validationCode_ET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        next_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener handles only the first stage; showCodeInput replaces it.
                sendValidationCode(validationCode_ET.getText().toString());
            }
        });

        new InputValidatorGeneral(next_TV,
                R.drawable.button_ok_bg,
                R.drawable.button_disable_bg,
                R.color.color_c12).bind(next_TV, validationCode_ET);
    }

    /**
     * 发送验证码
     */
    public void sendValidationCode(final String phone) {
        // An empty argument means read the field; the resend button passes the stored phoneNumber,
        // which is already set by then.
        String nextPhone = phone;
        if (phone.equals("")) {
            nextPhone = validationCode_ET.getText().toString();
        }
        if (TextUtils.isEmpty(nextPhone)) {
            AndroidUtils.showAppToast("手机号码不能为空");
        } else {
            dialogFactory.showMessage("");
            // A final copy lets the callback record which number the code was sent to.
            final String temp = nextPhone;
            passwordManager.sendVerificationCode(nextPhone, new BaseCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);

                    // Assigned only on success, so a failed send keeps the earlier value.
                    phoneNumber = temp;
                    dialogFactory.dismissLoading();
                    // 60*1000 = 60000 ms, a one-minute countdown before a resend is offered.
                    resendBtn_VCB.startCountDown(60*1000);
                    showCodeInput();
                }

                @Override
                public void onFailed(HttpError httpError) {
                    super.onFailed(httpError);
                    dialogFactory.dismissLoading();
                    //显示倒数结束
                    resendBtn_VCB.showRetryState();
                    AndroidUtils.showAppToast(httpError.msg);
                }
            });
        }
    }

    /**
     * 显示输入验证码
     */
    private void showCodeInput() {
        resendBtn_VCB.setVisibility(View.VISIBLE);
        // Clears the phone number so the same field can take the code; the 11-character limit from
        // the first stage still applies.
        validationCode_ET.setText("");
        validationCode_ET.setHint("请填写验证码，已发送到 "+phoneNumber);

        resendBtn_VCB.setVisibility(View.VISIBLE);
        // Resend uses the stored number, so the code now in the field is never taken for a phone
        // number.
        resendBtn_VCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendValidationCode(phoneNumber);
            }
        });

        // Replaces the first-stage listener, so next_TV now checks a code instead of sending one.
        next_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(validationCode_ET.getText().toString())) {
                    AndroidUtils.showAppToast("验证码不能为空...请重新输入");
                } else {
                    //校验一下验证码
                    dialogFactory.showMessage("验证中...请稍候...");
                    passwordManager.checkVerificationCode(phoneNumber, validationCode_ET.getText().toString(), new BaseCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            dialogFactory.dismissLoading();
                            //验证通过, 显示输入密码
                            verificationCode=validationCode_ET.getText().toString();
                            showPasswordInput();
                        }

                        @Override
                        public void onFailed(HttpError httpError) {
                            super.onFailed(httpError);
                            dialogFactory.dismissLoading();
                            // Clearing the field on failure makes the user enter the code again.
                            validationCode_ET.setText("");
                            AndroidUtils.showAppToast(httpError.msg);
                        }
                    });


                }
            }
        });
    }

    /**
     * 显示输入密码
     */
    private void showPasswordInput() {
        resendBtn_VCB.setVisibility(View.GONE);

        validationCode_ET.setText("");
        // The same field becomes password entry with a 20-character limit, which matches the upper
        // bound checked on submit.
        validationCode_ET.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        validationCode_ET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        validationCode_ET.setHint("请输入您的新密码");

        next_TV.setText("");

        // Third listener on next_TV; it accepts lengths 6 to 20, so 5 characters shows the length
        // error while 6 or 20 go through.
        next_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String password = validationCode_ET.getText().toString();

                //判断密码是否为空
                if (TextUtils.isEmpty(password)) {

                    AndroidUtils.showAppToastResource(R.string.registerUserInfo_password_empty_error);
                    dialogFactory.dismissLoading();

                } else if ((password.length() < 6) || (password.length() > 20)) {
                    //判断密码长度是否正确

                    AndroidUtils.showAppToastResource(R.string.registerUserInfo_password_length_error);
                    dialogFactory.dismissLoading();

                } else {
                    dialogFactory.showMessage("");

                    // Argument order is the stored phone, the new password just typed, then the
                    // code saved in verificationCode.
                    passwordManager.resetPasswordByPhone(phoneNumber, validationCode_ET.getText().toString(),verificationCode, new BaseCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            dialogFactory.dismissLoading();
                            // The user may have left the screen while the request was in flight.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onFailed(HttpError httpError) {
                            super.onFailed(httpError);
                            dialogFactory.dismissLoading();
                            AndroidUtils.showAppToast(httpError.msg);
                        }
                    });



                }
            }
        });
    }





}
