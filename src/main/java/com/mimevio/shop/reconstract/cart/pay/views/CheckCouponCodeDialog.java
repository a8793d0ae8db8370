/*
 * Dialog fragment that asks for a coupon code, checks it with the server and hands the resulting
 * coupon to a listener. The framework builds the window in onCreateDialog and inflates and binds
 * the views in onCreateView. Then onViewCreated creates the loading dialog and the button
 * listeners, so those views exist before the listeners touch them. Pressing OK with a non-blank
 * code shows the loading dialog and calls CartSaveOrderController. Success closes both dialogs and
 * passes the CouponDataItem to the listener, while failure shows the server message and leaves the
 * dialog open for another try.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.manager.CartSaveOrderController;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponDataItem;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.dialog.LoadingDialog;

public class CheckCouponCodeDialog extends DialogFragment {

	@InjectView(R.id.edit_message)
	EditText editMessage;
	@InjectView(R.id.cancel)
	TextView cancel;
	@InjectView(R.id.btn_ok)
	TextView btnOk;

	View contentView;
	/**
	 * Set through setOnCheckSuccessCallBack; if it is still null when a check succeeds, the coupon
	 * is dropped.
	 */
	OnCheckSuccessCallBack onCheckSuccessCallBack;
	/**
	 * Created in initViewData, so checkCouponCode relies on onViewCreated having run first.
	 */
	private LoadingDialog mProgressialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		contentView = inflater.inflate(R.layout.include_check_coupon_code_layout, null);
		ButterKnife.inject(this, contentView);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViewData();
		initEvent();
	}

	private void initViewData() {

		mProgressialog = new LoadingDialog(getActivity());

	}

	private void initEvent() {

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String editValue = editMessage.getText().toString();

				// Blank input is rejected locally and no request is made.
				if (StringUtils.isBlank(editValue)) {
					GlobalUtil.shortToast("验证码输入不可为空");
				} else {
					checkCouponCode(editValue);
				}
			}
		});

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		setWindowStyle(window);
		// Touching outside the dialog does not close it, and the keyboard is asked to show as soon
		// as the dialog opens.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		return dialog;
	}

	private void setWindowStyle(Window window) {

		WindowManager.LayoutParams windowparams = window.getAttributes();
		windowparams.width = WindowManager.LayoutParams.FILL_PARENT;
		windowparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Must run before the dialog's content is set; onCreateDialog happens before the fragment
		// attaches its view, so the title bar can still be removed here.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawable(new BitmapDrawable());

	}

	public static CheckCouponCodeDialog newInstance() {

		CheckCouponCodeDialog fragment = new CheckCouponCodeDialog();
		return fragment;
	}

	public void show(Context context) {
		if (context instanceof FragmentActivity) {
			FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
			// The activity's class name serves as the fragment tag.
			show(fm, context.getClass().getName());
		} else {
			throw new IllegalArgumentException("Need FragmentActivity");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields once the view is gone.
		ButterKnife.reset(this);
	}

	public static interface OnCheckSuccessCallBack {
		public void onCheckSuccess(CouponDataItem couponDataItem);
	}

	public void setOnCheckSuccessCallBack(OnCheckSuccessCallBack callBack) {

		this.onCheckSuccessCallBack = callBack;

	}

	private void checkCouponCode(String couponCode) {

		mProgressialog.setMessage("正在校验...");
		mProgressialog.show();
		CartSaveOrderController.getInstance().toCartCheckCouponCode(couponCode, new YMTApiCallback() {

			@Override
			public void onSuccess(Object data) {

				mProgressialog.dismiss();
				// The fragment closes before the listener runs; the listener gets the server
				// result cast to CouponDataItem.
				dismiss();
				if (onCheckSuccessCallBack != null) {
					onCheckSuccessCallBack.onCheckSuccess((CouponDataItem) data);
				}
			}

			@Override
			public void onFailed(YMTAPIStatus status) {

				mProgressialog.dismiss();
				GlobalUtil.shortToast(status.Msg);
			}
		});
	}

}
