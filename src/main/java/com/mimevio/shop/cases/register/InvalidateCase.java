/*
 * Runs the registration step where the user types the 4-digit code sent to the phone number kept
 * in Settings under "PHONE_NUMBER", which RegisterPhoneCase writes and this case clears whenever
 * the user leaves. onCreate adds the fragment plug to the register container and subscribes to the
 * verification result message. onAttach binds the views and starts a 60-second countdown; when it
 * ends, the countdown label turns into a resend button. onShow wires the back and next buttons,
 * and a successful verification hands control to RegisterUserInfoCase.
 */
package com.mimevio.shop.cases.register;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.momock.app.App;
import com.momock.app.Case;
import com.momock.app.ICase;
import com.momock.data.Settings;
import com.momock.event.Event;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.holder.FragmentHolder;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.outlet.card.CardPlug;
import com.momock.outlet.card.ICardPlug;
import com.momock.service.IMessageService;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;

import javax.inject.Inject;

/**
 * 输入验证码
 */
public class InvalidateCase extends Case<Fragment> {

    /**
     * Bound in onAttach and nulled in onDetach, so the next-button handler can only read it while
     * the fragment is attached.
     */
    private EditText etInvalidateCode;

    /**
     * Added to the register container in onCreate; run() makes this same plug the visible card.
     */
    ICardPlug self = CardPlug.create(FragmentHolder.create(R.layout.case_invalidate, this));

    @Inject
    Resources resources;
    @Inject
    IConfigService configService;
    @Inject
    IMessageService messageService;
    @Inject
    Settings settings;
    @Inject
    IDataService dataService;
    /**
     * Shown when a code is submitted and cancelled by the result handler, whether the result is
     * success or failure.
     */
    ProgressDialogHolder phdInvalidating;
    private TextView tvNext;
    private TextView tvCountDown;
    /**
     * Rebuilt on every attach and cancelled then nulled on detach, so no tick keeps writing to
     * views of a detached fragment.
     */
    private TimeCount timeCount;

    String displayText = "";

    public InvalidateCase(ICase<?> parent) {
        super(parent);
    }

    @Override
    public void onCreate() {
        getOutlet("outlet://register-container").addPlug(self);

        phdInvalidating = ProgressDialogHolder.create(null,
                null,
                TextHolder.get(R.string.operating_text),
                null,
                null,
                null,
                null,
                false);

        // The result arrives with a Boolean success flag as the sender and an optional error text
        // as the data.
        messageService.addHandler("msg://sned_register_invalidate_loaded", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                // The sender must be a non-null Boolean, or this unboxing throws.
                boolean isSend = (Boolean) sender;
                phdInvalidating.cancel();
                if (isSend) {
                    // The next case is looked up by its class name among the cases RegisterCase
                    // registered.
                    getCase(RegisterUserInfoCase.class.getName()).run();
                } else if (msg.getData() != null) {
                    String message = (String) msg.getData();
                    App app = App.get();
                    // An empty error text falls back to a fixed failure message, so the toast is
                    // never blank.
                    if (message.length() == 0) {
                        message = "验证失败";
                    }
                    Toast toast = Toast.makeText(app, message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }

    @Override
    public void onShow() {

        //返回按钮事件
        ImageButton backButton = (ImageButton) ViewHolder.get(getAttachedObject(), R.id.titlebar_back_button)
                .getView();
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the stored number before finishing, the same as onBack, so a later
                // registration starts without it.
                settings.setProperty("PHONE_NUMBER", "");
                getAttachedObject().getActivity().finish();
            }
        });

        //设置标题
        TextView title = (TextView) ViewHolder.get(getAttachedObject(), R.id.titlebar_title_text).getView();
        title.setText(R.string.register_label);

        tvNext = (TextView) ViewHolder.get(getAttachedObject(), R.id.tvNext).getView();
        tvNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(getAttachedObject().getActivity(), "regist_validate_ok_click");

                String inValidateCode = etInvalidateCode.getText().toString();
                // Only an input of exactly four characters is sent: "123" or "12345" shows the
                // error toast instead.
                if (!TextUtils.isEmpty(inValidateCode) && inValidateCode.length() == 4) {
                    // Uses the number stored by the phone step; the outcome comes back through the
                    // message handler set up in onCreate.
                    dataService.loadVerifyValidateCode(inValidateCode, settings.getStringProperty("PHONE_NUMBER", ""));
                    phdInvalidating.show(getAttachedObject().getActivity());
                } else {
                    Toast toast = Toast.makeText(App.get(),
                            TextHolder.get(R.string.invalidate_validateCode_error).getText(),
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });
    }

