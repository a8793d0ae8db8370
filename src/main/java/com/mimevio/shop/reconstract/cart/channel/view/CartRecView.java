/*
 * Shows one recommended product as a cart row and opens its detail page on tap. The constructor
 * chain runs init, which inflates the row layout into this view and lets ButterKnife fill the
 * @InjectView fields. setData then fills those fields from a CartRecEntity and stores it. The
 * click handler reads the stored entity, so setData with a non-null entity must run before any
 * tap.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.cart.channel.model.CartRecEntity;
import com.mimevio.shop.reconstract.live.manager.ProductUtils;
import com.mimevio.shop.reconstract.live.views.SquareImageView;

import java.util.Locale;

/**
 * 购物车商品整个item
 */
public class CartRecView extends RelativeLayout {

    @InjectView(R.id.iv_flag)
    ImageView ivFlag;
    @InjectView(R.id.seller_info)
    RelativeLayout sellerInfo;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_tag)
    TextView tvTag;
    @InjectView(R.id.iv_prod)
    SquareImageView ivProd;
    @InjectView(R.id.tv_nation)
    TextView tvNation;
    @InjectView(R.id.left_time)
    TextView leftTime;
    @InjectView(R.id.frame_layout)
    FrameLayout frameLayout;

    /**
     * Optional extra listener, called before the detail page opens; a null value skips it.
     */
    private View.OnClickListener mOnclickListener;

    /**
     * Entity last passed to setData. Only a non-null argument replaces it.
     */
    private CartRecEntity entity;

    public void setmCustomClickListener(View.OnClickListener mOnclickListener) {
        this.mOnclickListener = mOnclickListener;
    }

    public CartRecView(Context context) {
        this(context, null);
    }

    public CartRecView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartRecView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation must come before ButterKnife.inject, because the injector finds the fields among
     * the children that inflate adds.
     */
    private void init() {
        inflate(getContext(), R.layout.cart_rec_view_layout, this);
        ButterKnife.inject(this);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListener != null) {
                    mOnclickListener.onClick(v);
                }
                // The detail page opens for entity.productId whether or not an extra listener is
                // set.
                ProductUtils.goToProductDetail(getContext(),entity.productId);
            }
        });
    }

    /**
     * A null entity hides the row with GONE, so it takes no space, and the stored entity stays as
     * it was. Any other entity makes the row visible and fills every field.
     */
    public void setData(CartRecEntity entity) {
        if (entity == null) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            this.entity = entity;
            initTag(entity);
            ImageLoadUtils.displayImage2(entity.pic, ivProd);
            ImageLoadUtils.displayImage2(entity.countryIcon, ivFlag);
            tvNation.setText(entity.country);

            // Two decimals with a Chinese locale give a dot separator; a price of 12.5 becomes the
            // currency icon followed by "12.50".
            String price = getContext().getString(R.string.money_icon) +
                    String.format(Locale.CHINA, "%.2f", entity.price);
            tvPrice.setText(price);
            tvDesc.setText(entity.productName);

            // An empty or null restTime uses INVISIBLE rather than GONE, so the row layout keeps
            // the space of the time text.
            if (!TextUtils.isEmpty(entity.restTime)) {
                leftTime.setVisibility(VISIBLE);
                leftTime.setText("剩余时间\n" + entity.restTime);
            } else {
                leftTime.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * productType 1 shows a black tag and productType 3 shows a yellow tag, each with its own
     * text. Any other type hides the tag but keeps its space.
     */
    private void initTag(CartRecEntity entity){
        if (entity.productType ==1 ){
            tvTag.setBackgroundResource(R.drawable.tag_black_flag);
            tvTag.setVisibility(VISIBLE);
            tvTag.setText("直播");
        } else if (entity.productType==3){
            tvTag.setBackgroundResource(R.drawable.tag_yellow_flag);
            tvTag.setVisibility(VISIBLE);
            tvTag.setText("团");
        }else {
            tvTag.setVisibility(INVISIBLE);
        }
    }

}
