/*
 * Builds a cancelable alert dialog that shows a message, an optional title, and either a
 * positive/negative button pair or a single button. The constructor stores the message, flags and
 * listener before createView. getView inflates the layout and passes it to findView, which binds
 * the views and applies those stored values. Clicks on the button pair dismiss the dialog and then
 * report through YmtListener; the single button gets a handler only through setSingleClick. The
 * public getters make their view visible as a side effect, and the setters rely on that.
 */
package com.tortanix.framework.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortanix.framework.ui.R;

public class YmtAlertDialog extends MyDialog {
    private LinearLayout dialog_title_layout;
    private TextView dialog_title;
    private TextView dialog_content;
    private Button dialog_negative;
    private Button dialog_positive;
    private Button dialog_single_btn;
    private LinearLayout dialog_bottom_layout;

    /**
     * Read when a click happens, not when the handlers are installed. It may be null, in which
     * case clicks only dismiss the dialog.
     */
    private YmtListener listener;
    private String msg;
    /**
     * 是否显示头部
     */
    private boolean isShowTitle = false;
    private boolean isshowSingleBtn = false;
    private Context context;

    View view;

    public YmtAlertDialog(Context context, String msg, boolean isShowTitle, boolean isSingle, YmtListener listener) {
        super(context);
        this.msg = msg;
        isshowSingleBtn = isSingle;
        this.isShowTitle = isShowTitle;
        this.listener = listener;
        this.context = context;
        super.createView();
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
    }

    /**
     * Resolves the message resource with the given context and delegates, so both constructors
     * build the same dialog.
     */
    public YmtAlertDialog(Context context, int msgStrResId, boolean isShowTitle, boolean isSingle, YmtListener listener) {
        this(context, context.getString(msgStrResId), isShowTitle, isSingle, listener);
    }

    public interface YmtListener {
        public void onConfirm();

        public void onCancel();
    }

    @Override
    protected View getView() {
        view = LayoutInflater.from(this.context).inflate(R.layout.alert_dialog, null);
        this.findView(view);
        return view;
    }

    /***
     * 初始化控件
     */
    private void findView(View view) {
        this.dialog_title_layout = (LinearLayout) view.findViewById(R.id.dialog_title_layout);
        this.dialog_bottom_layout = (LinearLayout) view.findViewById(R.id.dialog_bottom_layout);
        this.dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        this.dialog_content = (TextView) view.findViewById(R.id.dialog_content);
        this.dialog_single_btn = (Button) view.findViewById(R.id.dialog_single_btn);
        // A null or empty message leaves the content view at whatever visibility the layout gives
        // it.
        if (!TextUtils.isEmpty(msg)) {
            this.dialog_content.setText(msg);
            this.dialog_content.setVisibility(View.VISIBLE);
        }
        this.dialog_negative = (Button) view.findViewById(R.id.dialog_negative);
        this.dialog_positive = (Button) view.findViewById(R.id.dialog_positive);
        this.dialog_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YmtAlertDialog.this.dismiss();
                if (YmtAlertDialog.this.listener != null) {
                    YmtAlertDialog.this.listener.onConfirm();
                }
            }
        });
        this.dialog_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YmtAlertDialog.this.dismiss();
                if (YmtAlertDialog.this.listener != null) {
                    YmtAlertDialog.this.listener.onCancel();
                }
            }
        });
        // Afterwards exactly one is visible, the single button or the bottom layout holding the
        // button pair, chosen by the constructor's isSingle flag.
        if (this.isshowSingleBtn) {
            dialog_single_btn.setVisibility(View.VISIBLE);
            dialog_bottom_layout.setVisibility(View.GONE);
        } else {
            dialog_single_btn.setVisibility(View.GONE);
            dialog_bottom_layout.setVisibility(View.VISIBLE);
        }
        if (!this.isShowTitle) {
            this.dialog_title_layout.setVisibility(View.GONE);
        } else {
            this.dialog_title_layout.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 获取标题控件
     */
    public TextView getTitle() {
        this.dialog_title.setVisibility(View.VISIBLE);
        return this.dialog_title;
    }

    /***
     * 设置标题
     */
    public void setTitle(String title) {
        // A null or empty title is ignored. Otherwise the title text view is made visible but its
        // enclosing layout is not, so a dialog built with isShowTitle false keeps the title hidden
        // until setTitleVisible(true) is called.
        if (!TextUtils.isEmpty(title)) {
            this.getTitle();
            this.dialog_title.setText(title);
        }
    }

    /***
     * 获取文本内容控件
     */
    public TextView getContent() {
        this.dialog_content.setVisibility(View.VISIBLE);
        return this.dialog_content;
    }

    /***
     * 设置内容
     */
    public void setContent(String content) {
        // Same rule as setTitle: null or empty content keeps the previous text and visibility.
        if (!TextUtils.isEmpty(content)) {
            this.getContent();
            this.dialog_content.setText(content);
        }
    }

    /***
     * 获取取消控件
     */
    public Button getNegative() {
        this.dialog_negative.setVisibility(View.VISIBLE);
        return this.dialog_negative;
    }

    public Button getPositive() {
        this.dialog_positive.setVisibility(View.VISIBLE);
        return this.dialog_positive;
    }

    public Button getSingleBtn() {
        this.dialog_single_btn.setVisibility(View.VISIBLE);
        // Hides the layout holding the button pair, so any call switches the dialog to
        // single-button mode whatever the constructor flag was.
        dialog_bottom_layout.setVisibility(View.GONE);
        return this.dialog_single_btn;
    }

    public void setSingleClick(final View.OnClickListener listener) {
        // getSingleBtn is called here and again below, and each call also hides the button pair.
        // The installed handler forwards the click without dismissing the dialog, and a null
        // listener leaves any earlier handler in place.
        if (this.getSingleBtn() != null) {
            if (listener != null) {
                this.getSingleBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v);
                    }
                });
            }
        }
    }

    public void setTitleVisible(boolean flag) {
        if (flag) {
            this.dialog_title_layout.setVisibility(View.VISIBLE);
        } else {
            this.dialog_title_layout.setVisibility(View.GONE);
        }
    }

}
