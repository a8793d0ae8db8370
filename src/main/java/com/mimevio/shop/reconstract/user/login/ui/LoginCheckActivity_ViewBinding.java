/*
 * Binds LoginCheckActivity's container and title views by resource id and sends taps on the close
 * icon, through a debouncing listener, to target.clickEvent(). The constructor fills the target's
 * fields. unbind() empties those fields and detaches the listener, and it may run only once.
 */
package com.mimevio.shop.reconstract.user.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class LoginCheckActivity_ViewBinding<T extends LoginCheckActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can remove the click listener; the target itself gets no field for
     * this view.
     */
    private View closeButton;

    @UiThread
    public LoginCheckActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.container_FL = Utils.findRequiredViewAsType(source, R.id.fl_unnormal_check_container, "field 'container_FL'", FrameLayout.class);
        target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_security_check_title, "field 'title_TV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_security_check_close, "method 'clickEvent'");
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran, so a second call throws before touching any
        // released view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.container_FL = null;
        target.title_TV = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
        this.target = null;
    }
}
