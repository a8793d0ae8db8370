/*
 * Connects an AttentionSubjectItemView to the views of its inflated layout. The constructor looks
 * up five ids under source, casts each view to its field's type and stores it in the target's
 * package-visible fields. unbind clears those fields again. ButterKnife.bind on the item view
 * creates this class, so each id must exist in the row layout.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;

public class AttentionSubjectItemView_ViewBinding<T extends AttentionSubjectItemView> implements Unbinder {

    protected T target;

    @UiThread
    public AttentionSubjectItemView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing, so a layout change that drops an id fails at bind time.
        target.subjectName_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_subject_item_name,
                                "field 'subjectName_TV'", TextView.class);
        target.partNums_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_subject_join_counts,
                                                          "field 'partNums_TV'", TextView.class);
        target.attentionCounts_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_subject_attention_counts,
                                                                 "field 'attentionCounts_TV'", TextView.class);
        target.follow_FTB = Utils.findRequiredViewAsType(source, R.id.ftb_attention_subject_item_follow,
                                                         "field 'follow_FTB'", FollowTopicButton.class);

        target.whole_RL = Utils.findRequiredViewAsType(source, R.id.rl_attention_subject_item_content,
                                                       "field 'whole_RL'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call sets target to null at its end.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.subjectName_TV = null;
        target.partNums_TV = null;
        target.attentionCounts_TV = null;
        target.follow_FTB = null;
        target.whole_RL = null;
        this.target = null;
    }
}
