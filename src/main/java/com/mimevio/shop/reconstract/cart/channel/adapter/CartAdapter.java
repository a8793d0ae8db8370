/*
 * Cart list adapter that picks a row view from each item's view type and hands the building of
 * every kind of row to one shared CartAdapterView. The static isEdit flag is the edit-mode switch:
 * the constructor resets it to false, and edit() changes it and makes every visible row rebind.
 * View types run from 0 to 10, matching the VIEW_TYPE_COUNT of 11 set in the constructor.
 */
package com.mimevio.shop.reconstract.cart.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tortanix.framework.ui.base.YMTBaseAdapter;

/**
 * 购物车adapter
 */
public class CartAdapter extends YMTBaseAdapter {

    public Context context;
    /**
     * Created lazily on the first getView call and then reused for every row, so all row builders
     * share one instance tied to this adapter.
     */
    private CartAdapterView adapterView;
    /**
     * Static, so it is shared by every CartAdapter instance and holds its value until another
     * adapter is constructed or edit() runs.
     */
    public static boolean isEdit;

    public CartAdapter(Context context) {
        super(context);
        isEdit = false;
        this.context = context;
        // Must cover every case in getView; an item with view type 11 or higher would exceed the
        // declared count.
        VIEW_TYPE_COUNT = 11;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(adapterView ==null){
            adapterView = new CartAdapterView(this);
        }
        // Types 0 and 3 both build the warning row. CartController treats type 2 as a product row,
        // 4 as an expired row and 5 as the empty-cart row.
        switch(getItemViewType(position)){
            /*bannner*/
            case 0:
                view = adapterView.getViewWarn(convertView,position,parent);
                break;
            //店铺
            case 1:
                view = adapterView.getSellerView(convertView, position, parent);
                break;
            //商品
            case 2:
                view = adapterView.getProdView(convertView, position, parent);
                break;
            case 3:
                view = adapterView.getViewWarn(convertView, position, parent);
                break;
            case 4:
                view = adapterView.getExpireView(convertView,
                    position,
                    parent);
                break;
            case 5:
                view = adapterView.getEmptyView(convertView,
                    position,
                    parent);
                break;
            case 6:
                view = adapterView.getClearView(convertView,
                    position,
                    parent);
                break;
            case 7:
                view = adapterView.getLikeView(convertView,
                    position,
                    parent);
                break;

            case 8:
                view = adapterView.getRecView(convertView,
                    position,
                    parent);
                break;

            case 9:
                view = adapterView.getGroupStart(convertView,
                    position,
                    parent);
                break;
            case 10:
                view = adapterView.getGroupEnd(convertView,
                    position,
                    parent);
                break;
                default:
                    // Unknown types get a blank View made from the context, so the list never
                    // receives null.
                    view = new View(mContext);
        }
        return view;
    }

    /**
     * Sets the shared static flag first, then calls notifyDataSetChanged so the rows rebuilt by
     * CartAdapterView see the new mode.
     */
    public void edit(boolean isEdit){
        CartAdapter.isEdit =isEdit;
        notifyDataSetChanged();
    }
}
