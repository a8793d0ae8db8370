/*
 * Builds the home screen's tab pager from a remote tab configuration and connects it to a
 * HomeBossFeedView. Attaching a view through setView shows loading, starts loadTabData and
 * registers a page listener that logs tab exposure. The fetch callback then calls renderTabs,
 * which filters the tabs, creates one fragment per tab, installs them in the shared adapter and
 * binds the tab strip. It calls showFallbackTab for a single default home tab when the fetch fails
 * or no usable tab remains. tabData, exposedTab and pagerAdapter are shared by these paths and the
 * listener; share hands fixed texts, a link and an image to a ShareLauncher.
 */
package com.mimevio.shop.reconstract.nhome.mvp.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mimevio.shop.reconstract.base.presenter.BasePresenter;
import com.mimevio.shop.reconstract.nhome.adapter.HomePagerAdapter;
import com.mimevio.shop.reconstract.nhome.manager.HomeDataApi;
import com.mimevio.shop.reconstract.nhome.model.HomeTabDataItem;
import com.mimevio.shop.reconstract.nhome.mvp.view.HomeBossFeedView;
import com.mimevio.shop.reconstract.nhome.ui.HomeBossFragment;
import com.mimevio.shop.reconstract.nhome.ui.HomeOverseaFragment;
import com.mimevio.shop.reconstract.nhome.ui.HomeViewPager;
import com.mimevio.shop.reconstract.nhome.ui.HomeWebFragment;
import com.mimevio.shop.reconstract.nhome.views.HomeTabView;
import com.mimevio.shop.reconstract.share.ShareContentProvider;
import com.mimevio.shop.reconstract.share.ShareHelper;
import com.mimevio.shop.reconstract.share.manager.ShareLauncher;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

public class HomePagePresenter extends BasePresenter<HomeBossFeedView> {

    private HomePagerAdapter<Fragment> pagerAdapter;
    private HomeTabDataItem tabData;
    /**
     * Index of the tab whose exposure was last logged; -1 means none yet, so the next current item
     * is always logged, and each successful load resets it.
     */
    private int exposedTab = -1;
    private FragmentManager fragmentManager;
    private HomeViewPager viewPager;
    private HomeTabView tabView;

    /**
     * 标记Tab数据是否已加载
     */
    private volatile boolean loaded = false;

    /**
     * Keeps the pager, tab strip and fragment manager that every later render reuses; nothing is
     * loaded until setView attaches a view.
     */
    public HomePagePresenter(FragmentManager fragmentManager, HomeViewPager viewPager, HomeTabView tabView) {
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        this.tabView = tabView;
    }

