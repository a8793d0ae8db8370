/*
 * Runs the account-first reset flow hosted by NewResetPasswordActivity. The account step prefills
 * the last login name when it looks like a phone number or email, saves the typed account in
 * LoginActivity.PendingUserName, and broadcasts a successful queryAccount result so the activity
 * can start verification. The activity calls showAccountInput and showPasswordSet to switch
 * between the two layouts. The password step checks length and confirmation, then sends the given
 * SecurityContext to verifySecurityContext, finishing the activity on success and offering the
 * account query again on failure.
 */
package com.mimevio.shop.reconstract.user.resetpassword.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.settings.views.DialogEntity;
import com.mimevio.shop.reconstract.settings.views.DialogHelper;
import com.mimevio.shop.reconstract.user.login.model.SecurityContext;
import com.mimevio.shop.reconstract.user.login.ui.LoginActivity;
import com.mimevio.shop.reconstract.user.resetpassword.manager.ResetPasswordManager;
import com.mimevio.shop.reconstract.user.resetpassword.model.UserPasswordAccountResult;
import com.mimevio.shop.reconstract.user.tradepassword.views.RequestSMSVCB;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.ValidateUtils;
import com.tortanix.framework.widget.InputValidatorGeneral;

public class ResetPasswordFragment extends BaseFragment {

    @BindView(R.id.et_register_validate_code) EditText validationCode_ET;
    @BindView(R.id.VCB_resendCode) RequestSMSVCB resendBtn_VCB;
    @BindView(R.id.tv_register_validate_code_next) TextView next_TV;
    @BindView(R.id.ll_reset_pass_input) LinearLayout llPassInput;
    @BindView(R.id.et_resset_pass) EditText etPass;
    @BindView(R.id.et_resset_confirm_pass) EditText etConfirm;
    @BindView(R.id.tv_save_new_pass) TextView tvSave;
    @BindView(R.id.ll_reset_pass_set) LinearLayout llPassSet;

    public ResetPasswordManager passwordManager;
    public DialogFactory dialogFactory;
    public String verifiedAccount = "";
    /**
     * Copy of LoginActivity.PendingUserName, taken each time the account step is set up.
     */
    private String loginAccount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_validate_code, container, false);
        ButterKnife.bind(this, view);

        // Must run first, because the click handlers use passwordManager and dialogFactory.
        checkSessionTimeout();
        setupAccountInput();


        return view;
    }

    /**
     * 初始化管理类
     */
    private void checkSessionTimeout() {
        passwordManager = ResetPasswordManager.getInstance();
        dialogFactory = new DialogFactory(getActivity());
    }

    private void setupAccountInput() {
        //隐藏重新发送验证码按钮
        resendBtn_VCB.setVisibility(View.GONE);

        //设置提示文字与格式
        validationCode_ET.setHint("输入手机/邮箱");
        validationCode_ET.setHintTextColor(getActivity().getResources().getColor(R.color.color_c4));
        validationCode_ET.setTextColor(getActivity().getResources().getColor(R.color.color_c13));

        // PendingUserName is a static field shared with LoginActivity; recordPause writes the
        // typed account back into it.
        loginAccount = LoginActivity.PendingUserName;

        // 仅当上次登录的账号格式有效时才预填
        if (!TextUtils.isEmpty(loginAccount)) {
            // A stored name that is neither mobile nor email empties the field; an empty stored
            // name leaves the field as it is.
            if (ValidateUtils.isMobile(loginAccount) || ValidateUtils.isEmail(loginAccount)) {
                validationCode_ET.setText(loginAccount);
            } else {
                validationCode_ET.setText("");
            }
        }


        // showAccountInput calls setupAccountInput again, so this listener and the validator are
        // attached again on every return to this step.
        next_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordPause();
            }
        });

        new InputValidatorGeneral(next_TV,
                R.drawable.button_ok_bg,
                R.drawable.button_disable_bg,
                R.color.color_c12).bind(next_TV, validationCode_ET);
    }

    public void recordPause() {
        final String account = validationCode_ET.getText().toString();
        if (TextUtils.isEmpty(account)) {
            AndroidUtils.showAppToast("账号不能为空");
        } else {
            // Saved before the request, so the account is prefilled next time even if the query
            // fails.
            LoginActivity.PendingUserName = account;
            //发送手机或者邮箱
            passwordManager.queryAccount(account, new BaseCallback() {
                @Override
                public void onSuccess(Object data) {
                    UserPasswordAccountResult userPasswordAccountResult = (UserPasswordAccountResult)data;
                    // The reply's userName is overwritten with the typed account, which the
                    // activity also uses as the temporary token.
                    userPasswordAccountResult.userName = account;
                    // The action must match the verify case in
                    // NewResetPasswordActivity.onBroadcast.
                    LocalBroadcasts.sendData("Actionaction_pass_show_verify_fragment", userPasswordAccountResult);
                }
            });
        }
    }

    /**
     * checkLoginInfo is not read here; this step only swaps layouts and rebuilds the account
     * input.
     */
    public void showAccountInput(SecurityContext checkLoginInfo) {
        //忘记密码第一步
        llPassInput.setVisibility(View.VISIBLE);
        llPassSet.setVisibility(View.GONE);

        setupAccountInput();
    }

    public void showPasswordSet(final SecurityContext checkLoginInfo) {
        //忘记密码第二步
        llPassInput.setVisibility(View.GONE);
        llPassSet.setVisibility(View.VISIBLE);

        // The listener captures checkLoginInfo, so each call to showPasswordSet binds the save
        // button to the latest context.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = etPass.getText().toString();
                String confirm = etConfirm.getText().toString();

                if (TextUtils.isEmpty(pass)) {

                    AndroidUtils.showAppToastResource(R.string.registerUserInfo_password_empty_error);
                    dialogFactory.dismissLoading();

                } else if ((pass.length() < 6) || (pass.length() > 20)) {
                    //判断密码长度是否正确

                    AndroidUtils.showAppToastResource(R.string.registerUserInfo_password_length_error);
                    dialogFactory.dismissLoading();

                } else if (!pass.equals(confirm)) {

                    // For example "abc123" against confirm "abc124" passes the length check (6)
                    // but stops here.
                    AndroidUtils.showAppToastResource(R.string.password_not_equal);
                    dialogFactory.dismissLoading();

                } else {
                    dialogFactory.showMessage("");
                    // The new password travels inside the context supplied by the broadcast
                    // sender.
                    checkLoginInfo.password = pass;
                    // Accounts with double-phone verification use version "2.0.0", and all others
                    // use "1.0.0".
                    String version = checkLoginInfo.isDoubleCheck ? "2.0.0" : "1.0.0";

                    passwordManager.verifySecurityContext(checkLoginInfo, version, new BaseCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            AndroidUtils.showAppToast("");
                            dialogFactory.dismissLoading();
                            // The user may have left the screen while the request was in flight.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onFailed(HttpError httpError) {
                            dialogFactory.dismissLoading();
                            // A null fragment manager means the fragment is detached, so no dialog
                            // is shown.
                            if (getFragmentManager() == null) {
                                return;
                            }
                            DialogHelper.showSingleButtonDialog(getFragmentManager(), httpError.msg, "", new DialogEntity.SingLongButtonClickEvent() {
                                @Override
                                public void btnClick() {
                                    DialogHelper.dismiss();
                                    // Confirming the error dialog reruns the account query with
                                    // whatever the account field now holds.
                                    recordPause();
                                }
                            });

                        }
                    });

                }
            }
        });
    }
}
