/*
 * Shows a product's pictures in a grid. initViews inflates the layout, binds the grid and attaches
 * an ImageGridAdapter. A tap logs an event and opens a full-screen gallery at the tapped position
 * over the product's original picture list. The listener reads product at tap time, so it must be
 * assigned before the grid can be tapped.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.adapter.ImageGridAdapter;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.widgets.FixedGridView;
import com.tortanix.framework.ui.preview.GalleryShowFragment;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * Description:商品图片列表
 */

public class ProductPicGridView extends YMTLinearLayout {

    @BindView(R.id.fgv_product_detail_pics)
    FixedGridView productPic_FGV;
    /**
     * Created in initViews. The grid reads from it.
     */
    ImageGridAdapter picAdapter;
    ProductDetailEntity product;

    /**
     * The only constructor takes an AttributeSet, as layout inflation supplies.
     */
    public ProductPicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_product_detail_pic_gv, this);
        ButterKnife.bind(this);
        picAdapter = new ImageGridAdapter(mContext);
        productPic_FGV.setAdapter(picAdapter);
        productPic_FGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(product.isReplay){
                    UmengEventUtil.onEvent(mContext,"b_img_pdt_f_l_p_d_click");
                }else {
                    UmengEventUtil.onEvent(mContext,"b_img_pdt_f_l_p_d_click");
                }
                // The tapped grid position becomes the gallery's start index in
                // getOriginalPicList, so position 2 opens the third picture, as long as the grid
                // shows pictures in that list's order.
                GalleryShowFragment.newInstance(new GalleryShowFragment.GalleryBuilder()
                        .setPicUrls(product.getOriginalPicList()).setIndex(position))
                        .showFromContext(mContext);
            }
        });
    }
}