    @Override
    public void onAttach(Fragment target) {

        etInvalidateCode = (EditText) ViewHolder.get(getAttachedObject(), R.id.etInvalidateCode).getView();
        tvCountDown = (TextView) ViewHolder.get(getAttachedObject(), R.id.tvCountDown).getView();
        // Runs for 60,000 ms with a tick every 1,000 ms, so the label counts down from about 59 to
        // 0 before the finish event fires.
        timeCount = new TimeCount(60 * 1000, 1000);

        // Resolved once per attach and captured by the handlers below.
        final String invalidateRetrySend = TextHolder.get(R.string.invalidate_retry_send).getText();
        final String invalidateCountDown = TextHolder.get(R.string.invalidate_countDown).getText();
        final int textColor = resources.getColor(R.color.text_color_normal_gary);
        final int textBlackColor = resources.getColor(android.R.color.black);
        timeCount.getOnFinishEvent().addEventHandler(new IEventHandler<EventArgs>() {

            @Override
            public void process(Object sender, EventArgs args) {
                tvCountDown.setText(invalidateRetrySend);
                tvCountDown.setTextColor(textBlackColor);
                // The label becomes clickable only after the countdown ends; each tap restarts it
                // and removes this listener, so one countdown allows only one resend.
                tvCountDown.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        timeCount.start();
                        tvCountDown.setOnClickListener(null);
                        tvCountDown.setBackgroundResource(R.color.text_color_light_gary);
                        tvCountDown.setTextColor(resources.getColor(R.color.text_color_normal_gary));
                        // Asks for a new code for the stored number, with false passed as the
                        // first argument.
                        dataService.resendInvilidateCode(false, settings.getStringProperty("PHONE_NUMBER", ""));
                    }
                });
                tvCountDown.setBackgroundResource(R.color.text_color_light_gary);
            }
        });

        timeCount.getOnTickEvent().addEventHandler(new IEventHandler<EventArgs>() {

            @Override
            public void process(Object sender, EventArgs args) {
                // The sender is the remaining time in milliseconds; integer division turns 59,400
                // into 59.
                long timeleft = ((Long) sender) / 1000;
                tvCountDown.setText(timeleft + invalidateCountDown);
                tvCountDown.setBackgroundResource(R.color.invalidate_countDown_bg);
                tvCountDown.setTextColor(textColor);
            }
        });
        // The countdown starts as soon as the fragment attaches, and the label stays unclickable
        // until it finishes.
        timeCount.start();
        tvCountDown.setOnClickListener(null);


        // The hint is formatted with the stored number, or with an empty string when none is
        // stored.
        etInvalidateCode.setHint(TextHolder.get(R.string.invalidate_phone_trip,
                TextUtils.isEmpty(settings.getStringProperty("PHONE_NUMBER", ""))
                        ? ""
                        : settings.getStringProperty("PHONE_NUMBER", "")).getText());
    }

    @Override
    public boolean onBack() {
        settings.setProperty("PHONE_NUMBER", "");
        getAttachedObject().getActivity().finish();
        // Returning true marks the back press as handled after the activity has been finished.
        return true;
    }

    @Override
    public void onDetach(Fragment target) {
        super.onDetach(target);
        etInvalidateCode = null;
        timeCount.cancel();
        timeCount = null;
    }

    @Override
    public void run(Object... args) {
        getOutlet("outlet://register-container").setActivePlug(self);
    }

    /**
     * Turns CountDownTimer callbacks into momock events: a tick passes the remaining milliseconds
     * as the sender, and finish passes the timer itself.
     */
    class TimeCount extends CountDownTimer {

        Event<EventArgs> onFinishEvent = new Event<EventArgs>();
        Event<EventArgs> onTickEvent = new Event<EventArgs>();

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public Event<EventArgs> getOnFinishEvent() {
            return onFinishEvent;
        }

        public Event<EventArgs> getOnTickEvent() {
            return onTickEvent;
        }

        @Override
        public void onFinish() {
            onFinishEvent.fireEvent(this, null);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            onTickEvent.fireEvent(millisUntilFinished, null);
        }
    }

}
