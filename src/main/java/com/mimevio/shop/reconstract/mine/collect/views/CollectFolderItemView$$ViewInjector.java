/*
 * Binds the six view fields of a CollectFolderItemView to views in its inflated layout: four
 * SimpleAutoScaleImageView image slots and two TextViews for the title and the count.
 * ButterKnife.inject on the item view reaches inject here, which pairs a lookup and a cast for
 * each field. reset sets the same six fields back to null.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.views.SimpleAutoScaleImageView;

public class CollectFolderItemView$$ViewInjector<T extends CollectFolderItemView> implements ButterKnife.Injector<T> {
    /**
     * Each field's lookup and cast use the same resource id. The quoted field name is the text
     * ButterKnife puts in its error if that view is absent from the layout or has the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sasiv_adapter_item_collect_folder_img_big, "field 'bigImg_SASIV'");
        target.bigImg_SASIV = (SimpleAutoScaleImageView) finder.castView(view, R.id.sasiv_adapter_item_collect_folder_img_big, "field 'bigImg_SASIV'");

        view = finder.findRequiredView(source, R.id.sasiv_adapter_item_collect_folder_img_1, "field 'img2_SASIV'");
        target.img2_SASIV = (SimpleAutoScaleImageView) finder.castView(view, R.id.sasiv_adapter_item_collect_folder_img_1, "field 'img2_SASIV'");

        view = finder.findRequiredView(source, R.id.sasiv_adapter_item_collect_folder_img_2, "field 'img3_SASIV'");
        target.img3_SASIV = (SimpleAutoScaleImageView) finder.castView(view, R.id.sasiv_adapter_item_collect_folder_img_2, "field 'img3_SASIV'");

        view = finder.findRequiredView(source, R.id.sasiv_adapter_item_collect_folder_img_3, "field 'img4_SASIV'");
        target.img4_SASIV = (SimpleAutoScaleImageView) finder.castView(view, R.id.sasiv_adapter_item_collect_folder_img_3, "field 'img4_SASIV'");

        view = finder.findRequiredView(source, R.id.tv_adapter_item_mine_collect_folder_title, "field 'title_TV'");
        target.title_TV = (TextView) finder.castView(view, R.id.tv_adapter_item_mine_collect_folder_title, "field 'title_TV'");

        view = finder.findRequiredView(source, R.id.tv_adapter_item_mine_collect_folder_title_counts, "field 'counts_TV'");
        target.counts_TV = (TextView) finder.castView(view, R.id.tv_adapter_item_mine_collect_folder_title_counts, "field 'counts_TV'");
    }

    /**
     * Clears every field that inject assigned, so the target no longer holds references to its
     * views.
     */
    @Override public void reset(T target) {
        target.bigImg_SASIV = null;
        target.img2_SASIV = null;
        target.img3_SASIV = null;
        target.img4_SASIV = null;
        target.title_TV = null;
        target.counts_TV = null;

    }
}
