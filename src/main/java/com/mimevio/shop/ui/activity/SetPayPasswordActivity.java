/*
 * Lets a signed-in user start setting or resetting a payment password by confirming a phone number
 * and their login password. Work is driven by replies from the message service. onStart shows a
 * progress dialog and asks whether the account uses third-party login. That reply either hands off
 * to the third-party screen or requests the bound phone, and the bound-phone reply fills the form
 * and reveals it. Submitting validates input locally, and the login-check reply requests an SMS
 * code and opens the code screen.
 */
package com.mimevio.shop.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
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
import com.mimevio.shop.util.StringUtil;

import javax.inject.Inject;

public class SetPayPasswordActivity extends BaseActivity {
	/**
	 * Read in onStart. True selects the reset title and send type "1"; false, or absent because
	 * getBoolean defaults to false, selects the set title and type "0".
	 */
	public static final String EXTRA_HAS_TRADING_PASSWORD = "extras://has_trading_password";
	@Inject Resources resources;
	@Inject IDataService dataService;
	@Inject IMessageService messageService;
	@Inject IAccountService accountService;
	private ImageView ivblack;
	private TextView tvTitlebarTitle;
	private EditText edPhone;
	private EditText edLoginPassword;
	private TextView tvNext;
	private boolean isThirdLogin;
	private String bindMobile;
	/**
	 * True when the bound-phone lookup returned a non-empty number; the phone field is then
	 * prefilled and locked.
	 */
	private boolean isBindMobile;
	private TextView tvPhoneWarning;
	private View llinputRegion;
	/**
	 * Shared by all three handlers and checkAndSend. It is shown before a request and cancelled by
	 * the handler that ends that step.
	 */
	private ProgressDialogHolder pdhSubmitting;
	private boolean hasTradingPassowrd;
	private IMessageHandler bindMobileHandler;
	private IMessageHandler tradingPwdLoginHandler;
	private IMessageHandler isThirdHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_set_pay_password);
		App.get().inject(this);//注入支持
		// Handlers must be registered before onStart fires the first request, and Android's
		// onCreate-then-onStart order guarantees this.
		onCreate();
		onAttach();
	}

	private void onCreate() {
		
		pdhSubmitting = ProgressDialogHolder.create(null, null, TextHolder.get(R.string.operating_text), null, null, null, null, false);
		// 设置绑定手机号 加载到处理
		messageService.removeAllHandlers("msg://get_bind_mobile_by_userid_loaded");
		// Existing handlers for each topic are removed first, so only this instance reacts to a
		// reply. Null data means success, and the sender carries the bound phone, which may be
		// empty.
		messageService.addHandler("msg://get_bind_mobile_by_userid_loaded", bindMobileHandler = new IMessageHandler() {
			
			@Override
			public void process(Object sender, Message msg) {

				pdhSubmitting.cancel();
			
				if (msg.getData() == null) {
					bindMobile = (String) sender;
					if(TextUtils.isEmpty(bindMobile)){
						isBindMobile = false;
					}else{
						isBindMobile = true;
					}
					
					// Example: sender "13800138000" locks the field with that number and shows the
					// warning; sender "" leaves the field editable.
					if ( isBindMobile && !TextUtils.isEmpty(bindMobile)) {
						edPhone.setText(bindMobile);
						edPhone.setEnabled(false);
						tvPhoneWarning.setVisibility(View.VISIBLE);
					} else {
						edPhone.setEnabled(true);
						tvPhoneWarning.setVisibility(View.GONE);
					}
					// The form stays hidden until here, so an unfilled editable phone field never
					// flashes before being locked.
					llinputRegion.setVisibility(View.VISIBLE);// 设置完这里 再显示其他
					
				} else {
					String error = (String) msg.getData();
					// An empty message falls back to the generic tip; a null message cannot reach
					// here because null takes the success branch.
					if (error.length() <= 0) {
						error = TextHolder.get(R.string.general_error_tip).getText();
					}
					GlobalUtil.shortToast(SetPayPasswordActivity.this, error);
					//页面错误 先退出
					finish();
				}
			}
		});
		// 交易密码第一步
		messageService.removeAllHandlers("msg://trading_pwd_login_loaded");
		// Reply to LoadTradingPwdLogin; the sender is a Boolean that is true when phone and login
		// password were accepted.
		messageService.addHandler("msg://trading_pwd_login_loaded", tradingPwdLoginHandler = new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {//交易密码第一步
				
				pdhSubmitting.cancel();
			
				boolean loginSatus = (Boolean) sender;
				if (loginSatus) {
					// The phone field is read again at reply time, and the flow continues only if
					// it is non-empty.
					if( !TextUtils.isEmpty(edPhone.getText().toString())){
						// Requests the SMS code with the same type, "1" or "0" from
						// hasTradingPassowrd, that the next screen receives for its own resends.
						dataService.LoadResendInvilidateCode(accountService.getUserId(), edPhone.getText().toString(), hasTradingPassowrd ? "1" : "0");//调用短信发送接口
						Bundle bundle = new Bundle();
						bundle.putString("data://set_pay_password_phone_number", edPhone.getText().toString());
						if(hasTradingPassowrd){
							bundle.putString("data://set_pay_password_send_type", "1");
						}else{
							bundle.putString("data://set_pay_password_send_type", "0");
						}
						ActivityHelper.startActivity(SetPayPasswordActivity.this, SetPayPasswordInvalidateActivity.class, bundle);
						finish();
					}
				} else {//登录失败
					String error = (String) msg.getData();
					if(error.length() <= 0){
						error = TextHolder.get(R.string.general_error_tip).getText();
					}
					GlobalUtil.shortToast(SetPayPasswordActivity.this,error);
				}
			}
		});
		//#确认第三方登录标记 接口
		messageService.removeAllHandlers("msg://get_is_third_loaded");
		// First reply in the chain. A third-party account is redirected and this screen closes;
		// otherwise the bound-phone lookup follows while the progress dialog stays visible.
		messageService.addHandler("msg://get_is_third_loaded", isThirdHandler = new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				if(msg.getData() == null){
					isThirdLogin = (Boolean) sender;
					if(isThirdLogin){	//第三方登录
						ActivityHelper.startActivity(SetPayPasswordActivity.this, ThirdPartyPayPasswordActivity.class);
						finish();
					}else{	//加载绑定手机号
						dataService.LoadBindMobileByUserId();
					}
					
				}else{
					// Only the failure path cancels the dialog here; the success path leaves it
					// for the bound-phone handler.
					pdhSubmitting.cancel();
					String error = (String) msg.getData();
					if (error.length() <= 0) {
						error = TextHolder.get(R.string.general_error_tip).getText();
					}
					//加载出错 页面退出
					GlobalUtil.shortToast(SetPayPasswordActivity.this, error);	
					finish();
				}	
			}
		});
	}

	@Override
	protected void onDestroy() {
		messageService.removeHandler("msg://get_bind_mobile_by_userid_loaded", bindMobileHandler);
		messageService.removeHandler("msg://trading_pwd_login_loaded", tradingPwdLoginHandler);
		messageService.removeHandler("msg://get_is_third_loaded", isThirdHandler);
		super.onDestroy();
	}

	private void onAttach()
	{
		
	}

	/**
	 * Runs on every start, so returning to this screen rebinds views, hides the form and reruns
	 * the whole lookup chain.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		tvTitlebarTitle = (TextView) ViewHolder.get(this, R.id.titlebar_title_text).getView();
		// Requires the launching intent to carry extras, since getExtras() is dereferenced
		// directly.
		hasTradingPassowrd = getIntent().getExtras().getBoolean(EXTRA_HAS_TRADING_PASSWORD);
		if(hasTradingPassowrd){
			tvTitlebarTitle.setText(TextHolder.get(R.string.reset_pay_password_title).getText());
		}else{
			tvTitlebarTitle.setText(TextHolder.get(R.string.set_pay_password_title).getText());
		}
		
		ivblack = (ImageView) ViewHolder.get(this, R.id.titlebar_back_button).getView();
		ivblack.setImageDrawable(resources.getDrawable(R.drawable.close));
		ivblack.setVisibility(View.VISIBLE);
		ivblack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Hidden until the bound-phone reply decides whether the phone field is locked.
		llinputRegion = ViewHolder.get(this, R.id.llinputRegion).getView();
		//设置完状态再显示
		llinputRegion.setVisibility(View.GONE);
		//显示之前 先隐藏 以防闪现
		tvPhoneWarning = (TextView) ViewHolder.get(this, R.id.tvPhoneWarning).getView();
		tvPhoneWarning.setVisibility(View.GONE);
		edPhone = (EditText) ViewHolder.get(this, R.id.edPhone).getView();

		edLoginPassword = (EditText) ViewHolder.get(this, R.id.edLoginPassword).getView();
		edLoginPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
		edLoginPassword.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The Done action without a KeyEvent is validated and submitted like a key release. For
				// key events only ACTION_UP submits; other actions return true, so one key press
				// submits once.
				if (event != null || actionId == EditorInfo.IME_ACTION_DONE) {
					if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
						String phoneNumber = edPhone.getText().toString();
						String loginPassword = edLoginPassword.getText().toString();

						// These quick emptiness checks move focus to the offending field;
						// checkAndSend repeats them and adds format and length rules.
						if (StringUtil.isEmpty(phoneNumber)) {
							edPhone.requestFocus();
							Toast toast = Toast.makeText(SetPayPasswordActivity.this, TextHolder.get(R.string.register_phone_number_empty_tip).getText(),
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

						} else if (StringUtil.isEmpty(loginPassword)) {
							edLoginPassword.requestFocus();
							Toast toast = Toast.makeText(SetPayPasswordActivity.this, TextHolder.get(R.string.registerUserInfo_password_error)
									.getText(), Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

						} else {
							checkAndSend();
						}
					} else {
						return true;
					}
				}
				return false;
			}
		});

		tvNext = (TextView) ViewHolder.get(this, R.id.tvNext).getView();
		tvNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
	
				checkAndSend();
			}
		});

		pdhSubmitting.show(this);
		// Starts the lookup chain; the dialog shown just above is cancelled by whichever handler
		// ends it.
		dataService.LoadIsThirdLogin();

	}
	
	/**
	 * Validates in order and stops at the first failure, each with a centered toast: empty phone,
	 * phone not exactly 11 digits, empty password, password length outside 6 to 16. Example:
	 * "1380013800" has 10 digits and fails the format check; password "abc12" gets the length
	 * toast, while "abcdef" is submitted.
	 */
	private void checkAndSend() {

		String phoneNumber = edPhone.getText().toString();
		String loginPassword = edLoginPassword.getText().toString();

		// 基本验证: 手机号、登录密码
		if (TextUtils.isEmpty(phoneNumber)) {
			Toast toast = Toast.makeText(this,TextHolder.get(R.string.register_phone_number_empty_tip).getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}else if(!phoneNumber.matches("\\d{11}")){ 
			Toast toast = Toast.makeText(this,TextHolder.get(R.string.register_phone_number_error_tip).getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
				
		}else if (TextUtils.isEmpty(loginPassword)) {
			Toast toast = Toast.makeText(this, TextHolder.get(R.string.registerUserInfo_password_error).getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if(loginPassword.length() > 5 && loginPassword.length() < 17) {//密码长度 6 到 16 位
			pdhSubmitting.show(this);
			dataService.LoadTradingPwdLogin(accountService.getUserId(),phoneNumber, loginPassword,GlobalUtil.getDeviceToken());
		}else{//密码长度不对
			Toast toast = Toast.makeText(this, TextHolder.get(
					R.string.registerUserInfo_password_length_error).getText(),Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();	
		}
	}

}
