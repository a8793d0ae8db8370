/*
 * Checks the SMS code sent for setting or resetting a payment password and offers a resend after a
 * one-minute wait. onCreate registers the verification reply handler. onAttach binds the code
 * field, starts the countdown and reads the phone number. onStart reads the send type, sets the
 * title and wires the submit button. A four-character code is sent with the phone for
 * confirmation, and a success reply opens the success screen with the same send type.
 */
package com.mimevio.shop.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.momock.app.App;
import com.momock.data.Settings;
import com.momock.event.Event;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IMessageService;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.GlobalUtil;

import javax.inject.Inject;

public class SetPayPasswordInvalidateActivity extends BaseActivity
{
	@Inject Resources resources;
	@Inject IDataService dataService;
	@Inject IAccountService accountService;
	@Inject IMessageService messageService;
	@Inject IConfigService configService;
	@Inject Settings settings;
	private EditText etInvalidateCode;
	private TextView tvTitlebarTitle;
	
	private TextView tvNext;
	private TextView tvCountDown;
	private TimeCount timeCount;
	private String phone;
	private ImageView ivblack;
	ProgressDialogHolder phdInvalidating;// 验证提示框
	/**
	 * Read in onStart from extras. The title choice and the reply handler call equals() on it, so
	 * the extra must be present.
	 */
	private String sendType;  //0 设置交易密码    1 重置交易密码
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.case_invalidate);
		App.get().inject(this);//注入支持
		// onAttach runs inside onCreate, before onStart, so etInvalidateCode and phone are set
		// before the submit listener can read them.
		onCreate();
		onAttach();
	}
	
	private void onCreate() 
	{
		phdInvalidating = ProgressDialogHolder.create(null, null, TextHolder.get(R.string.operating_text), null, null, null, null, false);
		messageService.removeAllHandlers("msg://set_pay_password_invalidate_activity_loaded");
		// Null data means the code was accepted. The send type is forwarded as "0" only when
		// sendType is "0"; any other value is treated as a reset.
		messageService.addHandler("msg://set_pay_password_invalidate_activity_loaded", new IMessageHandler()
		{
			@Override 
			public void process(Object sender, Message msg)
			{
				phdInvalidating.cancel();
				if(msg.getData() == null){//验证通过
					Bundle bundle = new Bundle();
					if(sendType.equals("0")){//设置  

						bundle.putString("data://set_pay_password_send_type", "0");
					}else{//重置 
						bundle.putString("data://set_pay_password_send_type", "1");
					}
					ActivityHelper.startActivity(SetPayPasswordInvalidateActivity.this, SetPayPasswordSuccessActivity.class, bundle);
					finish();
				} else {//不通过
					String error = (String) msg.getData();
					// An empty error falls back to a fixed message, and the screen stays open so
					// the user can retry.
					if(error.length() <= 0){
						error = TextHolder.get("验证失败").getText();
					}
					GlobalUtil.shortToast(SetPayPasswordInvalidateActivity.this, error);
				}
			}
		});
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		tvTitlebarTitle = (TextView) ViewHolder.get(this, R.id.titlebar_title_text).getView();
		
		// Requires extras on the launching intent; both getExtras() and sendType are dereferenced
		// without null checks.
		sendType = getIntent().getExtras().getString("data://set_pay_password_send_type");
		if(sendType.equals("0")){
			tvTitlebarTitle.setText(resources.getString(R.string.set_pay_password_title));
		}else{
			tvTitlebarTitle.setText(resources.getString(R.string.reset_pay_password_title));
		}
		
		ivblack = (ImageView) ViewHolder.get(this, R.id.titlebar_back_button).getView(); 
		ivblack.setVisibility(View.VISIBLE);
		//返回 按钮
		ivblack.setOnClickListener(new View.OnClickListener()
		{
			@Override 
			public void onClick(View v) 
			{
				finish();
			}
		});
		
		tvNext = (TextView) ViewHolder.get(this, R.id.tvNext).getView();
		tvNext.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				String invalidateCode = etInvalidateCode.getText().toString();
				// Only codes of exactly four characters are submitted; for example, "123" or
				// "12345" shows the error toast and sends nothing.
				if(TextUtils.isEmpty(invalidateCode) || invalidateCode.length() != 4){
					Toast toast = Toast.makeText(App.get(), TextHolder.get(R.string.invalidate_validateCode_error).getText(), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show(); 
				}else{
					phdInvalidating.show(SetPayPasswordInvalidateActivity.this);
					dataService.LoadConfirmMobileCode(accountService.getUserId(), phone, invalidateCode,GlobalUtil.getDeviceToken());		
				}
			}
		});
	}

	private void onAttach() 
	{
		etInvalidateCode = (EditText) ViewHolder.get(this, R.id.etInvalidateCode).getView();
		tvCountDown = (TextView) ViewHolder.get(this, R.id.tvCountDown).getView();
		//这里开启倒计时部分
		timeCount = new TimeCount(1 * 60 * 1000L, 1000L);
		final String invalidateRetrySend = TextHolder.get(R.string.invalidate_retry_send).getText();
		final String invalidateCountDown = TextHolder.get(R.string.invalidate_countDown).getText();
		final int textColor = resources.getColor(R.color.text_color_normal_gary);
		final int textBlackColor = resources.getColor(android.R.color.black);
		//最长 一分钟
		timeCount.getOnFinishEvent().addEventHandler(new IEventHandler<EventArgs>()
		{
			@Override 
			public void process(Object sender, EventArgs args)
			{
				tvCountDown.setText(invalidateRetrySend);
				tvCountDown.setTextColor(textBlackColor); 
				tvCountDown.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						// The click restarts the countdown and removes its own listener at once,
						// so repeated taps cannot send several codes before the next finish event
						// re-arms it.
						timeCount.start();
						tvCountDown.setOnClickListener(null);
						tvCountDown.setBackgroundResource(R.color.text_color_light_gary);
						tvCountDown.setTextColor(resources.getColor(R.color.text_color_normal_gary));
						if( !TextUtils.isEmpty(phone)){
							// Resends with the sendType read in onStart; the check skips the
							// request if the phone number is empty.
							dataService.LoadResendInvilidateCode(accountService.getUserId(), phone,sendType);
						}
					}
				});
				tvCountDown.setBackgroundResource(R.color.text_color_light_gary);
			}
		});
		
		timeCount.getOnTickEvent().addEventHandler(new IEventHandler<EventArgs>() {

			@Override
			public void process(Object sender, EventArgs args) {
				// TimeCount fires ticks with the remaining milliseconds as the sender. Example: 59
				// 400 ms shows 59 followed by the countdown suffix, because integer division
				// truncates.
				long millisInFuture = (Long) sender;
				tvCountDown.setText((millisInFuture / 1000L) + invalidateCountDown);
				tvCountDown.setBackgroundResource(R.color.invalidate_countDown_bg);
				tvCountDown.setTextColor(textColor);
			}
		});
		timeCount.start();
		// No resend click is possible during the first countdown.
		tvCountDown.setOnClickListener(null);
		//------------------------------------------------------------------------倒计时功能部分添加完----------------
		phone = getIntent().getExtras().getString("data://set_pay_password_phone_number");
		// The hint is formatted with the phone number, or with an empty string when none was
		// passed.
		etInvalidateCode.setHint(TextHolder.get(R.string.invalidate_phone_trip, new Object[]{TextUtils.isEmpty(phone) ? "" : phone}).getText());
	}

	@Override 
	public void onBackPressed()
	{
		super.onBackPressed();
		phone = "";
		finish();
	}
	/**
	 * Adapts CountDownTimer so callers subscribe to events instead of subclassing. onTick passes
	 * millisUntilFinished as the event sender, and onFinish passes the timer itself.
	 */
	class TimeCount extends CountDownTimer 
	{    
	          
	        Event<EventArgs> onFinishEvent = new Event<EventArgs>();   
	        Event<EventArgs> onTickEvent = new Event<EventArgs>();   
	        public TimeCount(long millisInFuture, long countDownInterval)
	        {    
	            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔    
	        }    
	        
	        public Event<EventArgs> getOnFinishEvent()   
	        {   
	        	return onFinishEvent;   
	        }   
	          
	        public Event<EventArgs> getOnTickEvent()   
	        {   
	        	return onTickEvent;   
	        }   
	          
	        @Override    
	        public void onFinish() 
	        {
	        	onFinishEvent.fireEvent(this, null);   
	        }    
	          
	        @Override    
	        public void onTick(long millisUntilFinished)
	        {    
	        	onTickEvent.fireEvent(millisUntilFinished, null);   
	        }    
	        
	}   
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		messageService.removeAllHandlers("msg://set_pay_password_invalidate_activity_loaded");
		etInvalidateCode=null;
		// Cancelling keeps further ticks and the finish event from touching views after this
		// screen is destroyed.
		timeCount.cancel();
		timeCount=null;
	}

	
}
