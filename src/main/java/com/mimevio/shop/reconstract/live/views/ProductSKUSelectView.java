/*
 * Shows a list of SKU key and value pairs behind a tip label, holding either the product's
 * available values or the values already picked. Each setter clears SKUInfo_LL, refills it with
 * ProductSKUSingleView children and sets the tip text to match, so the setter called last decides
 * what is shown.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.utils.ProductSKUUtil;
import com.mimevio.shop.reconstract.cart.pay.model.WrapGenre;
import com.mimevio.shop.reconstract.live.model.SKUInfo;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SKU 选择
 */
public class ProductSKUSelectView extends YMTLinearLayout {

    @BindView(R.id.tv_prod_select_sku_tip)
    TextView selectSKUTip_TV;

    @BindView(R.id.ll_prod_skuinfo)
    LinearLayout SKUInfo_LL;

    @BindView(R.id.iv_prod_skuinfo_arrow)
    View skuinfoArrow_V;

    public ProductSKUSelectView(Context context) {
        super(context);
    }

    public ProductSKUSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        inflate(mContext, R.layout.layout_prod_select_sku, this);
        ButterKnife.bind(this);
    }

    /**
     * 原始数据
     */
    public void setOriginCataInfos(List<SKUInfo> skuInfos) {
        selectSKUTip_TV.setText("选择");
        SKUInfo_LL.removeAllViews();
        // One child per key of the joined map, shown in the normal value color; row order follows
        // the map's key iteration.
        HashMap<String, String> catalogSkuInfos = ProductSKUUtil.joinSkuValues(skuInfos);
        for (String key : catalogSkuInfos.keySet()) {
            ProductSKUSingleView SKUView = new ProductSKUSingleView(mContext);
            SKUView.setNormalInfo(key, catalogSkuInfos.get(key));
            SKUInfo_LL.addView(SKUView);
        }
        requestLayout();
    }


    /**
     * 显示已选的SKU信息
     */
    public void setSelectedSKUInfos(ArrayList<WrapGenre> selectedInfo) {
        selectSKUTip_TV.setText("已选");
        SKUInfo_LL.removeAllViews();

        // selectedInfo must not be null, since the for-each loop dereferences it; an empty list
        // leaves the tip shown with no rows.
        for (WrapGenre genre : selectedInfo) {
            ProductSKUSingleView SKUView = new ProductSKUSingleView(mContext);
            SKUView.setSelectedInfo(genre.key, genre.value);
            SKUInfo_LL.addView(SKUView);
        }
        requestLayout();
    }

    public void hideArrow() {
        // INVISIBLE instead of GONE keeps the arrow's space, so the rows beside it do not shift.
        skuinfoArrow_V.setVisibility(View.INVISIBLE);
    }
}
