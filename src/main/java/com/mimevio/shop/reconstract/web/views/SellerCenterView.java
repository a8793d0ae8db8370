package com.mimevio.shop.reconstract.web.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.ui.topbar.TopCenterView;

/**
 * 自定义TopBar’s 中心样式
 */
public class SellerCenterView extends TopCenterView {
    private LinearLayout container;
    private String       sellerId;
    private String       sellerName;

    /**
     * Set by the pre-draw listener in SellerCenterView$2 so that width is computed on the first
     * pass only.
     */
    boolean        laidOut;
    SellerCenterView centerView;

    public SellerCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(final Context context){
        // The layout is inflated into this view itself, so container comes from
        // v_seller_home_center.
        inflate(context, R.layout.v_seller_home_center, this);
        container = (LinearLayout) findViewById(R.id.ll_seller_center);

        // The whole view is clickable. A click before setSellerId, or with an empty id, does
        // nothing. sellerName may still be null.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(sellerId)){
                    PersonalTrackingLogger.getInstance().searchSeller(sellerId);
                    SearchLauncher.openSellerSearch(context,sellerId, sellerName);
                }
            }
        });
    }

    @Override
    public void setLightStyle() {
        //设置浅色风格
        container.setBackgroundColor(getResources().getColor(R.color.background_main));
    }

    @Override
    public void setDarkStyle() {
        //设置深色风格
        container.setBackgroundResource(R.drawable.seller_search_input);
    }

    @Override
    public void setTitle(int titleId) {
        // Routed to setTitle(String), which ignores it, so this center view never shows a title.
        setTitle(getResources().getString(titleId));
    }

    @Override
    public void setTitle(String title) {
        // Disable title
    }

    /**
     * There is no title text view, so callers get null.
     */
    @Override
    public TextView getTextView() {
        return null;
    }

    public void setSellerId(String sellerId){
        this.sellerId = sellerId;
    }

    public void setSellerName(String sellerName){
        this.sellerName = sellerName;
    }
}
