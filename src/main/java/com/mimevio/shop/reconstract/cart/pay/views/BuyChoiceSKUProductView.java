package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.utils.ProductSKUUtil;
import com.mimevio.shop.reconstract.cart.pay.model.WrapGenre;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.SKUInfo;
import com.tortanix.framework.ui.preview.GalleryShowFragment;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Head of the buy dialog: the product picture, the price and what is still to choose, or the
 * chosen SKU's price and values once one is picked. Tapping the picture shows it large.
 */
public class BuyChoiceSKUProductView extends LinearLayout {

    ImageView imgProduct;

    private TextView tvPrice;

    private TextView tvSkuSummary;

    private ProductDetailEntity product;

    private String genreKeys;

    private Context activityContext;

    private PointF endPoint;

    public BuyChoiceSKUProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.include_buy_choice_sku_product_layout, this);
        imgProduct = (ImageView) findViewById(R.id.img_product);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvSkuSummary = (TextView) findViewById(R.id.tv_sku_summary);
        imgProduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product != null && activityContext != null) {
                    List<String> pics = new ArrayList<>();
                    pics.add(product.getFirstOriginalImageUrl());
                    GalleryShowFragment.newInstance(new GalleryShowFragment.GalleryBuilder()
                            .setPicUrls(pics)).showFromContext(activityContext);
                }
            }
        });
    }

    public void setProductDetail(ProductDetailEntity product, String genreKeys) {
        this.product = product;
        this.genreKeys = genreKeys;
        ImageLoadUtils.displayImage(product.getFirstSmallImageUrl(), imgProduct);
        if (product.skus != null && !product.skus.isEmpty()) {
            tvPrice.setText(NumberUtils.formatPrice(product.skus.get(0).price));
        }
        showChoiceTip();
    }

    /**
     * Shows the chosen SKU's price and values; with no complete choice, what is left to choose.
     */
    public void bindSku(List<WrapGenre> choiced, SKUInfo sku) {
        if (sku == null) {
            showChoiceTip();
            return;
        }
        tvPrice.setText(NumberUtils.formatPrice(sku.price));
        tvSkuSummary.setText("已选 " + ProductSKUUtil.joinGenreValues(choiced));
        for (WrapGenre genre : choiced) {
            if (!StringUtils.isBlank((Object) genre.pic)) {
                ImageLoadUtils.displayImage(genre.pic, imgProduct);
            }
        }
    }

    private void showChoiceTip() {
        tvSkuSummary.setText(StringUtils.isBlank((Object) genreKeys) ? "" : "请选择 " + genreKeys);
    }

    public void setActivityContext(Context activityContext) {
        this.activityContext = activityContext;
    }

    public void setEndPointF(PointF endPoint) {
        this.endPoint = endPoint;
    }
}
