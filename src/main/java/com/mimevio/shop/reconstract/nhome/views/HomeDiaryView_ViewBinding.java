/*
 * Connects the two HomeDiarySingleView children of a HomeDiaryView to its diaryOne and diaryTwo
 * fields and releases them again. It follows the ButterKnife binding shape: the constructor binds
 * and unbind clears.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeDiaryView_ViewBinding<T extends HomeDiaryView> implements Unbinder {
    protected T target;

    @UiThread
    public HomeDiaryView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent from
        // source or the view found is not a HomeDiarySingleView.
        target.diaryOne = Utils.findRequiredViewAsType(source, R.id.hdsv_home_diary_one, "field 'diaryOne'", HomeDiarySingleView.class);
        target.diaryTwo = Utils.findRequiredViewAsType(source, R.id.hdsv_home_diary_two, "field 'diaryTwo'", HomeDiarySingleView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.diaryOne = null;
        target.diaryTwo = null;

        this.target = null;
    }
}
