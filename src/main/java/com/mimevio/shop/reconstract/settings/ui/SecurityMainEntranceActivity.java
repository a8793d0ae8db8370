/*
 * Hosts one step of the account-security flow in a single container. The launching intent supplies
 * an AccountSecurityEntity and an entrance type. The type picks the title and the first fragment,
 * and the entity's bound mobile and activated email pick that fragment's verify mode. Every
 * fragment shown through showFragment gets the same entity, the entrance type, an optional view
 * type, an optional verify result and the shared navigator callback. Fragments report back through
 * the navigator, which swaps in the next fragment here or, for login info, starts a new instance
 * of this activity with type 9.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.callbacks.VerifyResultListener;
import com.mimevio.shop.reconstract.settings.model.AccountSecurityEntity;
import com.mimevio.shop.reconstract.settings.model.VerifyResultEntity;
import com.mimevio.shop.reconstract.settings.views.SecurityBaseFragment;
import com.mimevio.shop.ui.activity.BaseActivity;

/**
 * 绑定
 * 
 */
public class SecurityMainEntranceActivity extends BaseActivity {

    @BindView(R.id.tv_include_security_simple_title_bar_title)
    TextView        title_TV;

    /**
     * Overwritten in readInitArguments. An intent without the type extra yields 0, which matches
     * no case in showStepForType, so no fragment is added.
     */
    public int      entranceType           = 1;
    FragmentManager fragmentManager;
    AccountSecurityEntity accountSecurity;