    @Override
    public void setView(HomeBossFeedView view) {
        super.setView(view);

        // The load starts only with an attached view, and each such call adds one more page
        // listener to the pager.
        if (isViewAttached()) {
            getView().setLoadingVisible(true);
            loadTabData();

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // onPageScrolled fires repeatedly during a swipe and once when the first page
                    // is laid out; exposure is logged once each time the current item changes.
                    if (viewPager == null || tabData == null || tabData.tabs == null) {
                        return;
                    }
                    int cp = viewPager.getCurrentItem();
                    // The bounds check covers a current item left over from a config with more
                    // tabs: item 3 while the new config has 2 tabs logs nothing.
                    if (cp >= 0 && cp < tabData.tabs.size() && cp != exposedTab) {
                        exposedTab = cp;
                        HomeTabDataItem.HomeTabEntity tabItem = tabData.tabs.get(cp);
                        HomePageLog.getInstance().trackNavTabExposure(tabItem.pageId, String.valueOf(cp));
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * 获取当前展示的Fragment，如果不存在则返回空
     */
    public Fragment getCurrentFragment() {

        // Null until renderTabs or showFallbackTab has set an adapter; after that, the adapter's
        // item at the pager's current index.
        if (viewPager != null && pagerAdapter != null) {
            return pagerAdapter.getItem(viewPager.getCurrentItem());
        }

        return null;
    }

    /**
     * 加载Tab配置并绘制各Tab对应的Fragment
     */
    public void loadTabData() {

        // 查询Tab配置
        HomeDataApi.getInstance().getTabData(new BaseCallback() {

            @Override
            public void onSuccess(Object obj) {

                // The untyped result is cast to the tab config and kept as tabData, so the
                // filtering in renderTabs also changes what getTabData returns.
                HomeTabDataItem tabDataItem = (HomeTabDataItem) obj;
                tabData = tabDataItem;
                // Reset so the first page of the new config is logged even when its index equals
                // the one logged before.
                exposedTab = -1;
                renderTabs(tabDataItem);

                if (isViewAttached()) {
                    getView().setEmptyVisible(false);
                    getView().onRefreshDone();
                }
            }

            @Override
            public void onFailed(HttpError httpError) {
                // 失败时显示默认的（首页）
                showFallbackTab();

                // Success and failure end the same way, clearing the empty view and ending the
                // view's refresh.
                if (isViewAttached()) {
                    getView().setEmptyVisible(false);
                    getView().onRefreshDone();
                }
            }

        });
    }

    private void renderTabs(HomeTabDataItem value) {
        List<Fragment> items = new ArrayList<>();
        List<String> tabNameList = new ArrayList<>();
        int startupIndex = 0;

        // A moduleType outside 1 to 5 has no page here: such a tab is left out, so names, pages,
        // exposure and the startup index stay in step (a config of none but such tabs falls back).
        if (value != null && value.tabs != null) {
            // Walks backwards so removing index i does not shift tabs not yet checked: for
            // moduleTypes [1, 7, 2] it removes index 1 and then checks index 0.
            for (int i = value.tabs.size() - 1; i >= 0; i--) {
                if (value.tabs.get(i).moduleType < 1 || value.tabs.get(i).moduleType > 5) {
                    value.tabs.remove(i);
                }
            }
        }

        //创建Fragment
        if (value != null && value.tabs != null && !value.tabs.isEmpty()) {

            if (isViewAttached()) {
                // A single tab hides the loading indicator here; with two or more it is set
                // visible.
                if (value.tabs.size() <= 1) {
                    getView().setLoadingVisible(false);
                } else {
                    getView().setLoadingVisible(true);
                }
            }

            for (int i = 0; i < value.tabs.size(); i++) {
                HomeTabDataItem.HomeTabEntity tabEntity = value.tabs.get(i);

                // The last tab flagged isStartUp wins: flags on tabs 1 and 2 give startupIndex 2,
                // and no flag leaves 0.
                if (tabEntity.isStartUp) {
                    startupIndex = i;
                }

                tabNameList.add(tabEntity.navName);
                // Cases 1 to 5 are exactly what the filter leaves, so each name added above gets
                // one page at the same index.
                switch (tabEntity.moduleType) {
                    case 1: {
                        HomeBossFragment bossFragment = HomeBossFragment.newInstance(tabEntity);
                        items.add(bossFragment);
                    }

                    break;
                    case 2: {
                        HomeWebFragment h5Fragment = HomeWebFragment.newInstance(tabEntity);
                        items.add(h5Fragment);
                    }

                    break;
                    case 3:
                    case 4:
                    case 5: {
                        HomeOverseaFragment oversea = HomeOverseaFragment.newInstance(tabEntity);
                        items.add(oversea);
                    }
                    break;
                }
            }

            // 更新Tab
            if (pagerAdapter == null) {
                // The first render creates the adapter; later renders give new items to whichever
                // adapter exists, including one made by showFallbackTab.
                pagerAdapter = new HomePagerAdapter<>(fragmentManager, items);
            } else {
                pagerAdapter.setItems(items);
            }
            viewPager.setAdapter(pagerAdapter);
            tabView.bindTabs(viewPager, value.tabs);
            loaded = true;

            // Only a startup index above 0 that lies within the adapter and differs from the
            // current item moves the pager; 0 leaves the current item as it is after setAdapter.
            if (startupIndex > 0) {
                if (startupIndex < pagerAdapter.getCount() && viewPager != null
                        && startupIndex != viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(startupIndex);
                }
            }

        } else {
            // Reached with a null config, a null tab list or a list that the filtering emptied.
            showFallbackTab();
        }
    }

    /**
     * Builds one tab with pageId "1", moduleType 1 and the name 首页, shown by a HomeBossFragment;
     * tabData and exposedTab are left as they were.
     */
    private void showFallbackTab() {
        HomeTabDataItem.HomeTabEntity tabEntity = new HomeTabDataItem.HomeTabEntity();
        tabEntity.pageId = "1";
        tabEntity.navName = "首页";
        tabEntity.moduleType = 1;
        tabEntity.url = "";
        HomeBossFragment bossFragment = HomeBossFragment.newInstance(tabEntity);

        List<Fragment> items = new ArrayList<>();
        List<HomeTabDataItem.HomeTabEntity> tabs = new ArrayList<>();

        items.add(bossFragment);
        tabs.add(tabEntity);

        if (isViewAttached()) {
            getView().setLoadingVisible(false);
        }

        // The field is replaced so getCurrentFragment returns the fallback page.
        pagerAdapter = new HomePagerAdapter<>(fragmentManager, items);

        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, here 1.
        viewPager.setOffscreenPageLimit(items.size());
        tabView.bindTabs(viewPager, tabs);
    }

    public HomeTabDataItem getTabData() {
        return tabData;
    }

    public void share() {

        // Expects an attached view, because the context is taken straight from getView().
        ShareLauncher shareLauncher = new ShareLauncher(getView().getContext());
        shareLauncher.shareWithType(new ShareContentProvider() {
            @Override
            public String getShareText(PlatformType platformType) {
                String shareText = "";
                // Only WECHAT and SINA_WEIBO get a text; WECHAT_MOMENTS and any other type return
                // the empty string.
                switch (platformType) {
                    case WECHAT_MOMENTS:
                        break;
                    case WECHAT:
                        shareText = "#环球购#购在全球，更多洋货！";
                        break;
                    case SINA_WEIBO:
                        shareText = "你总觉得我的东西美美的，其实都在这里！";
                        break;
                }
                return shareText;
            }

            @Override
            public String getShareUrl(PlatformType platformType) {
                // Every platform type gets the same link, built from the configured URL prefix.
                return ApiEndpoints.urlPrefix + "m.shop.example/home/shop";
            }

            @Override
            public String getSharePicUrl(PlatformType platformType) {

                String url = "";
                // Copies a bundled image asset to the cache and returns the result; any exception
                // is swallowed and the empty string is returned.
                try {
                    url = ShareHelper.copyAssetToCache(getView().getContext(), "ic_share_app_channel.png");
                } catch (Exception e) {
                }
                return url;
            }

            @Override
            public String getTitle(PlatformType platformType) {

                String title = "";
                // A title is set only for WECHAT and WECHAT_MOMENTS; other types get the empty
                // string.
                switch (platformType) {
                    case WECHAT:
                    case WECHAT_MOMENTS:
                        title = "你总觉得我的东西美美的，其实都在这里！";
                        break;
                }
                return title;
            }

        }, 2);
    }

}
