/*
 * Backs a grid of brand or category filter chips, one FilterItemTextView per BrandInfo, and
 * applies the selection rules when a chip is tapped. Each tap toggles the chip and posts a
 * price-filter event for the default-type chip. It then runs either single-choice handling, which
 * unchecks the previously chosen chip, or multi-choice handling, which enforces either a cap or
 * the rules around the entry whose id is "0". Afterwards it tells the choice listener about a
 * checked chip and notifies other screens according to filterViewFrom.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.mimevio.shop.reconstract.common.search.model.PriceFilterEvent;
import com.mimevio.shop.reconstract.common.search.model.SearchRefreshEvent;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.FilterChoiceMode;
import com.mimevio.shop.reconstract.live.views.FilterItemTextView;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类和品牌筛选界面的adapter
 *
 */
public class ProdFilterGridAdapter extends BaseAdapter {

    /**
     * Receives a chip's BrandInfo when a tap leaves that chip checked.
     */
    public interface OnChoiceListenner {
        void onChoice(BrandInfo brand);
    }

    /**
     * Returning true applies the all-entry rules in handleCheckSelection, and false leaves the
     * toggle as it is. When no such listener is set, the count cap applies instead.
     */
    public interface FilterSelectCheckListener {
        boolean onSelectCheck(FilterItemTextView itemTV);
    }



    /**
     * Assigned by reference in setBrands, so the isChecked and isEnable flags that the helpers
     * change belong to the caller's objects.
     */
    private List<BrandInfo> brandList = new ArrayList<>();
    private Context context;

    /**
     * Upper bound on checked entries, used only when no selectCheckListener is set.
     */
    private int maxChoiceCount = 5;
    /**
     * Row count reported to the grid. setBrands sets it from the list size and setItemCount can
     * override it; it must not exceed the list size, because getView indexes brandList directly.
     */
    private int itemCount;
    /**
     * The chip last chosen in radio mode, kept so the next radio choice can uncheck it.
     */
    private FilterItemTextView lastRadioSelected;
    private FilterChoiceMode choiceMode = FilterChoiceMode.check;
    private OnChoiceListenner choiceListener;
    private FilterSelectCheckListener selectCheckListener;
    /**
     * A value of 1 or 2 sends a local broadcast after each tap and 3 posts a SearchRefreshEvent.
     * Any other value, including the default 0, sends nothing.
     */
    private int filterViewFrom;

    public ProdFilterGridAdapter(Context context) {
        this.context = context;
    }

    public void setBrands(List<BrandInfo> brandInfos) {
        // A null list is ignored and the previous data stays.
        if (brandInfos != null) {
            brandList = brandInfos;
            itemCount = brandInfos.size();
            notifyDataSetChanged();
        }
    }

    public void setOnChoiceListener(OnChoiceListenner choiceListener) {
        this.choiceListener = choiceListener;
    }

