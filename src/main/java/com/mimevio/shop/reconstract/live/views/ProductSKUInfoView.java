/*
 * Lists a product's SKU attributes as one text row per attribute title, each row formatted from
 * skuTitleFormat, and hides itself when there is nothing to show.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.utils.ProductSKUUtil;
import com.mimevio.shop.reconstract.live.model.SKUInfo;

import java.util.HashMap;
import java.util.List;

/** 显示商品的sku信息
 */

public class ProductSKUInfoView extends LinearLayout {


    /**
     * Title comes first and value second: the title 颜色 with the value 红 renders as 商品颜色：红.
     */
    String skuTitleFormat="商品%s：%s";
    Context context;



    public ProductSKUInfoView(Context context) {
        super(context);
        this.context=context;
        setOrientation(VERTICAL);
    }

    public ProductSKUInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        setOrientation(VERTICAL);
    }


    public void setSKUInfoData(List<SKUInfo> fullSKUList){

        //清空已有的sku视图
        removeAllViews();
        // Null or empty input leaves the view hidden with no rows; any other list shows the view
        // and rebuilds the rows from scratch.
        if(fullSKUList==null||fullSKUList.size()==0){
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        addSkuInfoViews(fullSKUList);
    }


    /**
     * Appends rows without clearing, so a direct call instead of going through setSKUInfoData adds
     * to rows already shown; row order follows the key iteration of the map joinSkuValues returns.
     */
    public void addSkuInfoViews(List<SKUInfo> fullSKUList) {
        HashMap<String, String> skuInfo = ProductSKUUtil.joinSkuValues(fullSKUList);

        for (String skuTitle : skuInfo.keySet()) {
            TextView skuInfoItem = new TextView(context);
            String skuTitleText = String.format(skuTitleFormat, skuTitle, skuInfo.get(skuTitle));
            skuInfoItem.setText(skuTitleText);
            skuInfoItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            skuInfoItem.setTextColor(context.getResources().getColor(R.color.color_c5));
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(skuInfoItem, lp);
        }
    }
}
