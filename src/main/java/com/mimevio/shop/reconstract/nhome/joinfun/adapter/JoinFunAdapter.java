/*
 * Turns the list items held by BaseListAdapter into rows of two kinds. View type 0 is a
 * HomeJoinFunView filled with a list of entities and given the page id. View type 1 is a
 * HomeDividerView styled by an int. Any other type falls back to the base class.
 */
package com.mimevio.shop.reconstract.nhome.joinfun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.nhome.views.HomeDividerView;
import com.mimevio.shop.reconstract.nhome.views.HomeJoinFunView;
import com.tortanix.framework.ui.base.BaseListAdapter;

import java.util.List;

/**
 * Description :大家来凑热闹adapter
 */

public class JoinFunAdapter extends BaseListAdapter {

    private String pageId;

    public JoinFunAdapter(Context context, String pageId) {
        super(context);
        // Two view types give ListView separate recycle pools, so a reused convertView always
        // matches the row's type, which the casts below rely on.
        VIEW_TYPE_COUNT = 2;
        this.pageId = pageId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        switch (getItemViewType(position)) {
            case 0:
                view = this.buildJoinFunView(position, convertView);
                break;

            case 1:
                view = buildDividerView(position, convertView);
                break;

            default:
                view = super.getView(position, convertView, parent);
        }

        return view;
    }

    private View buildJoinFunView(int position, View convertView) {
        HomeJoinFunView view = null;
        if (convertView == null) {
            convertView = view = new HomeJoinFunView(mContext);
        } else {
            view = (HomeJoinFunView) convertView;
        }

        view.setPageId(pageId);
        // Row data for type 0 must be a List, and the entities are rebound on every call, whether
        // the view is new or reused.
        view.bindEntities((List) this.mAdapterDataItemList.get(position).getData(), true);

        return convertView;
    }

    private View buildDividerView(int position, View convertView) {
        HomeDividerView view = null;
        if (convertView == null) {
            view = new HomeDividerView(mContext);
            convertView = view;
            convertView.setTag(view);
        } else {
            view = (HomeDividerView) convertView.getTag();
        }

        // Divider row data must be a non-null Integer, since it is unboxed to an int style value.
        view.setDividerStyle((int) mAdapterDataItemList.get(position).getData());
        return convertView;
    }
}
