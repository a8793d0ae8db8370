/*
 * Shows one key/value row: initViews inflates the row layout into this view and binds the two text
 * fields, and setItemData then fills them.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

public class ProdPicTxtPropertyItemView extends YMTLinearLayout {

	@BindView(R.id.tv_prod_pictxt_property_item_key)
	TextView itemKey_TV;
	@BindView(R.id.tv_prod_pictxt_property_item_value)
	TextView itemValue_TV;
	public ProdPicTxtPropertyItemView(Context context) {
		super(context);
	}
	public ProdPicTxtPropertyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		inflate(mContext, R.layout.layout_prod_pictxt_property_item, this);
		// Binding has to follow the inflate, because the key and value TextViews exist only once
		// the layout is added as children.
		ButterKnife.bind(this);
	}

	/**
	 * Both texts are set on every call, so a row never keeps an older key or value.
	 */
	public void setItemData(String key, String value){
		itemKey_TV.setText(key);
		itemValue_TV.setText(value);
	}
}
