/*
 * Checks whether the user already has a bound phone, then leads to the verification-code step of
 * the trading-password flow. When its view is built it reports the BindPhoneF page to the host,
 * shows a loading dialog and asks TradingPwdManager for the binding state. The response either
 * shows the bound number (ShowBindPhoneF) or an input for a new one (BindPhoneF). Tapping the
 * get-code button then opens InputVerificationCodeFragment with the number; when no phone is
 * bound, the typed number must first pass a server check. The host activity must implement
 * FragmentSwitchListener, because each page report casts getActivity() to it.
 */
package com.mimevio.shop.reconstract.user.tradepassword.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.tradepassword.manager.FragmentSwitchListener;
import com.mimevio.shop.reconstract.user.tradepassword.manager.TradingPwdManager;
import com.mimevio.shop.reconstract.user.tradepassword.model.TPMFragmentEnum;
import com.mimevio.shop.reconstract.user.tradepassword.model.UserBindPhoneNumDataItem;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.widget.InputValidatorGeneral;

public class SetBindPhoneStatusInfoFragment extends Fragment{

    /**
     * Page reported from onCreateView before the binding state is known. It is static and shared
     * by all instances, so assigning it changes what every later view creation reports.
     */
    public static TPMFragmentEnum defaultPage = TPMFragmentEnum.BindPhoneF;
    @BindView(R.id.edit_inputBindPhoneNum)
    EditText editInputBindPhoneNum;
    @BindView(R.id.linear_inputBindPhoneNum)
    LinearLayout linearInputBindPhoneNum;
    @BindView(R.id.tv_bindPhoneNum)
    TextView tvBindPhoneNum;
    @BindView(R.id.linear_showBindPhoneNum)
    LinearLayout linearShowBindPhoneNum;
    @BindView(R.id.tv_getPhoneVerificationCode)
    TextView tvGetPhoneVerificationCode;
    @BindView(R.id.tv_bindPhoneTip)
    TextView tv_bindPhoneTip;
    public DialogFactory dialogFactory;
    TradingPwdManager tradingPwdManager;
    private Unbinder unbinder;
    /**
     * Number handed to the next step: the server's bound number when one exists, otherwise the
     * text typed at the moment the button was tapped.
     */
    String phoneNumber;
    /**
     * Written only by the status response; until then it keeps its default false.
     */
    boolean phoneUnbound;//是否没绑定手机号

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tradingPwdManager = TradingPwdManager.getInstance();
        dialogFactory = new DialogFactory(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_password_bind_phone_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initVerifyButton();
        // Runs on every view creation, so coming back from the verification-code step with Back
        // fetches the binding state again.
        loadBindPhoneStatus();
        ((FragmentSwitchListener)getActivity()).switchFragment(defaultPage);
        return view;
    }

    /**
     * 获取验证码button对点击事件
     */
    private void initVerifyButton() {

        tvGetPhoneVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is read at tap time, so it follows whatever the latest status
                // response set.
                if(phoneUnbound) {
                    // The text is not validated here; checkPhoneNumber sends it to the server, and
                    // only a successful check continues.
                    phoneNumber = editInputBindPhoneNum.getText().toString();
                    checkPhoneNumber();
                }else{
                    openVerificationCodeFragment();
                }
            }
        });
    }

    /**
     * 获取是否已经绑定手机号
     */
    private void loadBindPhoneStatus() {
        dialogFactory.show();
        tradingPwdManager.getBindPhoneNum(new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The dialog is closed before the liveness check, so it never stays up when the
                // response is dropped.
                dialogFactory.dismissLoading();
                // Either branch calls getActivity() and the bound views; if the fragment's view is
                // gone (detached, or replaced onto the back stack) before the response arrives, the
                // response is ignored.
                if (getActivity() == null || getView() == null) return;
                // The callback hands over a plain Object; the cast assumes getBindPhoneNum
                // delivers a UserBindPhoneNumDataItem.
                UserBindPhoneNumDataItem d = (UserBindPhoneNumDataItem) response;
                if(d.IsBindMobile){
                    phoneUnbound = false;
                    phoneNumber = d.BindMobile;
                    //显示绑定手机
                    showBoundPhone();
                }else{
                    phoneUnbound = true;
                    //输入手机界面,开启按钮监听
                    showBindPhoneInput();
                }

            }
            @Override
            public void onFailed(HttpError error) {
                dialogFactory.dismissLoading();
                // Only the activity is needed for the toast, so this path does not test getView().
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), error.msg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 网络检测手机号码
     */
    private void checkPhoneNumber() {
        dialogFactory.showMessage("正在检验手机号...");
        tradingPwdManager.requestMobileCheck(phoneNumber, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                dialogFactory.dismissLoading();
                if (getActivity() == null) return;
                // Only a successful mobile check moves on; phoneNumber still holds the text read
                // at tap time.
                openVerificationCodeFragment();
            }
            @Override
            public void onFailed(HttpError error) {
                dialogFactory.dismissLoading();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), error.msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 显示绑定手机号
     */
    private void showBoundPhone(){
        ((FragmentSwitchListener)getActivity()).switchFragment(TPMFragmentEnum.ShowBindPhoneF);
        linearShowBindPhoneNum.setVisibility(View.VISIBLE);
        // Enabled here outright, because in the bound case there is no input for a validator to
        // watch.
        tvGetPhoneVerificationCode.setEnabled(true);
        tvBindPhoneNum.setText(phoneNumber);
        // The tip follows existsTradingPassword: forgotten-password wording when a trading
        // password exists, set-password wording otherwise. The activity title uses the same test.
        if(AccountController.getInstance().existsTradingPassword)
            tv_bindPhoneTip.setText("忘记交易密码要先验证手机号哦");
        else
            tv_bindPhoneTip.setText("设置交易密码要先验证手机号哦");
    }



    /**
     * 显示输入绑定手机号
     */
    private void showBindPhoneInput(){
        ((FragmentSwitchListener)getActivity()).switchFragment(TPMFragmentEnum.BindPhoneF);
        linearInputBindPhoneNum.setVisibility(View.VISIBLE);
        //input输入监听
        InputValidatorGeneral inputValidator = new InputValidatorGeneral(tvGetPhoneVerificationCode,
                R.drawable.button_ok_bg, R.drawable.button_disable_bg, R.color.color_c12);
        inputValidator.addValidator(new InputValidatorGeneral
                .RegexValidator(editInputBindPhoneNum, InputValidatorGeneral.RegexCheckTypeEnum.PhoneNum));
    }

    /**
     * 进入输入验证码和新交易密码界面
     */
    private void openVerificationCodeFragment(){
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("extras://to_password_phone_num", phoneNumber);
        InputVerificationCodeFragment fragment = new InputVerificationCodeFragment();
        fragment.setArguments(bundle);
        // Replaces the whole content container and is added to the back stack, so Back returns
        // here and this fragment's view is rebuilt. The phone number travels in the arguments
        // under the extras key.
        ft.replace(R.id.content, fragment, "two");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder stops a second call from reaching unbind(), which throws once the
        // bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }
}
