/*
 * Binds WrapTagView's title view and its two stubs from a source view. The constructor looks up
 * the three required views and assigns them to the target's fields. unbind nulls those fields and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.mimevio.diary.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class WrapTagView_ViewBinding<T extends WrapTagView> implements Unbinder {
    protected T target;

    @UiThread
    public WrapTagView_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup fails if a view is missing or of the wrong type. The quoted field name
        // appears in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flowViewStub = Utils.findRequiredViewAsType(source, R.id.flow_view_stub, "field 'flowViewStub'", ViewStub.class);
        target.tagViewStub = Utils.findRequiredViewAsType(source, R.id.tag_view_stub, "field 'tagViewStub'", ViewStub.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.flowViewStub = null;
        target.tagViewStub = null;

        this.target = null;
    }
}
