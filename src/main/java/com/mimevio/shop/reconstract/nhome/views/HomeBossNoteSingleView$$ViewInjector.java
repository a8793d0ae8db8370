/*
 * Attaches the picture, name and description views of HomeBossNoteSingleView by resource id and
 * casts each one to its field type. reset nulls the same three fields.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class HomeBossNoteSingleView$$ViewInjector<T extends HomeBossNoteSingleView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id, or a view of the wrong type, makes the lookup fail with the quoted field
        // name in the message.
        view = finder.findRequiredView(source, R.id.iv_boss_note_pic, "field 'pic'");
        target.pic = finder.castView(view, R.id.iv_boss_note_pic, "field 'pic'");
        view = finder.findRequiredView(source, R.id.tv_boss_note_name, "field 'name'");
        target.name = finder.castView(view, R.id.tv_boss_note_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tv_boss_note_describe, "field 'describe'");
        target.describe = finder.castView(view, R.id.tv_boss_note_describe, "field 'describe'");
    }

    @Override public void reset(T target) {
        target.pic = null;
        target.name = null;
        target.describe = null;
    }
}
