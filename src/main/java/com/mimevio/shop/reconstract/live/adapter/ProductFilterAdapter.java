/*
 * Builds the rows of a product filter list on top of FilterAdapter2. Rows of view type 0 become
 * ProdFilterItemView option grids in check mode, and rows of type 1 become PriceFilterItemView
 * rows in radio mode; both are bound to the row's FilterDetail. The caller sets viewFrom and
 * pageType, which are passed into every row view, so they should be set before the list is drawn.
 * viewFrom also decides how the limit of 5 is enforced: either a listener that counts checks over
 * the whole list, or a per-row cap for brand and category groups.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.live.model.FilterChoiceMode;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.views.FilterItemTextView;
import com.mimevio.shop.reconstract.live.views.PriceFilterItemView;
import com.mimevio.shop.reconstract.live.views.ProdFilterItemView;
import com.tortanix.framework.utils.AndroidUtils;

/**
 * 描述：商品筛选adapter
 */
public class ProductFilterAdapter extends FilterAdapter2 {

    /**
     * 来源
     */
    private int viewFrom;

    /**
     * 页面类型
     */
    private String pageType;

    public void setViewFrom(int viewFrom) {
        this.viewFrom = viewFrom;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public ProductFilterAdapter(Context context) {
        super(context);
        // Declares the two row kinds that getView handles.
        VIEW_TYPE_COUNT = 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                convertView = getFilterView(position, convertView);
                break;
            case 1:
                convertView = getPriceView(position, convertView);
                break;
        }
        // For a view type other than 0 or 1, convertView is returned unchanged, and it may be
        // null.
        return convertView;
    }

    public View getFilterView(int position, View convertView) {
        ProdFilterEntity.FilterDetail filter = (ProdFilterEntity.FilterDetail) mAdapterDataItemList.get(position).getData();

        // A passed-in view is cast to ProdFilterItemView and reconfigured below rather than
        // inflated again.
        if (null == convertView) {
            convertView = new ProdFilterItemView(mContext);
        }
        ProdFilterItemView itemView = (ProdFilterItemView) convertView;
        itemView.setChoiceMode(FilterChoiceMode.check);

        itemView.setViewFrom(viewFrom);
        itemView.setPageType(pageType);


        // A folded group is shown closed. An unfolded group opens halfway when it has more than 6
        // options and fully when it has 6 or fewer, so 8 options give half and 6 give open.
        if (filter.isFold) {
            itemView.setFoldMode(ProdFilterItemView.FoldMode.close);
        } else {
            itemView.setFoldMode(filter.list.size() > 6 ? ProdFilterItemView.FoldMode.half : ProdFilterItemView.FoldMode.open);
        }

        itemView.setFilterData(filter);

        // When viewFrom is 2, the limit is checked against the number of checked options across
        // every group in the list, not capped inside this row.
        if (viewFrom == 2) {
            itemView.setCheckListener(new ProdFilterGridAdapter.FilterSelectCheckListener() {
                @Override
                public boolean onSelectCheck(FilterItemTextView view) {
                    int max = 5;
                    boolean result = true;
                    // With max 5, the check passes while at most 5 options in the whole list are
                    // checked. At 6, the touched option is unchecked again, a toast names the
                    // group kind by type (2 brand, 3 category, otherwise blank), and false is
                    // returned to the view.
                    if (getCheckedCount() > max) {
                        view.setChecked(false);

                        if (filter.type == 2) {//品牌
                            AndroidUtils.showAppToast(String.format("最多可以选择%s个%s哦~", max, "品牌"));
                        } else if (filter.type == 3) {//品类
                            AndroidUtils.showAppToast(String.format("最多可以选择%s个%s哦~", max, "品类"));
                        } else {
                            AndroidUtils.showAppToast(String.format("最多可以选择%s个%s哦~", max, ""));
                        }

                        result = false;
                    }
                    return result;
                }
            });
        } else {
            // Otherwise, brand (type 2) and category (type 3) groups get a cap of 5 inside the row
            // view itself, and other types get no cap from here.
            switch (filter.type) {
                case 2:
                    itemView.setMaxChoiceCount(5);//品牌最大数目设为5
                    break;
                case 3:
                    itemView.setMaxChoiceCount(5);//品类最大数目设为5
                    break;
                default:
                    break;
            }
        }


        return convertView;
    }

    /**
     * Binds a price group in radio choice mode, passing it the same viewFrom and pageType as the
     * option rows.
     */
    public View getPriceView(int position, View convertView) {
        ProdFilterEntity.FilterDetail filter = (ProdFilterEntity.FilterDetail) mAdapterDataItemList.get(position).getData();
        if (convertView == null) {
            convertView = new PriceFilterItemView(mContext);
        }

        PriceFilterItemView itemView = (PriceFilterItemView) convertView;
        itemView.setChoiceMode(FilterChoiceMode.radio);
        itemView.setViewFrom(viewFrom);
        itemView.setPageType(pageType);

        itemView.setFilterDetail(filter);


        return convertView;
    }
}
