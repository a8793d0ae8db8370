package com.mimevio.shop.cases.register;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.momock.dialog.HoloDialogFragment;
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
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.IUploadService;
import com.mimevio.shop.services.IUploadService.UploadListener;
import com.mimevio.shop.ui.activity.GeneralWebViewActivity;
import com.mimevio.shop.ui.view.CircleImageView;
import com.mimevio.shop.util.ActivityHelper;

import javax.inject.Inject;

public class RegisterUserInfoCase extends Case<Fragment> {
	@Inject IImageService imageService;
	@Inject IMessageService messageService;
	@Inject Settings settings;
	@Inject IConfigService configService;
	@Inject IUploadService uploadService;
	@Inject IDataService dataService;

	/**
	 * The fragment card for this step; onCreate and run both make it the active plug of the
	 * register container outlet.
	 */
	ICardPlug self = CardPlug.create(FragmentHolder.create(R.layout.case_register_user_info, this));
	
	private CircleImageView ivUserIcon;
	private EditText etUserName;
	private EditText etPassword;
	private TextView tvRegisterTip;
	/**
	 * Request code passed to startActivityForResult for the image picker and matched again in
	 * onReqBack.
	 */
	private final int REQUEST_IMPORT_LOCAL_IMAGE = 1;
	/**
	 * Progress dialog shown while a registration request is outstanding; it is cancelled by the
	 * result message handler or by a failed avatar upload.
	 */
	private ProgressDialogHolder pdhChecking;
	/**
	 * Last avatar decoded in onReqBack; null means none was chosen, so submitting skips the upload
	 * step.
	 */
	private Bitmap currBitmap = null;
	/**
	 * Text carried by the sender of a successful result; when non-empty it is shown in a dialog
	 * before the activity finishes.
	 */
	String displayText = "";
	
	

	public RegisterUserInfoCase(ICase<?> parent) {
		super(parent);
	}

