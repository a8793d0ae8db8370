/*
 * Fills a similar-products list with three row kinds chosen by view type. Type 0 is the original
 * product, a CartProdEntity shown with picture, labelled description and price. Type 1 is a fixed
 * tip title, and type 2 is a pair of similar products from a GuessNode shown as two cards. Card
 * rows reuse a ViewHolder kept in the view tag and rewire clicks on every bind; a click opens the
 * product detail page and reports through trackSimilarClick. Any other view type gets a fresh
 * empty TextView.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.base.bussiness.model.ProductInfo;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.GuessNode;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：相似商品列表adapter
 */
public class SimilarProductAdapter extends BaseListAdapter {

    public SimilarProductAdapter(Context context) {
        super(context);
        // Declares the three row kinds that getView handles.
        VIEW_TYPE_COUNT = 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        switch (getItemViewType(position)) {
            case 0:
                view = getOriginView(position, convertView);
                break;
            case 1:
                view = getTipView(convertView);
                break;
            case 2:
                view = getProductView(position, convertView, parent);
                break;
            default:
                // Fallback for types outside 0 to 2, so getView never returns null.
                view = new TextView(mContext);
        }
        return view;
    }

    /**
     * 获取原相似商品的view
     */
    private View getOriginView(int position, View convertView) {
        // Read before the null check, although it is used only when a new view is inflated.
        final CartProdEntity cartProdEntity = (CartProdEntity) mAdapterDataItemList.get(position).getData();
        // All content and the click listener are set only at inflation. A passed-in convertView is
        // returned without being bound again.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.layout_adapter_similar_product_origin, null);
            LabelHeaderTextView labelHeaderTextView = (LabelHeaderTextView) convertView.findViewById(R.id.lhtv_similar_product_origin);
            // Limits the description to two lines before the label and text are set.
            labelHeaderTextView.getContent_TV().setMaxLines(2);
            labelHeaderTextView.setContentWithLabel(cartProdEntity.tariffType, cartProdEntity.description);
            ImageView imageView = ButterKnife.findById(convertView, R.id.iv_similar_product_origin);
            ImageLoadUtils.displayImage2(cartProdEntity.pic, imageView);
            TextView textView = ButterKnife.findById(convertView, R.id.tv_similar_product_desc);
            // The price text is the money_icon string followed by the raw price, for example
            // money_icon + "59.9".
            textView.setText(mContext.getString(R.string.money_icon) + cartProdEntity.price);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductActions.openProductDetail(mContext, cartProdEntity.id);
                }
            });
        }
        return convertView;
    }

    /**
     * 获取相似/推荐商品的第一个view(title)
     */
    private View getTipView(View convertView) {
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.adapter_recommend_product_title, null);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_recommend_product_tip);
            // The tip text is set once at inflation because it does not depend on the row.
            textView.setText("为你找到以下相似商品");
        }
        return convertView;
    }

    /**
     * 获取相似/推荐商品的view
     */
    private View getProductView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            // Passing parent with attachToRoot false lets the row's root layout parameters be
            // resolved against the list without adding the view to it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_recommend_prod, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ListItem item = this.getItem(position);
        viewHolder.setData(item);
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

        public void setData(ListItem item) {
            assert item != null;
            final GuessNode node = (GuessNode) item.getData();
            leftView.bindProduct(node.leftNode);
            rightView.bindProduct(node.rightNode);
            // Listeners are reset on each bind so a reused holder opens the pair it now shows.
            leftView.setOnCardClickListener(new GlobalProductCardView.IGlobalProductCardClickListener() {
                @Override
                public void onCardClick(View view, ProductInfo productInfo, String s) {
                    ProductActions.openProductDetail(mContext, node.leftNode.getId());
                    trackSimilarClick(node.leftNode);
                }
            });

            rightView.setOnCardClickListener(new GlobalProductCardView.IGlobalProductCardClickListener() {
                @Override
                public void onCardClick(View view, ProductInfo productInfo, String s) {
                    ProductActions.openProductDetail(mContext, node.rightNode.getId());
                    trackSimilarClick(node.rightNode);
                }
            });
        }
    }

    /**
     * A Umeng event is counted for every similar-product click. The detailed click log, under the
     * similar source with sproductid, and its printout happen only when the product is not null.
     */
    private void trackSimilarClick(GlobalProductEntity entity) {
        UmengEventUtil.onEvent(mContext, "s_btn_product_f_similar_click");
        if (entity != null) {
            Map<String, String> map = new HashMap<>();
            map.put("sproductid", entity.id);
            EventLogger.logClick("product", map, "similar");
            EventLogger.printEvent(getClass().getName(), map);
        }
    }
}
