/*
 * Provides a clickable top-bar center area for a seller page. It inflates its layout into itself,
 * and a tap logs a seller-search event and opens seller search for the stored id and name. A tap
 * does nothing until setSellerId has supplied a non-empty id. Light and dark styles swap the
 * container background, title setting is ignored, and getTextView returns null. A nested pre-draw
 * listener, paired with this view and a TopBar, resizes the view to fill the space between the
 * bar's left and right containers, and it does so on the first draw only.
 */
package com.mimevio.shop.reconstract.web.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.ui.topbar.TopCenterView;

/**
 * 自定义TopBar’s 中心样式
 */
public class SellerCenterView extends TopCenterView {
    private LinearLayout container;
    private String       sellerId;
    private String       sellerName;

    /**
     * Set by the pre-draw listener FullWidthPreDrawListener so that width is computed on the
     * first pass only.
     */
    boolean        laidOut;
    SellerCenterView centerView;

    public SellerCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Called from the constructor. container has to be found here, before either style method
     * runs, because both of them write to it.
     */
    public void initView(final Context context){
        inflate(context, R.layout.v_seller_home_center, this);
        container = (LinearLayout) findViewById(R.id.ll_seller_center);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is checked; sellerName may still be null when the search opens.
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
        // Resolves the resource and routes it through setTitle(String), which ignores it, so
        // neither overload changes the title.
        setTitle(getResources().getString(titleId));
    }

    @Override
    public void setTitle(String title) {
        // Disable title
    }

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

    /** 宽度自适应满屏 */
    static class FullWidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        final SellerCenterView sellerCenterView;
        final TopBar           topBar;

        FullWidthPreDrawListener( SellerCenterView sellerCenterView, TopBar topBar) {
            this.sellerCenterView = sellerCenterView;
            this.topBar = topBar;
        }

        @Override
        public boolean onPreDraw() {
            // laidOut makes the resize happen once; later passes skip it but still return true, so
            // drawing is never cancelled.
            if (!(this.sellerCenterView.laidOut)) {
                this.sellerCenterView.laidOut = true;
                int topBarWidth = topBar.getMeasuredWidth();
                int leftWidth = this.topBar.leftContainer.getMeasuredWidth();
                int rightWidth = this.topBar.rightContainer.getMeasuredWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.sellerCenterView.getLayoutParams();
                // The width is what the bar has left after its side containers. For example, a
                // 1080 px bar with a 150 px left container and a 200 px right container gives 730
                // px.
                params.width = topBarWidth - leftWidth - rightWidth;
                // The left margin comes from a dimension resource and is applied on top of the
                // computed width, not subtracted from it.
                params.leftMargin = (int)this.sellerCenterView.getResources().getDimension(R.dimen.seller_top_search);
                this.sellerCenterView.centerView.requestLayout();
            }

            return true;
        }
    }
}
