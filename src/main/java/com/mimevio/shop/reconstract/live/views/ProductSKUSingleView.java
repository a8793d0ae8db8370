/*
 * Shows one SKU key and value as a label pair, used as a child row of ProductSKUSelectView. The
 * two setters write the same text and differ only in the value's color.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 单个SKU的key：value; 作为子View嵌入 父View
 */
public class ProductSKUSingleView extends YMTLinearLayout {


    @BindView(R.id.tv_prod_sku_single_key)
    TextView singleSKUKey_TV;
    @BindView(R.id.tv_prod_sku_single_value)
    TextView singleSKUValue_TV;

    /**
     * Static and public, so a change to it affects every instance; a key of 颜色 renders as 颜色:.
     */
    public static String keyFormat = "%s:";

    public ProductSKUSingleView(Context context) {
        super(context);
    }

    public ProductSKUSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        inflate(mContext, R.layout.layout_prod_sku_single, this);
        ButterKnife.bind(this);
    }

    public void setNormalInfo(String key, String value) {
        singleSKUKey_TV.setText(String.format(keyFormat, key));
        singleSKUValue_TV.setText(value);
        // color_c6 is used for available values, while setSelectedInfo uses color_c9; neither
        // setter changes the key's color.
        singleSKUValue_TV.setTextColor(getResources().getColor(R.color.color_c6));
    }

    /**
     * 设置已经选定的数据
     *
     * @param key   key字段
     * @param value 值
     */
    public void setSelectedInfo(String key, String value) {
        singleSKUKey_TV.setText(String.format(keyFormat, key));
        singleSKUValue_TV.setText(value);
        singleSKUValue_TV.setTextColor(getResources().getColor(R.color.color_c9));
    }
}
