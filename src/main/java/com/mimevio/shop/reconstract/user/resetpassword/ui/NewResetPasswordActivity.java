/*
 * Hosts the password-reset flow: onCreate binds the views and puts a ResetPasswordFragment in the
 * container, and local broadcasts then drive each step. Two actions are passed on to that fragment
 * to switch between account entry and new-password entry, so resetPasswordFragment must exist
 * before any broadcast arrives. The third action takes the account lookup result, builds a
 * SecurityContext marked as a reset, and opens LoginCheckActivity for verification.
 */
package com.mimevio.shop.reconstract.user.resetpassword.ui;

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
import com.mimevio.shop.reconstract.user.login.model.SecurityContext;
import com.mimevio.shop.reconstract.user.login.ui.LoginCheckActivity;
import com.mimevio.shop.reconstract.user.resetpassword.model.UserPasswordAccountResult;
import com.mimevio.shop.ui.activity.BaseActivity;

import java.io.Serializable;

/**
 * 重置密码类
 */
public class NewResetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_titlebar_register_titlename)
    TextView titleName_TV;

    /**
     * Created in showResetPasswordFragment; onBroadcast calls into it, so it stays null until
     * onCreate has run.
     */
    private ResetPasswordFragment resetPasswordFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before showResetPasswordFragment, which writes to titleName_TV.
        ButterKnife.bind(this);
        showResetPasswordFragment();
    }

    /**
     * 显示重置密码第一个fragment
     */
    private void showResetPasswordFragment() {
        titleName_TV.setText("");

        resetPasswordFragment = new ResetPasswordFragment();

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment already sits in the container, so the container holds
        // only this reset fragment.
        transaction.replace(R.id.fl_register_fragment_activity, resetPasswordFragment);

        // Commit the transaction
        transaction.commit();

    }

    /**
     * 完成操作
     */
    @OnClick(R.id.ib_back_register)
    public void finishPage() {
        finish();
    }

    @Override
    protected String[] getBroadcastActions() {
        // Each string must match the action the sender uses, for example the verify action sent by
        // ResetPasswordFragment.recordPause.
        return new String[]{"Actionaction_pass_show_verify_fragment", "Actionaction_pass_show_password_fragment", "Actionaction_pass_show_reset_step1"};
    }

    @Override
    protected void onBroadcast(String action, String extra, Serializable data) {
        switch (action) {

            case "Actionaction_pass_show_reset_step1":
                titleName_TV.setText("");
                resetPasswordFragment.showAccountInput((SecurityContext) data);
                break;
            case "Actionaction_pass_show_password_fragment":
                titleName_TV.setText("");
                resetPasswordFragment.showPasswordSet((SecurityContext) data);
                break;
            case "Actionaction_pass_show_verify_fragment":
                // The cast assumes the sender passed a UserPasswordAccountResult as the data.
                UserPasswordAccountResult userPasswordAccountResult = (UserPasswordAccountResult) data;
                // TextUtils.isEmpty is true for null as well as "", so SecurityContext gets ""
                // rather than null for a missing phone or mail.
                String phone = TextUtils.isEmpty(userPasswordAccountResult.phone) ? "" : userPasswordAccountResult.phone;
                String mail = TextUtils.isEmpty(userPasswordAccountResult.mail) ? "" : userPasswordAccountResult.mail;

                SecurityContext checkLoginInfo = new SecurityContext(phone, mail, userPasswordAccountResult.question);
                // The typed account serves as both the temporary token and the user name; password
                // stays empty until showPasswordSet fills it in.
                checkLoginInfo.tempToken = userPasswordAccountResult.userName; //忘记密码 临时token
                checkLoginInfo.userName = userPasswordAccountResult.userName;
                checkLoginInfo.password = "";
                checkLoginInfo.isFromResetPass = true;
                checkLoginInfo.isDoubleCheck = userPasswordAccountResult.doubleVerify;
                Intent intent = new Intent();
                // The receiving activity must read the context back under this same key.
                intent.putExtra("extra_to_check_login_check_entity", checkLoginInfo);
                intent.setClass(this, LoginCheckActivity.class);
                startActivity(intent);
                break;
        }
    }

}
