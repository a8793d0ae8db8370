/*
 * A YMTLinearLayout that only passes the XML-inflation constructor to its parent, adding nothing.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tortanix.framework.widget.YMTLinearLayout;

public class SearchSingleSellerView extends YMTLinearLayout {

    public SearchSingleSellerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