	@Override
	public void onCreate() {
		getOutlet("outlet://register-container").setActivePlug(self);
		pdhChecking = ProgressDialogHolder.create(
				null, null, TextHolder.get(R.string.operating_text),
				null, null, null,
				null, false);
		
		messageService.addHandler("msg://sned_register_userinfo_loaded", new IMessageHandler(){
			@Override
			public void process(Object sender, Message msg) {
				// The handler does nothing unless the case is attached, because the success
				// branches use the attached fragment's activity.
				if (isAttached()) {
					pdhChecking.cancel();
					// Null data means success, and the sender carries an optional text to show;
					// non-null data is the error text.
					if (msg.getData() == null) {
						//注册成功
						displayText = (String) sender;
						if (StringUtils.isNotEmpty(displayText)) {
							HoloDialogFragment.createBuilder(getAttachedObject().getActivity())
							.setMessage(TextHolder.get(displayText))
							.setPositiveButton(TextHolder.get(R.string.alert_dialog_ok), new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// On this path the update message is sent only after the user
									// confirms the dialog, and then the activity closes.
									messageService.send(this, "msg://update_user_icon_and_name_succ");
									getAttachedObject().getActivity().finish();
								}
							})
							.show();
						}else {
							messageService.send(this, "msg://update_user_icon_and_name_succ");
							getAttachedObject().getActivity().finish();
						}
						
					} else {
						String message = msg.getData().toString();
						// An empty error text falls back to a fixed failure message.
						Toast toast = Toast.makeText(App.get(), message.length() == 0? "更新用户名和头像失败": message, 
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			}
		});
	}
	/**
	 * Weighs each character in the range U+0391 to U+FFE5 as 2 and every other character as 1,
	 * testing one character at a time with a regex. For example, "ab" followed by one such
	 * character gives 1 + 1 + 2 = 4, and an empty string gives 0.
	 */
	public int getCombineLength(String str) {  
	    int strLen = 0;  
	    String chinese = "[\u0391-\uFFE5]";  
	    for (int i = 0; i < str.length(); i++) {  
	        /* 获取一个字符 */ 
	        String temp = str.substring(i, i + 1);  
	        /* 判断是否为中文字符 */ 
	        if (temp.matches(chinese)) {  
	            /* 中文字符长度为2 */ 
	            strLen += 2;  
	        } else {  
	            /* 其他字符长度为1 */ 
	            strLen += 1;  
	        }  
	    }  
	    return strLen;  
	}
	@Override
	public void onShow() {

		// The back button closes the activity and still sends the update message, so listeners are
		// told even when no registration took place.
		ImageButton backButton = (ImageButton) ViewHolder.get(
				getAttachedObject(), R.id.titlebar_back_button).getView();
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getAttachedObject().getActivity().finish();
				messageService.send(this, "msg://update_user_icon_and_name_succ", true);
			}
		});
		
		TextView tvTitlebarTitleText = (TextView) ViewHolder.get(
				getAttachedObject(), R.id.titlebar_title_text).getView();
		tvTitlebarTitleText.setText(TextHolder.get(R.string.register_label).getText()); // 设置标题显示
		
		etUserName = (EditText) ViewHolder.get(getAttachedObject(),
				R.id.etUserName).getView();
		etPassword = (EditText) ViewHolder.get(getAttachedObject(),
				R.id.etPassword).getView();
		tvRegisterTip = (TextView) ViewHolder.get(getAttachedObject(),
				R.id.tvRegisterTip).getView();

		// Validation checks the name first and then the password, and stops at the first failure
		// with a centred toast; nothing is sent until both pass.
		tvRegisterTip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				MobclickAgent.onEvent(getAttachedObject().getActivity(), "regist_validate_ok_click");
				
				final String userName = etUserName.getText().toString();
				// The name is rejected when empty or shorter than 4 characters as counted by
				// String.length(), so "abc" fails and "abcd" passes.
				if (TextUtils.isEmpty(userName)) {
					Toast toast = Toast.makeText(v.getContext(),
							TextHolder.get(R.string.registerUserInfo_username_error).getText(),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else if (userName.length() < 4) {
					Toast toast = Toast.makeText(
							v.getContext(),
							TextHolder.get(R.string.registerUserInfo_username_length_error).getText(),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}

				else {
					final String password = etPassword.getText()
							.toString();
					// After the empty check, the password length must be 6 to 16 inclusive;
					// lengths 5 and 17 are both rejected by the next branch.
					if (TextUtils.isEmpty(password)) {
						Toast toast = Toast.makeText(v.getContext(),
								TextHolder.get(R.string.registerUserInfo_password_error).getText(),
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else if (password.length() <= 5 || password.length() >= 17) {
						Toast toast = Toast.makeText(
								v.getContext(),
								TextHolder.get(R.string.registerUserInfo_password_length_error).getText(),
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else {
						// 请求网络
						if (currBitmap != null) {
							// With an avatar chosen, the bitmap is uploaded first, and
							// registration starts only from the upload callback with the returned
							// URL. A null URL cancels the progress dialog and reports the upload
							// error instead of registering.
							uploadService.doUpload(configService.getUploadUserLogUrl(), null, currBitmap, new UploadListener() {
								@Override
								public void onCompleted(String url) {
									if (url != null) {
										dataService.loadRegisterByMobileAndUploadLogo(
												settings.getStringProperty("PHONE_NUMBER", ""), 
												userName, 
												password, 
												url, dataService.getValidateCode());
									}else {
										pdhChecking.cancel();
										Toast toast = Toast.makeText(
												getAttachedObject().getActivity(),
												TextHolder.get(R.string.registerUserInfo_upload_usericon_error).getText(),
												Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
									}
								}
							});
						}else {
							// Without an avatar, the registration is sent at once with an empty
							// logo URL.
							dataService.loadRegisterByMobileAndUploadLogo(
									settings.getStringProperty("PHONE_NUMBER", ""), 
									userName, 
									password, 
									"", dataService.getValidateCode());
						}
						// The progress dialog is shown for both branches; it is dismissed by the
						// result handler in onCreate or by the upload failure above.
						pdhChecking.show(getAttachedObject().getActivity());
					}
					
				}
			}
		});
	}

	@Override
	public void onAttach(final Fragment target) {
		// The picker is launched on the host activity rather than the fragment, so its result
		// reaches the activity with REQUEST_IMPORT_LOCAL_IMAGE as the request code.
		ivUserIcon = (CircleImageView) ViewHolder.get(getAttachedObject(),
				R.id.ivUserIcon).getView();
		ivUserIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentBrowseFiles = new Intent(Intent.ACTION_GET_CONTENT);
				intentBrowseFiles.setType("image/*");
				intentBrowseFiles.addCategory(Intent.CATEGORY_OPENABLE);
				target.getActivity().startActivityForResult(intentBrowseFiles, REQUEST_IMPORT_LOCAL_IMAGE);
			}
		});
		
		//用户协议
		TextView tvUserProtocol = (TextView) ViewHolder.get(getAttachedObject(), R.id.tvUserProtocol).getView();
		tvUserProtocol.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle extras = new Bundle();
				extras.putString("extra://curr_url", configService.getRegistProvisionsUrl());
				ActivityHelper.startActivity(getAttachedObject().getActivity(), GeneralWebViewActivity.class, extras);
			}
		});
	}

	@Override
	public void onReqBack(int requestCode, int resultCode, Intent data) {

		// Results for other request codes, and picks that are not RESULT_OK, are ignored.
		if (requestCode == REQUEST_IMPORT_LOCAL_IMAGE) {
			boolean isLoadSucc = false;
			if (resultCode == Activity.RESULT_OK) {
				String imageUri = getImageUri(data);
				if (imageUri != null) {
					String fullUri = imageService.getFullUri("file://" + imageUri, 320, 320);
					Bitmap bm = imageService.loadBitmap(fullUri);
					if (bm != null) { // 如果找到本地图片，直接使用本地图片的位图
						ivUserIcon.setImageBitmap(bm);
						currBitmap = bm;
						
						isLoadSucc = true;
					}
				}
				
				//在修改过头像的情况下, 点击返回, 头像一直是选中的值, currBitmap不置为null
				//修改失败, 当没有修改过值时, 就弹出错误提示
				if (!isLoadSucc && currBitmap == null) {
					Toast toast = Toast.makeText(
							App.get(),
							TextHolder.get(R.string.registerUserInfo_select_usericon_error).getText(),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}
	}

	/***
	 * 从本地选择头像 返回值
	 */
	private String getImageUri(Intent data) {
		// Resolves the picked content URI to a file path by reading the MediaStore DATA column of
		// the first cursor row. It returns null when the intent, its URI, the cursor, the column
		// or the value is missing.
		String imageUri = null;

		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				// content方式
				ContentResolver cr = App.get().getContentResolver();
				Cursor cursor = cr.query(uri, null, null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
					if (cursor != null) {
						cursor.moveToFirst();
						int idx = cursor
								.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

						if (idx > -1) {
							String temp = cursor.getString(idx);
							if (temp != null) {
								imageUri = cursor.getString(idx);
							}
						}
						// Closed on every path where the query returned a cursor.
						cursor.close();
					}
				}
			}
		}

		return imageUri;
	}

	@Override
	public void onDetach(Fragment target) {
		super.onDetach(target);
		// Dropping currBitmap means a fragment attached later starts with no avatar, so submitting
		// will not upload the old image.
		currBitmap = null;
		etUserName = null;
		etPassword = null;
	}

	@Override
	public void run(Object... args) {
		// Brings this step's card to the front of the register container; onCreate makes the same
		// call.
		getOutlet("outlet://register-container").setActivePlug(self);
	}
}
