/*
 * Recycler adapter for sold-out cart products. setItems stores the list and redraws, each row
 * shows the product picture and name, and tapping a row opens similar products for that product.
 * The holder layout depends on how many items there are, and SellOutHolder gets its views through
 * ButterKnife.
 */
package com.mimevio.shop.reconstract.cart.channel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.tortanix.framework.model.cart.SimplicityCartModel;
import com.tortanix.framework.ui.textview.IconTextView;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.ListUtils;

import java.util.List;

/**
 * @描述 已售罄商品列表
 */

public class SellOutAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * The list given to setItems, held by reference rather than copied, so clearItems also empties
     * that same list for whoever passed it in.
     */
    private List<SimplicityCartModel> items;

    public SellOutAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SellOutHolder) holder, position);
    }

    public SellOutHolder createHolder(ViewGroup parent, int viewType) {
        View contentView = null;
        // More than one item selects the multi-item layout; a single item selects the other
        // layout. items is set by this point, since getItemCount is zero while it is null.
        if (items.size() > 1) {
            contentView = LayoutInflater.from(context).inflate((R.layout.item_sell_out_multi_layout), parent, false);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.item_sell_out_layout, parent, false);
        }
        return new SellOutHolder(contentView);
    }

    public void bindHolder(SellOutHolder holder, int position) {
        // The model is final so the click listener can open similar products for this row's
        // product id.
        final SimplicityCartModel prodEntity = items.get(position);
        ImageLoadUtils.displayOriginalSize(prodEntity.pic, holder.ivPic);
        holder.tvDesc.setText(prodEntity.productName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActions.openSimilarProducts(context, prodEntity.productId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<SimplicityCartModel> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void clearItems() {
        // A null or empty list does nothing, not even a redraw.
        if (ListUtils.isNotEmpty(items)) {
            items.clear();
            this.notifyDataSetChanged();
        }
    }

    static class SellOutHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView    ivPic;
        @BindView(R.id.tv_desc)
        TextView     tvDesc;
        @BindView(R.id.tv_similar)
        IconTextView tvSimilar;

        SellOutHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
