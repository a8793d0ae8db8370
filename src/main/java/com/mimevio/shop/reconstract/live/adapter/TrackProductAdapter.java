/*
 * Lists tracked products. Rows of view type 0 show a TrackProductEntity with image, title, a badge
 * for psp products and its price, and rows of type 1 show an empty-state layout. Product rows keep
 * a TrackProductViewHolder in the view tag; the holder stores itself there. Rows are fully rebound
 * on each call, including the visibility of every optional part, so a reused row does not keep a
 * previous item's state. A click logs through trackProductClick and then opens the product detail
 * page.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.TrackProductEntity;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.HashMap;
import java.util.Map;

public class TrackProductAdapter extends BaseListAdapter {

    public TrackProductAdapter(Context context) {
        super(context);
        // Declares the two row kinds that getView handles: tracked products and the empty state.
        VIEW_TYPE_COUNT = 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Starts as convertView so that a view type other than 0 or 1 gets it back unchanged.
        View view = convertView;
        switch (getItemViewType(position)) {
            case 0:
                view = getTrackView(position, convertView);
                break;
            case 1:
                view = getEmptyView(convertView);
                break;
        }
        return view;
    }

    private View getTrackView(int position, View convertView) {
        final TrackProductEntity trackItem = (TrackProductEntity) mAdapterDataItemList.get(position).getData();

        TrackProductViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_product_track_detail, null);
            viewHolder = new TrackProductViewHolder(convertView);
        } else {
            // The holder put itself into the tag in its constructor when this view was first
            // inflated.
            viewHolder = (TrackProductViewHolder) convertView.getTag();
        }

        ImageLoadUtils.displayImage2(trackItem.getFirstSmallImageUrl(), viewHolder.trackProd_IV);
        viewHolder.trackProdName_TV.setText(trackItem.title);
        // Visibility is set both ways on every bind because the view may have shown another
        // product before.
        viewHolder.pspIcon_IV.setVisibility(trackItem.isPspProduct ? View.VISIBLE : View.GONE);

        final ProductDetailEntity.PriceInProduct price = trackItem.price;
        // If there is no price interval the price and the original price are hidden.
        if (price != null && price.interval != null && price.interval.size() > 0) {
            viewHolder.price_TV.setVisibility(View.VISIBLE);
            // Only the first interval entry is shown, prefixed with the money_icon string.
            viewHolder.price_TV.setText(mContext.getResources().getText(R.string.money_icon) + price.interval.get(0));//默认显示第一个价格即可
            // The original price appears only when it exists and differs from the first interval
            // price. Interval [99] with original [129] shows 129 struck through next to 99, while
            // original [99] hides it.
            if (price.original != null && price.original.size() > 0 && !price.original.get(0).equals(price.interval.get(0))) {
                viewHolder.originPrice_TV.setVisibility(View.VISIBLE);
                viewHolder.originPrice_TV.setText(mContext.getResources().getText(R.string.money_icon) + price.original.get(0));
            } else {
                viewHolder.originPrice_TV.setVisibility(View.GONE);
            }
        } else {
            // Without any interval price, both price lines are hidden, even if an original price
            // exists.
            viewHolder.price_TV.setVisibility(View.GONE);
            viewHolder.originPrice_TV.setVisibility(View.GONE);
        }

        // Set on every bind so the click uses this call's trackItem rather than the one the view
        // was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackProductClick(trackItem.id);
                ProductActions.openProductDetail(mContext, trackItem.id);
            }
        });
        return convertView;
    }

    class TrackProductViewHolder {

        @BindView(R.id.iv_track_product)
        ImageView trackProd_IV;
        @BindView(R.id.tv_tracked_product_name)
        TextView trackProdName_TV;
        @BindView(R.id.tv_tracked_product_price)
        TextView price_TV;
        @BindView(R.id.tv_tracked_product_origin_price)
        TextView originPrice_TV;
        @BindView(R.id.iv_prod_track_psp)
        ImageView pspIcon_IV;

        public TrackProductViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);

            // setFlags replaces the paint's whole flag set with these two, giving struck-through,
            // anti-aliased text. It is done once per holder because the flags stay set across
            // binds.
            originPrice_TV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//添加中划线，抗锯齿
        }
    }

    /**
     * The empty-state image is loaded only when the view is first inflated; a passed-in view is
     * returned as it is.
     */
    private View getEmptyView(View convertView) {
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_layout_track_product_empty, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_track_product_empty);
            ImageLoadUtils.displayImageCached("drawable://2130837719", imageView, false);
        }
        return convertView;
    }

    /**
     * Logs a click on target product from the trace source, with the product id under sproductid,
     * and also prints the event tagged with this class name.
     */
    public void trackProductClick(final String productId) {
        Map<String, String> map = new HashMap<>();
        map.put("sproductid", productId);
        EventLogger.logClick("trace", map, "product");
        EventLogger.printEvent(this.getClass().getName(), map);
    }
}
