package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.ProductInfo;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.cart.channel.model.GuessNode;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a promotion product list. Rows of view type 0 carry a GuessNode and show its left and
 * right products side by side as two cards, and every other row shows a title layout. Card rows
 * keep a ViewHolder in the view's tag so a passed-in view skips inflation. Each bind rewires the
 * card clicks so they open the product detail page and log a click with the product id.
 */
public class PromotionProductListAdapter extends BaseListAdapter {

    public PromotionProductListAdapter(Context context) {
        super(context);
        // Covers the two row kinds: paired product cards and the title.
        VIEW_TYPE_COUNT = 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view;
        switch (getItemViewType(position)) {
            case 0:
                view = getRecommendView(position, convertView);
                break;

            // Any type other than 0, not only 1, falls through to the title row.
            default:
                view = getTitleView(position, convertView);
        }
        return view;
    }

    /**
     * Logs a click on target product from the promotion source, with the product id under the
     * sproductid key.
     */
    private void reportProductClick(final String productId) {
        Map<String, String> map = new HashMap<>();
        map.put("sproductid", productId);
        EventLogger.logClick("product", map, "promotion");
    }

    private View getRecommendView(int position, View convertView) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_recommend_prod, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The tag holds the ViewHolder that was stored when this view was first inflated
            // above.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ListItem item = this.getItem(position);
        viewHolder.setData((GuessNode) item.getData());
        return convertView;
    }

    /**
     * The title layout has no data to bind, so a passed-in view is returned as it is.
     */
    private View getTitleView(int position, View convertView) {
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.adapter_recommend_product_title, null);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.gpcv_home_guess_product_one)
        GlobalProductCardView leftView;
        @BindView(R.id.gpcv_home_guess_product_two)
        GlobalProductCardView rightView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Listeners are set again on every bind because the holder is reused for other rows. Each
         * listener captures this call's node, so a click opens the product the card now shows.
         */
        public void setData(final GuessNode node) {
            leftView.bindProduct(node.leftNode);
            rightView.bindProduct(node.rightNode);
            leftView.setOnCardClickListener(new GlobalProductCardView.IGlobalProductCardClickListener() {
                @Override
                public void onCardClick(View view, ProductInfo productInfo, String str) {
                    // A side without a product ignores the click instead of opening a detail page
                    // or logging.
                    if (node.leftNode != null) {
                        ProductActions.openProductDetail(mContext, node.leftNode.id);
                        reportProductClick(node.leftNode.id);
                    }
                }
            });

            rightView.setOnCardClickListener(new GlobalProductCardView.IGlobalProductCardClickListener() {
                @Override
                public void onCardClick(View view, ProductInfo productInfo, String str) {
                    if (node.rightNode != null) {
                        ProductActions.openProductDetail(mContext, node.rightNode.id);
                        reportProductClick(node.rightNode.id);
                    }
                }
            });
        }
    }
}
