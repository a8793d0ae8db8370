/*
 * Shows the header of a cart promotion group: the promotion's type name, its title, and a link
 * that is visible only when needBuyMore is set. Clicking the link opens PromotionProductActivity
 * for the stored promotion's seller and id.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdItem;
import com.mimevio.shop.reconstract.live.ui.PromotionProductActivity;
import com.tortanix.framework.ui.textview.IconTextView;
import com.tortanix.framework.utils.DensityUtils;

public class CartPromStartView extends RelativeLayout {

    /**
     * 活动文字描述
     */
    @BindView(R.id.tv_decrease)
    TextView tvDecrease;

    /**
     * 满减内容
     */
    @BindView(R.id.tv_decrease_desc)
    TextView tvDecreaseDesc;

    /**
     * 更多活动
     */
    @BindView(R.id.promotion_rl)
    IconTextView promotionRl;

    private CartProdItem.Promotion promotion;

    public CartPromStartView(Context context) {
        this(context, null);
    }

    public CartPromStartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartPromStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setBackgroundColor(Color.parseColor("#fffffe"));
        // AbsListView.LayoutParams is the params type list views expect on their item views; the
        // view fills the width and wraps its content in height.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        // 10 dp of padding on the left, top and right, and none at the bottom.
        setPadding(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), 0);
        inflate(getContext(), R.layout.cart_activity_view, this);
        ButterKnife.bind(this);
    }

    public void setData(CartProdItem.Promotion promotion) {
        // A null promotion is ignored, so the texts and the stored promotion from the last call
        // stay as they were.
        if (promotion != null) {
            this.promotion = promotion;
            tvDecrease.setText(this.promotion.typeName);
            tvDecreaseDesc.setText(this.promotion.title);
            promotionRl.setVisibility(this.promotion.needBuyMore ? VISIBLE : GONE);
        }
    }

    @OnClick(R.id.promotion_rl)
    public void promotionClick() {
        // Does nothing until setData has stored a promotion.
        if(promotion != null){
            int promotionId=promotion.id;
            int sellerId=promotion.sellerId;
            // Both ids are passed to the activity as strings.
            PromotionProductActivity.open(getContext(), String.valueOf(sellerId), String.valueOf(promotionId));
        }

    }
}
