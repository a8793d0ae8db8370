package com.mimevio.shop.ui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.momock.app.App;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IMessageService;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.GlobalUtil;

import javax.inject.Inject;

/**
 * 
 * 类说明：填写手机号码之后设置支付密码,第一次开通第三方支付
 */
public class ThirdPartyPayPasswordActivity extends BaseActivity {
	@Inject
	IDataService dataService;
	@Inject
	IAccountService accountService;
	@Inject
	IMessageService messageService;
	@Inject
	Resources resources;
	private TextView tvTitlebarTitle;// titlebar标题
	private EditText edPhone;
	private EditText edUserName;
	private EditText edPassword;
	private ImageView ivblack;
	private TextView tvNext;
	private ProgressDialogHolder pdhSubmitting;
	private IMessageHandler createUserHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third_pay_password);
		App.get().inject(this);
		onCreate();
		onAttach();
	}

	/**
	 * Private overload run after injection so the handler and dialog exist before the next button
	 * can be clicked.
	 */
	private void onCreate() {
		pdhSubmitting = ProgressDialogHolder.create(null, null, TextHolder.get(R.string.operating_text), null, null, null,
		        null, false);	
		// Removing earlier handlers keeps only this instance's handler on the topic.
		messageService.removeAllHandlers("msg://create_third_mobile_user_loaded");
		createUserHandler = new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				pdhSubmitting.cancel();
				if (msg.getData() == null) {
					String userId = (String) sender;
					// Message data is null in this branch, so when the sender's user id is null or
					// empty the generic error tip is always shown.
					if (TextUtils.isEmpty(userId)) {
						String message = (String) msg.getData();
						if (message == null || message.length() <= 0) {
							message = TextHolder.get(R.string.general_error_tip).getText();
						}
						GlobalUtil.shortToast(ThirdPartyPayPasswordActivity.this, message);
					}else {//成功之后，会获取到usrId
						Bundle bl = new Bundle();
						// The phone number is read from the field when the reply arrives, not when
						// the request was sent.
						bl.putString("data://set_pay_password_phone_number", edPhone.getText().toString());//手机号码
						bl.putString("data://set_pay_password_send_type", "0");//0代表设置密码，1代表找回密码
						ActivityHelper.startActivity(ThirdPartyPayPasswordActivity.this, SetPayPasswordInvalidateActivity.class, bl);
						finish();
					}
				} else {
					String message = (String) msg.getData();
					// An empty error string falls back to the generic tip, so the toast is never
					// blank.
					if (message.length() <= 0) {
						message = TextHolder.get(R.string.general_error_tip).getText();
					}
					GlobalUtil.shortToast(ThirdPartyPayPasswordActivity.this, message);
				}
			}
		};
		messageService.addHandler("msg://create_third_mobile_user_loaded", createUserHandler);
	}

	@Override
	protected void onDestroy() {
		if (createUserHandler != null) {
			messageService.removeHandler("msg://create_third_mobile_user_loaded", createUserHandler);
		}
		super.onDestroy();
	}
	
	private void onAttach() {
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		tvTitlebarTitle = (TextView) ViewHolder.get((Activity) this, R.id.titlebar_title_text).getView();		
		tvTitlebarTitle.setText(resources.getString(R.string.set_pay_password_title));
		ivblack = (ImageView) ViewHolder.get((Activity) this, R.id.titlebar_back_button).getView();
		ivblack.setVisibility(View.VISIBLE);
		ivblack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});	
		tvNext = (TextView) ViewHolder.get((Activity) this, R.id.tvNext).getView();
		tvNext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					checkAndSend();
			}
		});
		// Bound after the listeners are set; checkAndSend only reads these fields on a click,
		// which comes after onStart has finished.
		edPhone = (EditText) ViewHolder.get((Activity) this, R.id.edPhone).getView();
		edUserName = (EditText) ViewHolder.get((Activity) this, R.id.edUserName).getView();
		edPassword = (EditText) ViewHolder.get((Activity) this, R.id.edPassword).getView();
	}
	/**
	 * 检查提交的数据，并发送
	 */
	private void checkAndSend(){
		String number = edPhone.getText().toString();
		String userName = edUserName.getText().toString();
		String password = edPassword.getText().toString();
		
		//手机号码
		if (TextUtils.isEmpty(number)) {
			Toast toast = Toast.makeText(this, TextHolder.get(R.string.register_phone_number_empty_tip).getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0,0);
			toast.show();			    
			return ;
		}			
		// 判断手机号码是否为11位数字
		if (!number.matches("\\d{11}")) {
			Toast toast = Toast.makeText(this, TextHolder.get(R.string.register_phone_number_error_tip).getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0,0);
			toast.show();			    
			return ;
		}
		//用户姓名
		if (TextUtils.isEmpty(userName)) {
			Toast toast = Toast.makeText(this, TextHolder.get(R.string.registerUserInfo_username_error).getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0,0);
			toast.show();			    
			return ;	
		}
		//新密码
		if (TextUtils.isEmpty(password)) {
			Toast toast = Toast.makeText(this, TextHolder.get(R.string.registerUserInfo_password_error).getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0,0);
			toast.show();			    
			return ;
		}
		// Accepts only 6 to 16 characters: 5 gives the length error, 6 and 16 pass, and 17 fails.
		if ((password.length() <= 5 || password.length() >= 17)) {
			Toast toast = Toast.makeText(this, TextHolder.get(R.string.registerUserInfo_password_length_error).getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0,0);
			toast.show();			    
			return ;	
		}
		pdhSubmitting.show(ThirdPartyPayPasswordActivity.this);	
		// Sends the current account's user id and the device token with the form values; the
		// dialog shown just before is cancelled by the handler when the reply arrives.
		dataService.LoadCreateThirdMobileUser(accountService.getUserId(),number,password,userName,GlobalUtil.getDeviceToken());			
	}
}
