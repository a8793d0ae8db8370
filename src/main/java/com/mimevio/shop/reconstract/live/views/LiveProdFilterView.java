/*
 * Draws a live product filter bar: brand and category tabs, the seller's flag, avatar and follow
 * button, and a drop-down popup for picking filter entries one tab at a time. Tapping a tab fills
 * the shared ProdFilterContentView with that tab's entries and shows the popup. The content view
 * reports back through the OnFilterInfoChangeListener methods. Picks are made directly on the
 * BrandInfo check flags, and confirmFilter copies the checked ones into selectedFilterData, the
 * confirmed selection. Whenever the popup closes, restoreSelections sets every entry's flags back
 * to match that confirmed selection.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity.FilterDetail;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.widgets.FollowButton;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class LiveProdFilterView extends LinearLayout implements ProdFilterContentView.OnFilterInfoChangeListener {

    @BindView(R.id.civ_live_prod_filter_seller_flag)
    FrameCircleImageView iv_country_flag;

    @BindView(R.id.civ_live_prod_filter_seller_logo)
    FrameCircleImageView iv_logo;

    @BindView(R.id.fb_live_prod_filter_seller)
    FollowButton         followButton;

    @BindView(R.id.ll_live_prod_filter_info)
    View                 filterP_V;

    @BindView(R.id.fsv_live_prod_filter_result)
    FilterSelectedView   filterResult_FSV;

    @BindView(R.id.tv_live_prod_filter_brand)
    TextView             brandFilter_TV;

    @BindView(R.id.iv_live_prod_filter_brand)
    ImageView            brandFilter_IV;

    @BindView(R.id.iv_live_prod_filter_category)
    ImageView            category_IV;

    @BindView(R.id.tv_live_prod_filter_category)
    TextView             category_TV;

    /**
     * Holds 0 before any tab has been opened, then 1 for brand or 2 for category; setTabSelected
     * ignores 0.
     */
    private int                         selectedTab             = 0;
    private Animation                   rotateUp                = null;
    private Animation                   rotateDown;
    private PopupWindow                 popupWindow;
    private ProdFilterContentView       filterContent;

    public Context                      context;
    private String                      liveId;
    /**
     * These start as empty lists so collecting, resetting and restoring work before setFilterData
     * runs; setFilterData replaces them with the lists it receives.
     */
    private List<FilterDetail> brandFilterData        = new ArrayList<>();
    private List<FilterDetail> categoryFilterData     = new ArrayList<>();
    /**
     * The last confirmed selection: one detail per parent entry that has at least one checked
     * sub-item, holding only those sub-items. restoreSelection and containsSelectedBrand compare
     * against it.
     */
    private List<FilterDetail> selectedFilterData     = new ArrayList<>();

    public LiveProdFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAnimations();
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_live_prod_filter, this);
        ButterKnife.bind(this);
        // initPopup runs after binding, so the popup exists before any tab click can reach
        // openBrand or openCategory.
        initPopup();
    }

    @OnClick(R.id.rl_live_prod_filter_brand)
    public void openBrand() {
        // Tapping the brand tab while its popup is open closes the popup and discards unconfirmed
        // picks; otherwise the tap opens the popup on, or switches it to, the brand list.
        if (popupWindow.isShowing() && selectedTab == 1) {
            restoreAndDismiss();
        } else {
            showFilterPopup(1);
        }
    }

    @OnClick(R.id.rl_live_prod_filter_category)
    public void openCategory() {
        // Same toggle as openBrand, for the category tab (2).
        if (popupWindow.isShowing() && selectedTab == 2) {
            restoreAndDismiss();
        } else {
            showFilterPopup(2);
        }
    }

    private void initAnimations() {
        // Both animations turn the image half a turn around its centre in 200 ms and keep the end
        // angle; one goes from 0 to 180 degrees, the other from 180 to 360.
        rotateUp = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(200);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(200);
        rotateDown.setFillAfter(true);
    }

    private void initPopup() {
        filterContent = new ProdFilterContentView(getContext());
        filterContent.setFilterInfoChangeListener(this);

        // The popup is built once and reused for both tabs; the last argument makes it focusable.
        popupWindow = new PopupWindow(filterContent, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of closing the popup (confirm, back, tapping the tab again) clears the
                // highlight of the last tab and undoes picks that were never confirmed.
                restoreSelections();
                // selectedTab still holds the tab that was open, so that tab's highlight is the
                // one cleared.
                setTabSelected(selectedTab, false);
            }
        });

        try {
            // setTouchModal is hidden, so it is invoked via reflection
            Method setTouchModal = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            setTouchModal.setAccessible(true);
            // If the lookup or the call fails, the exception is ignored and the popup keeps its
            // default touch handling.
            setTouchModal.invoke(popupWindow, false);
        } catch (Exception e) {
        }
    }

    private void showFilterPopup(int tab) {
        // Does nothing when the same tab's popup is already showing. Example: brand is open with
        // nothing confirmed and the user taps category. The brand entries are reset first, which
        // drops their unconfirmed picks. Then tab 2 is highlighted and the category entries are
        // loaded.
        if (selectedTab != tab || !popupWindow.isShowing()) {
            if (selectedTab != tab) {
                if ((selectedFilterData == null || selectedFilterData.size() == 0)) {
                    resetTab(selectedTab);
                }
            }
            selectedTab = tab;
            setTabSelected(selectedTab, true);
            filterContent.setFilterData(tab == 1 ? brandFilterData : categoryFilterData);
            popupWindow.showAsDropDown(filterP_V);
        }
    }

    private void restoreAndDismiss() {
        restoreSelections();
        popupWindow.dismiss();
    }

    private void dismissPopup(boolean b) {
        popupWindow.dismiss();
    }

    /**
     * Hands the seller's flag and avatar to the image loader, and the seller id and follow state
     * to the follow button.
     */
    public void setSellerInfo(SellerInfoEntity info) {
        ImageLoadUtils.displayImage2(info.flag, iv_country_flag);
        ImageLoadUtils.displayImage2(info.avatar, iv_logo);
        followButton.setSellerInfo(info.id, info.followed);
    }

    /**
     * Type 2 entries feed the brand tab and type 3 entries the category tab, each setting its tab
     * label; a null sub-list becomes an empty one. A missing type leaves that tab's previous list
     * in place. Every detail gets its parent's type, which collectSelected later copies into the
     * confirmed details. The popup is then primed with the brand list. A null argument changes
     * nothing.
     */
    public void setFilterData(List<ProdFilterEntity> data) {
        if (data != null) {
            for (ProdFilterEntity item : data) {
                if (item.type == 2) {
                    brandFilter_TV.setText("品牌");
                    brandFilterData = item.list != null ? item.list : new ArrayList<FilterDetail>();
                } else if (item.type == 3) {
                    category_TV.setText("品类");
                    categoryFilterData = item.list != null ? item.list : new ArrayList<FilterDetail>();
                }
                if (item.list != null) {
                    for(FilterDetail detail : item.list){
                        detail.type=item.type;
                    }
                }
            }
            filterContent.setFilterData(brandFilterData);
        }
    }

    /**
     * 设置下拉筛选标签的选中状态
     *
     * @param tabStatus true-已选中，false-未选中
     */
    public void setTabSelected(int tab, boolean tabStatus) {
        // Highlighting one tab clears the other; clearing a tab leaves the other untouched; any
        // tab number other than 1 or 2 is ignored.
        switch (tab) {
        case 1:
            brandFilter_TV.setSelected(tabStatus);
            brandFilter_IV.setSelected(tabStatus);
            if (tabStatus) {
                category_TV.setSelected(false);
                category_IV.setSelected(false);
            }
            break;
        case 2:
            category_TV.setSelected(tabStatus);
            category_IV.setSelected(tabStatus);
            if (tabStatus) {
                brandFilter_TV.setSelected(false);
                brandFilter_IV.setSelected(false);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void resetFilter() {
        // Clears the confirmed selection and the result strip and resets every entry in both tabs;
        // this method does not close the popup.
        selectedFilterData.clear();
        filterResult_FSV.resetFilter();
        //设置所有状态为未选择
        resetItemStatus(brandFilterData);
        resetItemStatus(categoryFilterData);
    }

    @Override
    public void confirmFilter(List<FilterDetail> selected) {
        //判断是否需要重置另一个筛选标签
        if (selectedFilterData != null && selectedFilterData.size() > 0) {
            if (selected != null && selected.size() > 0) {
                resetTab(selectedTab == 1 ? 2 : 1);
            }
        }

        //收集选择的值
        selectedFilterData.clear();
        // Both tabs are collected, so the confirmed list is rebuilt from all current check flags
        // rather than from the selected argument.
        collectSelected(brandFilterData);
        collectSelected(categoryFilterData);
        filterResult_FSV.setLiveSelectedFilterData(selectedFilterData);

        // Closing after collecting: onDismiss restores states against the new confirmed selection.
        dismissPopup(true);

        LocalBroadcasts.sendAction("ActionBrand_Filter_Changed");
    }

    private void resetTab(int tab) {
        resetItemStatus(tab == 1 ? brandFilterData : categoryFilterData);
    }

    @Override
    public void disimss() {
        restoreAndDismiss();
    }

    /**
     * Appends one new detail per entry that has checked sub-items, holding those sub-items plus
     * the entry's name, type and id. Along the way, sub-items are re-enabled until a checked
     * all-entry is met. Example: [A checked, All checked, B] gives A enabled, leaves All and B
     * with their isEnable, and yields a detail holding A and All.
     */
    private void collectSelected(List<FilterDetail> filterData) {
        for (FilterDetail item : filterData) {
            FilterDetail detail = new FilterDetail();
            boolean containAll = false;
            detail.list = new ArrayList<BrandInfo>();
            if(item.list == null || item.list.size() <= 0 ){

            }else{
                for (BrandInfo subItem : item.list) {
                    if (subItem.isChecked) {
                        detail.name = item.name;
                        detail.list.add(subItem);
                        if (subItem.isAllCategory()) {
                            containAll = true;
                        }
                    }
                    if (!containAll) {
                        subItem.isEnable = true;
                    }
                }
            }

            // detail.name is set only when a sub-item is checked, so this check also leaves out
            // entries with no picks.
            if (item.name.equals(detail.name)) {
                detail.type = item.type;
                detail.id = item.id;
                selectedFilterData.add(detail);
            }
        }
    }

    public List<FilterDetail> getSelectedFilterDatas() {
        // Rebuilds the confirmed list from the current check flags, including picks not yet
        // confirmed. It returns that same list object, so later collects change what the caller
        // holds.
        selectedFilterData.clear();
        collectSelected(brandFilterData);
        collectSelected(categoryFilterData);
        return selectedFilterData;
    }

    /**
     * Calls the no-argument resetStatus on every sub-item of every entry; entries without
     * sub-items are skipped.
     */
    private void resetItemStatus(List<FilterDetail> filterData) {
        for (FilterDetail item : filterData) {
            if(item.list == null || item.list.size() <= 0){

            }else{
                for (BrandInfo subItem : item.list) {
                    subItem.resetStatus();
                }
            }
        }
    }

    /**
     * 恢复选中状态的标签，主要用于恢复之前选中未确认的标签
     */
    private void restoreSelections() {
        restoreSelection(brandFilterData);
        restoreSelection(categoryFilterData);
    }

    //恢复上一次选中的标签的状态，适用于标签被一键清除的情况
    private void restoreSelection(List<FilterDetail> filterData) {
        if (filterData == null || filterData.size() == 0) {
            return;
        }

        for (FilterDetail item : filterData) {
            if(item.list == null || item.list.size() <= 0 ){

            }else {
                // Checked state comes from the confirmed list, and confirmed sub-items keep their
                // isEnable. The others are enabled only while no confirmed all-entry has appeared
                // earlier in the same entry. Example: with [All] confirmed and the list [All, A,
                // B], All is checked while A and B are unchecked and disabled; the list [A, All]
                // would leave A enabled.
                boolean containAll = false;
                for (BrandInfo subItem : item.list) {
                    //判断是否属于上次选中的标签
                    if (containsSelectedBrand(item.id, subItem.id)) {
                        subItem.resetStatus(true, subItem.isEnable);

                        //判断是否有全品牌/全类别选中
                        if (subItem.isAllCategory()) {
                            containAll = true;
                        }
                    } else {
                        //判断是否需要将除所有品牌以外的标签置为可选，该种情况出现于上一次选中标签包含所有品牌的情况
                        subItem.resetStatus(false, !containAll);
                    }
                }
            }
        }
    }

    //判断上一次选中的标签中是否包含指定品牌/品类
    private boolean containsSelectedBrand(int type, String brandId) {
        // Looks for a confirmed detail whose id equals the entry id passed as type, then for a
        // sub-item with the same id; a detail with a null or empty list never matches.
        for (FilterDetail item : selectedFilterData) {
            if (type == item.id && item.list != null && item.list.size()>0) {
                for (BrandInfo selBrand : item.list) {
                    if (brandId.equals(selBrand.id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