    VerifyResultListener navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_something);
        ButterKnife.bind(this);
        // Arguments must be read first, because showStepForType switches on entranceType and its
        // step methods read accountSecurity.
        readInitArguments();
        showStepForType();
    }

    private void readInitArguments() {
        accountSecurity = (AccountSecurityEntity)getIntent().getSerializableExtra(
                "extra_to_account_security_bind_fragment_entity");
        entranceType = getIntent().getIntExtra(
                "extra_to_account_security_bind_fragment_type", 0);
        fragmentManager = getSupportFragmentManager();
        // One instance is shared by every fragment this activity shows, including fragments that
        // the navigator itself shows, so each step can hand control to the next.
        navigator = new VerifyResultListener() {
            @Override
            public void goToBindEmailFragment(VerifyResultEntity verifyEntity) {
                // Email binding after verification reuses VerifyOrBindFragment with view type 4
                // and forwards the verify result.
                showFragment(new VerifyOrBindFragment(), 4, verifyEntity);
            }

            public void goToSelectSecurityType() {

            }

            // Unlike showFragment, this transaction goes on the back stack, so Back returns to the
            // fragment it replaced.
            public void goToSendSuccessFragment(String email) {
                BindEmailSendSuccessFragment newInstance = new  BindEmailSendSuccessFragment();
                newInstance.setCallback(navigator);
                Bundle bundle = new Bundle();
                // The email is the only argument; the entity and entrance type are not passed to
                // this fragment.
                bundle.putString("extra_to_account_security_send_success_email", email);
                newInstance.setArguments(bundle);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fl_bind_something_container, newInstance);
                transaction.addToBackStack(null);
                transaction.commit();
            }

            @Override
            public void goToBindNewMobileFragment(VerifyResultEntity verifyEntity) {
                showFragment(new VerifyOrBindFragment(), 3, verifyEntity);
            }

            @Override
            public void goToChangeLoginPasswordFragment(VerifyResultEntity verifyEntity) {
                // Integer.MAX_VALUE makes showFragment leave out the view-type key. Login and
                // trade password changes both open PasswordManagerFragment and differ here only in
                // the entrance type passed along.
                showFragment(new PasswordManagerFragment(), Integer.MAX_VALUE, verifyEntity);
            }

            @Override
            public void goToChangeTradePasswordFragment(VerifyResultEntity verifyEntity) {
                showFragment(new PasswordManagerFragment(), Integer.MAX_VALUE, verifyEntity);
            }

            @Override
            public void goToChangeSecurityQuestions(VerifyResultEntity verifyEntity) {
                showFragment(new SecurityQuestionFragment(), Integer.MAX_VALUE, verifyEntity);
            }

            @Override
            public void goToThirdAccountsManagerFragment(VerifyResultEntity verifyEntity) {
                showFragment(new ThirdAccountFragment(), Integer.MAX_VALUE, verifyEntity);
            }

            @Override
            public void goToSetLoginInfo(boolean isVerifySuccess) {
                // Starts a new instance of this activity with entrance type 9 and the same entity,
                // so showLoginInfoStep chooses the verify mode; the current instance is not
                // finished.
                Intent intent = new Intent();
                intent.putExtra("extra_to_account_security_bind_fragment_entity", accountSecurity);
                intent.putExtra("extra_to_account_security_bind_fragment_type", 9);
                intent.setClass(SecurityMainEntranceActivity.this, SecurityMainEntranceActivity.class);
                startActivity(intent);
            }
        };
    }

    private void showStepForType() {
        // Each case sets the title and shows the first step. Types 4, 5, 6, 7, 12, 13 and 14 all
        // start with phone verification (view type 1).
        switch (entranceType) {
            case 1:
                title_TV.setText("绑定邮箱地址");
                showBindEmailStep();
                break;
            case 2:
                title_TV.setText("修改邮箱地址");
                showModifyEmailStep();
                break;
            case 3:
                title_TV.setText("绑定手机");
                showBindMobileStep();
                break;
            case 4:
                title_TV.setText("更换手机号");
                showVerifyStep();
                break;
            case 5:
                title_TV.setText("设置登录密码");
                showVerifyStep();
                break;
            case 6:
                title_TV.setText("设置交易密码");
                showVerifyStep();
                break;
            case 7:
                title_TV.setText("安全保护问题");
                showSecurityQuestionStep();
                break;
            case 8:
                title_TV.setText("我的第三方账号");
                showThirdAccountStep();
                break;
            case 9:
                title_TV.setText("设置登录信息");
                showLoginInfoStep();
                break;
            case 10:
                title_TV.setText("设置交易密码");
                showTradePasswordStep();
                break;
            case 11:
                title_TV.setText("安全校验");
                showSecurityVerifyStep();
                break;
            case 12:
                title_TV.setText("修改登录密码");
                showVerifyStep();
                break;
            case 13:
                title_TV.setText("修改交易密码");
                showVerifyStep();
                break;
            case 14:
                title_TV.setText("安全校验");
                showVerifyStep();
                break;

            default:
                break;
        }
    }

    private void showTradePasswordStep() {
        // Type 10 opens VerifyOrBindFragment directly in view type 3, with no verify result.
        showFragment(new VerifyOrBindFragment(), 3, null);

    }

    public void showBindEmailStep() {
        // Reads accountSecurity without a null check, so the entity extra must be present for
        // types 1, 2, 3 and 11.
        int verifyType;
        // Only a non-null, non-empty BindMobile takes the phone branch.
        if (accountSecurity.BindMobile != null && (!TextUtils.isEmpty(accountSecurity.BindMobile))) {
            verifyType = 1;//绑定邮箱-验证手机
        } else {
            verifyType = 4;//绑定邮箱-解绑手机
        }
        showFragment(new  VerifyOrBindFragment(), verifyType, null);
    }
    public void showModifyEmailStep() {
        int verifyType;
        // A non-null BindMobile picks phone verify when it is non-empty or when ActivateEmail is
        // empty. For example, BindMobile "" with ActivateEmail "" gives 1, BindMobile "" with an
        // email gives 2, and a null BindMobile gives 2.
        if (accountSecurity.BindMobile != null && ((!TextUtils.isEmpty(accountSecurity.BindMobile)) || (TextUtils.isEmpty(accountSecurity.ActivateEmail)))) {
            verifyType = 1;//修改邮箱-验证手机
        } else {
            verifyType = 2;//修改邮箱-验证邮箱
        }
        showFragment(new  VerifyOrBindFragment(), verifyType, null);
    }

    public void showBindMobileStep() {
        int verifyType;
        // Only an ActivateEmail that is non-null yet empty gives view type 3; a null
        // ActivateEmail, like a filled one, gives 2.
        if (accountSecurity.ActivateEmail != null && (TextUtils.isEmpty(accountSecurity.ActivateEmail))) {
            verifyType = 3;//绑定手机-邮箱
        } else {
            verifyType = 2;//绑定手机-手机
        }
        showFragment(new  VerifyOrBindFragment(), verifyType, null);
    }

    private void showVerifyStep() {
        showFragment(new  VerifyOrBindFragment(), 1, null);
        //verifyType==1表示用手机验证，用于登录密码，交易密码，安全问题的修改
        

    }

    private void showSecurityQuestionStep() {
        showFragment(new VerifyOrBindFragment(), 1, null);

    }

    private void showThirdAccountStep() {
        // Third-party accounts need no verification here: the fragment opens straight away,
        // without a view type.
        showFragment(new ThirdAccountFragment(), Integer.MAX_VALUE, null);
    }

    private void showLoginInfoStep() {

        VerifyOrBindFragment newInstance = new VerifyOrBindFragment();
        // Unlike the other steps, a missing entity leaves the container empty here.
        if (accountSecurity == null)
            return;

        // The three branches cover every case: a mobile set gives 1, no mobile with an email gives
        // 2, and neither gives 4.
        if (accountSecurity.BindMobile != null
                && (!TextUtils.isEmpty(accountSecurity.BindMobile))) {
            //绑定手机验证
            showFragment(newInstance, 1, null);
        } else if (TextUtils.isEmpty(accountSecurity.BindMobile)
                && (!TextUtils.isEmpty(accountSecurity.ActivateEmail))) {
            //绑定邮箱验证，有邮箱未绑定手机
            showFragment(newInstance, 2, null);
        } else if (TextUtils.isEmpty(accountSecurity.BindMobile)
                && (TextUtils.isEmpty(accountSecurity.ActivateEmail))) {
            //两个都没绑定
            showFragment(newInstance, 4, null);

        }

    }
    

    /**
     * With both email and mobile present, phone verify is shown; with no
     * email, phone verify is chosen even if the mobile is empty.
     */
    private void showSecurityVerifyStep() {
        VerifyOrBindFragment newInstance = new VerifyOrBindFragment();
        // An email that is set with an empty mobile is the only combination that yields email
        // verify (2).
        if (TextUtils.isEmpty(accountSecurity.ActivateEmail)) {
            //去手机验证
            showFragment(newInstance, 1, null);
        } else if(TextUtils.isEmpty(accountSecurity.BindMobile)){
            //去邮箱验证
            showFragment(newInstance, 2, null);
        } else {
            //去手机验证
            showFragment(newInstance, 1, null);
        }
    }

    @OnClick(R.id.iv_include_security_simple_title_bar_return)
    public void onClick() {
        // The title bar's return icon closes the whole activity, whatever fragment is showing.
        finish();
    }

    /**
     * Builds the arguments every step fragment reads. The entity and entrance type are always
     * added, the view type unless it is Integer.MAX_VALUE, and the verify result only when it is
     * non-null.
     */
    public void showFragment(SecurityBaseFragment newInstance, int verifyType,
            VerifyResultEntity verifyResultEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_to_account_security_bind_fragment_entity", accountSecurity);
        bundle.putInt("extra_to_account_security_bind_fragment_type",
                entranceType);
        if (verifyType != Integer.MAX_VALUE) {
            bundle.putInt("extra_to_account_security_bind_fragment_view_type",
                    verifyType);
        }
        if (verifyResultEntity != null) {
            bundle.putSerializable("extra_to_account_security_verify_result_entity",
                    verifyResultEntity);
        }
        newInstance.setArguments(bundle);
        newInstance.setCallback(navigator);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_bind_something_container, newInstance);
        // No back stack entry is added, so each step replaces the previous one for good.
        transaction.commit();

    }

}
