package com.mimevio.shop.cases.register;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.download.util.StringUtils;
import com.momock.app.App;
import com.momock.app.Case;
import com.momock.app.ICase;
import com.momock.data.Settings;
import com.momock.event.IEventHandler;
import com.momock.holder.FragmentHolder;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.outlet.card.CardPlug;
import com.momock.outlet.card.ICardPlug;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.models.ValidationCodeMode;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.util.StringUtil;

import javax.inject.Inject;

public class RegisterPhoneCase extends Case<Fragment> {

    private EditText etPhoneNumber;
    private EditText etVerificationCode;

    private TextView tvNext;

    private ImageView img_VerificationCode;//验证码图片

    ICardPlug self = CardPlug.create(FragmentHolder.create(R.layout.case_register_phone, this));

    @Inject
    IMessageService messageService;
    @Inject
    Settings settings;
    @Inject
    IDataService dataService;
    ProgressDialogHolder pdhRegisting;

    @Inject
    IImageService imageService;

    /**
     * Captcha load states: NORMAL is idle or ready to retry, ING means a request is in flight, and
     * SUCCE means the image is bound.
     */
    final int GET_VALI_CODE_NORMAL = 0;
    final int GET_VALI_CODE_ING = 1;
    final int GET_VALI_CODE_SUCCE = 2;
    /**
     * Written by loadVerificationCode, the image callback and the error branch; read and reset by
     * the animation's repeat listener.
     */
    int getvalidationCodeStatus = 0;//验证码的状态记录标志--重点记录验证码获取成功/失败
    /**
     * Holds the sign and image URL of the latest captcha; it stays null until the first successful
     * captcha message.
     */
    ValidationCodeMode validationCodeMode;
    RotateAnimation rotateAnimation;

    public RegisterPhoneCase(ICase<?> parent) {
        super(parent);
    }

    @Override
    public void onCreate() {
        getOutlet("outlet://register-container").addPlug(self);

        // Shown while the number check and code request are pending; cancelled by the result and
        // unsupport handlers.
        pdhRegisting = ProgressDialogHolder.create(
                null,
                null,
                TextHolder.get(R.string.operating_text),
                null,
                null,
                null,
                null,
                false);

        messageService.addHandler("msg://sned_register_validatecode_loaded", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                pdhRegisting.cancel();

                // Null data means the code was sent, so the flow moves on to the code-entry step.
                if (msg.getData() == null) {
                    if (!isAttached()) {
                        return;
                    }
                    // InvalidateCase reads this number for its hint, its verify request and its
                    // resend request.
                    settings.setProperty("PHONE_NUMBER", etPhoneNumber.getText().toString());
                    getCase(InvalidateCase.class.getName()).run();
                } else {
                    String message = msg.getData().toString();
                    App app = App.get();
                    if (message.length() == 0) {
                        message = "网络连接失败!";
                    }
                    Toast toast = Toast.makeText(app, message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // A failed send loads a new captcha, which also clears the typed captcha text.
                    loadVerificationCode();//重新获取验证码
                }
            }
        });

