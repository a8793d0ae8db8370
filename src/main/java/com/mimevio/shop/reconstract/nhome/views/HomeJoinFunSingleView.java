/*
 * Shows one bought product with its picture, title, price, buyer count and buyer details, and
 * opens its detail page on tap. bindEntity stores the entity and the logging mode and fills the
 * views, or hides the view when there is no entity or picture. The click handler set in initViews
 * reads the stored entity and mode at tap time. It opens the product by id, then logs the click
 * through one of two loggers.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.nhome.model.HomeJoinFunDataItem;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.mimevio.shop.reconstract.ylog.OthersBuyLog;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

public class HomeJoinFunSingleView extends YMTLinearLayout {

    @BindView(R.id.asiv_home_join_fun_pic)
    AutoScaleImageView productPic;

    @BindView(R.id.tv_home_join_fun_name)
    TextView buyerName;

    @BindView(R.id.tv_home_join_fun_time)
    TextView buyTime;

    @BindView(R.id.tv_home_join_fun_product_title)
    TextView productTitle;

    @BindView(R.id.amv_home_join_fun_avatar)
    AvatarMedalView avatarMedalView;

    @BindView(R.id.tv_home_join_fun_price)
    TextView tvPrice;

    @BindView(R.id.tv_home_join_fun_has_buy)
    TextView tvHasBuy;


    /**
     * Set only by bindEntity when the entity passes its check; a click while it is null does
     * nothing.
     */
    private HomeJoinFunDataItem.HomeJoinFunEntity entity;

    /**
     * Chooses the logger on click: false uses the home page log, true the other buyers log.
     */
    private boolean useAltLog = false;

    public HomeJoinFunSingleView(Context context) {
        super(context);
    }

    public HomeJoinFunSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_join_fun_single_view, this);
        ButterKnife.bind(this);
        setWhiteVertical();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null) {
                    ProductActions.openProductDetail(mContext, entity.id);
                    if(!useAltLog){
                        // The home page log is called only when pageId is non-empty; the other
                        // logger takes no pageId and is called regardless.
                        if (!TextUtils.isEmpty(pageId)) {
                            HomePageLog.getInstance().trackOthersBuyClick(entity.id, entity.getPosInViewStr(), pageId);
                        }
                    }else{
                        OthersBuyLog.getInstance().trackOthersBuyProductClick(entity.id,entity.getPosInViewStr());
                    }
                }
            }
        });
    }

    public void bindEntity(HomeJoinFunDataItem.HomeJoinFunEntity entity, boolean useAltLog) {
        // Stored before the check, so the mode changes even when the entity is rejected.
        this.useAltLog = useAltLog;
        if(entity != null && !TextUtils.isEmpty(entity.pic)) {
            this.entity = entity;
            ImageLoadUtils.displayWithFallback(entity.pic, productPic);

            productTitle.setText(entity.name);
            // The price is turned into a string by concatenation before the span is built.
            tvPrice.setText(NumberUtils.buildProductPriceSpan(mContext, "" + entity.price));
            if(entity.peopleHasBuy > 0) {
                tvHasBuy.setText(entity.peopleHasBuy + "人已入手");
                tvHasBuy.setVisibility(VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the count's space, so items with and without a
                // count keep the same layout.
                tvHasBuy.setVisibility(INVISIBLE);
            }
            if (entity.buyerInfo != null) {
                avatarMedalView.setAvatarAndMedal(entity.buyerInfo.avatar, 0);
                buyerName.setText(entity.buyerInfo.name);
                buyTime.setText(TimeUtils.recentTime(entity.buyerInfo.purchaseTime));
            }

            this.setVisibility(VISIBLE);
        }else{
            this.setVisibility(INVISIBLE);
        }
    }
}
