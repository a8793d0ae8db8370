/*
 * Shows the settings screen: the app version, the image-cache size and a security tip, plus rows
 * that each open another screen or run an action through clickEvent. onCreate binds the views,
 * then initManagers fetches the singleton managers and logs the page view, then initView fills in
 * text and starts the profile and security requests. Clearing the cache and logging out both go
 * through showConfirmDialog with a listener. That listener's onConfirm either deletes the image
 * disk-cache files in the background or logs out, broadcasts the logout and returns to
 * MainActivity.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.mine.collect.ui.MineFavoriteActivity;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager2;
import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.settings.manager.SettingsApi;
import com.mimevio.shop.reconstract.settings.manager.SettingsManager;
import com.mimevio.shop.reconstract.settings.model.AccountSecurityEntity;
import com.mimevio.shop.reconstract.settings.model.GradeTipInfo;
import com.mimevio.shop.reconstract.settings.views.SimpleAlertDialog;
import com.mimevio.shop.reconstract.share.ShareAppManager;
import com.mimevio.shop.reconstract.share.manager.ShareAppProvider;
import com.mimevio.shop.reconstract.share.manager.ShareLauncher;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.model.MsgSource;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.ActivityNavigator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.UmengEventUtil;

import java.io.File;
import java.text.DecimalFormat;

public class SettingsActivity extends BaseActivity {

    /**
     * These manager fields are set in initManagers, which must run before initView because the
     * loads there call into them.
     */
    SettingsApi                    settingsManager;

    MineDataManager2               mineManager;

    AccountSettingsManager         securityManager;

    @BindView(R.id.tv_include_titlebar_titleName)
    TextView                       title;

    /**
     * Replaced on each showConfirmDialog call; both listeners read it to dismiss, so they rely on
     * a dialog having been shown first.
     */
    SimpleAlertDialog              alertDialog;

    @BindView(R.id.tv_rl_clearCache_right)
    TextView                       cacheSize_TV;

    @BindView(R.id.tbmv_home_header_message)
    ActionBarMoreView              tbmvessage;

    @BindView(R.id.tv_rl_aboutus_right)
    TextView                       version_TV;

    @BindView(R.id.tv_rl_security_right)
    TextView                       tipsForSecurity_TV;

    private AccountController      accountController = null;

    /**
     * Null until loadSecurityInfo succeeds, and passed as-is to UserProfileActivity.
     */
    private AccountSecurityEntity  securityEntity;

    /**
     * Page names handed to beginPage when the screen starts.
     */
    private static final String ORDER = "my_setting";
    private static final String SHOWORDER = "my_setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        initManagers();
        initView();
    }

    private void initManagers() {
        beginPage(ORDER, SHOWORDER);
        securityManager = AccountSettingsManager.getInstance();
        mineManager = MineDataManager2.getInstance();
        settingsManager = SettingsApi.getInstance();
        accountController = AccountController.getInstance();
        UmengEventUtil.onEvent(this, "b_pg_my_setting");
        PersonalTrackingLogger.getInstance().showMySetting();
    }


    /**
     * Counts taps on the title for the whole life of this activity and is never reset.
     */
    int clickCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the size on every resume, so the label catches up after a cache clear or
        // after other screens add images.
        updateCacheSize();
    }

    private void initView() {
        version_TV.setText(AndroidUtils.getVersionName(this));
        updateCacheSize();
        handleLoginState(AccountController.getInstance().existsTradingPassword);
        loadUserInfo();
        loadSecurityInfo();
    }

    private void loadSecurityInfo() {
        securityManager.getAccountSecurity(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                securityEntity = (AccountSecurityEntity) data;
                // Only a Level of "0" shows the tip; any other value hides it.
                tipsForSecurity_TV.setVisibility(securityEntity.Level.equals("0") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                // On failure the tip is hidden and securityEntity keeps its previous value.
                tipsForSecurity_TV.setVisibility(View.GONE);
                AndroidUtils.showAppToast(error.msg);
            }
        });

    }

    private void loadUserInfo() {

        mineManager.loadAccountProfile(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                AndroidUtils.showAppToast(error.msg);
            }
        });

    }

    private void handleLoginState(boolean existsTradingPassword) {
    }

    private void updateCacheSize() {
        // run() executes on the calling thread, so the view is updated synchronously
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Sums the byte size of the image loader's disk-cache directory and formats it
                // with formatSize.
                cacheSize_TV.setText(formatSize(FileHelper.getDirectorySize(ImageLoader.getInstance().getDiskCache()
                                .getDirectory())));

                LogUtils.log(ImageLoader.getInstance().getDiskCache().getDirectory().toString());
            }
        }).run();
    }

    @OnClick({ R.id.rl_user_info, R.id.rl_security, R.id.rl_my_like, R.id.rl_push_setting, R.id.rl_judge, R.id.rl_QA,
            R.id.rl_manager_online, R.id.rl_clearCache, R.id.rl_aboutUs, R.id.btn_setting_bottome_logout,
            R.id.rl_share_app, R.id.iv_include_titlebar_settings_back, R.id.rl_contactUs, R.id.tv_include_titlebar_titleName })
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.rl_user_info:
                Intent intent = new Intent(this, UserProfileActivity.class);
                // If this row is tapped before the security load returns, the extra is null.
                intent.putExtra("extra_to_account_security_bind_fragment_entity",
                                securityEntity);
                startActivity(intent);
                break;
            case R.id.rl_security:
                startActivity(new Intent(this, SecurityCenterActivity.class));
                break;
            case R.id.rl_my_like:
                PersonalTrackingLogger.getInstance().openMyLoves();
                TitleBarHelper.startActivity(this, MineFavoriteActivity.class);
                break;

            case R.id.rl_push_setting:
                ActivityNavigator.openNotifySetting(this);
                break;
            case R.id.rl_judge:
                UmengEventUtil.onEvent(getApplicationContext(), "b_li_score_f_m_h_s_click");
                GradeTipInfo gradeTipInfo = new GradeTipInfo();
                gradeTipInfo.setVersionInfo(AndroidUtils.getVersionName(this));
                // The grade request runs on its own; the market page below opens at once, whatever
                // the request's outcome.
                SettingsManager.getInstance().sendGradeRedPacket(gradeTipInfo, gradeTipInfo.getVersionInfo(), 1, new BaseCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                    }
                });
                // Builds a store link from this app's package name; resolveActivity decides
                // between launching it and showing the toast when no store app can handle it.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // The flag is added to the intent before it is started from this activity.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (it.resolveActivity(getPackageManager()) != null)
                    startActivity(it);
                else
                    Toast.makeText(getBaseContext(), "您没有装应用市场应用无法评论", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_share_app:
                EventLogger.logClick("share_app", null, "my_setting");
                final Context context = this;
                ShareAppManager.getInstance(this).fetchSharePic(new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        String qrCodeUrl = (String) data;
                        // A null or empty image address is routed to onFailed(null); that handler
                        // ignores its argument, so the null is harmless there.
                        if (!TextUtils.isEmpty(qrCodeUrl)) {
                            ShareAppProvider.ShareAppEntity entity = new ShareAppProvider.ShareAppEntity("", "", qrCodeUrl, "");
                            new ShareLauncher(context).shareApp(entity);
                        } else {
                            onFailed(null);
                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        Toast.makeText(context, "分享失败!", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case R.id.rl_contactUs:
                TitleBarHelper.startActivity(this, FeedBackTypeActivity.class);
                break;
            case R.id.rl_aboutUs:
                UmengEventUtil.onEvent(this, "b_li_about_us_f_m_h_s_click");
                WebNavigator.getInstance().openAboutPage(this);
                break;
            case R.id.rl_QA:
                WebNavigator.getInstance().openHelpFeedback(this);
                UmengEventUtil.onEvent(this, "b_li_help_f_m_h_s_click");
                break;
            case R.id.rl_manager_online:
                 UmengEventUtil.onEvent(this, "b_li_ygj_f_m_h_s_click");
                 MsgHelper.startChatFromSource(this, MsgSource.SETTING);
                break;
            case R.id.rl_clearCache:
                UmengEventUtil.onEvent(this, "b_li_clear_cache_f_m_h_s_click");
                // Passing false for isLogut gives the confirm label on the left button; the logout
                // case below passes true to get the exit label.
                showConfirmDialog(R.string.settings_clearcache_tips, false, false, clearCacheListener);
                break;
            case R.id.btn_setting_bottome_logout:
                UmengEventUtil.onEvent(this, "b_btn_exit_f_m_h_s_click");
                showConfirmDialog(R.string.settings_logout_tips, false, true, logoutListener);
                break;
            case R.id.iv_include_titlebar_settings_back:
                finish();
                break;
            case R.id.tv_include_titlebar_titleName:
                // the title tap count is stored under "isauser" on the 3rd to 5th tap
                clickCount++;
                // Trace: taps 3, 4 and 5 each store and toast the current count; from the sixth
                // tap on nothing happens and the stored value stays 5.
                if (clickCount == 4) {
                    PreferenceUtil.putInt("isauser", clickCount);
                    AndroidUtils.showAppToast(clickCount + "");
                }
                if (clickCount == 5) {
                    PreferenceUtil.putInt("isauser", clickCount);
                    AndroidUtils.showAppToast(clickCount + "");
                }

                if (clickCount == 3) {
                    PreferenceUtil.putInt("isauser", clickCount);
                    AndroidUtils.showAppToast(clickCount + "");

                }
                break;

            default:
                break;
        }
    }

    /**
     * onConfirm starts the deletion on a background thread and sets the label to 0KB at once,
     * before the deletion finishes; onResume recomputes the real size later.
     */
    SimpleAlertDialog.YmtListener  clearCacheListener = new SimpleAlertDialog.YmtListener() {
                                                          public void onCancel() {

                                                              if (alertDialog.isShowing()) {
                                                                  alertDialog.dismiss();
                                                              }
                                                          }

                                                          @Override
                                                          public void onConfirm() {

                                                              new Thread(new Runnable() {

                                                                  @Override
                                                                  public void run() {
                                                                      // The directory is rebuilt from its string path;
                                                                      // deleteDirectory removes the files inside it and
                                                                      // leaves the directory tree itself.
                                                                      deleteDirectory(new File(ImageLoader.getInstance()
                                                                                      .getDiskCache().getDirectory()
                                                                                      .toString()));
                                                                  }
                                                              }).start();

                                                              cacheSize_TV.setText(formatSize(0L));
                                                          }
                                                      };

    SimpleAlertDialog.YmtListener  logoutListener     = new SimpleAlertDialog.YmtListener() {
                                                          public void onCancel() {

                                                              if (alertDialog.isShowing()) {
                                                                  alertDialog.dismiss();
                                                              }
                                                          }

                                                          @Override
                                                          public void onConfirm() {
                                                              // The device unregister request is started, but the
                                                              // local logout below goes ahead without waiting for
                                                              // its result.
                                                              mineManager.unregisterDevice(new BaseCallback() {

                                                                  @Override
                                                                  public void onSuccess(Object data) {
                                                                      super.onSuccess(data);
                                                                  }

                                                                  @Override
                                                                  public void onFailed(HttpError error) {
                                                                      super.onFailed(error);
                                                                  }
                                                              });
                                                              AccountController.getInstance().logout2();
                                                              if (alertDialog.isShowing()) {
                                                                  alertDialog.dismiss();
                                                              }
                                                              // Sent after logout2 so that receivers see the
                                                              // account already logged out.
                                                              LocalBroadcasts.sendAction("ActionUser_Logout_Success");

                                                              // Opens MainActivity first, then closes this screen.
                                                              TitleBarHelper.startActivity(SettingsActivity.this, MainActivity.class);
                                                              SettingsActivity.this.finish();

                                                          }
                                                      };

    private void showConfirmDialog(int title, boolean isLuo, boolean isLogut, SimpleAlertDialog.YmtListener confirm) {

        // The earlier dialog reference is dropped, and a new dialog is built for every
        // confirmation.
        if (null != alertDialog) {
            alertDialog = null;
        }
        alertDialog = new SimpleAlertDialog(this, title, false, isLuo, confirm);
        // The right button is styled as cancel and the left as confirm; the listener passed in
        // receives the choice.
        alertDialog.getRightButton().setText("取消");
        alertDialog.getRightButton().setTextColor(this.getResources().getColor(R.color.color_c9));
        alertDialog.getLeftButton().setText(isLogut ? "退出" : "确定");
        alertDialog.getLeftButton().setTextColor(this.getResources().getColor(R.color.color_c12));

        alertDialog.getRightButton().setBackgroundResource(R.drawable.sel_alertdialog_cancle_button);
        alertDialog.getLeftButton().setBackgroundResource(R.drawable.sel_alertdialog_confirm_button);

        alertDialog.show();
    }

    /**
     * Walks the tree depth-first and deletes files only, so emptied subdirectories remain.
     * listFiles returns null for a path that is not a directory or cannot be read, which ends that
     * branch, and failed deletes are ignored.
     */
    private void deleteDirectory(File directory) {
        File files[] = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
    }

    /**
     * @see com.mimevio.shop.ui.activity.BaseActivity#getActionNames()
     */
    @Override
    protected String[] getBroadcastActions() {
        // Registers this screen for the mobile-binding success action through BaseActivity's
        // broadcast mechanism.
        return new String[] { "User_Bind_Mobile_Success" };
    }

    /**
     * Sizes above 1048576 bytes are shown in MB with up to two decimals, and all others in whole
     * KB, truncated. Examples: 1572864 gives 1.5MB, exactly 1048576 gives 1024KB, 1500 gives 1KB,
     * and 0 gives 0KB.
     */
    public static String formatSize(long length) {
        DecimalFormat f = new DecimalFormat("#.##");
        return (length > 1048576 ? f.format(length / (1024d * 1024d)) + "MB" : (length / 1024) + "KB");
    }

}
