package com.mimevio.shop.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.momock.app.App;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IMessageService;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.GlobalUtil;

import javax.inject.Inject;

/**
 * 修改交易密码
 */
public class ResetPayPasswordSuccessActivity extends BaseActivity {
    /**
     * Injected fields stay null until App.get().inject(this) runs in onCreate.
     */
    @Inject
    Resources resources;

    @Inject
    IMessageService messageService;
    @Inject
    IDataService dataService;
    @Inject
    IAccountService accountService;

    private TextView tvTitlebarTitle;
    private ImageView ivblack;
    private TextView tvNext;
    private TextView tvResetPasswordTip;

    private EditText edOldPassword;// 旧密码
    private EditText edNewPassword;// 新密码
    private EditText edValidatePassword;// 确认新密码

    /**
     * Created once in the private onCreate. It is shown when a change request is sent and
     * cancelled by the message handler whatever the result.
     */
    private ProgressDialogHolder pdhSubmitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reset_pay_password_success);

        App.get().inject(this);

        // Called after inject so that messageService is set when the handler is registered.
        this.onCreate();
        this.onAttach();
    }

    private void onCreate() {

        pdhSubmitting =
                ProgressDialogHolder.create(null, null, TextHolder.get(R.string.operating_text),
                        null, null, null, null, false);

        // Clearing every handler on this topic first means only this activity's handler answers.
        // Creating the activity again therefore does not stack a second handler.
        messageService.removeAllHandlers("msg://chang_trading_password_loaded");
        messageService.addHandler("msg://chang_trading_password_loaded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                pdhSubmitting.cancel();
                // No data means the sender carries a Boolean result: true finishes the screen,
                // false leaves it open without a message. Non-null data is the error text, and an
                // empty string is replaced by the general error tip before it is toasted.
                if (null == msg.getData()) {
                    boolean isModifyResult = (Boolean) sender;
                    if (isModifyResult) {
                        finish();
                    }
                } else {
                    String message = (String) msg.getData();
                    if (message.length() <= 0) {
                        message = TextHolder.get(R.string.general_error_tip).getText();
                    }
                    GlobalUtil.shortToast(ResetPayPasswordSuccessActivity.this, message);
                    return;
                }
            }
        });
    }

    private void onAttach() {}

    @Override
    protected void onDestroy() {
        messageService.removeAllHandlers("msg://chang_trading_password_loaded");
        super.onDestroy();
    }

    /**
     * Runs on every start, so views are looked up and listeners set again each time the activity
     * comes back. The view fields stay null until the first onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        tvTitlebarTitle = (TextView) ViewHolder.get(this, R.id.titlebar_title_text).getView();
        tvTitlebarTitle.setText(resources.getString(R.string.set_pay_password_title));
        ivblack = (ImageView) ViewHolder.get(this, R.id.titlebar_back_button).getView();
        ivblack.setVisibility(View.VISIBLE);
        ivblack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvNext = (TextView) ViewHolder.get(this, R.id.tvNext).getView();
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                checkAndSend();

            }

        });



        tvResetPasswordTip = (TextView) ViewHolder.get(this, R.id.tvResetPasswordTip).getView();
        tvResetPasswordTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Bundle extras = new Bundle();
                extras.putBoolean("extras://has_trading_password", true);
                ActivityHelper.startActivity(ResetPayPasswordSuccessActivity.this,
                        SetPayPasswordActivity.class, extras);
                finish();

            }
        });


        edOldPassword = (EditText) ViewHolder.get(this, R.id.edOldPassword).getView();
        edNewPassword = (EditText) ViewHolder.get(this, R.id.edNewPassword).getView();
        edValidatePassword = (EditText) ViewHolder.get(this, R.id.edValidatePassword).getView();

    }

    /**
     * Checks run in order and stop at the first failure with a centered short toast. The order is:
     * any empty field, old password length, new and confirmation mismatch, then new password
     * length. Lengths of 6 to 16 pass, because 5 or less and 17 or more are rejected. For example,
     * a 5-character old password fails and a 16-character one passes.
     */
    private void checkAndSend() {
        String oldPassword = edOldPassword.getText().toString();
        String newPassword = edNewPassword.getText().toString();
        String validatePassword = edValidatePassword.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            Toast toast =
                    Toast.makeText(this, TextHolder.get(R.string.registerUserInfo_password_error)
                            .getText(), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            Toast toast =
                    Toast.makeText(this, TextHolder.get(R.string.registerUserInfo_password_error)
                            .getText(), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if (TextUtils.isEmpty(validatePassword)) {
            Toast toast =
                    Toast.makeText(this, TextHolder.get(R.string.registerUserInfo_password_error)
                            .getText(), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if (oldPassword.length() <= 5 || oldPassword.length() >= 17) {
            Toast toast =
                    Toast.makeText(
                            this,
                            TextHolder.get(R.string.registerUserInfo_password_length_error)
                                    .getText(), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            return;
        }
        // The mismatch is checked before length, so a short new password typed differently in the
        // confirmation field gets the mismatch toast, not the length toast.
        if (!newPassword.equals(validatePassword)) {
            Toast toast =
                    Toast.makeText(this,
                            TextHolder.get(R.string.set_pay_password_success_pwderr).getText(),
                            Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Both strings are equal by this point, so testing validatePassword repeats the test on
        // newPassword.
        if ((newPassword.length() <= 5 || validatePassword.length() <= 5)
                || (newPassword.length() >= 17 || validatePassword.length() >= 17)) {
            Toast toast =
                    Toast.makeText(
                            this,
                            TextHolder.get(R.string.registerUserInfo_password_length_error)
                                    .getText(), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            return;
        }

        // The dialog is shown before the request is sent, so the message handler's cancel always
        // has an open dialog to close.
        pdhSubmitting.show(this);
        dataService.LoadChangTradingPassword(accountService.getUserId(), oldPassword, newPassword);
    }

}
