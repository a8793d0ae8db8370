/*
 * Last step of password reset: it takes the new password, checks its length, and sends it together
 * with the phone number saved in settings and the data service's current validation code. The
 * sned_reset_password_loaded handler closes the progress dialog. Non-null data is shown as an
 * error toast. Null data stores the password in the app data set, announces the update and
 * finishes the activity.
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
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.IUploadService;

import javax.inject.Inject;

public class ResetSuccCase extends Case<Fragment> {

	ICardPlug self;
	@Inject
	IMessageService messageService;
	@Inject
	IDataService dataService;
	@Inject
	IImageService imageService;
	@Inject
	IUploadService uploadService;
	@Inject
	Settings settings;
	@Inject
	IConfigService configService;
	private EditText etPassword;
	private TextView tvNext;
	/**
	 * Shown once the reset request is sent and cancelled by the loaded handler whatever the
	 * result.
	 */
	private ProgressDialogHolder pdhChecking;

	public ResetSuccCase(ICase<?> _parentCase) {
		super(_parentCase);
		self = CardPlug.create(FragmentHolder.create(R.layout.case_reset_succ,
				this));
	}

	@Override
	public void onCreate() {
		getOutlet("outlet://reset-container").addPlug(self);
		pdhChecking = ProgressDialogHolder.create(null, null,
				TextHolder.get(R.string.operating_text), null, null, null,
				null, false);

		messageService.addHandler("msg://sned_reset_password_loaded",
				new IMessageHandler() {

					@Override
					public void process(Object sender, Message msg) {
						pdhChecking.cancel();
						if (msg.getData() != null) {
							// The data is read as a String and shown unchanged.
							String message = (String) msg.getData();
							Toast toast = Toast.makeText(App.get(), message,
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);// 效果为在界面中央显示
							toast.show();
						} else if (isAttached()) {
							// Guarded by isAttached since onDetach nulls etPassword; the password
							// is read from the field again here, not kept from the tap.
							App.get().getDataSet().setData("data://password",
									etPassword.getText().toString());
							// Inside the handler, this is the anonymous handler object, so it is
							// passed as the message's sender.
							messageService
									.send(this,
											"msg://update_user_icon_and_name_succ");
							((Activity) getAttachedObject().getActivity())
									.finish();
						}
					}
				});
	}

	@Override
	public void onShow() {
		ImageButton back = ViewHolder.get(getAttachedObject(),
				R.id.titlebar_back_button).getView();
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) getAttachedObject().getActivity()).finish();
			}
		});

		TextView title_tv = ViewHolder.get(getAttachedObject(),
				R.id.titlebar_title_text).getView();
		title_tv.setText(TextHolder.get(R.string.reset_password_label)
				.getText());
		etPassword = ViewHolder
				.get(getAttachedObject(), R.id.etPassword).getView();

		// 下一步
		tvNext = ViewHolder.get(getAttachedObject(), R.id.tvNext).getView();
		tvNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				checkAndSendResetPassword();
			}
		});
	}

	// 重置密码
	private void checkAndSendResetPassword() {
		String password = etPassword.getText().toString();
		if (TextUtils.isEmpty(password)) {
			Toast toast = makeText(
					App.get(),
					TextHolder.get(R.string.registerUserInfo_password_error)
							.getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);// 效果为在界面中央显示
			toast.show();
		} else if (password.length() > 5 && password.length() < 17) {
			// PHONE_NUMBER is stored by ResetPhoneCase once the code is sent; an empty string is
			// passed if it was never set.
			dataService.loadResetPassword(
					settings.getStringProperty("PHONE_NUMBER", ""), password,
					dataService.getValidateCode());
			pdhChecking.show(getAttachedObject().getActivity());
		} else {
			Toast toast = makeText(
					App.get(),
					TextHolder.get(R.string.registerUserInfo_password_length_error)
							.getText(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);// 效果为在界面中央显示
			toast.show();
		}
	}

	@Override
	public void onAttach(Fragment _attachedObject) {

	}

	@Override
	public void onDetach(Fragment _attachedObject) {
		super.onDetach(_attachedObject);
		// Cleared on detach; the loaded handler checks isAttached before reading it.
		etPassword = null;
	}

	@Override
	public void run(Object... _args) {
		// Makes this card the active one in the reset container where onCreate added it.
		getOutlet("outlet://reset-container").setActivePlug(self);
	}

}
