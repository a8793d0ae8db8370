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
import com.mimevio.shop.util.GlobalUtil;

import javax.inject.Inject;

/**
 * 
 * 类说明：设置支付密码
 */
public class SetPayPasswordSuccessActivity extends BaseActivity {
	@Inject
	IDataService dataService;
	@Inject
	IAccountService accountService;
	@Inject
	IMessageService messageService;
	@Inject
	Resources resources;
	private TextView tvTitlebarTitle;// titlebar标题
	private ImageView ivblack;
	private TextView tvNext;
	private EditText edNewPassword;
	private EditText edValidatePassword;
	private ProgressDialogHolder pdhSubmitting;
	private String sendType;// 1是找回密码，0是设置密码
	private IMessageHandler loadedHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pay_password_success);
		App.get().inject(this);
		onCreate();
		onAttach();
	}

	/**
	 * Private overload run from the lifecycle onCreate after injection, because it needs
	 * messageService and the progress dialog to exist before the first click.
	 */
	private void onCreate() {
		pdhSubmitting = ProgressDialogHolder.create(null, null, TextHolder.get(R.string.operating_text), null, null, null,
		        null, false);
		// Clearing the topic first leaves only this instance's handler registered, so a reply is
		// not also processed by a handler left by an earlier instance of the screen.
		messageService.removeAllHandlers("msg://chang_trading_password_loaded");
		messageService.addHandler("msg://chang_trading_password_loaded", loadedHandler = new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				// Cancelled on every reply, success or failure, so the dialog shown in
				// checkAndSend never outlives the request.
				pdhSubmitting.cancel();
				// Null data is the success path and the sender carries a Boolean result; when it
				// is false, nothing happens beyond the dialog cancel.
				if (msg.getData() == null) {
					boolean isModifyResult = (Boolean) sender;
					if (isModifyResult) {
						GlobalUtil.shortToast(SetPayPasswordSuccessActivity.this, (TextHolder.get(R.string.set_pay_password_success_ok)).getText());
						accountService.setExistsTradingPassword(true);
						finish();					
					}
				} else {
					String message = (String) msg.getData();
					// An empty error text falls back to the generic error tip, so the toast is
					// never blank.
					if (message.length() <= 0) {
						message = TextHolder.get(R.string.general_error_tip).getText();
					}
					GlobalUtil.shortToast(SetPayPasswordSuccessActivity.this, message);
				}
			}
		});
	}
	
	private void onAttach() {
		
	}

	@Override
	protected void onDestroy() {
		if (loadedHandler != null) {
			messageService.removeHandler("msg://chang_trading_password_loaded", loadedHandler);
			loadedHandler = null;
		}
		super.onDestroy();
	}
	@Override
	protected void onStart() {
		super.onStart();
		tvTitlebarTitle = (TextView) ViewHolder.get((Activity) this, R.id.titlebar_title_text).getView();
		// Reassigned on every onStart, so coming back to the screen re-reads the extra and
		// re-binds all views and listeners.
		sendType = getIntent().getExtras().getString("data://set_pay_password_send_type");
		if (sendType.equals("0")) {
			tvTitlebarTitle.setText(resources.getString(R.string.set_pay_password_title));
		}else {
			tvTitlebarTitle.setText(resources.getString(R.string.reset_pay_password_title));
		}
		
		ivblack = (ImageView) ViewHolder.get((Activity) this, R.id.titlebar_back_button).getView();
		edNewPassword = (EditText) ViewHolder.get((Activity) this, R.id.edNewPassword).getView();
		edValidatePassword = (EditText) ViewHolder.get((Activity) this, R.id.edValidatePassword).getView();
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
	}
	/**
	 * 检查提交的数据，并发送
	 */
	private void checkAndSend(){
		String newPassword = edNewPassword.getText().toString();//新密码
		String validatePassword = edValidatePassword.getText().toString();			
		//新密码
		if (TextUtils.isEmpty(newPassword)) {
			Toast toast = Toast.makeText(this, TextHolder.get(R.string.registerUserInfo_password_error).getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0,0);
			toast.show();			    
			return ;
		}
		//二次验证
		if (TextUtils.isEmpty(validatePassword)) {
			Toast toast = Toast.makeText(this, TextHolder.get(R.string.registerUserInfo_password_error).getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0,0);
			toast.show();			    
			return ;	
		}
		if (newPassword.equals(validatePassword)) {
			// Both strings are equal at this point, so their lengths match and this rejects any
			// password of 5 or fewer or 17 or more characters; for example, 6 or 16 characters
			// pass and 17 is rejected.
			if ((validatePassword.length() <= 5 && newPassword.length() <= 5)
					|| (validatePassword.length() >= 17 && newPassword.length()>=17)) {
				Toast toast = Toast.makeText(this, TextHolder.get(R.string.registerUserInfo_password_length_error).getText(), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0,0);
				toast.show();			    
				return ;	
			}
			// Shown before the request so that the handler's cancel closes it; the old-password
			// argument is passed as an empty string.
			pdhSubmitting.show(SetPayPasswordSuccessActivity.this);		
			dataService.LoadChangTradingPassword(accountService.getUserId(),"",newPassword);
		}else {
			// Mismatched entries reach this toast without any length check.
			Toast toast = Toast.makeText(this, TextHolder.get(R.string.set_pay_password_success_pwderr).getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0,0);
			toast.show();	
		}			
	}
}
