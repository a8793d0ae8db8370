/*
 * Lays out a two-cell row of collection folders, with the product folder in the first FrameLayout
 * and the note folder in the second. After initViews has injected both cells, setData fills each
 * one. A cell gets a CollectFolderItemEmptyView when that kind has no pictures, and otherwise a
 * CollectFolderItemView bound to the same CollectTopData. Both kinds of child fill their cell, so
 * the cell's own layout decides the card size.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.CollectTopData;
import com.mimevio.shop.reconstract.nhome.views.YMTLinearLayout;

/**
 * 描述: 我的收藏——收藏夹（两宫格）
 */
public class CollectFolderView extends YMTLinearLayout {
    @InjectView(R.id.fl_adapter_item_collection_folder_1)
    FrameLayout folder1_FL;
    @InjectView(R.id.fl_adapter_item_collection_folder_2)
    FrameLayout folder2_FL;

    CollectManager mCollectManager;

    public CollectFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCollectManager = CollectManager.getInstance();
    }

    public CollectFolderView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        inflate(mContext, R.layout.adapter_item_mine_collect_folder_line_view, this);
        ButterKnife.inject(this);

    }

    /**
     * 描述:设置child数据
     */
    public void setData(CollectTopData data) {
        // Each call clears both cells before adding new children, so a repeated call replaces the
        // previous item in each cell.
        if (null != data) {
            folder1_FL.removeAllViews();
            folder2_FL.removeAllViews();
            // 判断商品的图片是否为空（没有则填充“没有收藏商品”）
            if (data.ProductPics.size() == 0) {
                // Adds the placeholder to the cell itself rather than returning it.
                getEmptyView(true, folder1_FL);
            } else {
                // The item view receives the whole data object and picks ProductPics or NotePics
                // according to the isProduct flag passed here.
                addChildItemView(true, folder1_FL, data);
            }

            // 判断笔记的图片是否为空（没有则填充“没有收藏笔记”）
            if (data.NotePics.size() == 0) {
                getEmptyView(false, folder2_FL);
            } else {
                addChildItemView(false, folder2_FL, data);
            }
        }
    }

    /**
     * 获取与FrameLayout宽高相同的EmptyView
     */
    private void getEmptyView(boolean isProduct, FrameLayout parent) {
        CollectFolderItemEmptyView emptyView = new CollectFolderItemEmptyView(mContext);
        emptyView.setData(isProduct);
        parent.addView(emptyView);
        // MATCH_PARENT in both directions makes the placeholder take the cell's full width and
        // height.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(lp);
    }

    /**
     * 往FrameLayout中添加child
     */
    private void addChildItemView(boolean isProduct, FrameLayout parent, CollectTopData collectTopData) {
        CollectFolderItemView childItemView = new CollectFolderItemView(mContext);
        // isProduct must be assigned before setPicUrls, because setPicUrls uses it to pick the
        // picture list and the count wording.
        childItemView.isProduct = isProduct;
        childItemView.title_TV.setText(isProduct ? "商品" : "笔记");
        childItemView.setPicUrls(collectTopData);
        parent.addView(childItemView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        childItemView.setLayoutParams(lp);
    }

}
