/*
 * First step of password reset: it takes a phone number, asks the data service whether the number
 * is supported, and if it is, requests a reset validation code. Answers arrive as messages. The
 * support handler starts the code request. The code-loaded handler either shows an error or saves
 * the number under PHONE_NUMBER in settings and runs InvalidateResetCase. The unsupport handler
 * closes the activity and forwards an SMS tip. onCreate registers the card plug and all three
 * handlers that run() and the tap flow rely on.
 */
package com.mimevio.shop.cases.reset;

import static android.widget.Toast.makeText;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.download.util.StringUtils;
import com.momock.app.App;
import com.momock.app.Case;
import com.momock.app.ICase;
import com.momock.data.Settings;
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
import com.mimevio.shop.services.IDataService;

import javax.inject.Inject;

/**
 * 重置密码 手机号码输入Case
 */
public class ResetPhoneCase extends Case<Fragment> {

	ICardPlug self;
	@Inject
	IMessageService messageService;
	@Inject
	IDataService dataService;
	@Inject
	Settings settings;
	private EditText etPhoneNumber;
	private TextView tvNext;
	/**
	 * Shown when the support check starts and cancelled by either the code-loaded or the unsupport
	 * handler, so it stays up across both network calls.
	 */
	ProgressDialogHolder pdhRegisting;

	public ResetPhoneCase(ICase<?> _parentCase) {
		super(_parentCase);
		self = CardPlug.create(FragmentHolder.create(
				R.layout.case_register_phone, this));
	}

	@Override
	public void onCreate() {
		getOutlet("outlet://reset-container").addPlug(self);
		pdhRegisting = ProgressDialogHolder.create(null, null,
				TextHolder.get(R.string.operating_text), null, null, null,
				null, false);

		// Non-null data carries the server's error text, and an empty text falls back to a fixed
		// network-failure message; null data means the code was sent.
		messageService.addHandler(
				"msg://send_reset_password_validatecode_loaded",
				new IMessageHandler() {
					@Override
					public void process(Object sender, Message msg) {
						pdhRegisting.cancel();
						if (msg.getData() != null) {
							String message = msg.getData().toString();
							Toast toast = Toast.makeText(App.get(),
									StringUtils.isEmpty(message) ? "网络连接失败,请重试!"
											: message, Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);// 效果为在界面中央显示
							toast.show();
						} else if (isAttached()) {
							// Stored in settings so the password step can read the number after
							// this fragment's field is gone.
							settings.setProperty("PHONE_NUMBER",
									etPhoneNumber.getText().toString());
							// 发送找回密码验证码成功

							getCase(InvalidateResetCase.class.getName()).run();
						}
					}
				});

		// 手机支持
		messageService.addHandler("msg://register_phone_support",
				new IMessageHandler() {
					@Override
					public void process(Object sender, Message msg) {
						// Guarded by isAttached because onDetach clears etPhoneNumber; the number
						// is read from the field again rather than kept from the tap.
						if (isAttached()
								&& StringUtils.isNotEmpty(etPhoneNumber
										.getText().toString())) {
							String phoneNo = etPhoneNumber.getText().toString();
							dataService.loadResetValidateCode(phoneNo);
						}
					}
				});

		// 不支持这个号码

		messageService.addHandler("msg://register_phone_unsupport",
				new IMessageHandler() {
					@Override
					public void process(Object sender, Message msg) {
						if (isAttached()) {
							pdhRegisting.cancel();
							if (msg.getData() == null) {

								// With null data the sender is cast to a String holding the
								// number, which becomes the sender of the SMS-tip message sent
								// after the activity is finished.
								String numberSendTo = (String) sender;
								((Activity) getAttachedObject().getActivity())
										.finish();
								messageService.send(numberSendTo,
										"msg://register_by_sms_tip", "");
							} else {
								Toast toast = makeText(App.get(),
										"网络连接失败,请重试!", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);// 效果为在界面中央显示
								toast.show();
							}
						}
					}
				});
	}

	@Override
	public void onShow() {
		// Views are looked up on every show instead of in onAttach, and the back button finishes
		// the whole activity rather than stepping back a card.
		ImageButton back = ViewHolder.get(getAttachedObject(),
				R.id.titlebar_back_button).getView();
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) getAttachedObject().getActivity()).finish();
			}
		});
		// set title
		TextView title_tv = ViewHolder.get(getAttachedObject(),
				R.id.titlebar_title_text).getView();
		title_tv.setText(TextHolder.get(R.string.reset_password_label)
				.getText());
		// The shared register layout has a verification-code row that this step hides, leaving
		// only the number field.
		ViewHolder.get(getAttachedObject(), R.id.llVerificationCode).getView()
				.setVisibility(View.GONE);
		etPhoneNumber = ViewHolder.get(getAttachedObject(),
				R.id.etPhoneNumber).getView();
		etPhoneNumber.setHint(TextHolder.get(
				R.string.reset_password_register_pnhone_tip).getText());
		// 下一步
		tvNext = ViewHolder.get(getAttachedObject(), R.id.tvNext).getView();
		tvNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				checkAndSendRegisterCode();
			}
		});

	}

	private void checkAndSendRegisterCode() {
		String number = etPhoneNumber.getText().toString();
		if (TextUtils.isEmpty(number)) {
			Toast toast = makeText(getAttachedObject().getActivity(),
					TextHolder.get(R.string.register_phone_number_empty_tip)
							.getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);// 效果为在界面中央显示
			toast.show();

		} else if (!number.matches("\\d{11}")) {
			Toast toast = makeText(getAttachedObject().getActivity(),
					TextHolder.get(R.string.register_phone_number_error_tip)
							.getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);// 效果为在界面中央显示
			toast.show();
		} else {
			// Only the support check is sent here; the code request follows in the
			// register_phone_support handler.
			dataService.detectSupportPhone(number);
			pdhRegisting.show(getAttachedObject().getActivity());
		}
	}

	@Override
	public void onAttach(Fragment _attachedObject) {

	}

	@Override
	public void onDetach(Fragment _attachedObject) {
		super.onDetach(_attachedObject);
		// Cleared on detach; every handler that reads it checks isAttached first.
		etPhoneNumber = null;
	}

	@Override
	public void run(Object... _args) {
		// Makes this card the active one in the container it was added to in onCreate.
		getOutlet("outlet://reset-container").setActivePlug(self);
	}

}
