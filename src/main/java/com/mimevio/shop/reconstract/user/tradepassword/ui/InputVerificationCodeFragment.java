/*
 * Screen step where the user gets an SMS code for a phone number and submits it to bind that phone
 * before setting the trading password. onCreate reads the phone from the fragment arguments.
 * setupViews then either requests a code at once or resumes the countdown, using the per-phone
 * send times kept in a static map on TradingPwdMgmtCenterActivity. Codes are sent through
 * TradingPwdManager.getVerificationCode and checked through bindPhone, and a successful bind
 * replaces this fragment in R.id.content.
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
import com.mimevio.shop.reconstract.user.tradepassword.manager.FragmentSwitchListener;
import com.mimevio.shop.reconstract.user.tradepassword.manager.TradingPwdManager;
import com.mimevio.shop.reconstract.user.tradepassword.model.TPMFragmentEnum;
import com.mimevio.shop.reconstract.user.tradepassword.views.RequestSMSVCB;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.InputValidatorGeneral;

public class InputVerificationCodeFragment extends Fragment {
    TradingPwdManager passwordManager;
    String phone;

    public DialogFactory dialog;
    /**
     * Passed to the host activity in onCreateView to report which step is showing.
     */
    public static  TPMFragmentEnum fragmentType = TPMFragmentEnum.InputVCF;


    @BindView(R.id.tv_sendVCPhoneTip)
    TextView tvSendVCPhoneTip;

    @BindView(R.id.edit_inputVerificationCode)
    EditText editVerificationCode;

    @BindView(R.id.btn_RequestSMSVCB)
    RequestSMSVCB requestSMSVCB;

    @BindView(R.id.tv_Next_inputVerificationCodeLayout)
    TextView tvNext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passwordManager = TradingPwdManager.getInstance();
        dialog = new DialogFactory(getActivity());
        readPhoneArgument();
    }

    /**
     * The arguments must hold the phone under this key: Bundle.get returns null for a missing key,
     * so toString then throws a NullPointerException.
     */
    private void readPhoneArgument()
    {
        this.phone = getArguments().get("extras://to_password_phone_num").toString();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_password_input_verification_code_layout, container, false);
        ButterKnife.bind(this,view);

        // setupViews runs before the host is told the step. The host must implement
        // FragmentSwitchListener, or the cast after this throws a ClassCastException.
        setupViews();

        ((FragmentSwitchListener)getActivity()).switchFragment(fragmentType);
        return view;
    }

    private void setupViews()
    {
        String textFormat = getActivity().getResources().getString(R.string.set_pay_password_send_verification_phoneNum);
        tvSendVCPhoneTip.setText(String.format(textFormat,phone));

        requestSMSVCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(getActivity(),"b_btn_get_code_f_set_deal_code_click");
                // The button enters its requesting state first, and requestCode later moves it to
                // a countdown or to retry.
                requestSMSVCB.showRequestingState();
                requestCode();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(getActivity(),"b_btn_step2_f_set_deal_code_click");
                verifyCode();
            }
        });

        InputValidatorGeneral validator = new InputValidatorGeneral(tvNext, R.drawable.button_ok_bg, R.drawable.button_disable_bg,
                R.color.color_c12);
        validator.bind(tvNext, editVerificationCode);

        // request a new code only when none was sent to this phone within the last 60 seconds
        Long timestamp = TradingPwdMgmtCenterActivity.requestTimestamps.get(phone);
        if(timestamp == null){
            requestSMSVCB.performClick();
        }else{
            // Example: a code sent 20 s ago gives an interval of 20000, so the countdown resumes
            // with 40000 ms. At 61 s performClick sends a new request and also logs the click
            // event.
            long interval = TimeUtils.getServerTimeMillis()-timestamp;
            if(interval>60*1000){
                requestSMSVCB.performClick();
            }else{
                requestSMSVCB.startCountDown(60*1000-interval);
            }
        }

    }

    /**
     * Shows the loading dialog, then sends the typed code with the phone to bindPhone. Both
     * outcomes dismiss the dialog, and only success leaves this step.
     */
    private void verifyCode()
    {
        dialog.show();
        passwordManager.bindPhone(phone, editVerificationCode.getText().toString(), new BaseCallback() {
            @Override
            public void onSuccess(Object resObj) {
                super.onSuccess(resObj);
                dialog.dismissLoading();
                goToSetPassword();
            }

            @Override
            public void onFailed(HttpError error) {

                dialog.dismissLoading();
                Toast.makeText(getActivity(), error.msg , Toast.LENGTH_LONG).show();
            }
        });

    }

    private void goToSetPassword()
    {
        // Replaces the content container with SetTradingPwdFragment tagged "three" and does not
        // add it to the back stack, so Back does not return to code entry.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putString("extras://to_password_phone_num", phone);
        SetTradingPwdFragment fragment = new SetTradingPwdFragment();
        transaction.replace(R.id.content, fragment, "three");
        transaction.commit();
    }

    private void requestCode()
    {
        // On success the button counts down 60000 ms, and the send time in server millis is stored
        // for this phone so that a reopened screen resumes the countdown. On failure the button
        // shows retry and the error text is toasted.
        passwordManager.getVerificationCode(phone, 0, new BaseCallback() {

            @Override
            public void onSuccess(Object resObj) {
                requestSMSVCB.startCountDown(60000);
                TradingPwdMgmtCenterActivity.requestTimestamps.put(phone,TimeUtils.getServerTimeMillis());

            }

            @Override
            public void onFailed(HttpError error) {
                requestSMSVCB.showRetryState();
                Toast.makeText(getActivity(), error.msg , Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
