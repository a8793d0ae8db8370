/*
 * Binds the title, the three tag rows and the six tag text views of a HomeGuessTagsSingleView to
 * its fields, and clears them again on unbind. The constructor resolves each view by id under
 * source and stores it on the target. unbind nulls the same ten fields and then the target, so a
 * second unbind throws. The fields set here are what onMeasure and bindLabels of that view read.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * @ClassName: com.mimevio.shop.reconstract.nhome.views.HomeGuessTagsSingleView_ViewBinding
 * @Description: 首页瞎带你可能感兴趣的ViewBinding
 */
public class HomeGuessTagsSingleView_ViewBinding<T extends HomeGuessTagsSingleView> implements Unbinder {

    /**
     * Non-null from construction until unbind; the null check in unbind relies on it.
     */
    protected T target;

    @UiThread
    public HomeGuessTagsSingleView_ViewBinding(T target, View source) {
        this.target = target;
        // Every lookup fails with an exception naming the field if the id is missing from source
        // or the view has another type, so the layout must include all ten ids.
        target.guessInterestedTitle_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_guess_interested_title, "field 'guessInterestedTitle_TV'", TextView.class);
        target.layoutOne = Utils.findRequiredViewAsType(source, R.id.home_guess_single_tag_layout_one, "field 'layoutOne'",LinearLayout.class);
        target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.home_guess_single_tag_layout_two, "field 'layoutTwo'",LinearLayout.class);
        target.layoutThree = Utils.findRequiredViewAsType(source, R.id.home_guess_single_tag_layout_three, "field 'layoutThree'",LinearLayout.class);
        target.guessInterestedItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item_guess_interested_item1, "field 'guessInterestedItem1'",TextView.class);
        target.guessInterestedItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item_guess_interested_item2, "field 'guessInterestedItem2'",TextView.class);
        target.guessInterestedItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item_guess_interested_item3, "field 'guessInterestedItem3'",TextView.class);
        target.guessInterestedItem4 = Utils.findRequiredViewAsType(source, R.id.tv_item_guess_interested_item4, "field 'guessInterestedItem4'",TextView.class);
        target.guessInterestedItem5 = Utils.findRequiredViewAsType(source, R.id.tv_item_guess_interested_item5, "field 'guessInterestedItem5'",TextView.class);
        target.guessInterestedItem6 = Utils.findRequiredViewAsType(source, R.id.tv_item_guess_interested_item6, "field 'guessInterestedItem6'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Subclasses that override unbind must call this one, as the CallSuper annotation
        // requires, so these fields are released too.
        target.guessInterestedTitle_TV = null;
        target.layoutOne = null;
        target.layoutTwo = null;
        target.layoutThree = null;
        target.guessInterestedItem1 = null;
        target.guessInterestedItem2 = null;
        target.guessInterestedItem3 = null;
        target.guessInterestedItem4 = null;
        target.guessInterestedItem5 = null;
        target.guessInterestedItem6 = null;

        this.target = null;
    }
}