        messageService.addHandler("msg://register_phone_support", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                // Only runs while attached and with a non-empty number; validationCodeMode must
                // already be set by a successful captcha message.
                if (validationCodeMode == null) {
                    pdhRegisting.cancel();
                    return;
                }
                if (isAttached() && StringUtils.isNotEmpty(etPhoneNumber.getText().toString())) {

                    //获取验证码
                    String phoneNo = etPhoneNumber.getText().toString();
                    dataService.loadRegisterValidateCode(phoneNo,
                            validationCodeMode.getSign(),
                            etVerificationCode.getText().toString());
                }
            }
        });

        messageService.addHandler("msg://register_phone_unsupport", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                if (isAttached()) {
                    pdhRegisting.cancel();
                    if (msg.getData() == null) {
                        String numberSendTo = (String) sender;
                        getAttachedObject().getActivity().finish();
                        messageService.send(numberSendTo, "msg://register_by_sms_tip");
                    } else {
                        Toast toast = Toast.makeText(App.get(), "网络连接失败,请重试!", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        });

        //获取到验证码相关的信息
        messageService.addHandler("msg://get_validation_code", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                if (msg.getData() == null) {
                    // The sender carries the captcha data when there is no error.
                    validationCodeMode = (ValidationCodeMode) sender;

                    imageService.bind(validationCodeMode.getSignCodeUrl(), new IEventHandler<IImageService.ImageEventArgs>() {
                        @Override
                        public void process(Object sender, IImageService.ImageEventArgs args) {
                            // SUCCE is set only when the image bitmap arrives, not when the
                            // captcha data arrives.
                            getvalidationCodeStatus = GET_VALI_CODE_SUCCE;//变更\验证码获取成功
                            img_VerificationCode.setImageBitmap(args.getBitmap());

                        }
                    });

                } else {
                    String errorMsg = (String) msg.getData();
                    // On error the status goes back to NORMAL, so a tap on the image can try
                    // again.
                    getvalidationCodeStatus = GET_VALI_CODE_NORMAL;//变更\重试状态
                    Toast.makeText(getAttachedObject().getActivity(), errorMsg, Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @Override
    public void onAttach(Fragment target) {

        //返回按钮事件
        ImageButton backButton = (ImageButton) ViewHolder.get(getAttachedObject(), R.id.titlebar_back_button)
                .getView();
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAttachedObject().getActivity().finish();
            }
        });

        //设置标题
        TextView title = (TextView) ViewHolder.get(getAttachedObject(), R.id.titlebar_title_text).getView();
        title.setText(R.string.register_label);

        etPhoneNumber = (EditText) ViewHolder.get(getAttachedObject(), R.id.etPhoneNumber).getView();
        etVerificationCode = (EditText) ViewHolder.get(getAttachedObject(), R.id.etVerificationCode).getView();

        tvNext = (TextView) ViewHolder.get(getAttachedObject(), R.id.tvNext).getView();
        tvNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkAndSendRegisterCode();
                MobclickAgent.onEvent(getAttachedObject().getActivity(), "regist_phonenumber_next_click");
            }
        });

        //验证码
        img_VerificationCode = (ImageView) ViewHolder.get(getAttachedObject(), R.id.img_VerificationCode).getView();
        img_VerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVerificationCode();
            }
        });
        // The animation is rebuilt and a new captcha is requested on every attach.
        initRotateAnimation();
        loadVerificationCode();
    }

    @Override
    public void onShow() {
        ViewHolder.get(getAttachedObject(), R.id.llVerificationCode).getView().setVisibility(View.VISIBLE);
    }

    /**
     * 获取验证码
     */
    public void loadVerificationCode() {
        // The status is set before the request, so a reply handled during the call is not
        // overwritten by ING.
        getvalidationCodeStatus = GET_VALI_CODE_ING;//设定开始获取验证码
        dataService.getValidationCode();
        // The old typed text belongs to the previous image, so it is cleared.
        etVerificationCode.setText("");
    }

    private void checkAndSendRegisterCode() {

        String number = etPhoneNumber.getText().toString();
        // Checks run in order (empty, format, captcha), and only the first failing check shows a
        // toast.
        if (TextUtils.isEmpty(number)) {
            Toast toast = Toast.makeText(getAttachedObject().getActivity(), TextHolder.get(R.string.register_phone_number_empty_tip).getText(), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (!number.matches("\\d{11}")) {
            Toast toast = Toast.makeText(getAttachedObject().getActivity(), TextHolder.get(R.string.register_phone_number_error_tip).getText(), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (StringUtil.checkIsEmtpy(etVerificationCode.getText().toString())) {
            Toast toast = Toast.makeText(getAttachedObject().getActivity(), "验证码输入不可为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // The reply arrives as either the support or the unsupport message registered in
            // onCreate.
            dataService.detectSupportPhone(number);
            pdhRegisting.show(getAttachedObject().getActivity());
        }
    }

    @Override
    public void onDetach(Fragment target) {
        super.onDetach(target);
        etPhoneNumber = null;
    }

    /**
     * 初始化旋转动画
     */
    public void initRotateAnimation() {
        // Spins 0 to 360 degrees around the view's own centre, once per 1,000 ms, repeating
        // without end.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //验证码获取成功后停止动画
                if (getvalidationCodeStatus == GET_VALI_CODE_SUCCE) {
                    animation.cancel();
                    getvalidationCodeStatus = GET_VALI_CODE_NORMAL;
                }
            }
        });
    }

    @Override
    public void run(Object... args) {
        // Makes this step's plug the visible card in the shared register container.
        getOutlet("outlet://register-container").setActivePlug(self);
    }

}
