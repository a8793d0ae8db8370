/*
 * Builds the personal "mine" tab. A title bar holds a cart, a more menu that offers sharing, and a
 * settings button, above a pull-to-refresh list whose rows come from MineDataManager through
 * MineAdapter, under a MineHeaderInfoView header. onCreateView binds views and sets up the title
 * bar; onActivityCreated creates the loading manager, adapter, header and scroll listeners before
 * the first refresh; onResume or un-hiding reloads account and page data when a user is logged in.
 * Registered broadcasts reload or patch the list, while a logout only sets needRefreshOnResume so
 * the next load does a full reload.
 */
package com.mimevio.shop.reconstract.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.mine.adapter.MineAdapter;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager;
import com.mimevio.shop.reconstract.mine.model.ProductTag;
import com.mimevio.shop.reconstract.mine.views.MineHeaderInfoView;
import com.mimevio.shop.reconstract.nhome.ui.BiboLetterDialogFragment;
import com.mimevio.shop.reconstract.settings.ui.SettingsActivity;
import com.mimevio.shop.reconstract.share.ShareContentProvider;
import com.mimevio.shop.reconstract.share.ShareHelper;
import com.mimevio.shop.reconstract.share.manager.ShareLauncher;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ABItemSourceEnum;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.mimevio.shop.util.TitleBarHelper;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.config.BiboLetterPrefs;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.ui.animation.ListAdapterWrapper;
import com.tortanix.framework.ui.animation.effect.NoOpAnimationAdapter;
import com.tortanix.framework.ui.listview.AbsListViewWrapper;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ListScrollUtil;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.UmengEventUtil;

import java.io.Serializable;

/**
 * 我的界面
 *
 */
