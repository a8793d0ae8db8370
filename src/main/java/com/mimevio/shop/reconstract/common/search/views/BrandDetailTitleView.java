/*
 * Title bar for a brand detail screen that inflates its layout, binds the back, title, message and
 * cart views, and lets callers set the title text. Tapping back finishes the hosting activity.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.tortanix.framework.widget.YMTLinearLayout;

public class BrandDetailTitleView extends YMTLinearLayout {

    @BindView(R.id.iv_include_twsm_back)
    ImageView ivIncludeTwsmBack;
    @BindView(R.id.tv_include_twsm_title)
    TextView tvIncludeTwsmTitle;
    @BindView(R.id.tbmv_community_header_message)
    ActionBarMoreView tbmvCommunityHeaderMessage;
    @BindView(R.id.cart_view)
    ShoppingCartView cartView;

    public BrandDetailTitleView(Context context) {
        super(context);
    }
    public BrandDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.include_brand_detail_title_view, this);
        ButterKnife.bind(this);
        setupBackButton();
    }

    private void setupBackButton() {
        ivIncludeTwsmBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is cast to Activity, so this view works only when created with an
                // Activity context.
                Activity activity = (Activity)mContext;
                activity.finish();
            }
        });
    }

    /**
     * Works only after initViews has bound the title view; before that the field is null.
     */
    public void setTitleName(String name) {
        tvIncludeTwsmTitle.setText(name);
    }
}
