/*
 * Wires the dialog's go and cancel views to onGoClick and onCancelClick through debounced click
 * listeners, which ignore rapid repeat taps. unbind removes both listeners and drops the view and
 * target references.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class BiboLetterDialogFragment_ViewBinding<T extends BiboLetterDialogFragment> implements Unbinder {
    protected T target;

    private View goView;

    private View cancelView;

    @UiThread
    public BiboLetterDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the layout lacks the id; the quoted text names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_home_boss_dialog_go, "method 'onGoClick'");
        goView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_boss_dialog_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        goView.setOnClickListener(null);
        goView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
