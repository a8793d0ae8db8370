/*
 * Connects a topic row's view fields to views found by id in its layout, and clears them again.
 * The constructor looks up seven required views, one per field of TopicListItemViewHolder, casts
 * each to its widget class and stores it on the holder. unbind nulls the same fields and drops the
 * target, so the binding can be released only once.
 */
package com.mimevio.shop.reconstract.mine.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * T is the holder whose package-visible fields are written; target stays set until unbind.
 */
public class TopicListAdapter$TopicListItemViewHolder_ViewBinding<T extends TopicListAdapter.TopicListItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TopicListAdapter$TopicListItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once when its id is missing from source or the view is not of the
        // given class; the quoted field name appears in that error.
        target.addImg_IV = Utils.findRequiredViewAsType(source, R.id.iv_adapter_topic_list_item_add, "field 'addImg_IV'", ImageView.class);
        target.pic_IV = Utils.findRequiredViewAsType(source, R.id.iv_adapter_topic_list_item_pic, "field 'pic_IV'", ImageView.class);
        target.name_TV = Utils.findRequiredViewAsType(source, R.id.tv_adapter_topic_list_item_name, "field 'name_TV'", TextView.class);
        target.dot_TV = Utils.findRequiredViewAsType(source, R.id.iv_adapter_topic_list_item_name_dot, "field 'dot_TV'", TextView.class);
        target.itemCounts_TV = Utils.findRequiredViewAsType(source, R.id.tv_adapter_topic_list_item_name_counts, "field 'itemCounts_TV'", TextView.class);
        target.selected_IV = Utils.findRequiredViewAsType(source, R.id.dhv_adapter_topic_list_item_selected, "field 'selected_IV'", ImageView.class);
        target.content_RL = Utils.findRequiredViewAsType(source, R.id.rl_adapter_item_topic_detail_selete_topic_item, "field 'content_RL'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.addImg_IV = null;
        target.pic_IV = null;
        target.name_TV = null;
        target.dot_TV = null;
        target.itemCounts_TV = null;
        target.selected_IV = null;
        target.content_RL = null;

        this.target = null;
    }
}
