/*
 * Drives the first registration step: it loads a picture code, checks the typed phone number and
 * picture code, and hands a filled RegisterUserModel to the navigator. onCreateView binds the
 * views, then recordPause builds the shared state (registerUser, dialogFactory, registerManager,
 * userInfo) before checkSessionTimeout loads the first picture and wires the inputs; the later
 * calls depend on that order. fetchImageCode stores each loaded code in validationCode and its
 * sign in registerUser. Tapping next runs requestVerifyCode, which chains a phone-support check
 * and a picture-code check before calling navigator.goToValidateCodePage.
 */
package com.mimevio.shop.reconstract.user.register.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.user.register.manager.RegisterManager;
import com.mimevio.shop.reconstract.user.register.model.RegisterUserModel;
import com.mimevio.shop.reconstract.user.register.model.SupportedPhonCheckResult;
import com.mimevio.shop.reconstract.user.register.model.SupportedPhoneCheckModel;
import com.mimevio.shop.reconstract.user.register.model.ValidationCodeDataItem;
import com.mimevio.shop.reconstract.user.register.model.ValidationCodeDataResult;
import com.mimevio.shop.reconstract.user.register.navigation.RegisterNavigator;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.InputValidatorGeneral;

public class VerifyPhoneAndGetValidationCodeFragment extends BaseFragment {
    /**
     * Result of the last support check: reset to false at the start of each requestVerifyCode and
     * on a failed check, otherwise set from the server's Support flag.
     */
    public boolean phoneSupported;

    /**
     * Set through setNavigator and called when a picture-code check succeeds, so it must be in
     * place before then.
     */
    public RegisterNavigator navigator;
    public DialogFactory dialogFactory;
    /**
     * Model read from the "userInfo" argument; only its phoneNum is used, to prefill the phone
     * field, and it may be null.
     */
    public RegisterUserModel userInfo;
    /**
     * Built up during this step and handed to the next page: sign is written on each loaded
     * picture code, and phoneNum and verifyCode on a successful check.
     */
    public RegisterUserModel registerUser;
    /**
     * Latest picture code, holding its image URL and sign; it stays null until the first fetch
     * succeeds, which requestVerifyCode checks for.
     */
    public ValidationCodeDataItem validationCode = null;

    RegisterManager registerManager;
    @BindView(R.id.iv_verifycode_register)
    ImageView verifyCode_IV;
    @BindView(R.id.et_register_phone)
    EditText phoneNumber_ET;
    @BindView(R.id.et_register_verify_code)
    EditText verifyCode_ET;
    @BindView(R.id.tv_register_validate_code_next)
    TextView next_TV;

    public VerifyPhoneAndGetValidationCodeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_verify_phone, container, false);
        // Binding must come before recordPause and checkSessionTimeout, which read the view
        // fields.
        ButterKnife.bind(this, view);
        // Runs first because fetchImageCode, called from checkSessionTimeout, needs dialogFactory
        // and registerManager.
        recordPause();
        checkSessionTimeout();
        setAutoSendEvent(false);
        initPage("register", "register", false);
        return view;
    }

    private void recordPause() {
        registerUser = new RegisterUserModel();
        dialogFactory = new DialogFactory(getActivity());
        registerManager = RegisterManager.getInstance();
        // getArguments() must be non-null here; a bundle without "userInfo" leaves userInfo null.
        userInfo = (RegisterUserModel) getArguments().getSerializable("userInfo");
    }

    private void checkSessionTimeout() {
        fetchImageCode();

        if (userInfo != null) {
            phoneNumber_ET.setText(userInfo.phoneNum);
        }
        // Replaces the debouncing listener that ButterKnife.bind set on this image, so taps on it
        // call fetchImageCode directly instead of going through clickEvent.
        verifyCode_IV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                fetchImageCode();
            }
        });
        new InputValidatorGeneral(next_TV, R.drawable.button_ok_bg,
                R.drawable.button_disable_bg, R.color.color_c12).bind(next_TV, phoneNumber_ET,
                verifyCode_ET);
        reportPageView();
    }

    private void fetchImageCode() {
        // Each callback below dismisses this loading message.
        dialogFactory.showMessage(getResources().getString(R.string.register_getting_verify_code_image));

        registerManager.fetchValidationCode(new BaseCallback() {

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                dialogFactory.dismissLoading();
                // A later successful fetch replaces this value, so the stored sign belongs to the
                // most recently loaded image.
                validationCode = ((ValidationCodeDataResult) obj).Result;
                ImageLoader.getInstance().displayImage(validationCode.signCodeUrl, verifyCode_IV);
                registerUser.sign = validationCode.sign;
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                dialogFactory.dismissLoading();
                // On failure validationCode keeps its previous value, or stays null if nothing has
                // loaded yet.
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    @OnClick({R.id.iv_verifycode_register, R.id.tv_register_validate_code_next})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_verifycode_register:
                fetchImageCode();
                break;
            case R.id.tv_register_validate_code_next:
                UmengEventUtil.onEvent(getActivity(), "b_btn_register_step1_click");
                requestVerifyCode();
                break;
        }
    }

    private void requestVerifyCode() {
        phoneSupported = false;
        // The checks run in order and stop at the first failure: phone format, then code length,
        // then whether a picture code has loaded.
        final String phone = phoneNumber_ET.getText().toString();
        final String verifyCode = verifyCode_ET.getText().toString();
        if (!StringUtils.isPhoneNumber(phone)) {
            AndroidUtils.showAppToastResource(R.string.register_phone_number_error);
            phoneSupported = false;
            return;
        }
        // Only the length is checked: "123" is rejected with a toast, while "1234" or anything
        // longer passes on to the next check.
        if (verifyCode.length() < 4) {
            AndroidUtils.showAppToastResource(R.string.invalidate_validateCode_error);
            return;
        }
        // With no picture code loaded there is no sign to send, so a new fetch starts and the user
        // must tap again.
        if (validationCode == null) {
            AndroidUtils.showAppToastResource(R.string.invalidate_validateCode_error);
            fetchImageCode();
            return;
        }

        dialogFactory.showMessage(getResources().getString(R.string.register_sending_verify_code));

        // Two requests run in sequence: the support check, then image-code verification only when
        // Support is true and a picture code (with its sign) has loaded.
        registerManager.checkPhoneSupported(phone, new BaseCallback() {

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                dialogFactory.dismissLoading();
                SupportedPhoneCheckModel result = ((SupportedPhonCheckResult) obj).Result;
                phoneSupported = result.Support;
                if (phoneSupported && validationCode != null) {
                    // Reads both fields again instead of using phone and verifyCode, so text
                    // edited while the support check ran is what gets sent.
                    registerManager.verifyImageCode(phoneNumber_ET.getText().toString(),
                            verifyCode_ET.getText().toString(),
                            validationCode.sign, new BaseCallback() {
                                @Override
                                public void onSuccess(Object obj) {
                                    super.onSuccess(obj);
                                    dialogFactory.dismissLoading();
                                    registerUser.phoneNum = phoneNumber_ET.getText().toString();
                                    registerUser.verifyCode = verifyCode_ET.getText().toString();
                                    registerUser.sign = validationCode.sign;
                                    navigator.goToValidateCodePage(registerUser);
                                }

                                @Override
                                public void onFailed(HttpError error) {
                                    super.onFailed(error);
                                    AndroidUtils.showAppToast(error.msg);
                                    // A failed picture check loads a fresh picture and clears the
                                    // typed code, so the user enters the code for the new image.
                                    fetchImageCode();
                                    verifyCode_ET.setText("");
                                }
                            });
                } else {
                    // Also reached when validationCode is null at this point, even if the phone is
                    // supported.
                    AndroidUtils.showAppToastResource(R.string.register_phone_number_error);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                dialogFactory.dismissLoading();
                phoneSupported = false;
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }


    private void reportPageView() {
        EventLogger.logShow("mobile", null, "register");
    }

    public void setNavigator(RegisterNavigator navigator) {
        this.navigator = navigator;
    }
}
