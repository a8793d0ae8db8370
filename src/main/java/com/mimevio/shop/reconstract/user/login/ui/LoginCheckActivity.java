/*
 * Verifies an account when a login needs a security check. The SecurityContext in the launching
 * intent picks the first screen, and the fragments then report back through the LoginCallback
 * methods, which swap the container's content. Mobile or email verification, the security
 * question, the contact screen and a chooser built from a returned SecurityContext all go through
 * replaceFragment. The screen closes either through the failure link, which broadcasts
 * ActionUser_Login_Check_Fail, or through onLoginIntent, which broadcasts the intent a fragment
 * hands back.
 */
package com.mimevio.shop.reconstract.user.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.login.callback.LoginCallback;
import com.mimevio.shop.reconstract.user.login.model.SecurityContext;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.utils.LocalBroadcasts;

/**
 * 无法登录和密保验证页面
 */

public class LoginCheckActivity extends BaseActivity implements LoginCallback {

    @BindView(R.id.fl_unnormal_check_container)
    FrameLayout container_FL;
    @BindView(R.id.tv_security_check_title)
    TextView title_TV;
    /**
     * The codes are 1 mobile, 2 email, 3 security question and 4 contact us. The four branches in
     * loadSecurityContext cover all eight flag combinations, so 0 never remains after it runs. For
     * example, mobile false with email and question both true gives 3.
     */
    public int checkType = 0;

    SecurityContext securityContext;
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unnormal_check);
        ButterKnife.bind(this);
        // initFragmentManager also loads the SecurityContext and sets checkType, which
        // showCheckFragment needs.
        initFragmentManager();
        showCheckFragment();
    }

    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
        loadSecurityContext();
    }

    /**
     * The launching intent must carry a SecurityContext under this key, because its flags are read
     * without a null check.
     */
    private void loadSecurityContext() {
        securityContext = (SecurityContext) getIntent().getSerializableExtra("extra_to_check_login_check_entity");

        // Mobile wins whenever it is allowed. If only the security question is allowed, or email
        // and question both are, the security question is shown at start.
        if (securityContext.canCheckMobile) {//手机验证
            checkType = 1;
        } else if (!securityContext.canCheckMobile && !securityContext.canCheckSecurityQuestion && securityContext.canCheckEmail) {//邮箱验证
            checkType = 2;
        } else if (!securityContext.canCheckMobile && !securityContext.canCheckEmail && !securityContext.canCheckSecurityQuestion) {//联系我们
            checkType = 4;
        } else if (securityContext.canCheckSecurityQuestion) {//密保问题
            checkType = 3;
        }
    }

    private void showCheckFragment() {

        switch (checkType) {
            case 1://手机验证
                showVerifyFragment(true);
                break;
            case 2://邮箱验证
                showVerifyFragment(false);
                break;
            case 3://密保问题
                showSecurityQuestionFragment();
                break;
            case 4://联系我们
                showContactUsFragment();
                break;
            default:
                break;
        }
    }

    private void showVerifyFragment(boolean isMobile) {
        VerifyForLoginFragment verifyFragment = new VerifyForLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_to_check_login_check_entity", securityContext);
        // Type 1 matches checkType's mobile case and type 2 its email case. The fragment receives
        // both the type and the full context.
        bundle.putInt("extra_to_check_verify_type", isMobile ? 1 : 2);
        verifyFragment.setCallback(this);
        replaceFragment(verifyFragment, bundle);
    }

    private void showSecurityQuestionFragment() {
        VerifySecurityProblemFragment securityProblemFragment = new VerifySecurityProblemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_to_check_login_check_entity", securityContext);
        securityProblemFragment.setCallback(this);//添加回调
        replaceFragment(securityProblemFragment, bundle);
    }

    private void showContactUsFragment() {
        title_TV.setText("集市助手客服电话");
        LoginCheckContactUsFragment contactUsFragment = new LoginCheckContactUsFragment();
        replaceFragment(contactUsFragment, null);
    }

    private void showSelectSecurityFragment(SecurityContext securityContext) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_to_check_login_check_entity", securityContext);
        SelectSecurityFragment selectSecurityFragment = new SelectSecurityFragment();
        // The arguments are set here, and replaceFragment gets null so it leaves them alone. This
        // fragment takes the activity through setPresenter rather than setCallback.
        selectSecurityFragment.setArguments(bundle);
        selectSecurityFragment.setPresenter(this);
        replaceFragment(selectSecurityFragment, null);
    }

    @OnClick(R.id.rv_loading_failure_open)
    public void clickEvent() {
        Intent intent = new Intent();
        // LoginActivity lists this action but takes no action on it, so the login screen simply
        // stays as it was.
        intent.setAction("ActionUser_Login_Check_Fail");
        LocalBroadcasts.send(intent);
        finish();
    }

    public void replaceFragment(Fragment fragment, Bundle bundle) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        transaction.replace(R.id.fl_unnormal_check_container, fragment);
        // commit() schedules the swap rather than running it at once. Called after the activity
        // has saved its state, it throws IllegalStateException.
        transaction.commit();
    }

    /**
     * Each callback switches to a fixed screen: onLoginRequired to mobile, onLogout to email,
     * onCancel to the security question and onError to contact us.
     */
    @Override
    public void onLoginRequired() {
        showVerifyFragment(true);
    }

    @Override
    public void onLogout() {
        showVerifyFragment(false);
    }

    @Override
    public void onCancel() {
        showSecurityQuestionFragment();
    }

    @Override
    public void onError() {
        showContactUsFragment();
    }

    @Override
    public void onLoginSuccess(SecurityContext securityContext) {
        showSelectSecurityFragment(securityContext);
    }

    @Override
    public void onLoginIntent(Intent intent) {
        // The action of the intent decides which LoginActivity branch, if any, handles it. For
        // example, ActionUser_Login_Check_Success logs in with its UserId and AccessToken extras.
        LocalBroadcasts.send(intent);
        finish();
    }
}
