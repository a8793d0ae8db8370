package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.model.RecommendProductInLive;
import com.tortanix.framework.utils.ImageLoadUtils;

/**
 * One tile of a live's top products: picture, price and the PSP mark; a tap opens the product.
 */
public class TopProductView extends FrameLayout {

    ImageView productPic_IV;
    ImageView psp_IV;
    TextView price_TV;

    public TopProductView(Context context) {
        this(context, null);
    }

    public TopProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_live_top_product_view, this);
        productPic_IV = (ImageView) findViewById(R.id.iv_top_product_pic);
        psp_IV = (ImageView) findViewById(R.id.iv_top_product_psp);
        price_TV = (TextView) findViewById(R.id.tv_top_product_price);
    }

    /** position is the tile's place in the row, 1 for the first. */
    public void bind(final RecommendProductInLive product, int position) {
        setVisibility(VISIBLE);
        ImageLoadUtils.displayImage2(product.pic, productPic_IV);
        psp_IV.setVisibility(product.isPspProduct ? VISIBLE : GONE);
        if (product.price != null && product.price.interval != null && product.price.interval.size() > 0) {
            price_TV.setText(getContext().getString(R.string.money_icon) + product.price.interval.get(0));
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActions.openProductDetail(v.getContext(), product.id, true);
            }
        });
    }

    public void hidePrice() {
        price_TV.setVisibility(GONE);
    }

    public void setIconScale(float scale) {
        psp_IV.setScaleX(scale);
        psp_IV.setScaleY(scale);
    }
}