    public void setSelectCheckListener(FilterSelectCheckListener selectCheckListener) {
        this.selectCheckListener = selectCheckListener;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int i) {
        return brandList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            FilterItemTextView filterItemTV = new FilterItemTextView(context);
            filterItemTV.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(30)));
            convertView = filterItemTV;
        }
        FilterItemTextView filterItemTV = (FilterItemTextView) convertView;
        filterItemTV.setFilterData(brandList.get(i));
        // The click listener is replaced on every bind, so a recycled chip acts on its current
        // data.
        setupClick(filterItemTV);
        return convertView;
    }

    private void setupClick(FilterItemTextView convertView) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterItemTextView itemTxtView = (FilterItemTextView) view;
                itemTxtView.setChecked(!itemTxtView.isChecked());
                // 当价格被点击的时候，发送价格筛选事件
                if (itemTxtView.isTypeDefault()) {
                    if (!itemTxtView.isChecked()) {
                        EventBus.getDefault().post(new PriceFilterEvent(PriceFilterEvent.RESET));
                    } else {
                        EventBus.getDefault().post(new PriceFilterEvent(PriceFilterEvent.CONFIRM));
                    }
                }
                if (choiceMode == FilterChoiceMode.radio) {
                    updateRadioSelection(itemTxtView);
                } else {
                    handleCheckSelection(itemTxtView);
                }
                // The checked state is read after the mode handling, so a chip that the cap or the
                // all-entry rule has just unchecked is not reported.
                if(itemTxtView.isChecked() && choiceListener != null){
                    choiceListener.onChoice(itemTxtView.getFilterData());
                }
                if(filterViewFrom == 1 || filterViewFrom == 2){
                    Intent brandIntent = new Intent("ActionBrand_Filter_Changed");
                    brandIntent.putExtra("filter_view_from", filterViewFrom);
                    LocalBroadcasts.send(brandIntent);
                }
                if (filterViewFrom == 3) {
                    EventBus.getDefault().post(new SearchRefreshEvent());
                }
            }
        });
    }

    private void updateRadioSelection(FilterItemTextView itemTV) {
        if (lastRadioSelected != null && lastRadioSelected != itemTV) {// 重置本来就选中的ItemTV
            lastRadioSelected.setChecked(false);
        }
        // Tapping the same chip again only toggles it, and it stays the remembered choice even
        // when it is now unchecked.
        lastRadioSelected = itemTV;
    }

    private void handleCheckSelection(FilterItemTextView itemTV) {
        if (selectCheckListener != null) {
            if (selectCheckListener.onSelectCheck(itemTV)) {
                // While the all entry (id "0") is checked, a tap on any other chip is undone.
                if (isAllBrandChecked() && !itemTV.isAllItem()) {
                    itemTV.setChecked(false);
                }
                if (itemTV.isAllSelected()) {
                    disableNonAllBrands();
                }
                if (itemTV.isAllItem() && !itemTV.isChecked()) {
                    enableNonAllBrands();
                }
            }
        } else if (getCheckedBrands().size() > maxChoiceCount) {
            // Reached when more BrandInfo entries than maxChoiceCount are flagged checked; with
            // the default of 5, that means six or more.
            itemTV.setChecked(false);
            AndroidUtils.showAppToast("最多可以选择" + maxChoiceCount + "个");
        }
    }

    public void setChoiceMode(FilterChoiceMode choiceMode) {
        this.choiceMode = choiceMode;
    }

    public void setFilterViewFrom(int filterViewFrom) {
        this.filterViewFrom = filterViewFrom;
    }

    public List<BrandInfo> getCheckedBrands() {
        List<BrandInfo> checkedBrands = new ArrayList<>();
        for (BrandInfo brand : brandList) {
            if (brand.isChecked) {
                checkedBrands.add(brand);
            }
        }
        return checkedBrands;
    }

    public void setMaxChoiceCount(int maxChoiceCount) {
        this.maxChoiceCount = maxChoiceCount;
    }

    public void clearChecked() {
        for (BrandInfo brand : brandList) {
            brand.isChecked = false;
        }
        notifyDataSetChanged();
    }

    public void disableNonAllBrands() {
        for (BrandInfo brand : brandList) {
            // The entry with id "0" is the all entry: it keeps its state while every other entry
            // is unchecked and disabled.
            if (!"0".equals(brand.id)) {
                brand.isChecked = false;
                brand.isEnable = false;
            }
        }
        notifyDataSetChanged();
    }

    public void enableNonAllBrands() {
        for (BrandInfo brand : brandList) {
            // Only enablement is restored; entries that disableNonAllBrands unchecked stay
            // unchecked.
            if (!"0".equals(brand.id)) {
                brand.isEnable = true;
            }
        }
        notifyDataSetChanged();
    }

    public boolean isAllBrandChecked() {
        for (BrandInfo brand : brandList) {
            if ("0".equals(brand.id) && brand.isChecked) {
                return true;
            }
        }
        return false;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

}
