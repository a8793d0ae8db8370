/*
 * Binds the three views of the empty-folder placeholder, one image and two text views, to
 * CollectFolderItemEmptyView's fields, and reset clears them again. Each lookup fails with the
 * quoted field name if the id is missing or the view has another type.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class CollectFolderItemEmptyView$$ViewInjector<T extends CollectFolderItemEmptyView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target,
            Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_adapter_item_collect_folder_empty_item,
                "field 'emtpty_img'");
        target.emtpty_img = (ImageView) finder.castView(view,
                R.id.iv_adapter_item_collect_folder_empty_item, "field 'emtpty_img'");
        view = (View) finder.findRequiredView(source, R.id.tv_adapter_item_mine_collect_folder_empty_item_title,
                "field 'tips_TV'");
        target.tips_TV = (TextView) finder.castView(view,
                R.id.tv_adapter_item_mine_collect_folder_empty_item_title, "field 'tips_TV'");
        // This id has an asiv prefix but is cast to TextView, so the layout must declare a
        // TextView under it.
        view = (View) finder.findRequiredView(source, R.id.asiv_adapter_item_collect_folder_empty_tips,
                "field 'info_TV'");
        target.info_TV = (TextView) finder.castView(view,
                R.id.asiv_adapter_item_collect_folder_empty_tips, "field 'info_TV'");
    }

    @Override
    public void reset(T target) {
        target.emtpty_img = null;
        target.tips_TV = null;
        target.info_TV = null;
    }
}
