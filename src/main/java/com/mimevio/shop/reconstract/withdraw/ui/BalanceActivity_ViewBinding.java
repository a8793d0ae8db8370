/*
 * Connects BalanceActivity's annotated fields and click handlers to views found in the source
 * view, and clears them again in unbind. The back and draw views are kept in fields so their
 * listeners can be removed later; tvBalance has no handler, so no reference to it is kept.
 */
package com.mimevio.shop.reconstract.withdraw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
    protected T target;

    private View backView;
    private View drawView;

    @UiThread
    public BalanceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is missing, so the layout
        // and the bound fields must stay in step.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener forwards taps to the activity's handler and swallows rapid
        // repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_draw, "field 'btnDraw' and method 'drawClick'");
        target.btnDraw = Utils.castView(view, R.id.btn_draw, "field 'btnDraw'", Button.class);
        drawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.drawClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.tvBalance = null;
        target.btnDraw = null;
        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
        drawView.setOnClickListener(null);
        drawView = null;
        this.target = null;
    }
}
