/*
 * Shows a horizontal list of products for a live preview in one of two forms. showProducts fills a
 * LivePreviewProductAdapter with recommended products. showListPreview fills a
 * LiveListPreviewProductAdapter with filter data, preview products and position counts. Each
 * adapter is created and attached to the same HListView on its method's first call; non-empty data
 * then replaces the content and scrolls back to the first item.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.adapter.LiveListPreviewProductAdapter;
import com.mimevio.shop.reconstract.live.adapter.LivePreviewProductAdapter;
import com.mimevio.shop.reconstract.live.model.LiveEntity;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.model.RecommendProductInLive;
import com.tortanix.framework.widget.YMTLinearLayout;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class LiveProductPreviewView extends YMTLinearLayout {

    @BindView(R.id.hlv_live_preview_products)
    HListView products_HLV;

    private LivePreviewProductAdapter productAdapter;
    private LiveListPreviewProductAdapter listPreviewAdapter;

    public LiveProductPreviewView(Context context) {
        super(context);
    }

    public LiveProductPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // contentView keeps the result of inflate, which is this layout itself with the new
        // children added; binding must follow so that products_HLV is found.
        contentView = inflate(mContext, R.layout.layout_live_preview_view, this);
        ButterKnife.bind(this);
        setWhiteVertical();
        // Passing null removes the drawable the list would show when pulled past its start.
        products_HLV.setOverscrollHeader(null);
    }


    public void showProducts(List<RecommendProductInLive> products , String tabName) {
        if (productAdapter == null) {
            // The tab name reaches the adapter only on the first call; later calls reuse the
            // adapter with its original name.
            productAdapter = new LivePreviewProductAdapter(mContext , tabName);
            products_HLV.setAdapter(productAdapter);
        }

        // A null or empty list leaves the previous products on screen.
        if (products != null && products.size() > 0) {
            productAdapter.setProducts(products);
            products_HLV.setSelection(0);
        }

    }

    public void showListPreview(List<ProdFilterEntity.FilterDetail> mFilterData , List<LiveEntity.PreviewProdInLive> previewProdInLives,
                                int currentPreviewPosition , int liveprodCount , int prepreviewProdCount){
        // The list shows whichever adapter was attached last, since an adapter that already exists
        // is not attached again.
        if(listPreviewAdapter == null){
            listPreviewAdapter = new LiveListPreviewProductAdapter(mContext);
            products_HLV.setAdapter(listPreviewAdapter);
        }

        // A null or empty preview list keeps the old content, and in that case the filter data and
        // counts are not passed on either.
        if(previewProdInLives != null && previewProdInLives.size() != 0 ){
            listPreviewAdapter.updateData(mFilterData , previewProdInLives , currentPreviewPosition , liveprodCount ,prepreviewProdCount);
            products_HLV.setSelection(0);
        }
    }



}
