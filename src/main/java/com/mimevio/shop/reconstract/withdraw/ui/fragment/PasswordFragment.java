/*
 * Shows a dialog that slides up from the bottom, asks for the trade password and submits a
 * withdrawal for the account id passed in its arguments. onCreate reads the account id and type,
 * the view binding wires the three clickable views, and a text watcher keeps submit enabled only
 * while the trimmed password is non-empty. Submit sends the password through WithdrawManager with
 * verify type 2; success opens DrawDetailActivity with the result and closes this dialog, while
 * failure clears the field and shows a retry dialog. For account type 1 the user can switch to
 * phone verification, which requests a code and then opens VerificationFragment with the same
 * arguments.
 */
package com.mimevio.shop.reconstract.withdraw.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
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
import butterknife.Unbinder;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.withdraw.manager.WithdrawManager;
import com.mimevio.shop.reconstract.withdraw.model.DrawParam;
import com.mimevio.shop.reconstract.withdraw.model.DrawResult;
import com.mimevio.shop.reconstract.withdraw.ui.DrawDetailActivity;
import com.mimevio.shop.reconstract.withdraw.ui.WithDrawActivity;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.model.MsgSource;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.SimpleTextWatcher;

/**
 * @className: PasswordFragment
 * @packageName：com.mimevio.shop.reconstract.withdraw.ui.fragment
 */

public class PasswordFragment extends DialogFragment {

    @BindView(R.id.iv_pop_cancel)
    ImageView       ivPopCancel;
    @BindView(R.id.tv_submit)
    TextView        tvSubmit;
    @BindView(R.id.main_content)
    LinearLayout    mainContent;
    @BindView(R.id.tv_verification)
    TextView        tvVerification;
    @BindView(R.id.et_psd)
    EditText        etPsd;

    /**
     * Root of the inflated layout, kept so onShow can widen it once the dialog is visible.
     */
    private View contentView;
    /**
     * Handle returned by ButterKnife.bind, released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Kept whole so the same bundle can be passed unchanged to VerificationFragment.
     */
    private Bundle arguments;
    private String accountId;
    private int accountType; // 提现账户类型
    /**
     * Set in onDetach and read by the send-code callback, so a late response does not open the
     * next dialog once this fragment has left its activity.
     */
    private boolean detached;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects a bundle set through newInstance; if a key is absent, getString gives null and
        // getInt gives 0, which hides the phone verification link.
        arguments = getArguments();
        accountId = arguments.getString("data://account//balance//id");
        accountType = arguments.getInt("data://account//balance//account");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.password_fragment, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // Depends on accountType, so onCreate must already have run, which the fragment lifecycle
        // guarantees before onCreateView.
        updateVerificationVisibility();
        return contentView;
    }

    private void updateVerificationVisibility() {
        // Only type 1 shows the phone verification link; every other value, including the default
        // 0, hides it.
        if (accountType == 1) {
            tvVerification.setVisibility(View.VISIBLE);
        } else {
            tvVerification.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addPasswordWatcher();
    }

    private void addPasswordWatcher() {
        // Added after binding so etPsd is set; each edit re-evaluates the submit button.
        etPsd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitState();
            }
        });
    }

    public void updateSubmitState() {
        // Trimming means whitespace alone does not count: three spaces trim to "" and submit stays
        // disabled.
        String strPassowrd = etPsd.getText().toString().trim();
        boolean enable = !TextUtils.isEmpty(strPassowrd);
        tvSubmit.setEnabled(enable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        // requestFeature must be called before the window gets its content, which is why the
        // window is set up here, before the fragment's view is attached.
        window.setWindowAnimations(R.style.anim_push_bottom);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // An empty BitmapDrawable gives the window a transparent background, so only the layout's
        // own shape shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The width is derived from the content height, which is only known after layout,
                // hence onShow: a 500 px tall content gives round(500 × 1.21) = 605 px.
                int contentHeight = mainContent.getHeight();
                int width = Math.round(contentHeight * 1.21F);
                contentView.getLayoutParams().width = width;
                contentView.requestLayout();
            }
        });
        return dialog;
    }

    /**
     * 构建对象
     *
     * @param arguments
     * @return
     */
    public static PasswordFragment newInstance(Bundle arguments) {
        PasswordFragment passwordFragment = new PasswordFragment();
        // Arguments set here are restored with the fragment after recreation and read again in
        // onCreate.
        passwordFragment.setArguments(arguments);
        return passwordFragment;
    }


    /**
     * Unbinds the bound fields so they no longer keep their views after this call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_pop_cancel)
    public void closePop() {
        this.dismiss();
    }

    @OnClick(R.id.tv_submit)
    public void submitClick() {
        // Assumes the host is WithDrawActivity; the progress shown here is hidden in both
        // callbacks below.
        final WithDrawActivity activity = (WithDrawActivity) getActivity();
        activity.showProgress();
        DrawParam drawParam = new DrawParam();
        drawParam.accountId = accountId;
        // Type 2 marks verifyCode as the trade password; VerificationFragment sends type 1 for a
        // phone code.
        drawParam.verifyCodeType = 2; // 交易密码
        drawParam.verifyCode = etPsd.getText().toString().trim();
        WithdrawManager.getInstance().withdraw(drawParam, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Uses the activity captured before the request, so the progress is hidden even if
                // getActivity now returns null and navigation is skipped.
                activity.hideProgress();
                DrawResult result = (DrawResult) data;
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DrawDetailActivity.class);
                // The receiving screen must read the result under this same key string.
                intent.putExtra("data://account//result", result);
                startActivity(intent);
                dismiss();
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                activity.hideProgress();
                // Every failure, whatever the error, leads to the wrong-password dialog.
                showPasswordErrorDialog();
            }
        });
    }


    private void showPasswordErrorDialog() {
        // Clearing the field fires the watcher, which disables submit until the user types again.
        etPsd.setText("");
        DialogCreator
                .createConfirmDialog("交易密码错误", "重试", accountType == 1 ? "手机验证" : "找洋管家", new DialogCreator.OnDialogClickListener() {
                    @Override
                    public void onClick(final View view, DialogCreator.ClickType which) {
                        // Any choice other than CONFIRM returns with no action here.
                        if (which != DialogCreator.ClickType.CONFIRM) {
                            return;
                        }
                        // 点击确定
                        if (accountType == 1) {
                            // Type 1 enters the same flow as tapping the verification link.
                            showVerif();
                        } else {  // 找洋管家
                            // Other account types open a chat tagged MsgSource.OTHER and close
                            // this dialog.
                            MsgHelper.startChatFromSource(view.getContext(), MsgSource.OTHER);
                            dismiss();
                        }
                    }
                }).show(getActivity());
    }

    // 手机验证
    @OnClick(R.id.tv_verification)
    public void showVerif() {
        // Same host cast and progress handling as submitClick.
        final WithDrawActivity activity = (WithDrawActivity) getActivity();
        activity.showProgress();
        WithdrawManager.getInstance().sendVerifyCode(new LegacyCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                activity.hideProgress();
                // On failure this dialog stays open and shows the server message.
                AndroidUtils.showAppToast(error.msg);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                activity.hideProgress();
                // Skips the hand-off if this fragment was detached while the request was pending.
                if (!detached) {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    VerificationFragment verificationFragment = VerificationFragment.newInstance(arguments);
                    // The new dialog receives the same arguments, so it reads the same account id;
                    // this one is dismissed after the new one is queued.
                    verificationFragment.show(fragmentTransaction, VerificationFragment.class.getSimpleName());
                    dismiss();
                }
            }
        });
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Read by the showVerif success callback.
        detached = true;
    }
}
