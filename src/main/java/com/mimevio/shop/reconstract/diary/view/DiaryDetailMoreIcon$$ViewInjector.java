/*
 * Binds DiaryDetailMoreIcon's annotated fields and click methods to views looked up in a given
 * source, which is the popup content passed to ButterKnife.inject. Optional ids use
 * findOptionalView: a missing count_view or edit_layout leaves that field null, and a missing
 * report, msg_layout or edit row simply gets no listener. Each listener is a
 * DebouncingOnClickListener that forwards to the matching method.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.widgets.CountView;

public class DiaryDetailMoreIcon$$ViewInjector<T extends com.mimevio.shop.reconstract.diary.view.DiaryDetailMoreIcon>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.count_view, null);
        target.msgCountOfMore = finder.castView(view, R.id.count_view, "field 'msgCountOfMore'");
        view = finder.findOptionalView(source, R.id.edit_layout, null);
        target.editLayout = finder.castView(view, R.id.edit_layout, "field 'editLayout'");
        view = finder.findOptionalView(source, R.id.report, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.report();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.msg_layout, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.openMsg();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.edit, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.editDiary();
                }
            });
        }
        // Looked up as required, so injection fails with the quoted method name if top_go_home is
        // absent.
        view = finder.findRequiredView(source, R.id.top_go_home, "method 'goHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goHome();
            }
        });
    }

    /**
     * Clears only the two view fields; the click listeners stay attached to their views.
     */
    @Override public void reset(T target) {
        target.msgCountOfMore = null;
        target.editLayout = null;
    }
}
