/*
 * Connects a LongNoteDialog to its inflated layout. The constructor finds the three required text
 * views by id, stores them in the dialog's fields and makes each one call choiceMode when clicked.
 * unbind undoes all of this. The binding keeps its own references to the three views so unbind can
 * still remove their listeners after clearing the dialog's fields; unbind may run once, and a
 * second call throws.
 */
package com.mimevio.diary.longnotes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class LongNoteDialog_ViewBinding<T extends LongNoteDialog> implements Unbinder {
    protected T target;

    private View saveDraftView;
    private View deleteView;
    private View cancelView;

    @UiThread
    public LongNoteDialog_ViewBinding(final T target, View source) {
        this.target = target;
        View view = null;
        // findRequiredView fails with the given description if the id is absent from the layout,
        // so all three ids must exist in it.
        view = Utils.findRequiredView(source, R.id.tv_long_note_save_draft, "field 'tvDraft' and method 'choiceMode'");
        target.tvDraft = Utils.castView(view, R.id.tv_long_note_save_draft, "field 'tvDraft'", TextView.class);
        this.saveDraftView = view;
        // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a
        // fast double tap reaches choiceMode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.choiceMode(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_long_note_delete, "field 'tvDelete' and method 'choiceMode'");
        target.tvDelete = Utils.castView(view, R.id.tv_long_note_delete, "field 'tvDelete'", TextView.class);
        this.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.choiceMode(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_long_note_cancel, "field 'tvCancel' and method 'choiceMode'");
        target.tvCancel = Utils.castView(view, R.id.tv_long_note_cancel, "field 'tvCancel'", TextView.class);
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.choiceMode(clicked);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag; it is null only after unbind has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDraft = null;
        target.tvDelete = null;
        target.tvCancel = null;

        // Clearing the listeners stops the views from keeping the dialog reachable through this
        // binding.
        this.saveDraftView.setOnClickListener(null);
        this.saveDraftView = null;

        this.deleteView.setOnClickListener(null);
        this.deleteView = null;

        this.cancelView.setOnClickListener(null);
        this.cancelView = null;

        this.target = null;
    }
}
