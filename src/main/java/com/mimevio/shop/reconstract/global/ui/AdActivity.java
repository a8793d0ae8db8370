/*
 * Shows the splash ad from the global config with a per-second countdown, then leaves for the page
 * that the config's redirect chooses. onCreate binds the views and calls loadSplashAd. That call
 * moves straight on when there is no ad or its duration is zero; otherwise it loads the image and
 * starts the timer. The timer's finish, the skip button and a resume after any pause all lead to
 * goNext, which opens MainActivity, optionally at a tab, or a web page. In the web case the
 * activity stays open until onActivityResult opens MainActivity and finishes it.
 */
package com.mimevio.shop.reconstract.global.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.base.constants.BundleConstants;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.global.model.GlobalConfigEntity;
import com.mimevio.shop.reconstract.global.model.SplashAdEntity;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.utils.NumberUtils;

/**
 * 开屏广告
 */

public class AdActivity extends BaseActivity {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_ad_timer)
    TextView tvAdTimer;

    /**
     * Set in onPause and never cleared, so every later onResume leads to goNext.
     */
    private boolean paused;
    /**
     * Stays null when loadSplashAd moves on without an ad, which is why clickSkip and onPause
     * check for null.
     */
    private CountDownTimer countDownTimer;

    public SplashAdEntity splashAd;

    /**
     * Cancels the timer first so its onFinish cannot call goNext a second time after this call.
     */
    @OnClick(R.id.ll_ad_skip)
    public void clickSkip() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        goNext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After any pause the ad is not resumed; returning to the screen moves straight on to the
        // next page, unless the web page's result has already done so and finished this screen.
        if (paused && !isFinishing()) {
            goNext();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here keeps onFinish from firing while the screen is in the background.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        paused = true;
    }

    private void loadSplashAd() {
        splashAd = GlobalConfigManager.getGlobalConfig().ad;
        // With no ad, or with a cd of 0, there is nothing to show, so no timer is created and the
        // next page opens at once.
        if (splashAd == null || splashAd.cd == 0) {
            goNext();
            return;
        }

        //显示图片
        ImageLoader.getInstance().displayImage(splashAd.pic, imageView, new DisplayImageOptions.Builder().cacheInMemory(false).bitmapConfig(Bitmap.Config.ARGB_4444).cacheOnDisk(true).build());

        // cd is in seconds, so a cd of 5 gives a 5000 ms countdown that ticks every 1000 ms.
        startCountdown(splashAd.cd * 1000, 1000);
    }

    private void startCountdown(int millisInFuture, int countDownInterval) {
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long l) {
                // Remaining whole seconds, rounded down: a tick at 4999 ms left shows "4s".
                int second = (int) (l / 1000);
                tvAdTimer.setText(second + "s");
            }

            @Override
            public void onFinish() {
                // The end is reported through onFinish rather than a last tick, so the label is
                // set to 0s here before leaving.
                tvAdTimer.setText("0s");
                goNext();
            }
        };
        countDownTimer.start();
    }

    private void goNext() {
        // Read from the global config on every call; a null redirect opens MainActivity with no
        // tab extra.
        GlobalConfigEntity.LaunchRedirect redirect = GlobalConfigManager.getGlobalConfig().redirect;
        if (redirect == null) {
            TitleBarHelper.startActivity(this, MainActivity.class);
            finish();
            return;
        }
        // Type 1 opens MainActivity at a tab and finishes. Any type other than 1 or 2 falls back
        // to a plain MainActivity start.
        switch (redirect.type) {
            case 1:
                openMainTab(redirect.value);
                finish();
                break;
            // This activity stays alive for the web page; onActivityResult with
            // REQUEST_CODE_FOR_LAUNCH opens MainActivity and finishes it.
            case 2:
                Bundle bundle = new Bundle();
                bundle.putString("data://curr_web_app_title", "示例商城");
                bundle.putString("data://curr_web_app_url", redirect.value);
                bundle.putBoolean("data://is_show_msg", false);
                TitleBarHelper.startActivityForResult2(this, WebViewActivity.class, BundleConstants.REQUEST_CODE_FOR_LAUNCH, bundle);
                break;
            default:
                TitleBarHelper.startActivity(this, MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is the one used for the web redirect in goNext.
        if (requestCode == BundleConstants.REQUEST_CODE_FOR_LAUNCH) {
            // Any result code, including a cancel, continues to MainActivity.
            TitleBarHelper.startActivity(this, MainActivity.class);
            finish();
        }
    }

    /**
     * 设置底部的tab选项 ： 1-首页 2-淘世界 3-优品店 4-商派 5-我的 6-发现
     */
    private void openMainTab(String v) {
        // The caller finishes this activity after this method returns; only startActivity happens
        // here.
        Intent intent = new Intent(this, MainActivity.class);
        // The redirect value is parsed into a number. The numbers 1 to 6 map to the tab names
        // below, and any other number sends no tab_index extra.
        switch (NumberUtils.parseIntPart(v)) {
            case 1:
                intent.putExtra("tab_index", "Home");
                break;
            case 2:
                intent.putExtra("tab_index", "Tao");
                break;
            case 3:
                intent.putExtra("tab_index", "Mall");
                break;
            case 4:
                intent.putExtra("tab_index", "Social");
                break;
            case 5:
                intent.putExtra("tab_index", "Me");
                break;
            case 6:
                intent.putExtra("tab_index", "Discover");
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
