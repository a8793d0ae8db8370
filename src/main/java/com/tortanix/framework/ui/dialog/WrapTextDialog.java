/*
 * Builds a cancelable dialog from an inflated layout that has a message area and two text buttons,
 * set up through chainable setters. getView inflates the layout and stores the three views in
 * fields. Every setter dereferences those fields, so each one must run after getView has. Each
 * button's handler dismisses the dialog before calling any listener the caller supplied, and a
 * null listener leaves a handler that only dismisses.
 */
package com.tortanix.framework.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tortanix.framework.ui.R;
import com.tortanix.framework.ui.textview.MixedTextView;

public class WrapTextDialog extends MyDialog {
    private View view;
    private TextView dialog_confirm;
    private TextView dialog_cancel;
    private MixedTextView dialog_content;
    private Context context;
    /**
     * Holds a reference to this dialog so the anonymous click handlers can dismiss it; the
     * constructor sets it before any setter can install a handler.
     */
    private WrapTextDialog _INSTANCE = null;

    public WrapTextDialog(Context context) {
        super(context);
        // The context is stored before createView is called because getView reads it to inflate
        // the layout, and the int-based setters read it to resolve string resources.
        this.context = context;
        this._INSTANCE = this;
        super.createView();
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
    }

    @Override
    protected View getView() {
        view = LayoutInflater.from(context).inflate(R.layout.new_alert_dialog, null);
        dialog_content = (MixedTextView) view.findViewById(R.id.dialog_content);
        dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);
        dialog_cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        return view;
    }

    public WrapTextDialog setMessage(int msgId) {
        dialog_content.setMText(context.getString(msgId));
        return this;
    }

    public WrapTextDialog setMessage(String message) {
        dialog_content.setMText(message);
        return this;
    }

    public WrapTextDialog setPositiveButton(String btnText, final View.OnClickListener listener) {
        dialog_confirm.setText(btnText);
        if (listener != null) {
            dialog_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _INSTANCE.dismiss();
                    listener.onClick(v);
                }
            });
        } else {
            dialog_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _INSTANCE.dismiss();
                }
            });
        }
        return this;
    }

    /**
     * Resolves the string resource through the stored context and delegates, so both overloads
     * install the same handler logic; returning this keeps the calls chainable.
     */
    public WrapTextDialog setPositiveButton(int msgId, View.OnClickListener listener) {
        setPositiveButton(context.getString(msgId), listener);
        return this;
    }

    public WrapTextDialog setNegativeButton(String btnText, final View.OnClickListener listener) {
        dialog_cancel.setText(btnText);
        if (listener != null) {
            dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _INSTANCE.dismiss();
                    listener.onClick(v);
                }
            });
        } else {
            dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _INSTANCE.dismiss();
                }
            });
        }
        return this;
    }

    public WrapTextDialog setNegativeButton(int msgId, View.OnClickListener listener) {
        setNegativeButton(context.getString(msgId), listener);
        return this;
    }
}
