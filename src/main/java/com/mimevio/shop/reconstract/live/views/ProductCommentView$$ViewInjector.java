/*
 * Assigns the comment total text, the comment list container and the show-more text to the
 * target's fields, each required and cast to its declared type; reset nulls all three.
 */
package com.mimevio.shop.reconstract.live.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class ProductCommentView$$ViewInjector<T extends ProductCommentView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_product_detail_comment_total, "field 'commentTotal_TV'");
        target.commentTotal_TV = (TextView) finder.castView(view, R.id.tv_product_detail_comment_total, "field 'commentTotal_TV'");
        view = (View) finder.findRequiredView(source, R.id.ll_product_comment_list, "field 'commentList_LL'");
        // The container is cast to LinearLayout because the target adds item views to it directly.
        target.commentList_LL = (LinearLayout) finder.castView(view, R.id.ll_product_comment_list, "field 'commentList_LL'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_detail_comment_show_more, "field 'showMoreComment_TV'");
        target.showMoreComment_TV = (TextView) finder.castView(view, R.id.tv_product_detail_comment_show_more, "field 'showMoreComment_TV'");
    }

    @Override
    public void reset(T target) {
        // reset clears the same three fields that inject set, so no view reference outlives the
        // unbind.
        target.commentTotal_TV = null;
        target.commentList_LL = null;
        target.showMoreComment_TV = null;
    }
}
