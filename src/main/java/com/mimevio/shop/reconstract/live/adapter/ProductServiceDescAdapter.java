/*
 * Lists service descriptions, one row each with an icon, a main line and an optional extra line.
 * setDescs swaps in a new list and asks for a redraw. getView reuses row views through a
 * ViewHolder that tags its view in its own constructor, then fills the row from the
 * ServiceDescModel at that position.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.ServiceDescModel;

import java.util.ArrayList;
import java.util.List;

public class ProductServiceDescAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 before setDescs is called.
     */
    private List<ServiceDescModel> descs = new ArrayList<>();

    private Context context;

    public ProductServiceDescAdapter(Context context) {
        this.context = context;
    }

    public void setDescs(List<ServiceDescModel> descs) {
        // Keeps the caller's list object and tells the list view to ask again for the count and
        // the rows.
        this.descs = descs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return descs.size();
    }

    @Override
    public Object getItem(int i) {
        return descs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ServiceDescModel serviceDescModel = descs.get(i);
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_ymt_service_desc, null);
            viewHolder = new ViewHolder(view);

        } else {
            // The holder was stored as the tag by the ViewHolder constructor when this view was
            // first inflated.
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.desc_IV.setImageResource(serviceDescModel.iconResId);
        viewHolder.desc_TV.setText(serviceDescModel.descStr);
        // TextUtils.isEmpty treats null and "" alike, and both hide the extra line. VISIBLE is set
        // again because a recycled row may have hidden it.
        if (!TextUtils.isEmpty(serviceDescModel.descMoreStr)) {
            viewHolder.descMore_TV.setVisibility(View.VISIBLE);
            viewHolder.descMore_TV.setText(serviceDescModel.descMoreStr);
        } else {
            viewHolder.descMore_TV.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its enclosing adapter.
     */
    public class ViewHolder {

        @BindView(R.id.iv_product_service)
        ImageView desc_IV;

        @BindView(R.id.tv_service_content)
        TextView desc_TV;

        @BindView(R.id.ppv_service_desc)
        TextView descMore_TV;

        /**
         * Binds the fields and then tags the view with this holder so that getView can fetch it on
         * reuse.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

}
