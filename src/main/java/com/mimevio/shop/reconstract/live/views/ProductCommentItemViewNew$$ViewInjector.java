/*
 * Assigns the four TextViews of the comment item layout to the target's fields, failing if any id
 * is missing or has the wrong type, and nulls them all again in reset.
 */
package com.mimevio.shop.reconstract.live.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class ProductCommentItemViewNew$$ViewInjector<T extends ProductCommentItemViewNew> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_productdetail_comment_item_poster, "field 'posterName_TV'");
        // castView checks the found view against the TextView field type, so changing the layout
        // to another view class fails here and names the field.
        target.posterName_TV = (TextView) finder.castView(view, R.id.tv_productdetail_comment_item_poster, "field 'posterName_TV'");
        view = (View) finder.findRequiredView(source, R.id.tv_productdetail_comment_publish_time, "field 'postTime_TV'");
        target.postTime_TV = (TextView) finder.castView(view, R.id.tv_productdetail_comment_publish_time, "field 'postTime_TV'");
        view = (View) finder.findRequiredView(source, R.id.tv_productdetail_comment_receiver, "field 'receiverName_TV'");
        target.receiverName_TV = (TextView) finder.castView(view, R.id.tv_productdetail_comment_receiver, "field 'receiverName_TV'");
        view = (View) finder.findRequiredView(source, R.id.tv_productdetail_comment_content, "field 'content_TV'");
        target.content_TV = (TextView) finder.castView(view, R.id.tv_productdetail_comment_content, "field 'content_TV'");
    }

    @Override
    public void reset(T target) {
        // Nulling releases the view references once the target is reset.
        target.posterName_TV = null;
        target.postTime_TV = null;
        target.receiverName_TV = null;
        target.content_TV = null;
    }
}
