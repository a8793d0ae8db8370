/*
 * ButterKnife binding for AddAccountActivity. The constructor finds the back button, fragment
 * container, title bar and title text in the source view and stores them in the activity's fields.
 * Only the back button is wired, to backClick, through a debouncing click listener. unbind clears
 * those four fields and the back listener, and it throws if called a second time.
 */
package com.mimevio.shop.reconstract.withdraw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class AddAccountActivity_ViewBinding<T extends AddAccountActivity> implements Unbinder {
    protected T target;

    /**
     * Only the back view is kept, because it is the only one with a listener to remove.
     */
    private View viewBack;

    @UiThread
    public AddAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step; these views get no
        // listeners.
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so this check rejects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.fragmentContainer = null;
        target.titleRl = null;
        target.titleName = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
