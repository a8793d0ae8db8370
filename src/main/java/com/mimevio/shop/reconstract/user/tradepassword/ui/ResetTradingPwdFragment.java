/*
 * Screen step for changing an existing trading password: the user enters the old password and the
 * new one twice, and these inputs are checked locally before TradingPwdManager.changePassword is
 * called. A success finishes the host activity and saves a local flag that a trading password
 * exists, and a failure shows the server's message. The tip link instead opens
 * SetBindPhoneStatusInfoFragment on the back stack to start the phone-verification path.
 */
package com.mimevio.shop.reconstract.user.tradepassword.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.tradepassword.manager.FragmentSwitchListener;
import com.mimevio.shop.reconstract.user.tradepassword.manager.TradingPwdManager;
import com.mimevio.shop.reconstract.user.tradepassword.model.TPMFragmentEnum;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

public class ResetTradingPwdFragment extends Fragment {
    /**
     * Reported to the host activity through FragmentSwitchListener when the view is created.
     */
    public static TPMFragmentEnum fragmentType = TPMFragmentEnum.ResetPWD;
    TradingPwdManager passwordManager;
    public DialogFactory dialog;
    @BindView(R.id.edOldPassword)
    EditText edOldPassword;
    @BindView(R.id.edNewPassword)
    EditText edNewPassword;
    @BindView(R.id.edValidatePassword)
    EditText edValidatePassword;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvSetUpPasswordTip)
    TextView tvSetUpPasswordTip;

    /**
     * Holds the message from the latest failed validateInputs call, which the Next click handler
     * shows.
     */
    String errorMessage = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_password_reset_trading_pwd_layout, container, false);
        ButterKnife.bind(this,view);

        setupListeners();
        ((FragmentSwitchListener)getActivity()).switchFragment(fragmentType);

        // The listeners read passwordManager only when clicked, so creating it after
        // setupListeners still sets it before any request.
        dialog = new DialogFactory(getActivity());
        passwordManager = TradingPwdManager.getInstance();

        return view;
    }

    private void setupListeners()
    {
        tvSetUpPasswordTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(getActivity(),"b_btn_forget_f_change_deal_code_click");
                goToPhoneVerification();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(getActivity(),"b_btn_confirm_f_change_deal_code_click");
                if(validateInputs()) {
                    submitNewPassword();
                }else {
                    Toast.makeText(getActivity(),errorMessage,Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Checks run in order, and the first failure sets errorMessage: blank old password, new
     * format, confirm format, then equality. Example: if the new and confirm values both pass the
     * format check but differ, the mismatch message is chosen and false is returned.
     */
    private boolean validateInputs()
    {
        boolean result = false;
        String oldPassword = edOldPassword.getText().toString();
        String newPassword = edNewPassword.getText().toString();
        String validateString =edValidatePassword.getText().toString();

        if(StringUtils.isBlank((Object) oldPassword))
        {
            errorMessage ="旧密码输入不可为空";
        }
        else if(!StringUtils.isValidPassword(newPassword))
        {
            errorMessage ="新密码输入格式不正确";
        }
        else if(!StringUtils.isValidPassword(validateString))
        {
            errorMessage ="确认密码输入格式不正确";
        }
        else if(!newPassword.equals(validateString))
        {
            errorMessage ="新密码输入不一致";
        }
        else {
            result = true;
        }

        return result;
    }

    private void submitNewPassword()
    {
        passwordManager.changePassword(edOldPassword.getText().toString(), edNewPassword.getText().toString(), new BaseCallback() {
            @Override
            public void onSuccess(Object resObj) {
                // On success the host activity is finished, a toast is shown and the
                // user_existstradingpassword flag is saved as true; an exception from that save is
                // only printed.
                super.onSuccess(resObj);
                getActivity().finish();
                Toast.makeText(getActivity(),"修改成功!",Toast.LENGTH_SHORT).show();

                try {
                    AccountController.getInstance().saveValue("user_existstradingpassword",true);
                } catch (Exception e) {
                    e.printStackTrace();
                }



            }

            @Override
            public void onFailed(HttpError error) {
                // A failure shows error.msg and leaves the form filled for another try.
                super.onFailed(error);
                Toast.makeText(getActivity(),error.msg,Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void goToPhoneVerification()
    {
        // Added to the back stack, so Back returns from the phone step to this form.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SetBindPhoneStatusInfoFragment();
        transaction.replace(R.id.content, fragment, "one");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
