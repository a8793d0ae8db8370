/*
 * Assigns the activity's five bound views from the source view and routes clicks on the back view
 * to clickEvent through a debouncing listener. unbind nulls those fields, detaches the click
 * listener and clears the target, so it may run only once.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.views.TopShareView;
import com.mimevio.shop.reconstract.widgets.BubbleMessageView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class ProductBuyerShowActivity_ViewBinding<T extends ProductBuyerShowActivity> implements Unbinder {
    protected T target;
    /**
     * Kept in a field so that unbind can remove the listener it set.
     */
    private View backButton;

    @UiThread
    public ProductBuyerShowActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.messageView_BMV = Utils.findRequiredViewAsType(source, R.id.bmv_include_twsm_message, "field 'messageView_BMV'", BubbleMessageView.class);
        target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_twsm_title, "field 'title_TV'", TextView.class);
        target.buyerShowList_PRTLV = Utils.findRequiredViewAsType(source, R.id.ptrlv_product_buyer_show, "field 'buyerShowList_PRTLV'", PullToRefreshListView.class);
        target.ymtLoadingLayout_YMTLL = Utils.findRequiredViewAsType(source, R.id.rl_product_buyer_show, "field 'ymtLoadingLayout_YMTLL'", YMTLoadingLayout.class);
        target.share_TSV = Utils.findRequiredViewAsType(source, R.id.tsv_include_twsm_share, "field 'share_TSV'", TopShareView.class);
        // The back view is looked up without a type cast because only its click listener is
        // needed. If the id is missing, the error text names the clickEvent method.
        backButton = Utils.findRequiredView(source, R.id.iv_include_twsm_back, "method 'clickEvent'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks on debounced views until
        // a re-enable it posts to the main thread has run. A quick double tap therefore calls
        // finish only once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEvent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.messageView_BMV = null;
        target.title_TV = null;
        target.buyerShowList_PRTLV = null;
        target.ymtLoadingLayout_YMTLL = null;
        target.share_TSV = null;

        // Removing the listener means the back view no longer holds the activity through the
        // anonymous listener.
        backButton.setOnClickListener(null);
        backButton = null;

        this.target = null;
    }
}
