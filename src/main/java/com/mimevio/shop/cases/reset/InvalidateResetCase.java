package com.mimevio.shop.cases.reset;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.mimevio.shop.R;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;

import javax.inject.Inject;

public class InvalidateResetCase extends Case<Fragment> {

	@Inject IMessageService messageService;
	@Inject Resources resources;
	@Inject Settings settings;
	@Inject IConfigService configService;
	@Inject IDataService dataService;

	/**
	 * Added to the reset outlet in onCreate and made the active plug by run.
	 */
	ICardPlug self = CardPlug.create(FragmentHolder.create(R.layout.case_invalidate, this));
	
	ProgressDialogHolder phdInvalidating;
	private EditText etInvalidateCode;
	private TextView tvCountDown;
	private TextView tvNext;

	public InvalidateResetCase(ICase<?> parent) {
		super(parent);
	}

	@Override
	public void onCreate() {
		getOutlet("outlet://reset-container").addPlug(self);

		phdInvalidating = ProgressDialogHolder.create(
				null, null, TextHolder.get(R.string.operating_text),
				null, null, null,
				null, false);
		messageService.addHandler("msg://sned_reset_password_invalidate_loaded", new IMessageHandler(){
			@Override
			public void process(Object sender, Message msg) {
				phdInvalidating.cancel();
				// Non-null data is the error text, with a fixed fallback when it is empty; null
				// data means the code was accepted.
				if (msg.getData() != null) {
					//验证失败
					String message = msg.getData().toString();
					Toast toast = Toast.makeText(App.get(), message.length() == 0? "验证失败": message, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					//验证成功
					getCase(ResetSuccCase.class.getName()).run();
				}
			}
		});
	}

	@Override
	public void onShow() {
		ImageButton backButton = (ImageButton) ViewHolder.get(
				getAttachedObject(), R.id.titlebar_back_button).getView();
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the stored phone number before closing, matching onBack.
				settings.setProperty("PHONE_NUMBER", "");
				getAttachedObject().getActivity().finish();
			}
		});
		((TextView) ViewHolder.get(getAttachedObject(),
				R.id.titlebar_title_text).getView()).setText(R.string.reset_password_label);

		tvNext = (TextView) ViewHolder.get(getAttachedObject(),
				R.id.tvNext).getView();
		tvNext.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				String inValidateCode = etInvalidateCode.getText().toString();
				// The code must be exactly 4 characters, so "123" and "12345" are both rejected
				// before any request is made.
				if (TextUtils.isEmpty(inValidateCode) || inValidateCode.length() != 4) {
					Toast toast = Toast.makeText(App.get(), TextHolder.get(R.string.invalidate_validateCode_error).getText(), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else {
					dataService.loadVerifyPasswordValidateCode(inValidateCode, settings.getStringProperty("PHONE_NUMBER", ""));
					// The dialog stays up until the result message handler cancels it.
					phdInvalidating.show(getAttachedObject().getActivity());
				}
			}
		});
	}

	@Override
	public void onAttach(final Fragment target) {
		etInvalidateCode = (EditText) ViewHolder.get(
				getAttachedObject(), R.id.etInvalidateCode).getView();
		tvCountDown = (TextView) ViewHolder.get(
				getAttachedObject(), R.id.tvCountDown).getView();

		// 60 * 1000 = 60000 ms in total, with one tick every 1000 ms.
		timeCount = new TimeCount(60 * 1000, 1000);// 构造CountDownTimer对象
		// The label texts and colours are read once here and captured by the tick and finish
		// handlers.
		final String invalidateRetrySend = TextHolder.get(R.string.invalidate_retry_send).getText();
		final String invalidateCountDown = TextHolder.get(R.string.invalidate_countDown).getText();
		
		final int textColor = resources.getColor(R.color.text_color_normal_gary);
		final int textBlackColor = resources.getColor(android.R.color.black);
		timeCount.getOnFinishEvent().addEventHandler(new IEventHandler<EventArgs>() {

			@Override
			public void process(Object sender, EventArgs args) {
				tvCountDown.setText(invalidateRetrySend);
				tvCountDown.setTextColor(textBlackColor);
				// The resend listener is installed only after the countdown ends, and it removes
				// itself on the first click, so one tap sends one resend while the restarted timer
				// runs.
				tvCountDown.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
						timeCount.start();
						
						tvCountDown.setOnClickListener(null);
						tvCountDown.setBackgroundResource(R.color.text_color_light_gary);
						tvCountDown.setTextColor(resources.getColor(R.color.text_color_normal_gary));

						
						dataService.resendInvilidateCode(true, settings.getStringProperty("PHONE_NUMBER", ""));
					}
				});
				

				tvCountDown.setBackgroundResource(R.color.text_color_light_gary);
			}
		});
		
		timeCount.getOnTickEvent().addEventHandler(new IEventHandler<EventArgs>() {

			@Override
			public void process(Object sender, EventArgs args) {
				// The sender is the remaining time in milliseconds; integer division truncates it,
				// so 59800 ms shows as 59.
				long seconds = (Long)sender/1000;
				tvCountDown.setText(seconds + invalidateCountDown);

				tvCountDown.setBackgroundResource(R.color.invalidate_countDown_bg);
				tvCountDown.setTextColor(textColor);
			}
		});

		// Starting at once and clearing the listener keeps the label unclickable during the first
		// countdown.
		timeCount.start();
		tvCountDown.setOnClickListener(null);
		
		String phoneNumber = settings.getStringProperty("PHONE_NUMBER", "");
		// The hint embeds the stored phone number, or an empty string when none is stored.
		etInvalidateCode.setHint(TextHolder.get(R.string.invalidate_phone_trip, TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber).getText());
	}

	/**
	 * Created in onAttach and set to null in onDetach, so it exists only while a fragment is
	 * attached.
	 */
	private TimeCount timeCount;
	
	@Override
	public boolean onBack() {
		// Returning true reports the back key as handled.
		settings.setProperty("PHONE_NUMBER", "");
		getAttachedObject().getActivity().finish();
		return true;
	}

	@Override
	public void onDetach(Fragment target) {
		super.onDetach(target);
		etInvalidateCode = null;
		// Cancelling stops further tick and finish callbacks from writing to tvCountDown after
		// detach.
		timeCount.cancel();
		timeCount = null;
	}

	@Override
	public void run(Object... args) {
		getOutlet("outlet://reset-container").setActivePlug(self);
	}

	/**
	 * Adapts CountDownTimer to two Event objects so that handlers can be attached from outside.
	 * onTick passes the remaining milliseconds as the sender, and onFinish passes the timer
	 * itself; both pass null arguments.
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
		public void onFinish() {// 计时完毕时触发
			onFinishEvent.fireEvent(this, null);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			onTickEvent.fireEvent(millisUntilFinished, null);
		}
	}
}
