/*
 * Builds rows for a product-recommendation feed with two view types, product cards and section
 * titles. getView picks a builder from getItemViewType and passes any other type to the base
 * adapter. Each builder stores the custom view as its own tag, so on reuse getTag returns that
 * same view, which is then bound again with the current item's data.
 */
package com.mimevio.shop.reconstract.cart.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.mimevio.shop.reconstract.nhome.views.HomeGuessProductView;
import com.mimevio.shop.reconstract.nhome.views.HomeTitleView;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;

/**
 * 商品推荐列表适配器
 *
 */
public class HomeFeedAdapter extends BaseListAdapter {
    public HomeFeedAdapter(Context context) {
        super(context);
        VIEW_TYPE_COUNT = 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView = null;
        switch (getItemViewType(position)) {
            case 0:
                resultView = createGuessProductView(position, convertView);
                break;
            case 1:
            	resultView = createHomeTitleView(position, convertView);
            	break;
            default:
                // Types other than 0 and 1 are rendered by BaseListAdapter's own getView.
                resultView = super.getView(position, convertView, parent);
                break;
        }
        return resultView;
    }

    /**
     * 猜你喜欢产品
     *
     * @param position
     * @param convertView
     * @return
     */
    private View createGuessProductView(int position, View convertView) {
        HomeGuessProductView productView = null;
        if (convertView == null) {
            productView = new HomeGuessProductView(mContext);
            // Tagging the view with itself lets the recycle branch read it back with getTag and
            // cast it.
            productView.setTag(productView);
            convertView = productView;
        } else {
            productView = (HomeGuessProductView) convertView.getTag();
        }

        // enableSecondaryLog is called on every bind, for new and recycled views alike, before the
        // data is bound.
        productView.enableSecondaryLog();
        productView.bindData((HomeGuessGlobalProductDataItem) mAdapterDataItemList.get(position).getData());
        return convertView;
    }

    /**
     * 标题
     *
     * @param position
     * @param convertView
     * @return
     */
    private View createHomeTitleView(int position, View convertView) {
    	HomeTitleView titleView = null;
        if (convertView == null) {
            titleView = new HomeTitleView(mContext);
            titleView.setTag(titleView);
            convertView = titleView;
        } else {
            titleView = (HomeTitleView) convertView.getTag();
        }
        ListItem item = mAdapterDataItemList.get(position);
        // The item must hold a HomeTitleDataItem or the cast fails; its skinTag is read from the
        // same object and passed as a separate argument.
        titleView.bindData((HomeTitleDataItem) item.getData(), ((HomeTitleDataItem) item.getData()).skinTag);
        return convertView;
    }
}
