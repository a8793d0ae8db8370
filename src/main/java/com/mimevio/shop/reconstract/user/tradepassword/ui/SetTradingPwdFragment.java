/*
 * Lets the user enter a new trading password twice and submit it. Building the view binds the two
 * password fields and the confirm button, attaches regex validators, gets TradingPwdManager and
 * reports the SetTPF page to the host, which must implement FragmentSwitchListener. A confirm tap
 * logs a click event, compares the two entries and, when they match, sends the password through
 * setPassword. Success closes the activity and records locally that a trading password now exists.
 */
package com.mimevio.shop.reconstract.user.tradepassword.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.InputValidatorGeneral;

public class SetTradingPwdFragment extends Fragment{

    /**
     * Static page id reported from onCreateView. While this page is current, the host's back icon
     * finishes the activity outright.
     */
    public static TPMFragmentEnum defaultPage = TPMFragmentEnum.SetTPF;
    @BindView(R.id.edit_input_tradingPassWord)
    EditText editInputTradingPassWord;
    @BindView(R.id.edit_confirm_tradingPassWord)
    EditText editConfirmTradingPassWord;
    @BindView(R.id.tv_confirm_setTradingPassWordLayout)
    TextView tvConfirm;
    public DialogFactory dialogFactory;
    TradingPwdManager tradingPwdManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.include_password_set_trading_password_layout, container, false);
        ButterKnife.bind(this, view);
        setupConfirmButton();
        // These are assigned after the click listener is set. The listener reaches them only
        // through a tap, which cannot run before onCreateView returns.
        tradingPwdManager = TradingPwdManager.getInstance();
        dialogFactory = new DialogFactory(getActivity());
        ((FragmentSwitchListener)getActivity()).switchFragment(defaultPage);
        return view;
    }

    /**
     * 修改button的触发事件
     */
    private void setupConfirmButton() {
        // Both fields get the same PassWord regex rule. InputValidatorGeneral is also handed the
        // confirm button with ok and disabled backgrounds.
        InputValidatorGeneral inputValidator = new InputValidatorGeneral(tvConfirm,
                R.drawable.button_ok_bg, R.drawable.button_disable_bg, R.color.color_c12);
        inputValidator.addValidator(new InputValidatorGeneral.RegexValidator(editInputTradingPassWord, InputValidatorGeneral.RegexCheckTypeEnum.PassWord));
        inputValidator.addValidator(new InputValidatorGeneral.RegexValidator(editConfirmTradingPassWord, InputValidatorGeneral.RegexCheckTypeEnum.PassWord));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(getActivity(), "b_btn_confirm_f_set_deal_code_click");
                // Equality is exact, character for character: "abc123" against "abc123 " counts as
                // a mismatch and only shows the toast.
                if(editInputTradingPassWord.getText().toString().equals(editConfirmTradingPassWord.getText().toString()))
                    submitTradingPassword(editInputTradingPassWord.getText().toString());
                else
                    Toast.makeText(getActivity(), "密码输入不一致", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Closes the loading dialog on either outcome. Only success closes the activity and updates
     * the local flag; failure shows the server message.
     */
    private void submitTradingPassword(String password) {
        dialogFactory.show();
        tradingPwdManager.setPassword(password, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                dialogFactory.dismissLoading();
                // finish() only schedules teardown, so getActivity() still returns the activity
                // for the toast on the next line.
                getActivity().finish();
                Toast.makeText(getActivity(), "提交成功!", Toast.LENGTH_SHORT).show();
                //设置本地的交易密码状态
                try {
                    // Errors while saving the flag are printed and swallowed, so a password the
                    // server has already accepted is not reported as failed.
                    AccountController.getInstance().
                            saveValue("user_existstradingpassword", true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(HttpError error) {
                dialogFactory.dismissLoading();
                Toast.makeText(getActivity(), error.msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
