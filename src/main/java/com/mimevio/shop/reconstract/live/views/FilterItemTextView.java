/*
 * Text cell for a filter option backed by a BrandInfo. It shows the brand name and reflects the
 * option's checked and enabled flags through text color, background, and the view's selected and
 * enabled states. Every state change goes through updateState, which writes the checked flag back
 * into the BrandInfo. Helper checks treat an id of "0" as the all option and type 0 as the
 * default.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.BrandInfo;

/**
 * 分类过滤的textview
 */
public class FilterItemTextView extends TextView {
    private BrandInfo filterData;
    /**
     * View-side checked flag; it differs from filterData.isChecked only if the model is changed
     * elsewhere, which isFilterChecked would reflect.
     */
    private boolean checked = false;

    public FilterItemTextView(Context context) {
        super(context);
        init();
    }

    public FilterItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(getResources().getColor(R.color.color_c7));
        setBackgroundResource(R.drawable.bg_filter_item);
    }

    public void setFilterData(BrandInfo filterData) {
        this.filterData = filterData;
        // A null BrandInfo is stored but leaves the text and state as they were.
        if (this.filterData != null) {
            setText(filterData.name);
            updateState(this.filterData.isChecked, this.filterData.isEnable);
        }
    }

    public BrandInfo getFilterData() {
        return filterData;
    }

    public void setChecked(boolean checked) {
        // Always enables the view; use updateState to keep it disabled.
        updateState(checked, true);
    }

    public void updateState(boolean checked, boolean isEnable) {
        this.checked = checked;
        setSelected(this.checked);
        if (filterData != null) {
            filterData.isChecked = this.checked;
        }
        // Disabled items get the same gray look whether checked or not, though the selected state
        // still follows checked.
        if (isEnable) {
            setTextColor(this.checked ? getResources().getColor(R.color.color_c9) : getResources().getColor(R.color.color_c7));
            setBackgroundResource(this.checked ? R.drawable.filter_bg : R.drawable.bg_filter_item_normal);
        } else {
            setTextColor(getResources().getColor(R.color.color_c5));
            setBackgroundResource(R.drawable.bg_filter_item_enable_false);
        }
        setEnabled(isEnable);
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isFilterChecked() {
        return filterData != null && filterData.isChecked;
    }

    public boolean isAllSelected() {
        return filterData != null && filterData.isChecked && "0".equals(filterData.id);
    }

    public boolean isAllItem() {
        return filterData != null && "0".equals(filterData.id);
    }

    public boolean isTypeDefault() {
        return filterData != null && filterData.type == 0;
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
    }
}
