/*
 * Shows a load-failure dialog with a message and two buttons, cancel and retry, and routes each
 * click to a RetryListener. The constructor applies a dialog style, inflates the layout and binds
 * its three text views before it wires the buttons. The dialog ignores outside touches and
 * consumes the back key, so only the buttons close it. A LoadErrorRetryHandler can be adapted into
 * that listener through setOnRetryListenner.
 */
package com.mimevio.shop.widgets.load_view.loadretry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;

/**
 * 出错重试默认的封装
 *
 */
public class LoadErrorRetryDefaultView extends Dialog implements RetryView, LoadErrorRetryUIHandler {
    public enum ClickType {
        /**
         * The codes are 0, 1 and 3; getType returns the code, while toString returns the constant
         * name, e.g. "CANCEL" rather than 1.
         */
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

    public interface OnClickButtonListener {
        void onClick(View sender, ClickType clickType);
    }

    public LoadErrorRetryDefaultView(Context context) {
        super(context, R.style.no_title_backgroud_dialog);

        init(context);
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.retryload)
    TextView retryload;

    private View contentView;
    private Context context;
    private RetryListener listener;

    public void init(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.include_load_fails_retry_dialog_layout, null);
        // Binding must run before bindButtons, which dereferences cancel and retryload;
        // ButterKnife fills the @BindView fields from contentView.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        bindButtons();
        setCanceledOnTouchOutside(false);//设置点击窗口时候不消失
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes the back key, so the dialog cannot be left that way; any
                // other key returns false and keeps its default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
    }


    private void bindButtons() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, cancel finishes the host screen, which requires the
                // constructor's context to be an Activity or the cast throws.
                if (listener != null) {
                    listener.onExit();
                }
                else {
                    ((Activity)context).finish();
                }

                // dismiss runs after the callback, so the listener still sees the dialog as
                // showing.
                dismiss();
            }
        });

        retryload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry with no listener set only closes the dialog.
                if (listener != null) {
                    listener.onRetry();
                }
                dismiss();
            }
        });
    }

    @Override
    public void showError(String msg) {
        // The text is set before show(), so the dialog opens with the new message.
        title.setText(msg);
        show();
    }

    @Override
    public void setListener(RetryListener listener) {
        // Each call replaces the previous listener; setOnRetryListenner also ends up here.
        this.listener = listener;
    }

    @Override
    public void setOnRetryListenner(final LoadErrorRetryHandler handler) {
        setListener(new RetryListener() {
            @Override
            public void onExit() {
                handler.onExit();
            }

            @Override
            public void onRetry() {
                handler.onRetry();
            }
        });
    }

    @Override
    public void show(String hintMessage) {
        showError(hintMessage);
    }
}
