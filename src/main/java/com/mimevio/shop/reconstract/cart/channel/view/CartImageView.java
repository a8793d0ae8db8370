/*
 * Framed product picture with an optional text badge, whose form the badgeMode attribute fixes at
 * construction. In mode -1, the default, a corner flag shows the product type; in mode 1, a strip
 * along the bottom shows the product state; any other value adds no badge. setData loads the
 * picture and updates whichever badge the mode selects.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.DensityUtils;

/**
 * 商品图片
 */
public class CartImageView extends FrameLayout {

    private ImageView picView;

    private TextView badgeView;

    /**
     * Read from attribute index 0 of the CartImageView styleable, -1 when absent, and never
     * changed after construction.
     */
    private int badgeMode;

    private CartProdEntity prodEntity;

    public CartImageView(Context context) {
        this(context,null);
    }

    public CartImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The TypedArray is recycled in finally even if reading fails, and init runs afterwards so
     * badgeMode is known when the badge is laid out.
     */
    public CartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ar = null;
        try {
            ar = context.obtainStyledAttributes(attrs, R.styleable.CartImageView,defStyleAttr,0);
            badgeMode = ar.getInt(0,-1);

            setBackgroundColor(Color.TRANSPARENT);
        } finally {
            if (ar != null) {
                ar.recycle();
            }
        }

        init();
    }

    private void init() {
        // setBackground exists from API 16 and older devices use setBackgroundDrawable; this
        // drawable replaces the transparent colour set in the constructor.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(getResources().getDrawable(R.drawable.bg_comm_frame));
        } else {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_comm_frame));
        }

        picView = new ImageView(getContext());
        picView.setScaleType(ImageView.ScaleType.FIT_XY);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(picView, params);

        // The badge is added after the picture so it draws on top of it.
        badgeView = new TextView(getContext());
        badgeView.setTextSize(9.0F);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setTextColor(Color.WHITE);

        if (badgeMode == -1) {
            // The default badge is a fixed 31x35dp flag in the top-right corner.
            params = new FrameLayout.LayoutParams(DensityUtils.dip2px(31.0F), DensityUtils.dip2px(35.0F));
            params.gravity = Gravity.RIGHT | Gravity.TOP;

            badgeView.setTextColor(Color.WHITE);
            badgeView.setPadding(0,0,0,0);
            addView(badgeView, params);
        }

        if (badgeMode == 1) {
            // The state badge spans the full width at the bottom as one line of 12sp text on a
            // translucent dark background.
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            badgeView.setSingleLine();
            badgeView.setTextSize(12.0F);
            badgeView.setBackgroundColor(Color.parseColor("#4c191919"));

            int p = DensityUtils.dip2px(4.0F);
            badgeView.setPadding(p,p,p,p);
            addView(badgeView, params);
        }
    }

    public void setData(CartProdEntity prodEntity) {
        ImageLoadUtils.displayImage2(prodEntity.pic, picView);
        this.prodEntity = prodEntity;

        if (badgeMode == -1) {
            updateBadge();
        }

        if (badgeMode == 1) {
            setProdState(prodEntity.state);
        }
    }

    /**
     * Type 1 shows a live flag and type 3 a group flag, each with its own background; every other
     * type hides the badge.
     */
    private void updateBadge() {
        badgeView.setVisibility(VISIBLE);
        switch (prodEntity.productType) {
            case 1:
                if (prodEntity.productType == 1) {
                    badgeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tag_black_flag));
                    badgeView.setText("直播");
                }
                break;
            case 3:
                if (prodEntity.productType == 3) {
                    badgeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tag_yellow_flag));
                    badgeView.setText("团");
                }
                break;
            default:
                badgeView.setVisibility(GONE);
        }
    }

    /**
     * Does nothing unless badgeMode is 1. States 1, 2, 3 and 5 show sold out, off shelf, expired
     * and over purchase limit, and any other state hides the badge.
     */
    public void setProdState(int prodState) {
        if (badgeMode == 1) {
            badgeView.setVisibility(VISIBLE);
            switch (prodState) {
                case 1:
                    badgeView.setText("已售罄");
                    break;
                case 2:
                    badgeView.setText("已下架");
                    break;
                case 3:
                    badgeView.setText("已过期");
                    break;
                case 5:
                    badgeView.setText("超限购");
                    break;
                default:
                    badgeView.setVisibility(GONE);
            }
        }
    }

}
