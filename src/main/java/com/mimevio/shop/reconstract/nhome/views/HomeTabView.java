/*
 * Hosts the home page tab strip: a SmartTabLayout tied to a ViewPager, with one HomeTabSingleView
 * per tab entity. bindTabs installs a tab view factory and a click logger before attaching the
 * pager, and both read the list passed to that call. Colours, indicator and background image can
 * be changed later, either directly or through applySkin once SkinManager delivers skin data for
 * the key registered in initViews. A text colour list set by setTabTextColors is pushed to
 * existing tab views and kept for tabs created afterwards.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.HomeTabDataItem;
import com.mimevio.shop.reconstract.skin.AppSkinEntity;
import com.mimevio.shop.reconstract.skin.SkinCallback;
import com.mimevio.shop.reconstract.skin.SkinManager;
import com.mimevio.shop.reconstract.widgets.smarttab.SmartTabLayout;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：首页tab标签容器组件<br>
 */

public class HomeTabView extends YMTRelativeLayout implements SkinCallback<AppSkinEntity.HomeTabSkin>{

    /**
     * Copy of the last bound list. Only setTabTextColors reads it, to know how many tab views to
     * update.
     */
    private List<HomeTabDataItem.HomeTabEntity> tabs;

    @BindView(R.id.stl_home_tab)
    SmartTabLayout tab;

    private ViewPager viewPager;
    //标签文字颜色状态列表
    private ColorStateList tabTextColor;

    public HomeTabView(Context context) {
        super(context);
    }

    public HomeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_tab, this);
        ButterKnife.bind(this);
        // Default background until a skin or setColor replaces it.
        setBackgroundColor(getResources().getColor(R.color.color_c12));
        tabs = new ArrayList<>();
        // Registers under a fixed key so SkinManager can call applySkin with HomeTabSkin data.
        SkinManager.getInstance().registerSkinCallback("home_tab_tag", this);
    }

    /**
     * 绑定tab列表
     * @param viewPager
     * @param tabs
     */
    public void bindTabs(ViewPager viewPager, final List<HomeTabDataItem.HomeTabEntity> tabs){
        // With a null list or pager nothing changes, and any earlier binding stays in place.
        if(tabs != null && viewPager != null){

            this.viewPager = viewPager;
            this.tabs.clear();
            this.tabs.addAll(tabs);
            // Set before setViewPager so the factory is already in place when setViewPager runs.
            tab.setCustomTabView(new SmartTabLayout.TabProvider() {
                @Override
                public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    HomeTabSingleView view = new HomeTabSingleView(mContext);
                    // Applied before bindEntity because bindEntity picks the text colour from the
                    // stored list; without it the tab would start with a resource list.
                    if (tabTextColor != null) {
                        view.setTabTextColorStateList(tabTextColor);
                    }
                    // Reads the list passed to bindTabs, not the field copy, and the position must
                    // lie within it.
                    view.bindEntity(tabs.get(position));
                    // Padding of 12 dp on the left and right; the width follows the content and
                    // the height fills the strip.
                    view.setPadding(DensityUtils.dpToPx(12f), 0, DensityUtils.dpToPx(12f), 0);
                    view.setLayoutParams(params);
                    return view;
                }
            });
            tab.setViewPager(this.viewPager);
            tab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
                @Override public void onTabClicked(int iPos) {
                    // Out-of-range positions are ignored, so logging never reads past the list.
                    if (iPos < 0 || iPos >= tabs.size()) {
                        return;
                    }
                    HomePageLog.getInstance().trackNavTabClick(tabs.get(iPos).pageId, String.valueOf(iPos));
                }
            });
        }
    }

    /**
     * 设置指定标签文字颜色（未选中 已选中）
     * @param colorNormal
     * @param colorSelected
     */
    public void setTabTextColors(int colorNormal, int colorSelected){
        // The first entry matches any state that is not selected and the second matches the
        // selected state; ColorStateList uses the first match.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_selected},
                new int[]{android.R.attr.state_selected},
        };
        int[] colors = new int[]{colorNormal, colorSelected};
        tabTextColor = new ColorStateList(states, colors);
        if (tabs != null) {
            for (int pos = 0; pos < tabs.size(); pos ++) {
                // Tab views that already exist get the new list here, and ones made later get it
                // in createTabView. Positions with no view, or with a view of another class, are
                // skipped.
                View tabView = tab.getTabAt(pos);
                if (tabView != null && tabView instanceof HomeTabSingleView) {
                    ((HomeTabSingleView)tabView).setTabTextColorStateList(tabTextColor);
                }
            }
        }
    }

    public void setBackgroundImage(String backgroundImageFilePath){
        // An empty path, or a file that does not decode to a drawable, leaves the background
        // unchanged.
        if (!TextUtils.isEmpty(backgroundImageFilePath)) {
            Drawable drawable = Drawable.createFromPath(backgroundImageFilePath);
            if (drawable != null) {
                // With a picture, the bar is fixed at 37 dp tall.
                int barHeight = DensityUtils.dpToPx(37f);
                setBackgroundDrawable(drawable);
                // The cast requires this view's layout params to be LinearLayout params. With no
                // params yet, a new set at full width is created and assigned.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                if (params != null){
                    params.height = barHeight;
                }else {
                    params  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = barHeight;
                    setLayoutParams(params);
                }
            }
        }
    }

    public void setIndicatorColor(int color){
        tab.setSelectedIndicatorColors(color);
    }

    public void setColor(int color){
        setBackgroundColor(color);
        // The strip gets the same colour so it does not cover the container's background with a
        // different one.
        tab.setBackgroundColor(color);
    }

    /**
     * 换肤接口实现
     *
     * @param skinData
     */
    @Override
    public void applySkin(AppSkinEntity.HomeTabSkin skinData) {
        if (skinData != null) {
            // The background picture applies only when the skin resolves to a non-empty local file
            // path.
            if (!TextUtils.isEmpty(SkinManager.getSkinFilePath(skinData.backPic))){
                setBackgroundImage(SkinManager.getSkinFilePath(skinData.backPic));
            }
            // Text colours change only when both the normal and selected colours are given. The
            // indicator takes the selected colour so it matches the selected text.
            if(!TextUtils.isEmpty(skinData.fontColor) && !TextUtils.isEmpty(skinData.selectedFontColor)){
                setTabTextColors(SkinManager.parseSkinColor(skinData.fontColor), SkinManager.parseSkinColor(skinData.selectedFontColor));
                setIndicatorColor(SkinManager.parseSkinColor(skinData.selectedFontColor));
            }
        }
    }
}
