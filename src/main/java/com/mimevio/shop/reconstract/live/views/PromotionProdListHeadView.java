/*
 * Header view for a promotion's product list. Construction inflates the layout into this
 * LinearLayout, binds the four child views and wires the rule text's click. bindData then fills
 * the icon, title and date range from a PromotionEntity and builds the rule dialog that the click
 * shows, so clicks before the first bindData do nothing.
 */
package com.mimevio.shop.reconstract.live.views;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.PromotionEntity;
import com.mimevio.shop.widgets.SimpleDescDialog;
import com.tortanix.framework.utils.TimeUtils;

/**
 * 促销商品列表头部
 */
public class PromotionProdListHeadView extends LinearLayout {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_promotionTitle)
    TextView tvPromotionTitle;
    @BindView(R.id.tv_promotionTime)
    TextView tvPromotionTime;
    @BindView(R.id.tv_promotionRule)
    TextView tvPromotionRule;

    Context context;

    SimpleDescDialog descDialog;

    public PromotionProdListHeadView(Context context) {
        super(context);
        initView(context);
    }

    public PromotionProdListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflation must come before ButterKnife.bind, which looks the child views up inside this
     * view, and setupRuleClick needs tvPromotionRule to be bound already.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.include_promotion_prod_head_layout, this);

        ButterKnife.bind(this);
        setupRuleClick();
    }

    private void setupRuleClick() {
        tvPromotionRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (descDialog != null) {
                    // The context given to the constructor must be an Activity here, or the cast
                    // throws ClassCastException.
                    descDialog.showDialog((Activity) context);
                }
            }
        });
    }

    public void bindData(PromotionEntity promotionEntity) {

        // Tags 2 and 4 share one icon and tags 1 and 3 share another; any other tag leaves the
        // image as it was.
        switch (promotionEntity.tag) {

            case 2:
            case 4:
                img.setImageResource(R.drawable.ic_promotion_manzhe);
                break;
            case 1:
            case 3:
                img.setImageResource(R.drawable.ic_promotion_manjian);
                break;
        }

        String highLightTitle = promotionEntity.title;
        tvPromotionTitle.setText(Html.fromHtml("以下商品参加"+highLightTitle));
        tvPromotionTime.setText(TimeUtils.formatMillis(promotionEntity.beginTime,"yyyy-MM-dd") + "至"+TimeUtils.formatMillis(promotionEntity.endTime,"yyyy-MM-dd"));

        // Rebuilt on every bind, so the rule click shows the rules of the most recently bound
        // entity.
        descDialog = SimpleDescDialog.newInstance("活动规则", promotionEntity.ruleDesc);

    }
}
