/*
 * Lets the user edit an order message in a dialog fragment. newInstance stores the starting text
 * in the arguments, onCreate reads it, and onViewCreated fills the field and wires the buttons: OK
 * hands the edited text to the listener and dismisses, cancel only dismisses. The window is sized
 * to its content, shakes sideways when shown and cannot be cancelled by touching outside.
 * showDialog works only from a FragmentActivity.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class InputMessageDialog extends DialogFragment {

	@BindView(R.id.edit_message)
	EditText						editMessage;
	@BindView(R.id.btn_ok)
	TextView						btnOk;
	@BindView(R.id.cancel)
	TextView						cancel;
	@BindView(R.id.title)
	TextView						tvTitle;
	private View				rootView;

	private String					message;

	OnOKClickListner				okClickListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key must match the one newInstance writes; an instance built without newInstance has
		// no arguments here.
		message = getArguments().getString("extra_saveorder_message");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// Inflated without a parent; the dialog window sizes itself to the content.
		rootView = inflater.inflate(R.layout.include_input_message_layout, null);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		fillMessage();
		bindClickListeners();
	}

	private void fillMessage() {
		editMessage.setText(message);
	}

	private void bindClickListeners() {
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (okClickListener != null) {
					// The listener gets the text as edited; the dialog is dismissed whether or not
					// a listener is set.
					okClickListener.onClick(editMessage.getText().toString());
				}
				dismiss();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dlg = super.onCreateDialog(savedInstanceState);
		Window window = dlg.getWindow();
		configureWindow(window);

		dlg.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// Moves the content's horizontal offset through the listed values, evenly spaced
				// over 500 ms, ending at 0 so the view comes back to rest.
				ObjectAnimator ani = ObjectAnimator.ofFloat(rootView, "translationX", 0, 0.1f, -25, 0.26f, 25, 0.42f, -25, 0.58f, 25, 0.74f, -25, 0.9f, 1, 0);
				ani.setDuration(500);
				ani.start();
			}
		});
		dlg.setCanceledOnTouchOutside(false);
		return dlg;
	}

	private void configureWindow(Window window) {
		WindowManager.LayoutParams params = window.getAttributes();
		// Width and height follow the content rather than the default dialog size.
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height =WindowManager.LayoutParams.WRAP_CONTENT;

		// A window feature must be requested before content is set, which is why it is done here
		// in onCreateDialog.
		window.requestFeature(Window.FEATURE_NO_TITLE);

		window.setBackgroundDrawable(new BitmapDrawable());
		window.setWindowAnimations(R.style.anim_push_bottom);
	}


	/**
	 * The text is stored under the same key onCreate reads back with getString.
	 */
	public static InputMessageDialog newInstance(String _message) {
		InputMessageDialog dialog = new InputMessageDialog();
		Bundle bundle = new Bundle();
		bundle.putSerializable("extra_saveorder_message", _message);
		dialog.setArguments(bundle);
		return dialog;
	}

	public void showDialog(Context context) {
		if (context instanceof FragmentActivity) {
			// The activity's class name is used as the fragment tag.
			show(((FragmentActivity) context).getSupportFragmentManager(), context.getClass().getName());
		} else {
			throw new IllegalArgumentException("Need FragmentActivity");
		}
	}

	public void setOnOKClickListener(OnOKClickListner listener) {
		okClickListener = listener;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public interface OnOKClickListner {
		void onClick(String message);
	}
}
