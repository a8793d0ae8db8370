/*
 * Main screen, built as a fragment tab host whose tabs come from GlobalConfigManager. onCreate
 * builds the tabs, applies the Activity tab URL, picks the first tab from the "tab_index" extra
 * and registers for bottom-tab skins. onNewIntent repeats the tab choice and passes the intent to
 * the home fragment. onTabChanged records currentTabTag and currentFragment 500 ms later, and
 * onResume and onActivityResult act on that fragment. onStop and onResume together detect a return
 * from background after more than 15 minutes of server time, and then refetch skins, refresh
 * fragments and preload web pages.
 */
package com.mimevio.shop.reconstract;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.manager.OrderApiManager;
import com.mimevio.shop.reconstract.cart.order.model.OrderListCountDataItem;
import com.mimevio.shop.reconstract.diary.ui.fragment.DiaryFragment;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.huodong.ActivityFragment;
import com.mimevio.shop.reconstract.live.manager.EntryNavigator;
import com.mimevio.shop.reconstract.live.ui.LiveFragment;
import com.mimevio.shop.reconstract.nhome.entity.ActivityLinkItem;
import com.mimevio.shop.reconstract.nhome.ui.HomeBossFragment;
import com.mimevio.shop.reconstract.nhome.ui.HomeFragment;
import com.mimevio.shop.reconstract.settings.manager.SettingsManager;
import com.mimevio.shop.reconstract.settings.model.BottomTabDataItem;
import com.mimevio.shop.reconstract.skin.AppSkinEntity;
import com.mimevio.shop.reconstract.skin.SkinCallback;
import com.mimevio.shop.reconstract.skin.SkinManager;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.BridgeEnum;
import com.mimevio.shop.reconstract.web.manager.WebPreloadManager;
import com.mimevio.shop.reconstract.widgets.FragmentTabHost;
import com.mimevio.shop.reconstract.widgets.guide_view.TourGuide;
import com.mimevio.shop.reconstract.widgets.mainpage.MainTabItemView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.app.App;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.web.cache.DefaultHttpCacheHandler;
import com.tortanix.framework.web.manager.WebImageChooser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener, SkinCallback<AppSkinEntity.BottomTabSkin> {

    @BindView(R.id.main_tabhost)
    FragmentTabHost mTabHost;

    /**
     * Two back presses within 2000 ms exit. lastBackPressTime is the time of the press that last
     * showed the toast.
     */
    private long lastBackPressTime = 0;
    private long currentBackPressTime = 0;
    private Fragment currentFragment;

    /**
     * onStop sets this to false only when the whole app leaves the foreground, so onResume runs
     * its restore work once per return.
     */
    private boolean active = true;

    /**
     * Server time of the last move to background. It stays -1 until the first such stop, and
     * onResume skips the 15-minute check while it is not positive.
     */
    private long stopTime = -1L;
    /**
     * The "Me" tab view that carries the order badge. It is null if no tab has the key "Me".
     */
    private MainTabItemView meTabItem;

    /**
     * Tab views keyed by tab key. buildTabs fills it, and refreshActivityTab and applySkin look
     * views up in it.
     */
    private HashMap<String, MainTabItemView> tabItemViews = new HashMap<>();

    /**
     * Static so MimevioApplication.onInit can read it. It is set 500 ms after a tab change, so it
     * briefly names the previous tab.
     */
    public static String currentTabTag = "";

    /**
     * Public and not assigned in this class. While it is null, tapping Tao shows no guide.
     */
    public TourGuide tourGuide;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // setup must run before buildTabs adds tabs. main_content is the container the tab
        // fragments go into.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.main_content);
        // 0 is LinearLayout.SHOW_DIVIDER_NONE, so no dividers are drawn between tabs.
        mTabHost.getTabWidget().setShowDividers(0);
        mTabHost.setOnTabChangedListener(this);

        // Must precede refreshActivityTab and selectTabFromIntent, which use the views and tags it
        // adds.
        buildTabs();
        refreshActivityTab();
        SettingsManager.getInstance().checkVersion(this);

        // The order count is fetched only when logged in. Otherwise the badge changes only through
        // broadcasts.
        if (AccountController.getInstance().isLoggedIn()) {
            loadOrderCount();
        }

        WebPreloadManager.init(this);
        TitleBarHelper.promptGrade(this, 5);

        selectTabFromIntent(getIntent());
        SkinManager.getInstance().fetchSkinConfig();
        // Registers under "bottom_tab_icon_tag". Skin data arrives in applySkin.
        SkinManager.getInstance().registerSkinCallback("bottom_tab_icon_tag",this);
    }

    private void buildTabs() {
        // Each tab's tag is its item key, and GlobalConfigManager maps the key to a fragment
        // class. Every tag passed to setCurrentTabByTag must be one of these keys.
        final List<BottomTabDataItem> tabDataItems = GlobalConfigManager.createBottomTabs();

        for (final BottomTabDataItem tabDataItem : tabDataItems) {
            MainTabItemView tabItemView = new MainTabItemView(this);
            tabItemView.setBottomTabDataItem(tabDataItem);

            mTabHost.addTab(mTabHost.newTabSpec(tabDataItem.key).setIndicator(tabItemView),
                    GlobalConfigManager.getFragmentClass(tabDataItem.key), null);

            tabItemViews.put(tabDataItem.key, tabItemView);

            // The Me tab handles clicks itself. It logs the click, opens login for a logged-out
            // user, and switches to Me only when logged in.
            if (tabDataItem.key.equals("Me")) {
                meTabItem = tabItemView;
                meTabItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportChannelClick("Me");
                        if (!AccountController.getInstance().isLoggedIn()) {
                            AccountController.getInstance().gotoLogin(MainActivity.this, false);
                        } else {
                            mTabHost.setCurrentTabByTag("Me");
                        }
                    }
                });
            } else {
                // Other tabs log on ACTION_DOWN and return false, so the touch still reaches the
                // tab. The one exception is a Tao touch when tourGuide is set and
                // "has_shown_user_guide_main" is false. Then the guide is shown, the flag is
                // stored as true, and true is returned to consume that touch.
                tabItemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            switch (tabDataItem.key) {
                                case "Home":
                                    reportChannelClick("Home");
                                    break;
                                case "Tao":
                                    reportChannelClick("Tao");
                                    if (tourGuide != null && !PreferenceUtil.getBoolean2("has_shown_user_guide_main", false)) {
                                        tourGuide.show();
                                        PreferenceUtil.putBoolean("has_shown_user_guide_main", true);
                                        return true;
                                    }
                                    break;
                                case "Mall":
                                    reportChannelClick("Mall");
                                    break;
                                case "Activity":
                                    reportChannelClick("Activity");
                                    break;
                                case "Social":
                                    reportChannelClick("Social");
                                    break;
                                case "Discover":
                                    reportChannelClick("Discover");
                                    break;
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MsgManager2.getInstance().refreshCount();
        if (!active) {
            active = true;
            // Example: stopped at server time T and resumed at T + 900,001 ms. 15 * 60 * 1000 =
            // 900,000 is exceeded, so skins are refetched and URLs preloaded. Resuming at exactly
            // T + 900,000 skips all of this.
            if (stopTime > 0 && TimeUtils.getServerTimeMillis() - stopTime > 15 * 60 * 1000) {
                SkinManager.getInstance().fetchSkinConfig();
                // Only on the Tao, Home or Social tab is currentFragment acted on, and its type
                // decides which call it gets.
                if (mTabHost.getCurrentTabTag().equals("Tao") ||
                        (mTabHost.getCurrentTabTag().equals("Home") ||
                                mTabHost.getCurrentTabTag().equals("Social"))) {
                    if (currentFragment instanceof LiveFragment) {
                        ((LiveFragment) currentFragment).recordPause();
                    } else if (currentFragment instanceof HomeBossFragment) {
                        ((HomeBossFragment) currentFragment).refresh();
                    } else if (currentFragment instanceof DiaryFragment) {
                        ((DiaryFragment) currentFragment).refresh();
                    }
                }
                WebPreloadManager.preloadUrls(this);
            }
            // Runs on every return from background, however short, and pairs with stopDnsPolicy in
            // onStop.
            WebPreloadManager.startDnsPolicy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTabFromIntent(intent);
        // Forwards the new intent after the tab has been chosen, to the fragment of the tab that
        // is now current rather than the one held in currentFragment.
        getSupportFragmentManager().executePendingTransactions();
        Fragment targetFragment = getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
        if (targetFragment != null && targetFragment instanceof HomeFragment) {
            ((HomeFragment) targetFragment).forwardIntent(intent);
        }else if(targetFragment != null && targetFragment instanceof HomeBossFragment){
            ((HomeBossFragment)targetFragment).handleIntent(intent);
        }
    }

    /**
     * A null intent changes nothing. With no "tab_index", Home is selected and sub-page extras are
     * handled. Any other value is used as the tag directly, so "Me" is selected here without the
     * login check of the Me click handler.
     */
    private void selectTabFromIntent(Intent intent) {
        if (intent != null) {
            String tabName = intent.getStringExtra("tab_index");
            if (TextUtils.isEmpty(tabName)) {
                mTabHost.setCurrentTabByTag("Home");
                handleSubPageIntent(intent);
            } else if ("Social".equals(tabName)) {
                mTabHost.setCurrentTabByTag("Social");
            } else {
                mTabHost.setCurrentTabByTag(tabName);
            }
        }
    }

    private void loadOrderCount() {

        // Example: waitOrderPayCount 3 sets the Me badge to 3. A count of 0 with orderHelperQty 2
        // shows a dot instead. A count of 0 with no order helper messages leaves the badge as it
        // was.
        OrderApiManager.getInstance().loadOrderCount(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                OrderListCountDataItem dataItem = (OrderListCountDataItem) data;

                if (dataItem.waitOrderPayCount > 0) {
                    meTabItem.setBadgeCount(dataItem.waitOrderPayCount);
                } else {
                    if (MsgManager2.getInstance().getMsgCount() != null
                            && MsgManager2.getInstance().getMsgCount().orderHelperQty > 0) {
                        meTabItem.showDot();
                    }
                }
            }
        });
    }

    @Override
    protected String[] getBroadcastActions() {
        // These are the two actions onBroadcast reacts to.
        return new String[]{"ActionUser_Logout_Success",
                "Actionaction_order_pay_count_changed"};
    }

    @Override
    protected void onBroadcast(String action, String group, Serializable data) {
        super.onBroadcast(action, group, data);

        // Logout clears the Me badge. A pay-count change sets it from the payload, and a null
        // payload sets 0.
        if ("ActionUser_Logout_Success".equals(action)) {
            meTabItem.setBadgeCount(0);
        } else if ("Actionaction_order_pay_count_changed".equals(action)) {
            OrderListCountDataItem dataItem = (OrderListCountDataItem) data;
            if (dataItem != null) {
                meTabItem.setBadgeCount(dataItem.waitOrderPayCount);
            } else {
                meTabItem.setBadgeCount(0);
            }
        }
    }

    @Override
    public void onTabChanged(final String tabTag) {

        // The fragment is looked up 500 ms later, not at once. If the tab changes twice within
        // that time, both posts run in order and the last one wins.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentTabTag = tabTag;
                currentFragment = getSupportFragmentManager().findFragmentByTag(tabTag);
            }
        }, 500);
    }

    public void refreshActivityTab() {
        // Only the first "Activity" entry that has a non-empty url and an existing tab view is
        // used. It sets ActivityFragment.overrideUrl and restyles that view, then the method
        // returns. Other entries are ignored.
        List<BottomTabDataItem> tabs = GlobalConfigManager.getGlobalConfig().tab;
        if (tabs != null && tabs.size() > 0) {
            for (BottomTabDataItem tab : tabs) {
                if (tabItemViews.containsKey(tab.key)) {
                    if ("Activity".equals(tab.key) && !TextUtils.isEmpty(tab.url)) {
                        ActivityFragment.overrideUrl = tab.url;
                        tabItemViews.get(tab.key).setBottomTabDataItem(tab);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at t=10,000 ms shows the toast and stores the time. A press at 11,500
        // (1,500 ≤ 2000) persists the HTTP cache, finishes and calls forceExit. A press at 12,500
        // instead (2,500 > 2000) shows the toast again. Both branches return true, so default back
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentBackPressTime = System.currentTimeMillis();
            if (currentBackPressTime - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentBackPressTime;
                return true;
            } else {
                new DefaultHttpCacheHandler().persistCache(false);
                finish();
                App.getInstance().forceExit();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only a stop that leaves no activity of the app in the foreground, as reported by
        // isAppForeground, counts as going to background. Switching between this app's own screens
        // changes nothing here.
        if (!DensityUtils.isAppForeground()) {
            active = false;
            stopTime = TimeUtils.getServerTimeMillis();

            WebPreloadManager.stopDnsPolicy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach currentFragment only when it is a DiaryFragment. Every result is also
        // given to WebImageChooser along with the chooseImage bridge type.
        if (currentFragment instanceof DiaryFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        WebImageChooser.getInstance().onImageResult(this, BridgeEnum.chooseImage.getType(), requestCode, resultCode, data);
    }

    /**
     * 频道点击打点
     */
    private void reportChannelClick(String channelKey) {
        // Null or empty keys are dropped. Otherwise "channel_click" is logged with the lowercased
        // key, for example "Tao" becomes "tao", and an empty attribute map.
        if (channelKey == null || channelKey.equals(""))
            return;

        HashMap<String, String> attr = new HashMap<String, String>();

        EventLogger.logEventWithParams("channel_click", channelKey.toLowerCase(), attr);
    }

    /**
     * 处理从子页面进入
     */
    public void handleSubPageIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Acts only when "open_sub_page" is true and the intent has a data URI. Its "key" and
        // "value" query parameters become an ActivityLinkItem, which EntryNavigator dispatches
        // 2000 ms later.
        boolean isSubPage = intent.getBooleanExtra("open_sub_page", false);
        if (isSubPage) {
            Uri uri = intent.getData();
            if (uri != null) {
                final String key = uri.getQueryParameter("key");
                final String value = uri.getQueryParameter("value");
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The item's type is NumberUtils.parseIntPart(key) and its href is value.
                        // Title, share link and picture are null.
                        EntryNavigator.dispatchEntryClick(MainActivity.this, new ActivityLinkItem() {
                            @Override
                            public int getType() {
                                return NumberUtils.parseIntPart(key);
                            }

                            @Override
                            public String getHref() {
                                return value;
                            }

                            @Override
                            public String getTitle() {
                                return null;
                            }

                            @Override
                            public String getShareLink() {
                                return null;
                            }

                            public String getPicUrl() {
                                return null;
                            }

                        });
                    }
                },2000);
            }
        }
    }

    @Override
    public void applySkin(AppSkinEntity.BottomTabSkin bottomTabSkin) {
        if (bottomTabSkin != null){
            // Icon paths are set only for skin entries whose key matches an existing tab. Null
            // entries and unknown keys are skipped, and SkinManager.getSkinFilePath resolves both
            // files.
            if (bottomTabSkin.bottomTabIcon != null && !bottomTabSkin.bottomTabIcon.isEmpty()){
                for (BottomTabDataItem bottomTabDataItem : bottomTabSkin.bottomTabIcon) {
                    if (bottomTabDataItem != null && tabItemViews.containsKey(bottomTabDataItem.key)){
                        MainTabItemView tabItemView = tabItemViews.get(bottomTabDataItem.key);
                        if (tabItemView != null) {
                            tabItemView.setIconPaths(SkinManager.getSkinFilePath(bottomTabDataItem.iconNormal), SkinManager.getSkinFilePath(bottomTabDataItem.iconSelected));
                        }
                    }
                }
            }

            // The background is applied only if the skin file decodes to a Drawable. It also fixes
            // the tab host height at 56 dp, converted to pixels.
            if (!TextUtils.isEmpty(bottomTabSkin.bottomTabBackPic)){
                Drawable rootDbg = Drawable.createFromPath(SkinManager.getSkinFilePath(bottomTabSkin.bottomTabBackPic));
                if (rootDbg != null && mTabHost != null) {
                    int newHeight = DensityUtils.dp2px(56);
                    mTabHost.setBackgroundDrawable(rootDbg);
                    RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) mTabHost.getLayoutParams();
                    // Existing params are edited in place. Only when there are none is a new
                    // RelativeLayout.LayoutParams created and set. The cast needs the parent to
                    // supply RelativeLayout params.
                    if (relativeLayoutParams != null){
                        relativeLayoutParams.height = newHeight;
                    }else {
                        relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        relativeLayoutParams.height = newHeight;
                        mTabHost.setLayoutParams(relativeLayoutParams);
                    }
                }
            }
        }
    }
}
