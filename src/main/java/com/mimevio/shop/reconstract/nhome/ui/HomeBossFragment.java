/*
 * Shows one home tab's feed: a pull-to-refresh list filled by HomeBossPresenter through
 * HomeBossAdapter, plus a loading layout, a back-to-top button and a floating promotion image. The
 * tab entity comes from the fragment arguments. onCreateView binds the views, builds the adapter
 * and presenter in setupViews and starts the first refresh, after which the presenter calls back
 * through the HomeBossView methods. Lifecycle and visibility callbacks start or stop the adapter's
 * banner, live and panic-buy parts, and the listed broadcasts are passed on to the presenter.
 * firstLoad decides whether the loading layout or only the list reports a load result.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.live.manager.EntryNavigator;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshRecycleView;
import com.mimevio.shop.reconstract.nhome.adapter.HomeBossAdapter;
import com.mimevio.shop.reconstract.nhome.model.HomeActivityDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTabDataItem;
import com.mimevio.shop.reconstract.nhome.mvp.presenter.HomeBossPresenter;
import com.mimevio.shop.reconstract.nhome.mvp.view.HomeBossView;
import com.mimevio.shop.reconstract.nhome.views.HomeGuessProductTagView;
import com.mimevio.shop.reconstract.nhome.views.HomeGuessProductView;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.io.Serializable;

/**
 * 简介: Boss站首页
 */
public class HomeBossFragment extends BaseFragment implements HomeBossView {

    @BindView(R.id.ymtll_fragment_home)
    YMTLoadingLayout loadingLayout;
    // 首页浮窗运营位布局
    @BindView(R.id.rl_home_floating_big_operation_layout)
    RelativeLayout floatingViewLayout_RL;
    // 首页浮窗运营图片
    @BindView(R.id.iv_home_floating_view_pic)
    ImageView floatingViewPic_IV;
    // 回到顶部控件
    @BindView(R.id.civ_home_fragment_back_to_top)
    GoTopImageView backToTop;
    // 首页主列表
    @BindView(R.id.ptrlv_home_main)
    PullToRefreshRecycleView homeMain_PTRLV;

    private String pageId2;
    private String moduleType; // 1代表boss,2 h5,3、4和5代表海淘

    private HomeBossPresenter presenter;

    // 用于判断之前是否加载过数据
    private boolean firstLoad = true;
    private HomeActivityDataItem.HomeActivityEntity activityEntity;
    private Animation showAnimation, hideAnimation;
    private HomeBossAdapter adapter;
    /**
     * Set when the user closes the floating image; it blocks setFloatingVisible(true) until a
     * setFloatingVisible(false) clears it.
     */
    private boolean floatHiddenByUser = false;
    /**
     * True while a show or hide animation of the floating layout runs; requests made meanwhile are
     * ignored, not queued.
     */
    private boolean animating = false;
    /**
     * Set by handleIntent and consumed by the next onResume.
     */
    private boolean fromOtherTab = false;
    private HomeTabDataItem.HomeTabEntity tabEntity;

    /**
     * The entity travels as a Serializable argument, so it is still there when the fragment is
     * recreated.
     */
    public static HomeBossFragment newInstance(HomeTabDataItem.HomeTabEntity entity) {
        HomeBossFragment bossFragment = new HomeBossFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("instance_data", entity);
        bossFragment.setArguments(bundle);

        return bossFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            tabEntity = (HomeTabDataItem.HomeTabEntity) bundle.getSerializable("instance_data");
        }

        // Without an entity both become the empty string; a null pageId becomes the text "null".
        moduleType = tabEntity != null ? String.valueOf(tabEntity.moduleType) : "";
        pageId2 = tabEntity != null ? String.valueOf(tabEntity.pageId) : "";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent ignores the root's layout parameters from the XML.
        View view = inflater.inflate(R.layout.fragment_home, null);
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ButterKnife.bind(this, view);

