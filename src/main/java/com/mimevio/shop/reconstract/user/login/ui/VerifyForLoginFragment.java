package com.mimevio.shop.reconstract.user.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.user.login.callback.LoginCallback;
import com.mimevio.shop.reconstract.user.login.model.SecurityContext;
import com.mimevio.shop.reconstract.user.login.model.UserSecurityResult;
import com.mimevio.shop.reconstract.user.tradepassword.views.RequestSMSVCB;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;

/**
 * Login check by a code sent to the bound phone (verify type 1) or e-mail (2): the checked code
 * lets the unusual login through, and the user id and token go back to the login screen.
 */
public class VerifyForLoginFragment extends BaseFragment implements View.OnClickListener {

    private LoginCallback callback;
    private SecurityContext securityContext;
    private RequestSMSVCB sendButton;
    private EditText codeInput;

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_for_login, container, false);
        securityContext = (SecurityContext) getArguments().getSerializable("extra_to_check_login_check_entity");
        securityContext.verifyType = getArguments().getInt("extra_to_check_verify_type", 1);
        ((TextView) view.findViewById(R.id.tv_verify_for_login_account))
                .setText(securityContext.verifyType == 1 ? securityContext.mobile : securityContext.email);
        sendButton = (RequestSMSVCB) view.findViewById(R.id.vcb_verify_for_login_send);
        codeInput = (EditText) view.findViewById(R.id.et_verify_for_login_code);
        sendButton.setOnClickListener(this);
        view.findViewById(R.id.tv_verify_for_login_next).setOnClickListener(this);
        view.findViewById(R.id.tv_verify_for_login_other).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vcb_verify_for_login_send) {
            sendCode();
        } else if (v.getId() == R.id.tv_verify_for_login_next) {
            verifyCode();
        } else {
            callback.onLoginSuccess(securityContext);
        }
    }

    private void sendCode() {
        sendButton.showRequestingState();
        AccountSettingsManager.getInstance().requestVerifyCode(securityContext, "1.0.0", new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                sendButton.startCountDown(60 * 1000);
            }

            @Override
            public void onFailed(HttpError error) {
                sendButton.showRetryState();
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    private void verifyCode() {
        securityContext.code = codeInput.getText().toString();
        if (TextUtils.isEmpty(securityContext.code)) {
            codeInput.requestFocus();
            return;
        }
        final AccountSettingsManager manager = AccountSettingsManager.getInstance();
        manager.verifyValidateCode(securityContext, "1.0.0", new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                securityContext.session = ((UserSecurityResult.VerifyValidateCodeResult) result).session;
                if (securityContext.isFromResetPass) {
                    // A password reset goes on to the new-password step of the reset screen.
                    callback.onLoginIntent(new Intent("Actionaction_pass_show_password_fragment").putExtra("bc_intent_data", securityContext));
                    return;
                }
                manager.submitLoginException(securityContext, new BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        UserSecurityResult.LoginExceptionResult login = (UserSecurityResult.LoginExceptionResult) result;
                        callback.onLoginIntent(loginCheckSuccess(login.userId, login.accessToken));
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        AndroidUtils.showAppToast(error.msg);
                    }
                });
            }

            @Override
            public void onFailed(HttpError error) {
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    /** The broadcast the login screen turns into a login with this user id and token. */
    static Intent loginCheckSuccess(String userId, String accessToken) {
        Intent intent = new Intent("ActionUser_Login_Check_Success");
        intent.putExtra("UserId", userId);
        intent.putExtra("AccessToken", accessToken);
        return intent;
    }
}
