/*
 * Shows one promotion as an icon, a title and an action hint, and sends a tap one of two ways by
 * the entity's isExplain flag: an explanation dialog or the promotion's product list.
 * bindPromotion sets the texts and icon and installs the click listener, which logs an Umeng event
 * before onPromotionClick decides; the product-list route also logs a seller_activity click first.
 */
package com.mimevio.shop.reconstract.live.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.PromotionEntity;
import com.mimevio.shop.reconstract.live.ui.PromotionProductActivity;
import com.mimevio.shop.widgets.SimpleDescDialog;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class ProductPromotionView extends YMTLinearLayout {

    @BindView(R.id.iv_product_promotion)
    ImageView promotion_IV;
    @BindView(R.id.tv_product_promotion_name)
    TextView promotion_TV;
    @BindView(R.id.tv_product_activity_tip)
    TextView promotionTip_TV;

    public ProductPromotionView(Context context) {
        super(context);
    }

    public ProductPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        inflate(mContext, R.layout.layout_product_promotion, this);
        ButterKnife.bind(this);
    }

    public void bindPromotion(final PromotionEntity promotionEntity) {

        promotion_TV.setText(promotionEntity.title);
        // isExplain picks the hint, "view activity description" versus "more activity products",
        // matching the action onPromotionClick takes.
        if (promotionEntity.isExplain) {
            promotionTip_TV.setText("查看活动说明");
        } else {
            promotionTip_TV.setText("更多活动商品");
        }

        // Tags 2 and 4 get the sale icon; every other tag, unknown ones included, gets the
        // subtract icon.
        if (promotionEntity.tag == 2
                || promotionEntity.tag == 4) {
            promotion_IV.setImageResource(R.drawable.ic_prod_promotion_sale);
        } else {
            promotion_IV.setImageResource(R.drawable.ic_prod_promotion_subtract);
        }

        // Replaced on each bind, so a tap always acts on the latest entity.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(mContext, "b_btn_more_product_f_p_d_click");
                onPromotionClick(promotionEntity);
            }
        });
    }

    private void onPromotionClick(PromotionEntity promotionEntity) {
        if (promotionEntity.isExplain) {
            // The dialog opens only from an Activity context; otherwise the tap ends after the
            // Umeng event.
            if (mContext instanceof Activity) {
                SimpleDescDialog.newInstance("活动说明", promotionEntity.ruleDesc).show(((Activity) mContext));
            }
        } else {
            reportActivityClick(promotionEntity.id);
            PromotionProductActivity.open(mContext, promotionEntity.sellerId, promotionEntity.id);
        }
    }

    public void reportActivityClick(String promotionId) {
        Map<String, String> customParem = new HashMap<String, String>();
        customParem.put("seller_activityid", promotionId);
        EventLogger.logClick("seller_activity", customParem, "product");
        // Also prints the same parameters under this class's name.
        EventLogger.printEvent(this.getClass().getName(), customParem);
    }

}
