/*
 * Lets the user send feedback text together with a device description and copy two contact strings
 * to the clipboard. Submitting calls dataService.addSuggest and shows a progress dialog. The
 * result arrives on the get_feed_back_loaded message: null data means success, which thanks the
 * user and closes the screen, while a string means failure and opens a dialog with a retry. The
 * handler must be registered in onCreate before onAttach wires the submit button.
 */
package com.mimevio.shop.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.download.util.StringUtils;
import com.momock.app.App;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.holder.DialogHolder;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IMessageService;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.util.GlobalUtil;

import javax.inject.Inject;

public class FeedBackActivity extends BaseActivity {

    @Inject
    IConfigService configService;

    @Inject
    IAccountService accountService;

    @Inject
    IDataService dataService;

    @Inject
    IMessageService messageService;

    private ProgressDialogHolder pdhSubmitting;
    private EditText etFeedBackContent;
    private TextView tvSubmitButton;
    RelativeLayout relaCopyWeixin, relaCopyQQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        App.get().inject(this);
        onCreate();
        onAttach();
    }

    private void onCreate() {

        // Clears handlers left under this topic so only this instance handles the reply.
        messageService.removeAllHandlers("msg://get_feed_back_loaded");
        messageService.addHandler("msg://get_feed_back_loaded", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                // The progress dialog shown on submit is closed whatever the outcome.
                pdhSubmitting.cancel();
                if (msg.getData() == null) {
                    GlobalUtil.shortToast(FeedBackActivity.this, "非常感谢您的反馈意见");
                    FeedBackActivity.this.finish();
                } else {
                    String message = (String) msg.getData();
                    // An empty error string is replaced by the generic error text so the dialog is
                    // never blank.
                    if (message.length() <= 0) {
                        message = TextHolder.get(R.string.general_error_tip).getText();
                    }
                    DialogHolder.create(//
                            null,//
                            TextHolder.get(message),//
                            TextHolder.get(R.string.alert_dialog_cancel), //
                            null,//
                            TextHolder.get(R.string.alert_dialog_retry), //
                            new IEventHandler<EventArgs>() {
                                // Retry resends the current text; the progress dialog is not shown
                                // again on this path.
                                @Override
                                public void process(Object sender, EventArgs args) {
                                    dataService.addSuggest(etFeedBackContent.getText().toString(), getHandSetInfo());
                                }
                            }).show(FeedBackActivity.this);
                }
            }
        });
    }

    private void onAttach() {
        // 标题栏
        ((TextView) ViewHolder.get(this, R.id.titlebar_title_text).getView()).setText("联系我们");
        ImageButton backButton = (ImageButton) ViewHolder.get(this, R.id.titlebar_back_button).getView();
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });

        // Created once here and shown on each submit; the message handler cancels it.
        pdhSubmitting = ProgressDialogHolder.create(//
                null,//
                null,//
                TextHolder.get("意见反馈中"),//
                null, //
                null,//
                null, //
                null,//
                true);

        etFeedBackContent = (EditText) ViewHolder.get(this, R.id.etFeedBackContent).getView();
        tvSubmitButton = (TextView) ViewHolder.get(this, R.id.tvSubmitButton).getView();
        tvSubmitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Blank input only shows a toast, and nothing is sent.
                if (StringUtils.isEmpty(etFeedBackContent.getText().toString())) {
                    GlobalUtil.shortToast(v.getContext(), "请输入您的宝贵意见");
                } else {
                    dataService.addSuggest(etFeedBackContent.getText().toString(), getHandSetInfo());
                    pdhSubmitting.show(FeedBackActivity.this);
                }

            }
        });

        relaCopyWeixin = (RelativeLayout) ViewHolder.get(this, R.id.relaCopyWeixin).getView();
        relaCopyWeixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                copy("example_service_account", getBaseContext());
                showToast("复制成功");

            }
        });

        relaCopyQQ = (RelativeLayout) ViewHolder.get(this, R.id.relaCopyQQ).getView();
        TextView tvCsQQ = (TextView) ViewHolder.get(this, R.id.tvCsQQ).getView();
        tvCsQQ.setText(configService.getCsQQ());
        relaCopyQQ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                copy(configService.getCsQQ(), getBaseContext());
                showToast("复制成功");

            }
        });
    }

    /**
     * Trims the text before placing it on the clipboard, so surrounding spaces are dropped.
     */
    public static void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }

    /**
     * 获取手机信息
     */
    private String getHandSetInfo() {
        // Builds a comma-separated key:value string of user id, app version with a "V" prefix,
        // device model, SDK level and OS release, which is sent as addSuggest's second argument.
        String handSetInfo = "userId:" + accountService.getUserId() + ",buyer:V" + GlobalUtil.getVersionName(this) + ",phoneType:" + Build.MODEL + ",SDKVerision:" + Build.VERSION.SDK + ",SystemVerision:" + Build.VERSION.RELEASE;
        return handSetInfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the input when the screen is destroyed.
        etFeedBackContent.setText("");
        messageService.removeAllHandlers("msg://get_feed_back_loaded");
    }
}
