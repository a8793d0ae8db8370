/*
 * Feeds a horizontal list in the live preview area with square product cells: at most ten
 * products, then one fixed cell that opens the live detail screen. setProducts replaces the
 * adapter's own list and asks for a rebind. getView inflates a cell or reuses one through the
 * holder kept as the view's tag, then fills it either as a product or as the trailing entry.
 * Clicks report an event and navigate through LiveDetailNavigator with the source string given at
 * construction.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.LiveDetailNavigator;
import com.mimevio.shop.reconstract.live.model.RecommendProductInLive;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.widgets.RotateTextView;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import it.sephiroth.android.library.widget.AbsHListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：直播预览区商品
 */
public class LivePreviewProductAdapter extends BaseAdapter {
    /**
     * The adapter's own list, never null; setProducts replaces its contents as a whole.
     */
    private List<RecommendProductInLive> products = new ArrayList<>();

    private Context context;

    private String source;

    public LivePreviewProductAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    public void setProducts(@NonNull List<RecommendProductInLive> data) {
        // Clearing before addAll replaces the products rather than appending; the caller's list
        // object itself is not kept.
        products.clear();
        products.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the products at ten and adds one trailing cell. With 15 products there are 11 cells
        // and the extra entry is at index 10; with an empty list there is still 1 cell.
        return Math.min(products.size(), 10) + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_preview_product, null);
            LivePreviewProductViewHolder holder = new LivePreviewProductViewHolder(convertView);
            // Width and height are both the screen width divided by 3.5 and truncated, so on a
            // 1080 px screen each cell is 308 px square. The params are set only when a cell is
            // created.
            convertView.setLayoutParams(new AbsHListView.LayoutParams(
                    (int) (DensityUtils.getScreenWidth(context) / 3.5), (int) (DensityUtils
                    .getScreenWidth(context) / 3.5)));
        }
        // Works for both new and recycled views because the holder's constructor stores itself as
        // the tag.
        LivePreviewProductViewHolder holder = (LivePreviewProductViewHolder) convertView.getTag();
        if (i == getCount() - 1) {
            // the last cell is the "more products" entry
            // Recycled views keep the state of their last binding, so every field is set again on
            // both branches.
            holder.priceIcon_TV.setVisibility(View.INVISIBLE);
            holder.price_TV.setVisibility(View.INVISIBLE);
            holder.goodProduct.setVisibility(View.GONE);
            ImageLoadUtils.displayImage2("drawable://2130839134", holder.product_FIV);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengEventUtil.onEvent(context, "b_li_more_product_f_l_c_click");
                    LiveDetailNavigator.startLiveDetail(context, source);
                }
            });
        } else {
            holder.priceIcon_TV.setVisibility(View.VISIBLE);
            holder.price_TV.setVisibility(View.VISIBLE);
            // Here i is always below the product count, because the last index is the trailing
            // cell and getCount caps the products at ten.
            final RecommendProductInLive product = products.get(i);
            if (product != null) {
                holder.goodProduct.setVisibility(product.isPspProduct ? View.VISIBLE : View.GONE);

                ImageLoadUtils.displayImage2(product.pic, holder.product_FIV);
                if (product.price != null) {
                    // Shows the currency symbol string followed by the first entry of the price
                    // interval; the price type goes to the rotated label.
                    holder.price_TV.setText(context.getResources().getText(R.string.money_icon) + product.price.interval.get(0));
                    holder.priceIcon_TV.setType(product.price.type);
                } else {
                    holder.priceIcon_TV.setVisibility(View.INVISIBLE);
                    holder.price_TV.setVisibility(View.INVISIBLE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UmengEventUtil.onEvent(context, "b_li_product_f_l_c_click");
                        // product is final, so each listener opens the detail for its own cell's
                        // product id.
                        LiveDetailNavigator.startLiveDetailForProduct(context, source, product.id);
                    }
                });
            }
        }
        return convertView;
    }

    class LivePreviewProductViewHolder {
        @BindView(R.id.fiv_product_in_live)
        AutoScaleImageView product_FIV;
        @BindView(R.id.tv_product_in_live_price_icon)
        RotateTextView priceIcon_TV;
        @BindView(R.id.tv_product_in_live_price)
        TextView price_TV;
        @BindView(R.id.iv_product_in_live_good_product)
        ImageView goodProduct;


        public LivePreviewProductViewHolder(View v) {
            // Binding must come before setTag and setScaleRatio, because product_FIV stays null
            // until ButterKnife fills it.
            ButterKnife.bind(this, v);
            v.setTag(this);
            product_FIV.setScaleRatio(1);
        }
    }
}
