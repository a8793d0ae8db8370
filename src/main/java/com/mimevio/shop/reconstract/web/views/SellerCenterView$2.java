package com.mimevio.shop.reconstract.web.views;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.topbar.TopBar;

/** 宽度自适应满屏 */
class SellerCenterView$2 implements ViewTreeObserver.OnPreDrawListener {
    final SellerCenterView sellerCenterView;
    final TopBar           topBar;

    SellerCenterView$2( SellerCenterView sellerCenterView, TopBar topBar) {
        this.sellerCenterView = sellerCenterView;
        this.topBar = topBar;
    }

    @Override
    public boolean onPreDraw() {
        // Runs once. Later pre-draw passes skip it, so a later change in bar or side widths is not
        // applied.
        if (!(this.sellerCenterView.laidOut)) {
            this.sellerCenterView.laidOut = true;
            int topBarWidth = topBar.getMeasuredWidth();
            int leftWidth = this.topBar.leftContainer.getMeasuredWidth();
            int rightWidth = this.topBar.rightContainer.getMeasuredWidth();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.sellerCenterView.getLayoutParams();
            // Fills the gap between the side containers. For example, a 1080 bar with 150 left and
            // 200 right gives 730.
            params.width = topBarWidth - leftWidth - rightWidth;
            params.leftMargin = (int)this.sellerCenterView.getResources().getDimension(R.dimen.seller_top_search);
            this.sellerCenterView.centerView.requestLayout();
        }

        // Returning true lets the current frame draw; the listener stays registered.
        return true;
    }
}
