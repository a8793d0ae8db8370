/*
 * Feeds a horizontal list with up to ten product tiles, followed by one trailing tile that opens
 * the seller's home page. Tiles are square, each a 3.5th of the screen width, and reuse their view
 * holder through the view tag. Product tiles show the image and price and open the product detail
 * on tap. The trailing tile hides the price and shows a fixed image.
 */
package com.mimevio.shop.reconstract.common.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaledFrameImageView;
import com.mimevio.shop.widgets.RotateTextView;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import it.sephiroth.android.library.widget.AbsHListView;

import java.util.List;

public class SearchPreviewProductAdapter extends BaseAdapter {

    private Context context;

    //商品直播信息
    private List<SearchProductBasicEntity.SearchProductEntity> products;
    private String liveId;
    private String liveSource;

    public SearchPreviewProductAdapter(Context context, List<SearchProductBasicEntity.SearchProductEntity> products, String liveId, String liveSource) {
        this.context = context;
        this.products = products;
        this.liveId = liveId;
        this.liveSource = liveSource;
    }

    @Override
    public int getCount() {
        // Caps the products at 10 and adds one slot for the trailing tile: 15 products give 11
        // slots, 3 give 4, and an empty list still gives the trailing tile alone.
        return Math.min(products.size(), 10) + 1;
    }

    @Override
    public Object getItem(int i) {
        // Items are not exposed here; getView reads the product list directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View productView = null;
        LivePreviewProductViewHolder viewHolder;

        if(view == null) {
            productView = LayoutInflater.from(context).inflate(R.layout.item_live_preview_product, null);
            viewHolder = new LivePreviewProductViewHolder(productView);
            // Sets a square size of the screen width divided by 3.5, truncated; a 1080 pixel wide
            // screen gives 308 by 308.
            productView.setLayoutParams(new AbsHListView.LayoutParams((int)(DensityUtils.getScreenWidth(context)/ 3.5), (int)(DensityUtils.getScreenWidth(context)/ 3.5)));
        } else {
            productView = view;
            // The holder was stored as the tag when the view was first inflated.
            viewHolder = (LivePreviewProductViewHolder)productView.getTag();
        }

        // The last slot is always the trailing tile, however many products exist.
        if(i == getCount() - 1) {

            // Visibility is reset in both branches because a recycled view may come from the other
            // kind of tile.
            viewHolder.priceIcon_TV.setVisibility(View.INVISIBLE);
            viewHolder.price_TV.setVisibility(View.INVISIBLE);
            ImageLoadUtils.displayImage2("drawable://2130839134", viewHolder.product_FIV);

            // A new click listener replaces the old one on every call, for the same recycling
            // reason.
            productView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengEventUtil.onEvent(context, "b_li_more_product_f_l_c_click");

                    // Opens the seller home with the liveId and liveSource given to the
                    // constructor.
                    WebNavigator.getInstance().openSellerHome(context, liveId, liveSource);
                }
            });
        } else {

            viewHolder.priceIcon_TV.setVisibility(View.VISIBLE);
            viewHolder.price_TV.setVisibility(View.VISIBLE);

            // 当前这个Item的直播产品指针
            final SearchProductBasicEntity.SearchProductEntity product = products.get(i);
            ImageLoadUtils.displayImage2(product.pic, viewHolder.product_FIV);
            // The price text is the money_icon string followed by the price's string form.
            viewHolder.price_TV.setText(context.getResources().getText(R.string.money_icon) + String.valueOf(product.price));

            //查看产品详情
            productView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengEventUtil.onEvent(context, "b_btn_buyer_commodity_f_s_b_r_click");
                    ProductActions.openProductDetail(context, product.id);
                }
            });
        }

        return productView;
    }

    class LivePreviewProductViewHolder {

        @BindView(R.id.fiv_product_in_live)
        AutoScaledFrameImageView product_FIV;

        @BindView(R.id.tv_product_in_live_price_icon)
        RotateTextView priceIcon_TV;

        @BindView(R.id.tv_product_in_live_price)
        TextView price_TV;

        public LivePreviewProductViewHolder(View rootView) {

            ButterKnife.bind(this, rootView);

            // The tag lets getView recover this holder when the view is recycled.
            rootView.setTag(this);

            product_FIV.setScaleRatio(1.0F);
        }
    }
}
