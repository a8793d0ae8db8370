/*
 * Fills a horizontal strip of square product tiles for one live session in the live list, plus a
 * final "more" tile. updateData stores the session id, tab and module indexes, the filter details
 * and a copy of the products, then redraws. Each product tile shows the image, price and badge,
 * and a tap logs the click and opens the live detail at that product. The "more" tile opens the
 * live detail without a product, and the filter details are passed in both cases.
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
import com.mimevio.shop.reconstract.live.model.LiveEntity;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.widgets.RotateTextView;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import it.sephiroth.android.library.widget.AbsHListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveListPreviewProductAdapter extends BaseAdapter {

    private Context context;
    private List<LiveEntity.PreviewProdInLive> products = new ArrayList<>();
    private int liveId;
    private int moduleIndex;
    private int tabIndex;
    private List<ProdFilterEntity.FilterDetail> filterDetails;

    public LiveListPreviewProductAdapter(Context context) {
        this.context = context;
    }

    /**
     * The products are copied into the adapter's own list, so later changes to the caller's list
     * do not affect the rows until updateData is called again.
     */
    public void updateData(List<ProdFilterEntity.FilterDetail> filterDetails, @NonNull List<LiveEntity.PreviewProdInLive> data, int liveId, int tabIndex, int moduleIndex) {
        this.tabIndex = tabIndex;
        this.moduleIndex = moduleIndex;
        this.liveId = liveId;
        this.filterDetails = filterDetails;
        this.products.clear();
        this.products.addAll(data);
        this.notifyDataSetChanged();
    }

    public int getCount() {
        // At most 10 products are shown, followed by one "more" tile. For example, 15 products
        // give 11 rows with positions 0 to 9 and the "more" tile at 10, while 0 products give just
        // the "more" tile.
        return Math.min(products.size(), 10) + 1;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LivePreviewProductViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_preview_product, null);
            holder = new LivePreviewProductViewHolder(convertView);
            // Tiles are square, with a side of the screen width divided by 3.5 and truncated to
            // int. A 1080 px screen gives 308 px, so about three and a half tiles fit.
            convertView.setLayoutParams(new AbsHListView.LayoutParams((int) (DensityUtils.getScreenWidth(context) / 3.5), (int) (DensityUtils.getScreenWidth(context) / 3.5)));
        } else {
            // The holder's constructor stored itself as the tag, so recycled tiles get it back
            // here.
            holder = (LivePreviewProductViewHolder) convertView.getTag();
        }

        // The last position is always the "more" tile, whatever the number of products. Its price
        // views and badge are hidden and it shows a fixed drawable.
        if (position == getCount() - 1) {
            holder.priceIcon_TV.setVisibility(View.INVISIBLE);
            holder.price_TV.setVisibility(View.INVISIBLE);
            holder.goodProduct.setVisibility(View.GONE);
            ImageLoadUtils.displayImage2("drawable://2130839134", holder.product_FIV);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtil.onEvent(context, "b_li_more_product_f_l_c_click");
                    LiveDetailNavigator.startLiveDetail(context, String.valueOf(liveId), filterDetails);
                }
            });
            return convertView;
        }
        // The price views are made visible again because a recycled tile may have been the "more"
        // tile or a product with no price icon.
        holder.priceIcon_TV.setVisibility(View.VISIBLE);
        holder.price_TV.setVisibility(View.VISIBLE);
        final LiveEntity.PreviewProdInLive product = products.get(position);
        if(product != null) {
            holder.goodProduct.setVisibility(product.isPspProduct ? View.VISIBLE : View.GONE);
            ImageLoadUtils.displayImage2(product.pic, holder.product_FIV);
            String priceText = String.valueOf(product.price);
            // Price types 1 and 2 select the icon style. Any other value hides the icon for this
            // bind only.
            switch (product.priceType) {
                case 1:
                    holder.priceIcon_TV.setType(1);
                    break;
                case 2:
                    holder.priceIcon_TV.setType(2);
                    break;
                default:
                    holder.priceIcon_TV.setVisibility(View.INVISIBLE);
                    break;
            }
            // The price is turned into a string and then formatted by NumberUtils.formatPrice with
            // a null second argument.
            holder.price_TV.setText(NumberUtils.formatPrice(priceText, null));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackProductClick(String.valueOf(liveId), product.id, String.valueOf(moduleIndex));
                    UmengEventUtil.onEvent(context, "b_li_product_f_l_c_click");
                    LiveDetailNavigator.startLiveDetailForProduct(context, String.valueOf(liveId), product.id, filterDetails);
                }
            });
        }
        return convertView;
    }

    /**
     * A click is logged under the button name "tab_" plus the current tab index, so tab 2 logs
     * "tab_2", on the "live_list_2" page. The session id, product id and module index are sent as
     * parameters.
     */
    private void trackProductClick(String liveId, String prodId, String moduleIndex) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("action_param", "target:product_image");
        eventParams.put("liveid", liveId);
        eventParams.put("sproductid", prodId);
        eventParams.put("module_index", moduleIndex);
        eventParams.put("sub_module_name", "product_list");
        EventLogger.logClick("tab_" + tabIndex, eventParams, "live_list_2");
    }

    static class LivePreviewProductViewHolder {
        @BindView(R.id.fiv_product_in_live)
        AutoScaleImageView product_FIV;
        @BindView(R.id.tv_product_in_live_price_icon)
        RotateTextView priceIcon_TV;
        @BindView(R.id.tv_product_in_live_price)
        TextView price_TV;
        @BindView(R.id.iv_product_in_live_good_product)
        ImageView goodProduct;

        public LivePreviewProductViewHolder(View groupView) {
            ButterKnife.bind(this, groupView);
            // The holder sets itself as the tile's tag here, so getView never has to set it, and
            // the image view is fixed to a 1:1 ratio.
            groupView.setTag(this);
            product_FIV.setScaleRatio(1);
        }
    }

}
