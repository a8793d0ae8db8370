/*
 * Shows a compact product tile with picture, introduction, price, a psp badge and a ranking corner
 * mark. bindProduct fills the tile, or hides it entirely when the product has no picture. The
 * corner mark's visibility comes only from cornerMarkVisible, which is reapplied after setup,
 * after every bind and on setCornerMarkEnabled. formatPrice and resetPriceColor restyle the price
 * already bound.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.ProductDisplay;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

public class HomeSimpleProductView extends YMTLinearLayout {

    @BindView(R.id.asiv_home_simple_product_pic)
    AutoScaleImageView picView;

    @BindView(R.id.rcmv_home_simple_corner)
    RankingCornerMarkView cornerMarkView;

    @BindView(R.id.tv_home_simple_product_introduce)
    TextView introduceView;

    @BindView(R.id.tv_home_simple_product_price)
    TextView priceView;

    @BindView(R.id.iv_home_simple_good_product)
    ImageView goodProduct;

    /**
     * Starts false, so the corner mark stays hidden until setCornerMarkEnabled(true) is called.
     */
    private boolean cornerMarkVisible = false;

    public HomeSimpleProductView(Context context) {
        super(context);
    }

    public HomeSimpleProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        this.contentView = inflate(mContext, R.layout.layout_home_simple_product_view, this);
        ButterKnife.bind(this);
        updateCornerMarkVisibility();
    }

    public void setCornerMarkEnabled(boolean enabled) {
        this.cornerMarkVisible = enabled;
        // Applied at once, so the change shows without waiting for the next bind.
        updateCornerMarkVisibility();
    }

    public void bindProduct(int position, ProductDisplay product) {
        // product must be non-null, since it is read right away. An empty picture hides the whole
        // tile and leaves its other views as they were.
        if (!TextUtils.isEmpty(product.getProductPic())) {
            ImageLoadUtils
                    .displayWithFallback(product.getProductPic(), picView);

            if(!TextUtils.isEmpty(product.getProductIntroduce())){
                introduceView.setText(product.getProductIntroduce());
                introduceView.setVisibility(VISIBLE);
            } else {
                introduceView.setVisibility(GONE);
            }

            if(!TextUtils.isEmpty(product.getProductPrice())){
                priceView.setText(NumberUtils.formatPrice(product.getProductPrice()));
                priceView.setVisibility(VISIBLE);
            } else {
                // INVISIBLE keeps the price's space in the layout, unlike the introduction, which
                // collapses with GONE.
                priceView.setVisibility(INVISIBLE);
            }

            // 根据位置设置角标
            cornerMarkView.setCornerMarkByPosition(position);

            if(product.isPspProduct()){
                goodProduct.setVisibility(VISIBLE);
            } else {
                goodProduct.setVisibility(GONE);
            }

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        // Runs after either branch, so the flag always decides the corner mark's visibility in the
        // end.
        updateCornerMarkVisibility();
    }

    public void formatPrice() {
        if(priceView != null){
            // Rebuilds the span from the price text already shown, so it only has an effect after
            // bindProduct has set that text.
            priceView.setText(NumberUtils.buildGroupPriceSpan(mContext, priceView.getText().toString()));
        }
    }

    public void resetPriceColor(){
        // The null check covers calls made while the fields are not bound.
        if(priceView != null){
            priceView.setTextColor(getResources().getColor(R.color.color_c7));
        }
    }

    private void updateCornerMarkVisibility() {
        // Guards calls made before the view is bound, when cornerMarkView is still null.
        if (cornerMarkView != null) {
            if (cornerMarkVisible) {
                cornerMarkView.setVisibility(VISIBLE);
            } else {
                cornerMarkView.setVisibility(GONE);
            }
        }
    }
}
