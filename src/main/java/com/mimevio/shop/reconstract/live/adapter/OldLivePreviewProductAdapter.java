/*
 * Feeds a horizontal list of product cells for one live session. setLivintProductDataItems copies
 * the session's products and stores the session, country filter and module index. getView then
 * draws up to ten product cells, followed by one fixed "more products" cell. Each cell's holder
 * finds its views once and is kept in the view's tag for reuse. Tapping a product logs a click
 * built from the stored values and opens the product list at that product, while tapping the last
 * cell opens the session's product list.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.live.manager.LiveDetailUtils;
import com.mimevio.shop.reconstract.live.model.LiveDataItem;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaledFrameImageView;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.tortanix.framework.utils.DensityUtils;
import com.mimevio.shop.widgets.RotateTextView;
import com.tortanix.framework.utils.UmentEventUtil;

import it.sephiroth.android.library.widget.AbsHListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OldLivePreviewProductAdapter extends BaseAdapter {
    /**
     * A copy of the session's products, of which only the first ten are ever shown.
     */
    private List<LiveDataItem.LivingProduct> livintProductDataItems = new ArrayList<>();
    private Context mContext;
    private LiveDataItem liveDataItem;
    /**
     * countryFilterId forms the page name of the click log and module_index is sent inside it;
     * both hold the values from the latest setter call.
     */
    private int countryFilterId;
    private int module_index;

    public OldLivePreviewProductAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The existing list is cleared and refilled before notifying, so cells redraw from the new
     * products. A null item still overwrites the three fields but leaves the old products in
     * place.
     */
    public void setLivintProductDataItems(@NonNull LiveDataItem liveDataItem, int countryFilterId, int module_index) {
        this.liveDataItem = liveDataItem;
        this.countryFilterId = countryFilterId;
        this.module_index = module_index;
        if (liveDataItem != null) {
            livintProductDataItems.clear();
            livintProductDataItems.addAll(liveDataItem.ProductList);
            notifyDataSetChanged();
        }
    }

    /**
     * Gives one cell per product, capped at ten, plus the trailing "more" cell: 25 products give
     * 11 cells, and an empty list gives 1.
     */
    @Override
    public int getCount() {
        //多一个带背景的更多商品
        return Math.min(livintProductDataItems.size(), 10) + 1;
    }

    /**
     * Returns null for every position, so the adapter never hands out products through getItem.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LivePreviewProductViewHolder holder;
        // The holder's constructor stores itself in the new view's tag, which is what the else
        // branch reads back for a recycled view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_preview_product, null);
            holder = new LivePreviewProductViewHolder(convertView);
            // Cells are square at the screen width divided by 3.5, so about three and a half fit
            // across; a 1080-pixel-wide screen gives 308-pixel cells.
            AbsHListView.LayoutParams params = new AbsHListView.LayoutParams((int) (DensityUtils.getScreenWidth(mContext) / 3.5), (int) (DensityUtils.getScreenWidth(mContext) / 3.5));
            convertView.setLayoutParams(params);
        } else {
            holder = (LivePreviewProductViewHolder) convertView.getTag();
        }
        // The last position is always the "more" cell, so product positions stay below min(size,
        // 10) and index the list safely.
        if (position == getCount() - 1) {
            // A recycled view may come from either kind of cell, so both branches reset visibility
            // and the click listener every time.
            holder.priceIcon_TV.setVisibility(View.INVISIBLE);
            holder.price_TV.setVisibility(View.INVISIBLE);
            String imageUrl = "drawable://2130838907";
            ImageLoadUtils.displayImage2(imageUrl, holder.product_FIV);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmentEventUtil.onEvent(mContext, "b_li_more_product_f_l_c_click");
                    if (liveDataItem != null) {
                        LiveDetailUtils.goToProductList(mContext, liveDataItem.ActivityId);
                    }
                }
            });
        } else {
            holder.priceIcon_TV.setVisibility(View.VISIBLE);
            holder.price_TV.setVisibility(View.VISIBLE);
            final LiveDataItem.LivingProduct product = livintProductDataItems.get(position);
            ImageLoadUtils.displayImage2(product.PicUrl, holder.product_FIV);

            // The regular price is shown when no special price applies or no session is set.
            String showPrice = product.Price;
            if (liveDataItem != null) {
                // Type 1 falls through into the VIP check when the new-guest price is not above
                // zero, so such a product can still show its VIP price. Type 2 hides the icon when
                // the VIP price is not positive, and so does any other type.
                switch (liveDataItem.PriceType) {
                    case 1://新人价
                        if (NumberUtils.parseDoublePrice(product.NewGuestPrice) > 0) {
                            holder.priceIcon_TV.setType(1);
                            showPrice = product.NewGuestPrice;
                            break;
                        }
                    case 2://vip价
                        if (NumberUtils.parseDoublePrice(product.VipPrice) > 0) {
                            holder.priceIcon_TV.setType(2);
                            showPrice = product.VipPrice;
                            break;
                        } else {
                            holder.priceIcon_TV.setVisibility(View.INVISIBLE);
                            break;
                        }
                    default:
                        holder.priceIcon_TV.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            holder.price_TV.setText(NumberUtils.toColoredHtml(showPrice, null));

            // The listener reads liveDataItem at tap time, so it uses the session from the latest
            // setter call, not the one present when the cell was drawn.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addNativePointProductClick(liveDataItem.ActivityId, liveDataItem.SellerId, product.ProductId, String.valueOf(module_index));
                    UmentEventUtil.onEvent(mContext, "b_li_product_f_l_c_click");
                    LiveDetailUtils.goToProductList(mContext, liveDataItem.ActivityId, product.ProductId);
                }
            });
        }
        return convertView;
    }

    /**
     * 商品点击广告点
     */
    private void addNativePointProductClick(String actId, String sellerId, String productId, String moduleIndex) {
        // Builds the product-click log parameters; with countryFilterId 3 the event is filed under
        // the page name "tab_3".
        Map<String, String> params = new HashMap<>();
        params.put("action_param", "target:product_image");
        params.put("liveid", actId);
        params.put("sellerid", sellerId);
        params.put("sproductid", productId);
        params.put("module_index", moduleIndex);
        params.put("sub_module_name", "product_list");
        YLoggerFactory.clickEvent("tab_" + countryFilterId, params, "live_list_2");
    }

    class LivePreviewProductViewHolder {
        public LivePreviewProductViewHolder(View view) {
            ButterKnife.inject(this, view);
            // Storing the holder as the tag lets getView recover it from a recycled view without
            // finding the views again.
            view.setTag(this);
            product_FIV.setScaleRatio(1);
        }

        @InjectView(R.id.fiv_product_in_live)
        AutoScaledFrameImageView product_FIV;
        @InjectView(R.id.tv_product_in_live_price_icon)
        RotateTextView priceIcon_TV;
        @InjectView(R.id.tv_product_in_live_price)
        TextView price_TV;
    }
}