public class MineFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView through MineFragment_ViewBinding; the header and
     * list setup in onActivityCreated relies on them being bound.
     */
    @BindView(R.id.ptrlv_fragment_mine_main)
    PullToRefreshListView mMine_PTRLV;
    @BindView(R.id.rl_mine_header)
    RelativeLayout mHeaderBar_RL;
    @BindView(R.id.tbmv_mine_header_message)
    ActionBarMoreView mMsgView_TBMV;
    @BindView(R.id.tv_mine_header_username)
    TextView mUserName_TV;
    @BindView(R.id.scv_mine_header_cart)
    ShoppingCartView scvCart;

    /**
     * 我的界面的头部信息视图
     */
    MineHeaderInfoView mHeaderInfoView;
    // 主adapter
    MineAdapter mMineAdapter;
    // 加载viewManager
    LoadViewManager mLoadViewManager;
    // 数据Manager
    MineDataManager mMineDataManager;
    /**
     * Holds a NoOpAnimationAdapter around mMineAdapter, created in checkSessionTimeout with a 400
     * ms animation delay.
     */
    ListAdapterWrapper mAnimAdapter;

    /**
     * 退出登录后，下次加载时需要重新加载全部数据
     */
    boolean needRefreshOnResume = false;
    boolean firstResume = true;

    // --------------------------------------------------------------------------------
    // 生命周期相关 开始
    // --------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initPage("personal_page", "personal_page", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View _RootView_V = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, _RootView_V);

        // Every view creation logs the page-view event.
        UmengEventUtil.onEvent(getActivity(), "b_pg_my_home");

        scvCart.setHighlightTheme();
        // Cart taps are reported to the personal-page tracking logger.
        scvCart.setYLoggerCallback(new TrackCallbacks() {
            @Override
            public void onCartViewClicked() {
                PersonalTrackingLogger.getInstance().openShoppingCart();
            }
        });

        mMsgView_TBMV.setLightStyle();
        // The more menu lists the channel share items, and its SHARE item is routed to
        // showShareDialog below.
        mMsgView_TBMV.setActionItems(ActionBarMoreUtils.getChannelShareList());
        mMsgView_TBMV.setMoreCallback(new TrackCallbacks() {
            @Override
            public void onCartViewClicked() {
                PersonalTrackingLogger.getInstance().openMore();
            }
        });
        mMsgView_TBMV.setItemClickListener(ABItemSourceEnum.SHARE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        // Runs on every view creation, but the preference check inside limits the dialog to one
        // showing.
        showBiboLetterDialog();

        return _RootView_V;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化loading
        mLoadViewManager = new LoadViewManager(getActivity(), mMine_PTRLV.getRefreshableView());
        //初始化adapter
        mMineAdapter = new MineAdapter(getActivity());
        // The title bar background starts fully transparent, and onScroll raises its alpha as the
        // list moves.
        mHeaderBar_RL.getBackground().setAlpha(0);
        // Order matters here: the header view is added before checkSessionTimeout sets the
        // adapter, because older Android ListView versions reject addHeaderView after setAdapter,
        // and initScrollListeners needs the mLoadViewManager created above.
        recordPause();
        checkSessionTimeout();
        initScrollListeners();

        //load data
        mMineDataManager = new MineDataManager(mLoadViewManager);
        // The manager is created only after the load-more listener was set, which works because
        // that listener reads mMineDataManager only when it fires; refresh then starts the first
        // load.
        mMineDataManager.setAdapter(mMineAdapter);
        mMineDataManager.refresh();
    }

    private void showBiboLetterDialog() {
        // Shows only when the stored flag is still false and the global config carries non-empty
        // letter text.
        if (!PreferenceUtil.getBoolean2(BiboLetterPrefs.shownKey, false) && !TextUtils.isEmpty(GlobalConfigManager.getKeeperConfig().biboLetter)) {
            // The flag is saved before the dialog is added, so the letter appears at most once
            // even if the transaction below is never committed.
            PreferenceUtil.putBoolean(BiboLetterPrefs.shownKey, true);
            BiboLetterDialogFragment fragment =
                    BiboLetterDialogFragment.newInstance(GlobalConfigManager.getKeeperConfig().biboLetter);
            if (fragment != null) {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (transaction != null) {
                        transaction.add(fragment, "BiboLetterFragment");
                        // commitAllowingStateLoss avoids the exception a plain commit throws once
                        // the host's state has been saved.
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    //##########################################################
    //初始化
    //##########################################################

    /**
     * 添加头部信息视图
     */
    public void recordPause() {
        //add header
        mHeaderInfoView = new MineHeaderInfoView(getActivity());
        // Adds the header to the inner ListView, where it becomes the first row above the
        // adapter's items.
        mMine_PTRLV.getRefreshableView().addHeaderView(mHeaderInfoView);
    }

    /**
     * 初始化列表适配器
     */
    public void checkSessionTimeout() {
        //包装mMineAdapter并关联列表
        mAnimAdapter = new NoOpAnimationAdapter(mMineAdapter);
        // Ties the wrapper to the same inner ListView and gives its animation controller a 400 ms
        // delay.
        mAnimAdapter.setAbsListView2(new AbsListViewWrapper(mMine_PTRLV.getRefreshableView()));
        mAnimAdapter.getAnimationController().setAnimationDelay(400);
        //设置adapter
        mMine_PTRLV.getRefreshableView().setAdapter(mMineAdapter);
    }

    /**
     * 初始化滚动监听，上拉和滑动等
     */
    public void initScrollListeners() {
        //滚动到底部时加载更多
        mLoadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reaching the bottom of the list asks the manager for the next page.
                mMineDataManager.loadMore();
            }
        });

        //加载照片 和 header透明度
        mLoadViewManager.getLoadMorePresenter().setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading pauses while the list flings and resumes once it is idle; the
                // touch-scroll state leaves it unchanged.
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The scroll offset and MaxHeight are both in pixels, so they compare on the same
                // scale.
                final int currentScrollY = ListScrollUtil.getScrollY(view);
                final int MaxHeight = DensityUtils.dip2px(150);
                // Past 150 dp the bar is opaque and the name is shown. Below that the alpha grows
                // linearly: at density 2.0 MaxHeight is 300 px, a 150 px scroll gives
                // (255/300)*150 = 127, and the name appears only once alpha passes 200, from about
                // 237 px.
                if (currentScrollY > MaxHeight) {
                    //如果大于150，
                    mHeaderBar_RL.getBackground().setAlpha(255);
                    mUserName_TV.setVisibility(View.VISIBLE);
                } else {
                    //如果小于150，（否则）
                    final int alpha = (int) (((float) 255 / MaxHeight) * currentScrollY);
                    mHeaderBar_RL.getBackground().setAlpha(alpha);

                    if (currentScrollY == 0 || alpha <= 200) {
                        mUserName_TV.setVisibility(View.INVISIBLE);
                    } else {
                        mUserName_TV.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void refreshAccountInfo() {
        // Guards against broadcasts that arrive before onActivityCreated creates the manager; the
        // result goes to AccountInfoRequestCallback.
        if (mMineDataManager != null) {
            mMineDataManager.requestCollected(new AccountInfoRequestCallback());
        }
    }

    public void loadUserProfile() {
        GlobalConfigManager.loadMineSettings(new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast to ProductTag and bound as the header banner; a failure
                // leaves the current banner in place.
                ProductTag bannerInfo = (ProductTag) data;
                mHeaderInfoView.bindBanner(bannerInfo);
            }

            @Override
            public void onFailed(HttpError error) {
            }
        });
    }

    /**
     * Wired by MineFragment_ViewBinding to the settings icon through a debouncing click listener.
     */
    @OnClick(R.id.iv_mine_header_settings)
    public void goToSettingsPage() {
        UmengEventUtil.onEvent(getActivity(), "b_btn_my_setting_f_m_h_click");
        PersonalTrackingLogger.getInstance().openSetting();
        TitleBarHelper.startActivity(getActivity(), SettingsActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order tab refresh is skipped until onActivityCreated has built both the header and
        // the manager.
        if (mHeaderInfoView != null && mMineDataManager != null) {
            mHeaderInfoView.refreshOrderTab();
        }

        firstResume = false;
        // Every resume reloads personal data, not only the first.
        loadPersonalData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so data is reloaded here as well.
        if (!hidden) {
            //not hidden
            loadPersonalData();
        }
    }

    private void loadPersonalData() {
        // Logged-out users trigger no requests. After a logout broadcast sets needRefreshOnResume,
        // the next logged-in load calls reload once and clears the flag; otherwise only the first
        // page is loaded.
        if (AccountController.getInstance().isLoggedIn()) {
            refreshAccountInfo();
            loadUserProfile();

            if (needRefreshOnResume) {
                mMineDataManager.reload();
                needRefreshOnResume = false;
            } else {
                mMineDataManager.loadFirstPage();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only request code 1001 is handled, by calling refreshExtra on the header; other
            // results are ignored.
            case 1001:
                if (mHeaderInfoView != null) {
                    mHeaderInfoView.refreshExtra();
                }

                break;
        }
    }

    @Override
    public String[] getBroadcastActions() {
        // Broadcast actions this fragment subscribes to, delivered to onBroadcastMessage.
        return new String[] { //
                "DataAction_Cancel_Favorite_Item_Success", // 取消收藏成功
                "ActionUser_Logout_Success",
                "mimevio.action.PAY_SUCCESS",
                "mimevio.action.PAY_BALANCE_SUCCESS",
                "mimevio.action.PAY_FULL_SUCCESS",
                "ACTION_DELETE_DIARY",
                "ActionCollection_Item_State_Changed",
                "action_topic_deleted",//话题删除
                "action_topic_summary_updated",//话题总结
                "action_topic_items_updated",//话题添加商品成功
                "action_mine_balance_updated"
        };
    }

    @Override
    protected void onBroadcastMessage(String actionName, String params, Serializable extras) {
        // The base class receives every action before the branches below.
        super.onBroadcastMessage(actionName, params, extras);

        if ("ActionUser_Logout_Success".equals(actionName)) {
            // Logout only sets the flag; the full reload waits for the next loadPersonalData with
            // a logged-in user.
            needRefreshOnResume = true;
        } else if ("mimevio.action.PAY_SUCCESS".equals(actionName) ||
                "mimevio.action.PAY_BALANCE_SUCCESS".equals(actionName) ||
                "mimevio.action.PAY_FULL_SUCCESS".equals(actionName)) {
            // 支付相关广播不做处理
        } else if ("ACTION_DELETE_DIARY".equals(actionName)) {
            // For a deleted diary the extras must be its id as a String, and the row is removed
            // without a reload.
            mMineDataManager.removeDiary((String) extras);
        } else if ("ActionCollection_Item_State_Changed".equals(actionName)) {
            // A collection state change reloads only the first page, as do the topic changes in
            // the next branch.
            mMineDataManager.loadFirstPage();
        } else if ("action_topic_deleted".equals(actionName) || "action_topic_summary_updated".equals(actionName)
                || "action_topic_add_success".equals(actionName) || "action_topic_items_updated".equals(actionName)) {
            mMineDataManager.loadFirstPage();
        } else if (TextUtils.equals(actionName, "action_mine_balance_updated")) {
            // Balance updates only re-request account info.
            refreshAccountInfo();
        }
    }

    private void showShareDialog() {
        // Share content is supplied per platform by the provider below, called by the launcher.
        ShareLauncher shareLauncher = new ShareLauncher(getContext());
        // The nickname is read once when the dialog opens, while the icon and user id are read on
        // each provider call.
        final String userName = AccountController.getInstance().getNickName();
        shareLauncher.shareWithType(new ShareContentProvider() {
            @Override
            public String getSharePicUrl(PlatformType type) {
                // Without an account icon, a bundled asset copied to the cache is shared as the
                // picture.
                return TextUtils.isEmpty(AccountController.getInstance().getIcon()) ?
                        ShareHelper.copyAssetToCache(getContext(), "ic_share_mine_avatar.png") :
                        AccountController.getInstance().getIcon();
            }

            @Override
            public String getShareText(PlatformType type) {
                // Only WeChat and Sina Weibo get share text, and only WeChat and WeChat Moments
                // get a title; every other platform gets an empty string.
                switch (type) {
                    case WECHAT:
                        return "购在全球，更多洋货！";
                    case SINA_WEIBO:
                        return userName + "在#环球集市#发现了很多好东西，快来看看！";
                    default:
                        return "";
                }
            }

            @Override
            public String getTitle(PlatformType type) {
                switch (type) {
                    case WECHAT:
                        return userName + "在#环球集市#发现了很多好东西，快来看看！";
                    case WECHAT_MOMENTS:
                        return userName + "在#环球集市#发现了很多好东西，快来看看！";
                    default:
                        return "";
                }
            }

            @Override
            public String getShareUrl(PlatformType type) {
                // The link points at the current user's personal page, built from the user id.
                return "https://m.shop.example/home/personal/" + AccountController.getInstance().getUserId();
            }
        }, 1);
    }


    //##########################################################
    //子类
    //##########################################################
    class AccountInfoRequestCallback extends BaseCallback {

        @Override
        public void onSuccess(Object data) {
            // Stops the pull-to-refresh spinner, then redraws the header and shows the account
            // nickname in the title bar.
            mMine_PTRLV.onRefreshComplete();
            mHeaderInfoView.refresh();
            mUserName_TV.setText(AccountController.getInstance().getAccount().getNickName());
        }

        /**
         * A failure also refreshes the header and the name, so cached account data is still shown.
         * The spinner is stopped on this path too.
         */
        @Override
        public void onFailed(HttpError error) {
            super.onFailed(error);

            mMine_PTRLV.onRefreshComplete();
            mHeaderInfoView.refresh();
            mUserName_TV.setText(AccountController.getInstance().getAccount().getNickName());
        }
    }

}
