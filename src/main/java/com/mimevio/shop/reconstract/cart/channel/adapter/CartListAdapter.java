/*
 * List adapter for cart rows that hands view creation to one CartAdapterView, chosen by the row's
 * item type from 0 to 11. Edit mode lives in a static field shared by every instance, which
 * CartRecyclerHolder reads when it binds product rows. Creating an adapter resets that field to
 * false, and setEditMode sets it and redraws the list.
 */
package com.mimevio.shop.reconstract.cart.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tortanix.framework.ui.base.BaseListAdapter;

public class CartListAdapter extends BaseListAdapter {

    /**
     * Static, so a new adapter or any setEditMode call changes the mode for every cart list.
     */
    public static boolean editMode;

    private CartAdapterView adapterView;

    public Context context;

    public CartListAdapter(Context context) {
        super(context);
        editMode = false;
        this.context = context;
        // Twelve view types, matching cases 0 through 11 in getView.
        VIEW_TYPE_COUNT = 12;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Built lazily once and reused for every row, with this adapter passed in.
        if (adapterView == null)
            adapterView = new CartAdapterView(this);
        View view = null;
        switch (getItemViewType(position)) {
            // Types 0 and 3 both use the hint view. An unknown type gets an empty placeholder
            // View.
            case 0:
                view = adapterView.getHintView(convertView, position, parent);
                break;
            case 1:
                view = adapterView.getSellerView(convertView, position, parent);
                break;
            case 2:
                view = adapterView.getProductView(convertView, position, parent);
                break;
            case 3:
                view = adapterView.getHintView(convertView, position, parent);
                break;
            case 4:
                view = adapterView.getExpireView(convertView, position, parent);
                break;
            case 5:
                view = adapterView.getSellOutView(convertView, position, parent);
                break;
            case 6:
                view = adapterView.getLiveExpireView(convertView, position, parent);
                break;
            case 7:
                view = adapterView.getProductExpireView(convertView, position, parent);
                break;
            case 8:
                view = adapterView.getGuessView(convertView, position, parent);
                break;
            case 9:
                view = adapterView.getPromStartView(convertView, position, parent);
                break;
            case 10:
                view = adapterView.getPromEndView(convertView, position, parent);
                break;
            case 11:
                view = adapterView.getSimilarProductView(convertView, position, parent);
                break;
            default:
                view = new View(mContext);
                break;
        }
        return view;
    }

    public void setEditMode(boolean bool) {
        editMode = bool;
        notifyDataSetChanged();
    }
}
