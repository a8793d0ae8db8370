/*
 * Binds the seven view fields of BrandListActivity to views in its layout and clears them again.
 * inject looks up each id through the Finder and casts the view to the field's type; reset sets
 * every field back to null.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.view.PinnedHeaderListView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class BrandListActivity$$ViewInjector<T extends BrandListActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field is found with findRequiredView, which fails with an error naming the quoted field
     * when the id is absent from source. castView then converts the view to the declared type, so
     * the layout and the field types must agree.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
        target.ivCancel = (ImageView) finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
        view = finder.findRequiredView(source, R.id.et_filter, "field 'etFilter'");
        target.etFilter = (EditText) finder.castView(view, R.id.et_filter, "field 'etFilter'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (PinnedHeaderListView) finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.ymtll_branch_list, "field 'ymtllBranchList'");
        target.ymtllBranchList = (YMTLoadingLayout) finder.castView(view, R.id.ymtll_branch_list, "field 'ymtllBranchList'");
        view = finder.findRequiredView(source, R.id.add_tag, "field 'addTag'");
        target.addTag = (TextView) finder.castView(view, R.id.add_tag, "field 'addTag'");
        view = finder.findRequiredView(source, R.id.add_new_sort, "field 'addNewSort'");
        target.addNewSort = (TextView) finder.castView(view, R.id.add_new_sort, "field 'addNewSort'");
        view = finder.findRequiredView(source, R.id.branch_header, "field 'headerLayout'");
        target.headerLayout = (RelativeLayout) finder.castView(view, R.id.branch_header, "field 'headerLayout'");
    }

    /**
     * Nulls every bound field so the target no longer holds the views once they are unbound.
     */
    @Override public void reset(T target) {
        target.ivCancel = null;
        target.etFilter = null;
        target.listView = null;
        target.ymtllBranchList = null;
        target.addTag = null;
        target.addNewSort = null;
        target.headerLayout = null;
    }
}
