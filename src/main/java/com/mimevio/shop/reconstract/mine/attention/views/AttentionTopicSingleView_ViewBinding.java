/*
 * Connects an AttentionTopicSingleView to its inflated card layout. The constructor finds nine ids
 * under source and stores the views in the target's fields, and unbind clears them again. The
 * card's ButterKnife.bind call creates this class, so each id must exist in the card layout.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;

public class AttentionTopicSingleView_ViewBinding<T extends AttentionTopicSingleView> implements Unbinder {

    protected T target;

    @UiThread
    public AttentionTopicSingleView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts the view, and throws an IllegalStateException naming
        // the quoted field when the id is missing or the view has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_home_diary_single_title,
                                                    "field 'title'", TextView.class);
        target.numsOfPeople = Utils.findRequiredViewAsType(source, R.id.tv_home_diary_single_nums_people,
                                                           "field 'numsOfPeople'", TextView.class);

        target.numsOfNotes = Utils.findRequiredViewAsType(source, R.id.tv_home_diary_single_nums_notes,
                                                          "field 'numsOfNotes'", TextView.class);

        target.picOne = Utils.findRequiredViewAsType(source, R.id.iv_home_diary_single_v1,
                                                     "field 'picOne'",
                                                     AutoScaleImageView.class);
        target.picTwo = Utils.findRequiredViewAsType(source, R.id.iv_home_diary_single_v2,
                                                     "field 'picTwo'", AutoScaleImageView.class);
        target.picThree = Utils.findRequiredViewAsType(source, R.id.iv_home_diary_single_v3,
                                                       "field 'picThree'", AutoScaleImageView.class);
        target.picFour = Utils.findRequiredViewAsType(source, R.id.iv_home_diary_single_v4,
                                                      "field 'picFour'", AutoScaleImageView.class);
        // ivSelect is a plain View field, so it uses findRequiredView, which checks only that the
        // id exists and does no cast.
        target.ivSelect = Utils.findRequiredView(source, R.id.iv_mine_topic_select, "field 'ivSelect'");
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_topic_card_check, "field 'ivCheck'",
                                                      ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works once; a second call finds target null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.numsOfPeople = null;
        target.numsOfNotes = null;
        target.picOne = null;
        target.picTwo = null;
        target.picThree = null;
        target.picFour = null;
        target.ivSelect = null;
        target.ivCheck = null;
        this.target = null;
    }
}
