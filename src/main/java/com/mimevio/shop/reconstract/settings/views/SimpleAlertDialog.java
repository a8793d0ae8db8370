/*
 * Builds a confirm/cancel alert on top of MyDialog from a message, an optional title and either
 * two buttons or one single button. getView inflates the layout, and initViews binds the views,
 * sets the message and attaches click handlers. Those handlers dismiss the dialog and report
 * onConfirm or onCancel to the YmtListener; which of the two buttons confirms depends on
 * showCancelButton. The getters and setters force the returned views visible or switch the dialog
 * to its single-button layout.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.dialog.MyDialog;

public class SimpleAlertDialog extends MyDialog {

    private String message;
    private boolean showTitle;
    private YmtListener listener;
    private Context context;

    private View alertView;
    public TextView titleText;
    public LinearLayout titleContainer;
    private TextView contentText;
    private TextView leftButton;
    private TextView rightButton;
    private TextView singleButton;
    private LinearLayout buttonsContainer;

    private boolean singleButtonMode = false;
    private boolean showCancelButton = false;


    public SimpleAlertDialog(Context activity, String message, boolean showTitle, boolean showCancelButton, YmtListener listener) {
        super(activity);
        this.message = message;
        this.showTitle = showTitle;
        this.listener = listener;
        this.context = activity;
        this.showCancelButton=showCancelButton;
        super.createView();
        // The dialog can be closed with the back key or by touching outside it.
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
    }

    public SimpleAlertDialog(Context activity, int message, boolean showTitle, boolean showCancelButton, YmtListener listener) {
        // The string resource is parsed as HTML and turned back into plain text, so tags are
        // stripped rather than rendered as styling.
        this(activity, Html.fromHtml(activity.getString(message)).toString(), showTitle, showCancelButton, listener);
    }


    public SimpleAlertDialog(Context activity, String message, boolean showTitle,boolean showCancelButton, boolean singleButtonMode, YmtListener listener) {
        this(activity, message, showTitle, showCancelButton, listener);
        // singleButtonMode is assigned only after the delegated constructor, so initViews runs
        // again on alertView for the single-button layout to take effect.
        this.singleButtonMode = singleButtonMode;
        initViews(alertView);
    }

    @Override
    protected View getView() {
        // Inflates a new layout on each call and keeps it in alertView.
        alertView = LayoutInflater.from(context).inflate(R.layout.layout_alertdialog_simple, null);
        initViews(alertView);

        return alertView;
    }

    private void initViews(View alertView) {
        titleText = (TextView) alertView.findViewById(R.id.tv_message_title);
        contentText = (TextView) alertView.findViewById(R.id.tv_message_content);
        // The content view is made visible only when there is a message.
        if (!TextUtils.isEmpty(message)) {
            contentText.setText(message);
            contentText.setVisibility(View.VISIBLE);
        }
        titleContainer = (LinearLayout) alertView.findViewById(R.id.ll_message_title_container);
        leftButton = (TextView) alertView.findViewById(R.id.tv_left_button);
        rightButton = (TextView) alertView.findViewById(R.id.tv_right_button);
        singleButton = (TextView) alertView.findViewById(R.id.tv_single_button);
        buttonsContainer = (LinearLayout) alertView.findViewById(R.id.ll_btns_container);

        // In single-button mode the two-button row is hidden and the single button only dismisses;
        // setSingleButton can later replace that handler.
        if (singleButtonMode) {
            //单按钮模式
            singleButton.setVisibility(View.VISIBLE);
            singleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            buttonsContainer.setVisibility(View.GONE);

        } else {
            singleButton.setVisibility(View.GONE);
        }

        // With showCancelButton the right button confirms and the left one cancels; each handler
        // dismisses first, then calls the listener if one was given.
        if(showCancelButton){
            leftButton.setBackgroundResource(R.drawable.sel_alertdialog_cancle_button);
            leftButton.setTextColor(context.getResources().getColor(R.color.color_c9));
            rightButton.setBackgroundResource(R.drawable.sel_alertdialog_confirm_button);
            rightButton.setTextColor(context.getResources().getColor(R.color.color_c12));

            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (SimpleAlertDialog.this.listener != null) {
                        SimpleAlertDialog.this.listener.onConfirm();
                    }
                }
            });

            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (SimpleAlertDialog.this.listener != null) {
                        SimpleAlertDialog.this.listener.onCancel();
                    }
                }
            });

        }else {
            // Without showCancelButton the roles swap: the left button confirms and the right one
            // cancels, with the same styling.
            leftButton.setBackgroundResource(R.drawable.sel_alertdialog_cancle_button);
            leftButton.setTextColor(context.getResources().getColor(R.color.color_c9));
            rightButton.setBackgroundResource(R.drawable.sel_alertdialog_confirm_button);
            rightButton.setTextColor(context.getResources().getColor(R.color.color_c12));

            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (SimpleAlertDialog.this.listener != null) {
                        SimpleAlertDialog.this.listener.onConfirm();
                    }
                }
            });

            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (SimpleAlertDialog.this.listener != null) {
                        SimpleAlertDialog.this.listener.onCancel();
                    }
                }
            });

        }



        // When showTitle is false the title keeps the visibility set in the layout.
        if (showTitle) {
            if (titleText == null) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Forces the title visible, even if it stays empty.
     */
    public TextView getTitleView() {
        titleText.setVisibility(View.VISIBLE);
        return titleText;
    }

    public void setTitleText(String message) {
        // Empty text is ignored, which leaves both the title text and its visibility unchanged.
        if (!TextUtils.isEmpty(message)) {
            getTitleView().setText(message);
        }
    }

    public TextView getContentView() {
        contentText.setVisibility(View.VISIBLE);
        return contentText;
    }

    public void setSubtitleText(String message) {
        if (!TextUtils.isEmpty(message)) {
            getContentView().setText(message);
        }
    }

    public TextView getLeftButton() {
        leftButton.setVisibility(View.VISIBLE);
        return leftButton;
    }

    public TextView getRightButton() {
        rightButton.setVisibility(View.VISIBLE);
        return rightButton;
    }

    /**
     * Switches to the single-button layout and sets a handler that calls onConfirm or onCancel
     * according to isConfirmBtn without dismissing; the listener is not null-checked here.
     */
    public void setSingleButton(String content, String title, String buttonText, final boolean isConfirmBtn) {
        setTitleAndContent(title, content);
        singleButton.setText(buttonText);
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConfirmBtn) {
                    listener.onConfirm();
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    public void setTitleAndContent(String title, String content) {
        // Hides the two-button row and shows the single button; setTitle hides the title when the
        // title text is empty.
        buttonsContainer.setVisibility(View.GONE);
        singleButton.setVisibility(View.VISIBLE);
        setTitle(title);
        contentText.setText(content);
    }

    public interface YmtListener {
        void onConfirm();
        void onCancel();
    }

    public void setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
}
