/*
 * Fills the two note tiles and the change button of HomeBossNoteView by resource id, casting each
 * found view to its field type. reset sets the three fields back to null.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class HomeBossNoteView$$ViewInjector<T extends HomeBossNoteView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.noteOne, "field 'one'");
        target.one = finder.castView(view, R.id.noteOne, "field 'one'");
        view = finder.findRequiredView(source, R.id.noteTwo, "field 'two'");
        target.two = finder.castView(view, R.id.noteTwo, "field 'two'");
        // Every lookup is required, so the note layout must contain both tile ids and this button
        // id.
        view = finder.findRequiredView(source, R.id.tv_home_boss_note_change, "field 'homeBossNoteChange'");
        target.homeBossNoteChange = finder.castView(view, R.id.tv_home_boss_note_change, "field 'homeBossNoteChange'");
    }

    @Override public void reset(T target) {
        target.one = null;
        target.two = null;
        target.homeBossNoteChange = null;
    }
}
