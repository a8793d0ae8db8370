/*
 * A list row that shows a cart promotion's type name and title. When the promotion needs more
 * purchases, it also shows a tappable row that opens that promotion's product page. The
 * constructor inflates the layout and injects the views, so the view fields exist before setData
 * runs. setData stores the promotion so that promotionClick can read its ids later.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdItem;
import com.mimevio.shop.reconstract.live.ui.PromotionProductActivity;

public class CartPromStartView extends RelativeLayout {

    @InjectView(R.id.tv_decrease)
    TextView tvDecrease;
    @InjectView(R.id.tv_decrease_desc)
    TextView tvDecreaseDesc;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.promotion_rl)
    RelativeLayout promotionRl;

    private CartProdItem.Promotion promotion;

    public CartPromStartView(Context context) {
        this(context, null);
    }

    public CartPromStartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartPromStartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundColor(Color.parseColor("#fffffe"));
        // AbsListView.LayoutParams fit the view as a list item that spans the full width and is as
        // tall as its content.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(getContext(), R.layout.cart_activity_view, this);
        // Injection must follow inflate, since it finds ids among the children that inflate just
        // added.
        ButterKnife.inject(this);
    }

    /**
     * 绑定数据
     *
     * @param mPromotion
     */
    public void setData(CartProdItem.Promotion mPromotion) {
        // A null argument changes nothing, so the earlier promotion and its text stay shown.
        if (mPromotion != null) {
            promotion = mPromotion;
            tvDecrease.setText(promotion.typeName);
            tvDecreaseDesc.setText(promotion.title);
            // When needBuyMore is false, the whole clickable row is hidden, not just its arrow.
            promotionRl.setVisibility(promotion.needBuyMore ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.promotion_rl)
    public void promotionClick() {
        // Until setData has received a non-null promotion, taps do nothing.
        if (promotion != null) {
            int id = promotion.id;
            int sellerId = promotion.sellerId;
            // The seller id comes first and the promotion id second, both as strings. For example,
            // sellerId 12 and id 345 pass "12" and "345".
            PromotionProductActivity.open(getContext(), String.valueOf(sellerId), String.valueOf(id));
        }
    }
}
