/*
 * Shows home-page banners in a pager with a circle indicator and reports clicks and page
 * selections to one of two trackers chosen by bannerType (0 or 1; any other value reports
 * nothing). setBanners copies the list, finds the first special entry (type 10, 11 or 12) to
 * choose the opening page and possibly broadcast it, then wires adapter and indicator.
 * startAutoScroll and stopAutoScroll share three flags and a Handler: after fresh data the first
 * start waits five seconds, later starts are immediate, and stopping while that wait is pending
 * cancels it and re-arms it.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.adapter.NewLiveBannerAdapter;
import com.mimevio.shop.reconstract.nhome.model.HomeBannerDataItem.HomeBannerDataEntity;
import com.mimevio.shop.reconstract.widgets.vp_autoscroll.AutoScrollViewPager;
import com.mimevio.shop.reconstract.widgets.vp_indicator.CirclePageIndicator;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.widget.YMTRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Banner
 */

public class HomeBannerView extends YMTRelativeLayout {

    @BindView(R.id.asvp_home_main_banner)
    AutoScrollViewPager mainBanner_ASVP;
    @BindView(R.id.cpi_home_main_banner_indicator)
    CirclePageIndicator mainBanner_CPI;

    private NewLiveBannerAdapter bannerAdapter;

    /**
     * True when the next startAutoScroll should defer its start; set by new data and by stopping
     * during a pending wait.
     */
    private boolean shouldStartAutoScroll = true;

    /**
     * True while delayedStartRunnable is posted and has not yet run.
     */
    private boolean autoScrollScheduled = false;

    private boolean pageListenerAdded = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, where
     * delayedStartRunnable then runs.
     */
    private final Handler autoScrollHandler = new Handler();

    private final Runnable delayedStartRunnable = new Runnable() {
        @Override
        public void run() {
            mainBanner_ASVP.startAutoScroll(5 * 1000);
            autoScrollScheduled = false;
        }
    };

    /**
     * Describe the first special entry; the last three keep old values when no entry matches, so
     * read them only while hasSpecialItem is true.
     */
    private boolean hasSpecialItem = false;
    private boolean specialIsPopup = false;
    private int specialIndex = 0;
    private HomeBannerDataEntity specialEntity;

    /**
     * -1 until setBanners runs, so nothing is tracked before the first call.
     */
    private int bannerType = -1;

    public HomeBannerView(Context context) {
        super(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_vp_banner, this);
        ButterKnife.bind(this);

        bannerAdapter = new NewLiveBannerAdapter(mContext, pageId) {
            @Override
            public void onViewClick(int position, HomeBannerDataEntity item) {
                switch (bannerType) {
                    case 0:
                        HomeTrackingFactory.getListener().onHomeBossBannerB1Click(item.id + "", position + "", HomeBannerView.this.pageId);
                        break;
                    case 1:
                        HomePageLog.getInstance().trackBannerClick(item.id+"", position+"", HomeBannerView.this.pageId);
                        break;
                }
            }
        };
        // setBanners later raises this to the number of banners, keeping every page alive.
        mainBanner_ASVP.setOffscreenPageLimit(3);

        mainBanner_ASVP.setScrollFactgor(5);
        mainBanner_ASVP.initScroller();
    }

    List<HomeBannerDataEntity> banners = new ArrayList<HomeBannerDataEntity>();

