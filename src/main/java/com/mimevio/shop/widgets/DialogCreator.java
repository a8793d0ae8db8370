/*
 * A DialogFragment that shows a message with either one button or a cancel/submit pair, configured
 * through an arguments Bundle keyed by the DIALOG_* strings. The factory methods build that
 * Bundle, attach an optional listener and return the fragment; show(Context) then adds it to a
 * FragmentActivity. onCreate reads the texts, onCreateView inflates and binds the views, and
 * initView chooses the button mode. When the dialog appears, its width is set from the message
 * length and the content runs a short shake. A button click reports a ClickType to the listener
 * and then dismisses the dialog.
 */
package com.mimevio.shop.widgets;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.diaryutils.DataHandler;
import com.tortanix.framework.utils.DensityUtils;

public class DialogCreator extends DialogFragment {

	@InjectView(R.id.title)
	TextView titleTV;
	@InjectView(R.id.infor)
	TextView infor;
	@InjectView(R.id.single_tv)
	TextView singleTv;
	@InjectView(R.id.cancel)
	TextView cancel;
	@InjectView(R.id.submit)
	TextView submit;
	@InjectView(R.id.bottom_container)
	LinearLayout bottomContainer;
	@InjectView(R.id.content_view)
	LinearLayout contentView;

	private Context context;
	private String title;
	private String infoStr;
	private String submitStr;
	private String cancelStr;
	private String singleStr;
	/**
	 * Bundle keys read in onCreate; a missing key yields an empty string.
	 */
	public static String DIALOG_TITLE = "dialog://title";
	public static String DIALOG_INFO = "dialog://info";
	public static String DIALOG_SUBMIT = "dialog://submit";
	public static String DIALOG_CANCEL = "dialog://cancel";
	public static String DIALOG_SINGLE = "dialog://single";

	private OnClickButtonListener listener = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be non-null here; each newInstance sets the Bundle it is given, so
		// passing null to it fails at this point.
		Bundle bundle = getArguments();
		title = bundle.getString(DIALOG_TITLE, "");
		infoStr = bundle.getString(DIALOG_INFO, "");
		submitStr = bundle.getString(DIALOG_SUBMIT, "");
		cancelStr = bundle.getString(DIALOG_CANCEL, "");
		singleStr = bundle.getString(DIALOG_SINGLE, "");
		// Back presses do not close the dialog; together with setCanceledOnTouchOutside(false),
		// this leaves the buttons as the user's way out.
		setCancelable(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View inflate = inflater.inflate(R.layout.dialog_comm_layout, null);
		ButterKnife.inject(this, inflate);
		initView();
		return inflate;
	}

	private void initView() {
		// The title view starts hidden and shows only when a title is given.
		if (titleTV != null && !TextUtils.isEmpty(title)) {
			titleTV.setText(title);
			titleTV.setVisibility(View.VISIBLE);
		}
		if (infor != null) {
			infor.setText(infoStr);
		}

		// A non-empty single text selects one-button mode and hides the cancel/submit row.
		// Otherwise the row is shown with its two texts and the single button is hidden.
		if (!TextUtils.isEmpty(singleStr)){
			singleTv.setText(singleStr);
			singleTv.setVisibility(View.VISIBLE);
			bottomContainer.setVisibility(View.GONE);
		}else {
			if (submit != null) {
				submit.setText(submitStr);
			}

			if (cancel != null) {
				cancel.setText(cancelStr);
			}
			singleTv.setVisibility(View.GONE);
			bottomContainer.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		// requestFeature has to run before the window receives its content, which DialogFragment
		// sets after this method returns.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		// An empty BitmapDrawable makes the window background transparent, so only the layout's
		// own background shows.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setWindowAnimations(R.style.anim_push_bottom);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {

				ViewGroup.LayoutParams params = contentView.getLayoutParams();

				// The line count is known only once the dialog has been shown and laid out. For a
				// screen 1080 px wide, a message of two or more lines gives 810 px, and a single
				// line gives 648 px.
				if (infor.getLineCount() >= 2) {
					params.width = Math.round(DensityUtils.getScreenWidth(getActivity()) * 0.75f);
				} else {
					params.width = Math.round(DensityUtils.getScreenWidth(getActivity()) * 0.6f);
				}
				contentView.setLayoutParams(params);
				// Over 500 ms, translationX alternates between values near 0 and ±25 px and ends
				// at 0, so the content shakes sideways and then rests in place.
				ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationX", 0, 0.1f, -25f, 0.26f, 25f, 0.42f, -25f, 0.58f, 25f, 0.74f, -25f, 0.9f, 1f, 0).setDuration(500);
				animator.start();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static DialogCreator newInstance(Bundle args, OnClickButtonListener listener) {

		DialogCreator fragment = new DialogCreator();
		if (listener != null)
			fragment.setListener(listener);
		fragment.setArguments(args);
		return fragment;
	}

	public static DialogCreator newInstance(Bundle args) {
		return newInstance(args, null);
	}

	public static DialogCreator newInstance(String info, String cancel, String submit, OnClickButtonListener listener) {

		Bundle bundle = DataHandler.createTwoBtn(info,cancel,submit);
		return newInstance(bundle, listener);
	}

	public static DialogCreator newInstance(String info, String single, OnClickButtonListener listener) {

		Bundle bundle = DataHandler.createOneBtn(info,single);
		return newInstance(bundle, listener);
	}


	public void setListener(OnClickButtonListener listener) {
		this.listener = listener;
	}


	public void show(Context context) {
		if (context instanceof FragmentActivity) {
			// The simple class name serves as the fragment tag; any context other than a
			// FragmentActivity throws IllegalArgumentException.
			show(((FragmentActivity) context).getSupportFragmentManager(), getClass().getSimpleName());
			this.context = context;
		} else {
			throw new IllegalArgumentException("Need FragmentActivity");
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@OnClick(value = {R.id.single_tv, R.id.cancel, R.id.submit})
	public void onClick(View view) {

		if (listener != null) {

			// single_tv and cancel both report CANCEL, and submit reports CONFIRM. The dialog is
			// dismissed after the callback, or directly when no listener was set.
			switch (view.getId()) {

				case R.id.single_tv:
					listener.onClick(view, ClickType.CANCEL);
					break;

				case R.id.cancel:
					listener.onClick(view, ClickType.CANCEL);
					break;
				case R.id.submit:
					listener.onClick(view, ClickType.CONFIRM);
					break;
				default:
					listener.onClick(view, ClickType.CANCEL);
					break;
			}
		}
		dismiss();
	}

	public Context getContext() {
		// The context given to show(Context); the attached one until then.
		return context != null ? context : super.getContext();
	}

	/**
	 * getType returns the codes 0, 1 and 3, and toString returns the constant's name.
	 */
	public static enum ClickType {
		CONFIRM(0), CANCEL(1), UNKNOWN(3);
		private int type = 0;

		private ClickType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}

		@Override
		public String toString() {
			return this.name();
		}
	}


	public static interface OnClickButtonListener {
		public void onClick(View v, ClickType cType);
	}
}
