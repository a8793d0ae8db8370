/*
 * Connects TopicListDialogFragment's close button, topic list and confirm button fields to views
 * in the given source by id. Each lookup requires the view to exist and to be of the named type.
 * unbind nulls the three fields and the target, and a second call throws.
 */
package com.mimevio.shop.reconstract.mine.topic.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class TopicListDialogFragment_ViewBinding<T extends TopicListDialogFragment> implements Unbinder {
    protected T target;


    @UiThread
    public TopicListDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.close_RL = Utils.findRequiredViewAsType(source, R.id.rl_topic_select_topic_close, "field 'close_RL'", RelativeLayout.class);
        target.topicList_LV = Utils.findRequiredViewAsType(source, R.id.lv_topic_select_topic_list, "field 'topicList_LV'", ListView.class);
        target.confirm_TV = Utils.findRequiredViewAsType(source, R.id.tv_topic_select_confirm, "field 'confirm_TV'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.close_RL = null;
        target.topicList_LV = null;
        target.confirm_TV = null;

        this.target = null;
    }
}
