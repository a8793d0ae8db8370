/*
 * Inflates a three-entry selector layout into itself and binds its text views, setting no
 * listeners or state.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class SearchTypeSelectorView extends LinearLayout {
    View rootView;
    Context context;

    @BindView(R.id.tv_synthesize)
    TextView tvSynthesize;
    @BindView(R.id.tv_sellerLevel)
    TextView tvSellerLevel;
    @BindView(R.id.tv_filter)
    TextView tvFilter;

    public SearchTypeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化视图
     * @param context
     */
    private void initView(Context context) {
        this.context = context;
        // With this view as parent, the layout is attached here and this view is returned, so
        // rootView is the selector itself. bind must follow so the views exist.
        rootView = inflate(this.context, R.layout.include_search_type_selector_view, this);
        ButterKnife.bind(this);
    }
}
