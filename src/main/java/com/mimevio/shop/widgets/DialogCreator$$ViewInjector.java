/*
 * Binds the views of the common dialog layout to DialogCreator's fields and connects its three
 * buttons to DialogCreator.onClick. inject looks up each view by id in the source and casts it to
 * the field's type. For single_tv, cancel and submit, it also sets a ButterKnife
 * DebouncingOnClickListener that filters rapid repeat clicks and forwards the clicked view. reset
 * clears every bound field. ButterKnife.inject in onCreateView and ButterKnife.reset in
 * onDestroyView reach these two methods, in that order.
 */
package com.mimevio.shop.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;

public class DialogCreator$$ViewInjector<T extends DialogCreator> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent and names the field from the given text in
        // its message, so every id used here must exist in the layout.
        view = finder.findRequiredView(source, R.id.title, "field 'titleTV'");
        target.titleTV = finder.castView(view, R.id.title, "field 'titleTV'");
        view = finder.findRequiredView(source, R.id.infor, "field 'infor'");
        target.infor = finder.castView(view, R.id.infor, "field 'infor'");
        view = finder.findRequiredView(source, R.id.single_tv, "field 'singleTv' and method 'onClick'");
        target.singleTv = finder.castView(view, R.id.single_tv, "field 'singleTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_container, "field 'bottomContainer'");
        target.bottomContainer = finder.castView(view, R.id.bottom_container, "field 'bottomContainer'");
        view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    }

    /**
     * Runs after the dialog's view is destroyed, so the fragment keeps no references to views it
     * no longer shows.
     */
    @Override public void reset(T target) {
        target.titleTV = null;
        target.infor = null;
        target.singleTv = null;
        target.cancel = null;
        target.submit = null;
        target.bottomContainer = null;
        target.contentView = null;
    }
}
