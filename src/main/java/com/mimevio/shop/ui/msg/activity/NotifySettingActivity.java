/*
 * Runs the push notification settings screen. It fetches the four per-category switches from the
 * server, fills the setting rows, and shows whether system notifications for the app are on. When
 * they are off, the category rows are hidden and a dialog pointing to the system settings appears
 * at most once per 24 hours, with the last prompt time kept in preferences. Coming back to the
 * screen re-checks the system state, so changes made in system settings show up on resume.
 */
package com.mimevio.shop.ui.msg.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.manager.SettingApi;
import com.mimevio.shop.ui.msg.model.SettingModel;
import com.mimevio.shop.ui.msg.model.SettingResult;
import com.mimevio.shop.ui.view.NotifySettingView;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.textview.IconTextView;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.TimeUtils;

public class NotifySettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.loading_layout)
    YMTLoadingLayout loadingLayout;
    @BindView(R.id.tv_push_state)
    IconTextView tvPushState;
    @BindView(R.id.order_helper)
    NotifySettingView orderHelper;
    @BindView(R.id.promotion_msg)
    NotifySettingView promotionMsg;
    @BindView(R.id.msg_interact)
    NotifySettingView msgInteract;
    @BindView(R.id.not_disturb)
    NotifySettingView notDisturb;
    @BindView(R.id.ymt_notify)
    NotifySettingView ymtNotify;
    @BindView(R.id.scroll_container)
    ScrollView scrollContainer;
    @BindView(R.id.setting_container)
    LinearLayout settingContainer;

    /**
     * Last successful server response; null until the first fetch succeeds.
     */
    private SettingResult settingResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_setting_layout);
        ButterKnife.bind(this);
        tvTitle.setText("新消息推送");
        // The fetch result arrives through its callback, while refreshPushState below reads the
        // system state directly; the retry listener only matters if the fetch fails.
        loadSettings();
        setupRetry();
        refreshPushState();
    }

    private void setupRetry() {
        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadSettings();
            }
        });
    }

    private void loadSettings() {
        // Shows the spinner on every attempt, including retries.
        loadingLayout.showLoading();
        SettingApi.fetchSettings(new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                // The loading layout's retry button then calls loadSettings again, via setupRetry.
                loadingLayout.showRetry();
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The callback delivers a plain Object, which is cast here to SettingResult.
                settingResult = (SettingResult) object;
                bindSettings();
                loadingLayout.hideAll();
                // The settings scroll view becomes visible only after a successful load.
                scrollContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    private void refreshPushState() {
        // The arrow icon is sized 6 by 12 dp, converted to pixels for the screen density.
        tvPushState.setDrawableRightSized(R.drawable.icon_arrow_right_gray, DensityUtils.dp2px(6.0F), DensityUtils.dp2px(12.0F));
        tvPushState.setCompoundDrawablePadding(DensityUtils.dp2px(4.0F));
        // Category rows are shown only while system notifications are enabled.
        settingContainer.setVisibility(isNotificationEnabled() ? View.VISIBLE : View.GONE);
        tvPushState.setText(isNotificationEnabled() ? "已开启" : "已关闭-前往设置");

        // 未打开推送需要弹出确认提示
        if (!isNotificationEnabled()) {
            // The prompt itself is rate-limited by shouldPromptNotification.
            promptOpenNotification();
        }
    }

    private void bindSettings() {
        // Nothing is bound before a successful fetch.
        if (settingResult != null) {
            // Each row gets its setting type with its matching server switch; the notDisturb row is
            // not filled here.
            orderHelper.setData(new SettingModel(SettingModel.MSG_ORDER_HELPER, settingResult.orderAssistantSwitch));
            promotionMsg.setData(new SettingModel(SettingModel.MSG_PROMOTION, settingResult.promotionsSwitch));
            msgInteract.setData(new SettingModel(SettingModel.MSG_INTERACT, settingResult.interactiveMsgSwitch));
            ymtNotify.setData(new SettingModel(SettingModel.MSG_YMT_NOTIFY, settingResult.notificationSwitch));
        }
    }

    private void promptOpenNotification() {
        if (shouldPromptNotification()) {
            DialogCreator.createColoredDialog(
                    R.string.notify_warn_hint,
                    R.string.cancel,
                    null,
                    R.string.confirm_open,
                    "#cc3333",
                    new DialogCreator.OnDialogClickListener() {
                        @Override
                        public void onClick(View view, DialogCreator.ClickType clickType) {
                            if (clickType == DialogCreator.ClickType.CONFIRM) {
                                openAppSettings();
                            }
                        }
                    }
            ).show(this);

            // Records the server time of this prompt so the next one waits a day; it is written
            // whenever the dialog is shown, whichever button is pressed.
            PreferenceUtil.putLong("sp://open//flag", TimeUtils.getServerTimeMillis());
        }
    }

    private boolean shouldPromptNotification() {
        // Returns 0 when no prompt time was ever stored.
        long lastTime = PreferenceUtil.getLong2("sp://open//flag", 0);
        // 24*60*60*1000 = 86,400,000 ms, which is one day. Example: a last prompt at T and a
        // current time of T + 3,600,000 gives one hour, so no prompt; a stored 0 always allows
        // one.
        return TimeUtils.getServerTimeMillis() - lastTime >= 24 * 60 * 60 * 1000 || lastTime == 0;
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }
    /**
     * Lets the first onResume be skipped, because onCreate has already run refreshPushState.
     */
    boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as coming back from the system settings page, re-check the
        // notification state and may prompt again.
        if (!firstResume)
            refreshPushState();
        this.firstResume = false;
    }

    @OnClick(R.id.tv_push_state)
    public void onClick() {
        openAppSettings();
    }

    public boolean isNotificationEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // Reflects the system-level switch for the whole app, not the per-category server
        // settings.
        return manager.areNotificationsEnabled();
    }

    private void openAppSettings() {
        Intent mIntent = new Intent();
        // The NEW_TASK flag starts the system settings page in its own task.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI opens the details page for this app.
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        mIntent.setData(uri);
        startActivity(mIntent);
    }

    public void reloadData() {
        // Only shows the base activity's loading indicator.
        showLoading();
    }

    public void reloadLayout() {
        // Only cancels the base activity's loading indicator.
        cancelLoading();
    }
}
