/*
 * Adapter built on YMTBaseAdapter that renders guess-like rows for view type 0 and leaves every
 * other type to the base class. cleanData empties the shared item list and refreshes the view.
 */
package com.mimevio.shop.reconstract.cart.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.nhome.model.HomeGuessLikeDataItem;
import com.mimevio.shop.reconstract.nhome.views.HomeListGuessView;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.base.YMTBaseAdapter;

public class PayListAdapter extends YMTBaseAdapter {

    public static final int GUESS_LIKE_ITEM_TYPE = 0;

    public PayListAdapter(Context context) {
        super(context);
        // Set after the base constructor runs, declaring a single view type.
        VIEW_TYPE_COUNT = 1;
    }

    public void cleanData(){
        mAdapterDataItemList.clear();
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int type = getItemViewType(position);
        switch (type) {
            case GUESS_LIKE_ITEM_TYPE:
                view = getHomeRecommendView(position, convertView);
                break;
            default:
                view = super.getView(position, convertView, parent);
                break;
        }

        return view;
    }

    private View getHomeRecommendView(int position, View convertView) {
        HomeListGuessView guessView = null;

        if (convertView == null) {
            guessView = new HomeListGuessView(mContext);
            convertView = guessView;
            // The view is tagged with itself, so on reuse getTag returns the same
            // HomeListGuessView.
            convertView.setTag(convertView);
        } else {
            guessView = (HomeListGuessView) convertView.getTag();
        }
        // Reset on every bind, reused views included, so the header time always stays hidden.
        guessView.showOrHideHeaderTime(false);
        YMTAdapterDataItem dataItem = mAdapterDataItemList.get(position);

        // Rows of this type must hold a HomeGuessLikeDataItem, or the cast fails; the item's
        // posInList is passed along with it.
        HomeGuessLikeDataItem guessEntitys = (HomeGuessLikeDataItem) dataItem
                .getData();

        guessView.bindGuessLikeData(guessEntitys, dataItem.posInList);

        return convertView;

    }
}
