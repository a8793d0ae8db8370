/*
 * Connects the five ProductTopicView fields to views by id. The constructor finds each view under
 * source and checks its type, failing with an exception naming the field if one is missing or of
 * another type. unbind sets all five back to null and drops target, after which a second unbind
 * throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.topic.views.TopicRelativeHProductView;

public class ProductTopicView_ViewBinding<T extends ProductTopicView> implements Unbinder {

    protected T target;

    /**
     * Must be called on the UI thread.
     */
    @UiThread
    public ProductTopicView_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
        target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
        target.tvProductUsers = Utils.findRequiredViewAsType(source, R.id.tv_product_users, "field 'tvProductUsers'", TextView.class);
        target.listProduct = Utils.findRequiredViewAsType(source, R.id.list_product, "field 'listProduct'", TopicRelativeHProductView.class);
        target.followTopicButton = Utils.findRequiredViewAsType(source, R.id.ftb_home_topic, "field 'followTopicButton'", FollowTopicButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTheme = null;
        target.tvProductNum = null;
        target.tvProductUsers = null;
        target.listProduct = null;
        target.followTopicButton = null;

        // The null target is what the guard in unbind checks on a repeated call.
        this.target = null;
    }

}
