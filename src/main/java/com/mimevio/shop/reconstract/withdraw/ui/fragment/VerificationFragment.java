/*
 * Shows a dialog that slides up from the bottom and completes a withdrawal with a code sent by
 * SMS. When its view is created it shows the masked phone number, adds a watcher that hides the
 * error text and enables submit while the trimmed code is non-empty, and starts a 60 second resend
 * countdown. Submit sends the code with verify type 1 through WithdrawManager; success opens
 * DrawDetailActivity, failure shows the server message. Tapping the timer text requests a new code
 * and restarts the same countdown, and closing or dismissing the dialog cancels it.
 */
package com.mimevio.shop.reconstract.withdraw.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.withdraw.manager.WithdrawManager;
import com.mimevio.shop.reconstract.withdraw.model.DrawParam;
import com.mimevio.shop.reconstract.withdraw.model.DrawResult;
import com.mimevio.shop.reconstract.withdraw.ui.DrawDetailActivity;
import com.mimevio.shop.reconstract.withdraw.ui.WithDrawActivity;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.SimpleTextWatcher;

import java.util.Locale;

/**
 * @className: VerificationFragment
 * @packageName：com.mimevio.shop.reconstract.withdraw.ui.fragment
 */

public class VerificationFragment extends DialogFragment {


    /**账户id*/
    public String accountId;

    @BindView(R.id.iv_pop_cancel)ImageView ivPopCancel;
    @BindView(R.id.et_verification)EditText etVerification;
    @BindView(R.id.tv_time)TextView tvTime;
    @BindView(R.id.tv_err)TextView tvErr;
    @BindView(R.id.tv_submit)TextView tvSubmit;
    @BindView(R.id.main_content)LinearLayout mainContent;
    @BindView(R.id.tv_phone_no)TextView tvPhoneNo;

    private View contentView;

    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same key string as PasswordFragment, so the bundle passed from there gives the
        // same account id; null if absent.
        this.accountId = getArguments().getString("data://account//balance//id");
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.verification_fragment, container, false);
        ButterKnife.bind(this,contentView);
        return contentView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPhoneHint();
        // The countdown starts as soon as the view exists, so the resend timer begins when the
        // dialog first appears.
        startCountDown();
    }

    private void initPhoneHint() {
        // Stays empty when there is no number or the number has three characters or fewer.
        String str = "";
        AccountController controller = AccountController.getInstance();
        String phoneNo = controller.getAccount().getMobile();

        if (!TextUtils.isEmpty(phoneNo)) {
            int length = phoneNo.length();
            // Keeps the first and last three characters with five stars between them: 13812345678
            // gives prefix 138 and suffix 678. A five-character number would share its middle
            // character between prefix and suffix.
            if (length > 3) {
                String prefix = phoneNo.substring(0, 3);
                String suffix = phoneNo.substring(length - 3, length);
                str = "已向" + prefix + "*****" + suffix + "发送验证码";
            }

        }
        tvPhoneNo.setText(str);

        etVerification.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Any edit hides the previous error text.
                tvErr.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    tvSubmit.setEnabled(false);
                } else {
                    tvSubmit.setEnabled(true);
                }

            }
        });
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.anim_push_bottom);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override public void onShow(DialogInterface dialogInterface) {
                int contentHeight = mainContent.getHeight();
                // Same sizing rule as PasswordFragment but a wider ratio: a 500 px tall content
                // gives round(500 × 1.27) = 635 px.
                int width = Math.round(contentHeight * 1.27F);
                contentView.getLayoutParams().width = width;
                contentView.requestLayout();
            }
        });

        // Cancels the countdown however the dialog closes, so ticks do not keep running for a
        // closed dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialogInterface) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
        return dialog;
    }

    public void startCountDown() {
        // The timer is created once and reused; calling start again restarts it from the full 60
        // seconds.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) { // 60s倒计时
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down: 59,999 ms left shows 59.
                    int leftSecond = (int) (millisUntilFinished / 1000);
                    String str = String.format(Locale.CHINA,"%ds后重新获取", leftSecond);
                    // Ticks can arrive when the view fields are not set, so the label is only
                    // updated when it exists.
                    if (tvTime != null) {
                        tvTime.setText(str);
                    }
                }

                @Override
                public void onFinish() {
                    if (tvTime != null) {
                        // Enabling the label lets a tap reach verificationClick to request a new
                        // code.
                        tvTime.setEnabled(true);  // 重新获取验证码
                        tvTime.setText("重新获取");
                    }
                }
            };

        }

        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.iv_pop_cancel)
    public void closePop() {
        // Null check because the timer may never have been created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.dismiss();
    }

    @OnClick(R.id.tv_submit)
    public void submitClick() {
        // Assumes the host is WithDrawActivity; its progress is hidden in both callbacks.
        final WithDrawActivity activity = (WithDrawActivity) getActivity();
        DrawParam drawParam = new DrawParam();
        drawParam.accountId = accountId;
        // Type 1 marks verifyCode as the SMS code; PasswordFragment sends type 2 for the trade
        // password.
        drawParam.verifyCodeType = 1; // 验证码
        drawParam.verifyCode = etVerification.getText().toString().trim();
        activity.showProgress();
        WithdrawManager.getInstance().withdraw(drawParam, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                activity.hideProgress();
                DrawResult result = (DrawResult) data;
                // Stops navigation if the fragment has lost its activity while the request was
                // pending.
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DrawDetailActivity.class);
                intent.putExtra("data://account//result", result);
                startActivity(intent);
                dismiss();
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                activity.hideProgress();
                // The dialog stays open so the user can correct the code and submit again.
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    @OnClick({R.id.tv_time})
    public void verificationClick() {
        // 重置各种状态
        tvErr.setVisibility(View.INVISIBLE);
        // Clearing the field fires the watcher, which disables submit.
        etVerification.setText("");
        // 调用接口获取验证码
        WithdrawManager.getInstance().sendVerifyCode(new LegacyCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                AndroidUtils.showAppToast(error.msg);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Restarts the shared timer from 60 seconds and disables the label until onFinish
                // enables it again.
                startCountDown();
                tvTime.setEnabled(false);
            }
        });
    }

    /**
     * 新实例
     *
     * @param arguments
     * @return
     */
    public static VerificationFragment newInstance(Bundle arguments) {
        VerificationFragment fragment = new VerificationFragment();
        // Arguments set here are restored with the fragment after recreation and read again in
        // onCreate.
        fragment.setArguments(arguments);
        return fragment;
    }
}
