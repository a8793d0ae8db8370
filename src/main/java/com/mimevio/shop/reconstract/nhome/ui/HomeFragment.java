/*
 * Hosts the home screen: a tab strip and pager driven by a HomePagePresenter, plus a header with a
 * search box, a shopping cart and a more-menu. Views are bound in onCreateView. onViewCreated then
 * creates the presenter and registers for navigation bar skins. Visibility, hidden-state and
 * intent events go to whichever page the presenter reports as current. onStop records a server
 * timestamp, and onResume reloads the tab data when more than fifteen minutes have passed. A
 * broadcast carrying a banner entity can open HomeCouponDialogFragment once per fragment instance.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.nhome.model.HomeBannerDataItem;
import com.mimevio.shop.reconstract.nhome.mvp.presenter.HomePagePresenter;
import com.mimevio.shop.reconstract.nhome.mvp.view.HomeBossFeedView;
import com.mimevio.shop.reconstract.nhome.views.HomeTabView;
import com.mimevio.shop.reconstract.skin.AppSkinEntity;
import com.mimevio.shop.reconstract.skin.SkinCallback;
import com.mimevio.shop.reconstract.skin.SkinManager;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ABItemSourceEnum;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.io.Serializable;
import java.util.HashMap;

public class HomeFragment extends BaseFragment implements HomeBossFeedView,SkinCallback<AppSkinEntity.NavigationBarSkin> {

    @Override
    public String[] getBroadcastActions() {
        // Only this action is subscribed, and onBroadcastMessage checks for it again before
        // acting.
        return new String[] { "Actionaction_main_home_tab_index" };
    }

    @Override
    protected void onBroadcastMessage(String action, String sourceFlag, Serializable obj) {

        // Every guard must pass, in order: matching action, no popup shown yet, pager and tab data
        // present, a current index inside the tab list, and that tab's moduleType equal to 1. With
        // three tabs and the pager on index 2, the third tab's moduleType decides. An index of 3
        // would be rejected before get is called.
        if (!TextUtils.isEmpty(action)
                && action.equalsIgnoreCase("Actionaction_main_home_tab_index")
                && !couponShown) {
            //新用户红包弹框展示
            if (vp != null && presenter.getTabData() != null && presenter.getTabData().tabs != null) {
                int cur = vp.getCurrentItem();
                if (cur >= 0 && cur < presenter.getTabData().tabs.size() &&
                        presenter.getTabData().tabs.get(cur).moduleType == 1) {
                    HomeBannerDataItem.HomeBannerDataEntity coupon = (HomeBannerDataItem.HomeBannerDataEntity) obj;
                    if (coupon != null) {
                        HomeCouponDialogFragment dialog = null;
                        // Only types 10, 11 and 12 build a dialog, and they set couponShown at the
                        // same time, so later broadcasts are ignored even after the popup closes.
                        // Any other type leaves dialog null and couponShown false, so a later
                        // broadcast can still show one.
                        switch (coupon.type) {
                            case 10:
                            case 11:
                            case 12:
                                couponShown = true;
                                dialog = HomeCouponDialogFragment.newInstance(coupon);
                        }

                        if (dialog != null) {
                            FragmentManager fm = getFragmentManager();
                            if (fm != null) {
                                FragmentTransaction trS = fm.beginTransaction();
                                if (trS != null) {
                                    trS.add(dialog, "HomeCounponDialog");
                                    // commitAllowingStateLoss lets the popup be added even after
                                    // the host has saved its state. The cost is that the
                                    // transaction can be lost if that state is restored.
                                    trS.commitAllowingStateLoss();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @BindView(R.id.htv_home_next_tab)
    HomeTabView tab;
    @BindView(R.id.vp_home_next_pager)
    HomeViewPager vp;
    @BindView(R.id.dlav_fragment_next)
    DotLoadingAnimView animView;

    @BindView(R.id.scv_home_fragment_header_cart)
    ShoppingCartView cartView;
    @BindView(R.id.tbmv_home_header_message)
    ActionBarMoreView msgView;

    @BindView(R.id.rl_home_search_layout)
    RelativeLayout searchLayout_RL;
    @BindView(R.id.tv_fragment_home_search)
    TextView searchTip_TV;
    @BindView(R.id.iv_search)
    ImageView searchPic;
    @BindView(R.id.ll_search_input)
    LinearLayout searchInputLayout;

    @BindView(R.id.tv_home_search_layout_back_image)
    ImageView searchBackImage;

    /**
     * Null until onViewCreated builds it with the child fragment manager, the pager and the tab
     * strip.
     */
    private HomePagePresenter presenter;
    /**
     * Set when a coupon dialog is created and never reset, which limits this fragment instance to
     * one popup.
     */
    private boolean couponShown = false;

    /**
     * Starts true, so the first onResume after creation never reloads. onStop clears it when it
     * records a stop time.
     */
    private boolean resumed = true;
    /**
     * Server-clock millis of the last counted stop. The value -1 means none yet, and the
     * greater-than-zero check in onResume keeps it from triggering a reload.
     */
    private long lastStopTime = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackPageView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_next, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing the child fragment manager nests the pager's pages under this fragment.
        presenter = new HomePagePresenter(getChildFragmentManager(), vp, tab);
        presenter.setView(this);
        // Skins registered under this tag arrive through applySkin.
        SkinManager.getInstance().registerSkinCallback("navigation_bar_skin_tag",this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
            // reload the tabs when coming back after more than 15 minutes
            if (lastStopTime > 0 && ((TimeUtils.getServerTimeMillis() - lastStopTime) > 15 * 60 * 1000)) {
                checkSessionTimeout();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // When shouldSkipRefresh returns true, the stop is not counted. resumed stays true and the
        // previous stop time is kept, so the next resume skips the reload check.
        if (!DensityUtils.shouldSkipRefresh()) {
            resumed = false;
            lastStopTime = TimeUtils.getServerTimeMillis();
        }
    }

    public void forwardIntent(Intent intent) {
        Fragment curFragment = getCurrentFragment();
        // Only a HomeBossFragment page handles intents. Any other current page, or none, drops the
        // intent.
        if (curFragment != null && curFragment instanceof HomeBossFragment) {
            ((HomeBossFragment) curFragment).handleIntent(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint reaches only the current page, and only when it is a
        // HomeBossFragment or HomeOverseaFragment. onHiddenChanged below follows the same rule.
        Fragment curFragment = getCurrentFragment();
        if (curFragment != null &&
                (curFragment instanceof HomeBossFragment || curFragment instanceof HomeOverseaFragment)) {
            curFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Fragment curFragment = getCurrentFragment();
        if (curFragment != null &&
                (curFragment instanceof HomeBossFragment || curFragment instanceof HomeOverseaFragment)) {
            curFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so the result is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void onRefreshDone() {
        // Restyles the cart and the more-menu. The search hint is set only when global config
        // supplies a non-empty one, so otherwise the layout's hint stays.
        cartView.setHighlightTheme();
        msgView.setLightStyle();

        if (!TextUtils.isEmpty(GlobalConfigManager.getSearchTips())) {
            searchTip_TV.setText(GlobalConfigManager.getSearchTips());
        }

        //set callback
        cartView.setYLoggerCallback(new TrackCallbacks() {
            @Override
            public void onCartViewClicked() {
                HashMap<String, String> map = new HashMap<>();
                EventLogger.logClick("shoppingcart", null, "app_home_page");
                EventLogger.printEvent(getClass().getName(), map);
                UmengEventUtil.onEvent(getActivity(), "b_btn_shoppingcart_f_home_click");
            }
        });

        msgView.setActionItems(ActionBarMoreUtils.getChannelShareList());
        msgView.setHomeCallback(HomeTrackingFactory.getListener(), "app_home_page");
        // The more-menu's share entry delegates to the presenter's share.
        msgView.setItemClickListener(ABItemSourceEnum.SHARE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.share();
            }
        });
    }

    @Override
    public void setEmptyVisible(boolean isEmpty) {
        // True shows the dot loading animation; false sets it GONE.
        if (isEmpty) {
            animView.setVisibility(View.VISIBLE);
        } else {
            animView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
        if (isLoading) {
            tab.setVisibility(View.VISIBLE);
        } else {
            tab.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_search_input)
    public void goToSearchPage() {
        HomeTrackingFactory.getListener().onHomeBossSearchClick();
        UmengEventUtil.onEvent(getActivity(), "b_search_f_home_click");
        SearchLauncher.openHomeSearch(getActivity());
    }

    public void checkSessionTimeout() {
        // Before onViewCreated there is no presenter, and the reload is skipped.
        if (presenter != null) {
            presenter.loadTabData();
        }
    }

    private Fragment getCurrentFragment(){
        return presenter.getCurrentFragment();
    }

    private void trackPageView() {
        initPage("app_home_page", "app_home_page", true);
    }


    @Override
    public void applySkin(AppSkinEntity.NavigationBarSkin navigationBarSkin) {
        applyNavigationSkin(navigationBarSkin);
    }

    private void applyNavigationSkin(AppSkinEntity.NavigationBarSkin navigationBarSkin){
        // A null skin changes nothing. Each item is applied only when its value is non-empty and
        // its view is bound, so a partial skin leaves the other widgets unchanged.
        if(navigationBarSkin != null){
            if(!TextUtils.isEmpty(SkinManager.getSkinUri(navigationBarSkin.backPic)) && searchBackImage != null){
                ImageLoadUtils.displayImage2(SkinManager.getSkinUri(navigationBarSkin.backPic), searchBackImage);
            }

            if(!TextUtils.isEmpty(SkinManager.getSkinUri(navigationBarSkin.searchIcon)) && searchPic != null){
                ImageLoadUtils.displayImage2(SkinManager.getSkinUri(navigationBarSkin.searchIcon),searchPic);
            }

            if(!TextUtils.isEmpty(navigationBarSkin.searchFontColor) && searchTip_TV != null){
                searchTip_TV.setTextColor(SkinManager.parseSkinColor(navigationBarSkin.searchFontColor));
            }

            if(!TextUtils.isEmpty(navigationBarSkin.searchBackColor) && searchInputLayout != null){
                Drawable drawable = searchInputLayout.getBackground();
                if(drawable != null){
                    // The search box background must be a GradientDrawable, because any other
                    // drawable type makes this cast throw.
                    GradientDrawable myGrad = (GradientDrawable)drawable;
                    myGrad.setColor(SkinManager.parseSkinColor(navigationBarSkin.searchBackColor));
                    searchInputLayout.setBackgroundDrawable(myGrad);
                }
            }

            if(cartView != null){
                if(!TextUtils.isEmpty(SkinManager.getSkinUri(navigationBarSkin.shoppingcartIcon))){
                    cartView.loadCartIcon(SkinManager.getSkinUri(navigationBarSkin.shoppingcartIcon));
                }

                if(!TextUtils.isEmpty(navigationBarSkin.shoppingcartFontColor)){
                    cartView.setMsgTextColor(navigationBarSkin.shoppingcartFontColor);
                }

                if(!TextUtils.isEmpty(navigationBarSkin.shoppingcartBackColor)){
                    cartView.setMsgBgColor(navigationBarSkin.shoppingcartBackColor);
                }
            }

            if(msgView != null){
                if(!TextUtils.isEmpty(SkinManager.getSkinUri(navigationBarSkin.moreIcon))){
                    msgView.loadMoreIcon(SkinManager.getSkinUri(navigationBarSkin.moreIcon));
                }

                // The more-menu badge takes the shopping-cart font and background colors, so both
                // badges are styled from the same two values.
                if(!TextUtils.isEmpty(navigationBarSkin.shoppingcartFontColor)){
                    msgView.setMsgTextColor(navigationBarSkin.shoppingcartFontColor);
                }

                if(!TextUtils.isEmpty(navigationBarSkin.shoppingcartBackColor)){
                    msgView.setMsgBgColor(navigationBarSkin.shoppingcartBackColor);
                }
            }
        }
    }

}
