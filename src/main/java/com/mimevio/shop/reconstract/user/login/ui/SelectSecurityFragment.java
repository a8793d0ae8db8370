/*
 * Shows the ways a user can verify identity and hands each choice to a LoginCallback. On view
 * creation, recordPause reads a SecurityContext from the arguments, stores its user id in
 * AccountController as a bare login entity, and starts a verify-question request. That request's
 * outcome lands in the static verifyQuestionResult or in errorMessage. checkSessionTimeout then
 * hides the mobile and email rows the context doesn't allow. ButterKnife binds the clicks, and
 * setPresenter must be called before any click, because onClick uses the presenter without a null
 * check.
 */
package com.mimevio.shop.reconstract.user.login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.user.login.callback.LoginCallback;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.model.SecurityContext;
import com.mimevio.shop.reconstract.user.login.model.UserSecurityResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LoginSuccessEntity;

/**
 * 选择安全认证方式
 */

public class SelectSecurityFragment extends BaseFragment {

    @BindView(R.id.rl_select_security_mobile)
    RelativeLayout mobile_RL;

    @BindView(R.id.rl_select_security_questions)
    RelativeLayout question_RL;


    @BindView(R.id.rl_select_security_email)
    RelativeLayout email_RL;

    @BindView(R.id.rl_select_security_contact)
    RelativeLayout contact_RL;

    LoginCallback presenter;


    SecurityContext securityContext;

    /**
     * Static, so a result fetched by an earlier instance stays visible to later ones until another
     * request succeeds.
     */
    public static UserSecurityResult.VerifyQuestionResult verifyQuestionResult;
    AccountSettingsManager settingsManager;
    private Unbinder unbinder;

    public SelectSecurityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_security, container, false);
        // Runs first because checkSessionTimeout reads the securityContext set here.
        recordPause();
        // Binding must come before checkSessionTimeout, which changes the bound rows.
        unbinder = ButterKnife.bind(this, view);
        checkSessionTimeout();
        return view;
    }

    private void recordPause() {
        // getArguments() must be non-null or this line throws. A null context, or one with an
        // empty userId, skips the login-entity step.
        securityContext = (SecurityContext) getArguments().getSerializable("extra_to_check_login_check_entity");
        //确保用户ID
        if (securityContext != null && !TextUtils.isEmpty(securityContext.userId)) {
            LoginSuccessEntity entity = new LoginSuccessEntity();
            entity.UserId = securityContext.userId;
            AccountController.getInstance().setLoginEntity(entity);
        }

        settingsManager = AccountSettingsManager.getInstance();
        // The reply is asynchronous. A tap on questions before it arrives sees errorMessage still
        // empty and verifyQuestionResult null or left from an earlier request, and acts on those
        // values.
        settingsManager.getVerifyQuestion("","1.0.0",new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                verifyQuestionResult= (UserSecurityResult.VerifyQuestionResult) obj;
            }

            @Override
            public void onFailed(HttpError error) {
                // Only status 500 sets errorMessage. Other failures leave it empty, so the
                // questions option still reaches the presenter.
                if(error.status == 500){
                    errorMessage = error.msg;
                }
            }
        });
    }

    private void checkSessionTimeout() {
        // Without a context, all rows keep their layout visibility. The question and contact rows
        // are never hidden here.
        if (securityContext != null) {
            mobile_RL.setVisibility(securityContext.canCheckMobile ? View.VISIBLE : View.GONE);
            email_RL.setVisibility(securityContext.canCheckEmail ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is nulled after use because unbinding the same binding twice throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Empty means no server error was recorded. Any non-empty text blocks the questions option
     * with a toast.
     */
    String errorMessage = "";

    @OnClick({R.id.rl_select_security_mobile, R.id.rl_select_security_questions, R.id.rl_select_security_email, R.id.rl_select_security_contact})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_security_mobile:
                presenter.onLoginRequired();
                break;
            case R.id.rl_select_security_questions:
                // With errorMessage empty and isLimited true, the server's limit message is shown.
                // With errorMessage empty and a null or unlimited result, onCancel is called.
                if(TextUtils.isEmpty(errorMessage)) {
                    if (verifyQuestionResult != null && verifyQuestionResult.isLimited) {
                        AndroidUtils.showAppToast(verifyQuestionResult.msg);
                    }else {
                        presenter.onCancel();
                    }
                }else{
                    AndroidUtils.showAppToast(errorMessage);
                }
                break;
            case R.id.rl_select_security_email:
                presenter.onLogout();
                break;
            case R.id.rl_select_security_contact:
                presenter.onError();
                break;
        }
    }

    public void setPresenter(LoginCallback presenter) {
        this.presenter = presenter;
    }
}
