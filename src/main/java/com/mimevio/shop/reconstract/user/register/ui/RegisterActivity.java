/*
 * Runs a three-step registration flow inside one FrameLayout: phone entry, SMS code entry, then
 * the user info form. Each step is a fragment placed by a RegisterNavigator that the activity
 * builds. Each fragment gets that navigator through a setter and the RegisterUserModel being
 * filled in through its arguments under the "userInfo" key. It then calls the navigator to move
 * on, passing the model along. On a fresh start the phone step is placed first; after recreation
 * the restored fragments are handed the new navigator instead.
 */
package com.mimevio.shop.reconstract.user.register.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.register.model.RegisterUserModel;
import com.mimevio.shop.reconstract.user.register.navigation.RegisterNavigator;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * 注册页面（手机验证->注册用户信息）
 */

public class RegisterActivity extends BaseActivity {

    /**
     * Container that every fragment transaction below targets by its id.
     */
    @BindView(R.id.fl_register_fragment_activity)
    FrameLayout fragmentContainer;

    //页面导航栏接口对象
    public RegisterNavigator stepNavigator;

    /**
     * Created in hideLoading; the steps work on model instances passed through fragment arguments,
     * the first of which showPhoneVerification creates.
     */
    public RegisterUserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Must run before either branch below, since both hand stepNavigator to fragments and it
        // stays null until this call.
        hideLoading();

        // Only on a first start: after recreation the FragmentManager restores the fragments
        // itself, and replacing them here would throw away the restored step and restart at the
        // phone page.
        if (savedInstanceState == null) {
            showPhoneVerification();
        } else {
            reattachNavigator();
        }
        beginPage("register_success", "register_success");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 初始化参数
     */
    private void hideLoading() {
        userModel = new RegisterUserModel();
        // A new navigator is built on each onCreate. Inside it, stepNavigator refers to this
        // activity field, so every fragment it creates is given this same instance to call for the
        // next step.
        stepNavigator = new RegisterNavigator() {
            @Override
            public void goToValidateCodePage(RegisterUserModel userInfo) {
                ValidateCodeFragment validateCodeFragment = new ValidateCodeFragment();
                validateCodeFragment.setStepNavigator(stepNavigator);

                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfo", userInfo);
                validateCodeFragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The "validateCode" tag is what reattachNavigator looks this fragment up by.
                fragmentTransaction.replace(R.id.fl_register_fragment_activity, validateCodeFragment,
                        "validateCode");
                // This step and the user info step are put on the back stack. Back from the code
                // page therefore returns to the phone page.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

            @Override
            public void goToInputUserInfoPage(RegisterUserModel userInfo) {
                UserInfoRegisterFragment userInfoRegisterFragment = new UserInfoRegisterFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfo", userInfo);
                userInfoRegisterFragment.setArguments(bundle);

                userInfoRegisterFragment.setStepNavigator(stepNavigator);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Added without a tag, so reattachNavigator can find this step only as the
                // fragment currently in the container.
                fragmentTransaction.replace(R.id.fl_register_fragment_activity, userInfoRegisterFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

            @Override
            public void goToGetSMSVCodePage(RegisterUserModel userInfo) {
                // Reached from the code page's resend button: it puts a new phone step, carrying
                // the current model, in the container.
                VerifyPhoneAndGetValidationCodeFragment phoneVerifyFragment = new VerifyPhoneAndGetValidationCodeFragment();
                phoneVerifyFragment.setNavigator(stepNavigator);

                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfo", userInfo);
                phoneVerifyFragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Not added to the back stack, unlike the other two steps; the "verifyPhone" tag
                // matches the lookup in reattachNavigator.
                fragmentTransaction.replace(R.id.fl_register_fragment_activity, phoneVerifyFragment, "verifyPhone");
                fragmentTransaction.commit();
            }
        };


    }

    /**
     * Fragments the FragmentManager restores come back with a null stepNavigator, because it is
     * set by setter and not kept in their arguments. ValidateCodeFragment's click handling would
     * then throw NullPointerException when calling it. The phone and code steps are found by their
     * transaction tags; the untagged user info step is found only when it is the one in the
     * container.
     */
    private void reattachNavigator() {
        Object phone = getSupportFragmentManager().findFragmentByTag("verifyPhone");
        if (phone instanceof VerifyPhoneAndGetValidationCodeFragment) {
            ((VerifyPhoneAndGetValidationCodeFragment) phone).setNavigator(stepNavigator);
        }
        Object code = getSupportFragmentManager().findFragmentByTag("validateCode");
        if (code instanceof ValidateCodeFragment) {
            ((ValidateCodeFragment) code).setStepNavigator(stepNavigator);
        }
        Object current = getSupportFragmentManager().findFragmentById(R.id.fl_register_fragment_activity);
        if (current instanceof UserInfoRegisterFragment) {
            ((UserInfoRegisterFragment) current).setStepNavigator(stepNavigator);
        }
    }

    /**
     * 注册从手机页面开始， 每次都生成一个新的 VerifyPhoneAndGetValidationCodeFragment 加在布局里面
     */
    private void showPhoneVerification() {
        // A new model, so each start of the flow begins with no data from earlier steps.
        RegisterUserModel userInfo = new RegisterUserModel();
        VerifyPhoneAndGetValidationCodeFragment phoneVerifyFragment = new VerifyPhoneAndGetValidationCodeFragment();
        phoneVerifyFragment.setNavigator(stepNavigator);

        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userInfo);
        phoneVerifyFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_register_fragment_activity, phoneVerifyFragment, "verifyPhone");
        fragmentTransaction.commit();
        UmengEventUtil.onEvent(this, "b_pg_register_step1");
    }


    /**
     * Closes the whole activity from any step instead of popping the fragment back stack.
     */
    @OnClick(R.id.ib_back_register)
    public void goToOtherPage() {
        finish();
    }
}
