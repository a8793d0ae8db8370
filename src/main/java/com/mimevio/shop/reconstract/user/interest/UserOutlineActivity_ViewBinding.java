/*
 * Binds UserOutlineActivity's back icon, title bar, fragment container and previous label to their
 * views, and clears them in unbind. ButterKnife.bind(this) in onCreate reaches this class by the
 * activity's class name with _ViewBinding appended, passing the window's decor view as source.
 */
package com.mimevio.shop.reconstract.user.interest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class UserOutlineActivity_ViewBinding<T extends UserOutlineActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UserOutlineActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the layout lacks the id or the view has another type, and the
        // quoted field name appears in the message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        // The same id is the container that the activity's fragment transactions replace into.
        target.idContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'idContent'", FrameLayout.class);
        target.tv_previous = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'tv_previous'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.title = null;
        target.idContent = null;
        target.tv_previous = null;

        this.target = null;
    }
}
