/*
 * Binds DiaryTabView's three fields to views found in the given source, which is the inflated tab
 * content. Every id is required, so findRequiredView fails the injection and names the missing
 * field if the layout lacks it; castView then converts each view to its field's type. reset nulls
 * all three fields.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class DiaryTabView$$ViewInjector<T extends com.mimevio.shop.reconstract.diary.view.DiaryTabView>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_diary_tab, "field 'rl_diary_tab'");
        target.rl_diary_tab = finder.castView(view, R.id.rl_diary_tab, "field 'rl_diary_tab'");
        view = finder.findRequiredView(source, R.id.rb_diary_title, "field 'rb_diary_title'");
        target.rb_diary_title = finder.castView(view, R.id.rb_diary_title, "field 'rb_diary_title'");
        view = finder.findRequiredView(source, R.id.rb_diary_line, "field 'rb_diary_line'");
        target.rb_diary_line = finder.castView(view, R.id.rb_diary_line, "field 'rb_diary_line'");
    }

    @Override public void reset(T target) {
        target.rl_diary_tab = null;
        target.rb_diary_title = null;
        target.rb_diary_line = null;
    }
}