    public void setBanners(List<HomeBannerDataEntity> bannerDataEntities, boolean doInit, int bannerType) {
        this.bannerType = bannerType;

        if (banners == null) {
            banners = new ArrayList<HomeBannerDataEntity>();
        }

        // On a null or empty list the view is hidden but the old banners, adapter contents and
        // special-item flags are kept, so the broadcast below can repeat for the previous special
        // entry.
        if (bannerDataEntities != null && bannerDataEntities.size() > 0) {
            banners.clear();
            banners.addAll(bannerDataEntities);
            findSpecialItem();
            bannerAdapter.setLiveBannerDataItems(banners);
            // The second argument is 0 when doInit is set, otherwise the special entry's index or
            // a random one from getInitItemIndex.
            mainBanner_ASVP.setAdapter(bannerAdapter, doInit ? 0 : getInitItemIndex());
            mainBanner_ASVP.setOffscreenPageLimit(bannerDataEntities.size());
            mainBanner_CPI.setExtraOffset(6);
            mainBanner_CPI.setViewPager(mainBanner_ASVP);

            setVisibility(VISIBLE);
            shouldStartAutoScroll = true;
        } else {
            setVisibility(GONE);
        }

        // Adds the page listener on the first call only; later calls reuse it.
        setupPageListener();

        // Runs on every call, so the broadcast is sent each time data arrives with a popup special
        // entry.
        if (hasSpecialItem && specialIsPopup && specialEntity != null) {
            LocalBroadcasts.sendData("Actionaction_main_home_tab_index", specialEntity);
        }
    }

    private void findSpecialItem() {
        hasSpecialItem = false;
        if (banners != null) {
            for (int i = 0; i < banners.size(); i++) {
                HomeBannerDataEntity entity = banners.get(i);
                // The loop stops at the first match, so later special entries are ignored.
                if (entity.type == 10 || entity.type == 11 || entity.type == 12) {
                    specialIsPopup = entity.ispopup;
                    hasSpecialItem = true;
                    specialIndex = i;
                    specialEntity = entity;
                    break;
                }
            }
        }
    }

    /**
     * Example: with four pages and Math.random() returning 0.8, floor(3.2) gives page 3; results
     * range from 0 to getCount() - 1.
     */
    private int getInitItemIndex() {
        if (!hasSpecialItem) {
            return bannerAdapter != null ? (int) Math.floor(Math.random() * bannerAdapter.getCount()) : 0;
        }
        return specialIndex;
    }

    private void setupPageListener() {
        if (mainBanner_ASVP != null && !pageListenerAdded) {
            pageListenerAdded = true;
            mainBanner_ASVP.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions outside the stored list are not tracked.
                    if (banners != null) {
                        if (position >= 0 && position < banners.size()) {
                            HomeBannerDataEntity entity = banners.get(position);
                            switch (bannerType) {
                                case 0:
                                    HomeTrackingFactory.getListener().onHomeBossBannerB1Scroll(entity.id + "", position + "", pageId);
                                    break;
                                case 1:
                                    HomePageLog.getInstance().trackBannerExposure(entity.id + "", position + "", pageId);
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Runs on every call, not just the first, re-attaching the indicator to the pager.
        mainBanner_CPI.setViewPager(mainBanner_ASVP);
    }

    /**
     * Example: setBanners then startAutoScroll at 0 s posts the start for 5 s; a second call at 2
     * s does nothing while that start is pending; a call after it has run starts scrolling at
     * once.
     */
    public void startAutoScroll() {
        if (mainBanner_ASVP != null) {
            if (shouldStartAutoScroll) {
                autoScrollHandler.postDelayed(delayedStartRunnable, 5 * 1000);
                autoScrollScheduled = true;
                shouldStartAutoScroll = false;
            } else {
                if (!autoScrollScheduled) {
                    mainBanner_ASVP.startAutoScroll(5 * 1000);
                }
            }
        }
    }

    /**
     * Stopping at 3 s in that example removes the pending start and re-arms the wait, so the next
     * startAutoScroll again waits five seconds; the pager is stopped whenever it is bound.
     */
    public void stopAutoScroll() {
        if (autoScrollScheduled) {
            autoScrollHandler.removeCallbacks(delayedStartRunnable);
            autoScrollScheduled = false;
            shouldStartAutoScroll = true;
        }
        if (mainBanner_ASVP != null) {
            mainBanner_ASVP.stopAutoScroll();
        }
    }
}