        // The animations have to exist before the presenter can call setFloatingVisible, so they
        // load before setupViews and the first refresh.
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.top_push_in);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.top_push_out);

        setupViews();
        // The first load runs as soon as the view exists, whether or not the tab is visible.
        refresh(); //init

        return view;
    }

    @Override
    protected void onSessionTimeout() {
        refresh();
    }

    private void setupViews() {
        // The adapter is built first because the presenter takes it in its constructor; both are
        // keyed by pageId2.
        adapter = new HomeBossAdapter(getActivity(), pageId2);
        presenter = new HomeBossPresenter(moduleType, pageId2, homeMain_PTRLV, adapter);
        presenter.setView(this);

        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        backToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the button before jumping the list to the first position.
                setBackToTopVisible(false);
                ((RecyclerView) homeMain_PTRLV.getRefreshableView()).scrollToPosition(0);
                UmengEventUtil.onEvent(getActivity(), "b_btn_top_f_home_click");
            }
        });
    }

    @Override
    public String[] getBroadcastActions() {
        // These are the actions this fragment asks to receive; onBroadcastMessage forwards each
        // one to the presenter.
        return new String[]{
                "Actionrefresh_boss_note_data",
                "Actionrefresh_home_panic_buy",
                "ActionUser_Logout_Success",
                "ActionUser_Login_Success",
        };
    }

    @Override
    protected void onBroadcastMessage(String action, String type, Serializable serializable) {
        super.onBroadcastMessage(action, type, serializable);
        // Broadcasts that arrive before onCreateView has built the presenter are dropped.
        if (presenter != null) {
            presenter.onActionEvent(action, type, serializable);
        }
    }

    @OnClick(R.id.iv_home_floating_view_pic)
    public void floatingViewClick() {
        // Does nothing until showActivityBanner has stored an entity; the id is turned into text
        // for tracking.
        if (activityEntity != null) {
            HomeTrackingFactory.getListener().onHomeBossBannerB2TopClick(activityEntity.id + "", pageId2);
            EntryNavigator.dispatchEntryClick(getActivity(), activityEntity);
        }
    }

    @OnClick(R.id.iv_home_floating_view_cancel)
    public void closeFloatView() {
        // The flag stops setFloatingVisible(true) from reopening the layout, and GONE makes the
        // hide branch there skip it as well.
        floatHiddenByUser = true;
        floatingViewLayout_RL.setVisibility(View.GONE);
    }

    /**
     * A missing tab_index extra counts as coming from another tab, because "Home".equals(null) is
     * false.
     */
    public void handleIntent(Intent intent) {
        // 判断是否由别的Tab切换而来
        fromOtherTab = !"Home".equals(intent.getStringExtra("tab_index"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Right after a switch from another tab the items are not resumed; the flag is cleared so
        // that later resumes do resume them.
        if (!fromOtherTab) {
            resumeItems();
        }
        fromOtherTab = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the view and resetting firstLoad make a later view of this instance treat its
        // next result as the first; live content held by the adapter is released.
        if (presenter != null) {
            presenter.detachView();
        }
        firstLoad = true;
        if (adapter != null) {
            adapter.releaseLive();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adapter != null) {
            // Hiding pauses the items and showing resumes them, matching onPause and onResume.
            if (hidden) {
                pauseItems();
            } else {
                resumeItems();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 首次进入且当前页面可见时才刷新
        if (isVisibleToUser && isVisible() && homeMain_PTRLV != null && homeMain_PTRLV.getVisibility() == View.VISIBLE) {
            // firstLoad stays true until showData runs, so a failed first load is retried each
            // time the tab becomes visible.
            if (firstLoad) {
                refresh();
            }
        }
        // Resuming also needs isVisible(), so a hint that arrives while the fragment is not shown
        // pauses the items.
        if (adapter != null) {
            if (isVisibleToUser && isVisible()) {
                resumeItems();
            } else {
                pauseItems();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Logs the refresh, ends the list's load state and asks the presenter to reload. It is called
     * at start, on retry, on session timeout and from showLoading.
     */
    public void refresh() {
        EventLogger.logRefresh("", null, "app_home_page");
        refreshPage();
        if (homeMain_PTRLV != null) {
            homeMain_PTRLV.loadComplete(true);
        }
        if (presenter != null) {
            presenter.reloadAll();
        }
    }

    private void resumeItems() {
        if (adapter != null) {
            // Only the parts the presenter reports as visible are started; the adapter and
            // presenter are created together in setupViews, so the presenter exists here.
            if (presenter.isBannerVisible()) {
                adapter.startBanner();
            }
            if (presenter.isLiveVisible()) {
                adapter.startLive();
            }
            if (presenter.isPanicBuyVisible()) {
                adapter.startPanicBuy();
            }
        }
    }

    private void pauseItems() {
        if (adapter != null) {
            // Stops all three parts, whatever is visible.
            adapter.stopBanner();
            adapter.stopPanicBuy();
            adapter.stopLive();
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public boolean showActivityBanner(HomeActivityDataItem.HomeActivityEntity activityEntity) {
        // Needs both pic and spic, and spic is the image shown. If either is missing, the layout
        // is hidden and false is returned; on success the layout's visibility is left to
        // setFloatingVisible.
        if (activityEntity == null || activityEntity.pic == null || activityEntity.spic == null) {
            floatingViewLayout_RL.setVisibility(View.INVISIBLE);
            return false;
        }

        this.activityEntity = activityEntity;
        ImageLoadUtils.displayImage2(activityEntity.spic, floatingViewPic_IV);
        return true;
    }

    @Override
    public void setFloatingVisible(boolean visible) {
        if (!visible) {
            // Any hide request clears the user's close, so the next show request can open the
            // layout again.
            floatHiddenByUser = false;
        }
        // Showing needs no running animation, a layout that is not already visible and no user
        // close; the layout becomes visible as the animation starts.
        if (!animating && visible && floatingViewLayout_RL.getVisibility() != View.VISIBLE && !floatHiddenByUser) {
            animating = true;
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            floatingViewLayout_RL.startAnimation(showAnimation);
            floatingViewLayout_RL.setVisibility(View.VISIBLE);
        }

        // Hiding sets the layout INVISIBLE only when the animation ends, so it stays on screen
        // while it slides out; a hide asked for during the show animation is dropped.
        if (!animating && !visible && floatingViewLayout_RL.getVisibility() == View.VISIBLE) {
            animating = true;
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    floatingViewLayout_RL.setVisibility(View.INVISIBLE);
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            floatingViewLayout_RL.startAnimation(hideAnimation);
        }
    }

    @Override
    public void checkSessionTimeout() {
        if (homeMain_PTRLV != null) {
            RecyclerView refreshableView = (RecyclerView) homeMain_PTRLV.getRefreshableView();
            if (refreshableView != null) {

                // Only children currently attached to the RecyclerView are reset; rows scrolled
                // off screen are not among them.
                for (int i = 0; i < refreshableView.getChildCount(); i++) {
                    View childView = refreshableView.getChildAt(i);

                    // Both guess-product view types get resetNoInterested.
                    if (childView != null && childView instanceof HomeGuessProductView) {

                        HomeGuessProductView guessProductView = (HomeGuessProductView) childView;
                        guessProductView.resetNoInterested();
                    }

                    if (childView != null && childView instanceof HomeGuessProductTagView) {

                        HomeGuessProductTagView tagView = (HomeGuessProductTagView) childView;
                        tagView.resetNoInterested();
                    }
                }
            }
        }
    }

    @Override
    public void setBackToTopVisible(boolean visible) {
        if (visible) {
            backToTop.show();
        } else {
            backToTop.hide();
        }
    }

    @Override
    public void showLoading() {
        refresh();
    }

    @Override
    public void showData(Object data) {
        // The loading layout is hidden only on the first successful result; later results just end
        // the pull-to-refresh.
        if (firstLoad) {
            loadingLayout.hideAll();
            firstLoad = false;
        }
        homeMain_PTRLV.onRefreshComplete();
    }

    @Override
    public void showError() {
        // 第一次加载失败才提示重试
        if (firstLoad) {
            loadingLayout.showRetry();
        }
        // After a first success, errors show only on the list, as a finished refresh and a failed
        // load.
        if (homeMain_PTRLV != null) {
            homeMain_PTRLV.onRefreshComplete();
            homeMain_PTRLV.loadFailed();
        }
    }

    @Override
    public void hideLoading() {
        // Ends the list's load state with false, where refresh passes true.
        if (homeMain_PTRLV != null) {
            homeMain_PTRLV.loadComplete(false);
        }
    }

}
