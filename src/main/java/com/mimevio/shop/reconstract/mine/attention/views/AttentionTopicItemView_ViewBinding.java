/*
 * Connects an AttentionTopicItemView to its inflated row layout. The constructor finds seven ids
 * under source, casts each view to its field's type and stores it in the target's fields. unbind
 * sets all seven back to null. The item view's ButterKnife.bind call creates this class, so every
 * id here must exist in the row layout.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;

public class AttentionTopicItemView_ViewBinding<T extends AttentionTopicItemView> implements Unbinder {

    protected T target;

    @UiThread
    public AttentionTopicItemView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field when the id is
        // absent or the view has another type, so the row fails when it binds rather than later.
        target.topicName_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_topic_item_name,
                                                           "field 'topicName_TV'", TextView.class);
        target.ownerName_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_topic_item_username,
                                                           "field 'ownerName_TV'", TextView.class);
        target.comeFrom_LL = Utils.findRequiredViewAsType(source, R.id.ll_attention_topic_item_come_from,
                                                          "field 'comeFrom_LL'", LinearLayout.class);
        target.prodNum_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_topic_item_prod_counts,
                                                         "field 'prodNum_TV'", TextView.class);
        target.noteNum_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_topic_item_note_counts,
                                                         "field 'noteNum_TV'", TextView.class);
        target.follow_FTB = Utils.findRequiredViewAsType(source, R.id.ftb_attention_topic_item_follow_btn,
                                                         "field 'follow_FTB'", FollowTopicButton.class);
        target.whole_RL = Utils.findRequiredViewAsType(source, R.id.rl_attention_topic_item_whole,
                                                       "field 'whole_RL'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Bindings clear only once; a second call finds target null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.topicName_TV = null;
        target.ownerName_TV = null;
        target.comeFrom_LL = null;
        target.prodNum_TV = null;
        target.noteNum_TV = null;
        target.follow_FTB = null;
        target.whole_RL = null;
        this.target = null;
    }
}
