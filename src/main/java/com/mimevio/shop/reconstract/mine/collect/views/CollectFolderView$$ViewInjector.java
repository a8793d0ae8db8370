/*
 * Binds CollectFolderView's two FrameLayout cells to their views in the inflated layout when
 * ButterKnife.inject runs; reset nulls both fields.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class CollectFolderView$$ViewInjector<T extends CollectFolderView> implements ButterKnife.Injector<T> {
    /**
     * Each lookup fails with the quoted field name if its id is missing from the layout.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_adapter_item_collection_folder_1, "field 'folder1_FL'");
        target.folder1_FL = (FrameLayout) finder.castView(view, R.id.fl_adapter_item_collection_folder_1, "field 'folder1_FL'");

        view = finder.findRequiredView(source, R.id.fl_adapter_item_collection_folder_2, "field 'folder2_FL'");
        target.folder2_FL = (FrameLayout) finder.castView(view, R.id.fl_adapter_item_collection_folder_2, "field 'folder2_FL'");
    }

    @Override public void reset(T target) {
        target.folder1_FL = null;
        target.folder2_FL = null;

    }
}
