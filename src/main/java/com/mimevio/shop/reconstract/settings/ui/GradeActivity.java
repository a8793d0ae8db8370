/*
 * Asks the user to rate the app and rewards a store visit. On create, checkGrade asks SettingsApi
 * whether the current version name was already graded. If it was, or if either request fails, the
 * page finishes without showing anything. Otherwise it fetches tip info, stamps it with the
 * version, shows the main layout and loads the image. The buttons open the store listing, open
 * FeedBackTypeActivity, or store a do-not-hint flag. After returning from the store, sendRedPacket
 * reuses the tipInfo fetched earlier.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.ReqCodes;
import com.mimevio.shop.reconstract.settings.manager.SettingsApi;
import com.mimevio.shop.reconstract.settings.manager.SettingsManager;
import com.mimevio.shop.reconstract.settings.model.GradeTipInfo;
import com.mimevio.shop.reconstract.settings.model.GradeTipInfoResult;
import com.mimevio.shop.reconstract.settings.model.HasGradeModel;
import com.mimevio.shop.reconstract.settings.model.HasGradeModelResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.PreferenceUtil;

/**
 * 引导去评价
 */

public class GradeActivity extends BaseActivity {

    /**
     * SettingsManager singleton that sends the red packet request; it is assigned before
     * checkGrade runs.
     */
    public SettingsManager redPackageManager;

    @BindView(R.id.relaMain)
    View relaMain;

    @BindView(R.id.img_GradeTheme)
    ImageView imageView;

    /**
     * SettingsApi singleton used for both grade queries; it is set at the start of checkGrade.
     */
    public SettingsApi gradeManager;

    /**
     * Stays null until fetchGradeTipInfo succeeds; sendRedPacket passes it on as it is.
     */
    GradeTipInfo tipInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_layout);
        ButterKnife.bind(this);
        // Alpha runs from 0 to 255, so 100 leaves the background about 39% opaque (100/255).
        relaMain.getBackground().setAlpha(100);

        redPackageManager = SettingsManager.getInstance();

        checkGrade();
    }

    private void checkGrade() {
        gradeManager = SettingsApi.getInstance();
        redPackageManager = SettingsManager.getInstance();
        // The grade check is keyed by the app's version name, so each new version is checked on
        // its own.
        gradeManager.fetchHasGrade(AndroidUtils.getVersionName(this.getBaseContext()), new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                //是否评分过,评分过finish,没评分请求活动返回信息显示图片
                HasGradeModel model = ((HasGradeModelResult) response).Result;
                // The tip request is chained only when this version has not been graded; any
                // graded answer closes the page at once.
                if (!model.HasGrade) {
                    gradeManager.fetchGradeTipInfo(new BaseCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            super.onSuccess(response);

                            tipInfo = ((GradeTipInfoResult) response).Result;
                            // The current version name is written into the tip info, which travels
                            // with it into sendGradeRedPacket.
                            tipInfo.setVersionInfo(AndroidUtils.getVersionName(getBaseContext()));

                            showGradeTip();
                        }

                        @Override
                        public void onFailed(HttpError error) {
                            super.onFailed(error);
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                finish();
            }
        });
    }


    private void showGradeTip() {
        // The main layout is made visible only here, after both requests have succeeded.
        relaMain.setVisibility(View.VISIBLE);

        String imgUrl = tipInfo.getImageURL();
        ImageLoader.getInstance().displayImage(imgUrl, imageView);
    }


    @OnClick({ R.id.tv_toGrade, R.id.tv_toTeasing, R.id.tv_Refuse })
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_toGrade:
                // A market: URI with this app's package id opens its listing in whichever store
                // app handles the scheme.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intentGo = new Intent(Intent.ACTION_VIEW, uri);
                intentGo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // resolveActivity returns null when no installed app handles the URI; the user
                // then gets a toast and the page finishes without opening a store.
                if (intentGo.resolveActivity(getPackageManager()) != null) {
                    // The request code is what onActivityResult matches before it sends the red
                    // packet.
                    startActivityForResult(intentGo, ReqCodes.REQ_CODE_GRADE_ACTIVITY);
                    return;
                } else {
                    Toast.makeText(getBaseContext(), "您没有装应用市场哦", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_toTeasing:
                TitleBarHelper.startActivity(this, FeedBackTypeActivity.class);
                break;
            case R.id.tv_Refuse:
                // Writes the refusal flag to the ConfigSettings preferences before the page
                // closes.
                PreferenceUtil.putBoolean("ConfigSettings", "GRADE_DO_NOT_HINT", true);
                break;
        }
        // Every button closes this page; once the store opens, the page closes when it returns.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from the store, however it ends, counts as a
        // visit.
        if (ReqCodes.REQ_CODE_GRADE_ACTIVITY == requestCode) {
            sendRedPacket();
            finish();
        }
    }

    public void sendRedPacket() {
        //标记状态，已去商店评分，给用户发送红包
        if (AccountController.getInstance().isLoggedIn()) {
            // Sends the tip info, the current version name and the value 1 along with the red
            // packet request.
            redPackageManager.sendGradeRedPacket(tipInfo, AndroidUtils.getVersionName(this.getBaseContext()), 1, new BaseCallback() {
                @Override
                public void onSuccess(Object response) {
                    super.onSuccess(response);

                    // State 3 is stored only on success; a failed request leaves the stored state
                    // unchanged.
                    PreferenceUtil.putInt("ConfigSettings", "GRADE_SEND_RED_PACKAGE_STATE", 3);//领取成功
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                }
            });
        } else {
            // When the user is not logged in, no request is made and state 2 is stored instead.
            PreferenceUtil.putInt("ConfigSettings", "GRADE_SEND_RED_PACKAGE_STATE", 2);//待领取
        }
    }
}
