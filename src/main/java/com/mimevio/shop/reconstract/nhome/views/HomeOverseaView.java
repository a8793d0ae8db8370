/*
 * Shows the home page overseas block: a banner picture above a horizontal product list, both
 * filled from one HomeOverseaEntity passed to bindData. bindData keeps that entity in a field. The
 * banner click, item click and scroll listeners, set up once in initViews, read that field later.
 * Positions below the product count open a product, a search or a web page depending on the
 * product's jumpType. The position equal to the count is the trailing "more" cell and opens the
 * entity's URL. Exposure of visible products is logged when data is bound and again each time
 * scrolling stops.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.nhome.model.HomeOverseaDataItem;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.ArrayList;

/**
 * 文件描述：首页海淘<br>
 */

public class HomeOverseaView extends YMTLinearLayout{

    @BindView(R.id.asiv_home_oversea_pic)
    AutoScaleImageView pic;

    @BindView(R.id.hlv_home_oversea_products)
    HomeOverseaHProductView listProduct;

    /**
     * Last entity passed to bindData, possibly null or without products; every listener reads this
     * field rather than a copy.
     */
    private HomeOverseaDataItem.HomeOverseaEntity entity;


    public HomeOverseaView(Context context) {
        super(context);
    }

    public HomeOverseaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_oversea_view, this);
        ButterKnife.bind(this);
        setWhiteVertical();
        //横竖比是长360竖是192
        pic.setScaleRatio(360f/192f);
        // Does nothing until bindData has stored a non-null entity; then it opens the entity's URL
        // with its title and logs the banner click with the entity id.
        pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entity != null){
                    WebNavigator.getInstance().openUrlWithTitle(mContext,entity.url,entity.title);
                    HomePageLog.getInstance().trackYhtBannerClick(entity.id,pageId);
                }
            }
        });

        // Positions go straight to onProductClick, which treats a position equal to the product
        // count as the "more" cell.
        listProduct.setOnItemClickListener(new RecyclerViewOnItemClickListener(mContext){

            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position, long id) {
                onProductClick(position);
            }
        });

        listProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state is handled, so exposure is logged when a scroll settles, not
                // while dragging or flinging.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int firstP = listProduct.getFirstVisiblePosition();
                        int lastP = listProduct.getLastVisiblePosition();
                        // The loop runs only when both positions are non-negative.
                        if (firstP >= 0 && lastP >= 0) {
                            // The upper bound is inclusive, so the last visible item is
                            // logged too. Example: first 0 and last 3 logs items 0, 1, 2 and 3.
                            for (int i = firstP; i <= lastP; i++) {
                                // Skips positions past the product list, such as the trailing
                                // "more" cell: with 5 products and last visible position 5, only
                                // items 0 to 4 are logged.
                                if (i < entity.products.size()) {
                                    HomePageLog.getInstance().trackYhtProductExposure(entity.id, entity.products.get(i).id, String.valueOf(i), pageId);
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    public void bindData(HomeOverseaDataItem.HomeOverseaEntity entity){
        // Stored before the checks, so even an entity that hides the block replaces the previous
        // one for all listeners.
        this.entity = entity;
        // The block is shown only with a non-empty banner picture and at least one product;
        // anything else hides it with GONE.
        if (entity != null && !TextUtils.isEmpty(entity.pic) && entity.products != null && !entity.products.isEmpty()){
            ImageLoadUtils.displayImage(entity.pic, pic);
            listProduct.setListData(entity.products);
            listProduct.setSelection(0);
            setVisibility(View.VISIBLE);
            // Binding triggers no scroll-state change, so exposure for the items visible now is
            // logged here with the same rules as the idle scroll handler.
            int firstP = listProduct.getFirstVisiblePosition();
            int lastP = listProduct.getLastVisiblePosition();
            if (firstP >= 0 && lastP >= 0) {
                for (int i = firstP; i <= lastP; i++) {
                    if (i < entity.products.size()) {
                        HomePageLog.getInstance().trackYhtProductExposure(entity.id, entity.products.get(i).id, String.valueOf(i), pageId);
                    }
                }
            }
        }else {
            setVisibility(View.GONE);
        }
    }

    public void setShowCornerMark(boolean showCornerMark){
        // Guarded against listProduct not being bound yet; the flag only affects cells bound after
        // this call.
        if(listProduct != null){
            listProduct.setShowCornerMark(showCornerMark);
        }
    }

    private void onProductClick(int position){
        // Without products nothing happens, including for the "more" position.
        if (entity != null && entity.products != null && !entity.products.isEmpty()){
            // Positions 0 to size-1 are products. With 4 products, positions 0 to 3 land here and
            // position 4 falls to the "more" branch.
            if (position >= 0 && position < entity.products.size()){
                HomeOverseaDataItem.HomeOverseaProduct product = entity.products.get(position);
                if (product != null){
                    //添加商品点击埋点
                    HomePageLog.getInstance().trackYhtProductClick(entity.id,product.id,String.valueOf(position),pageId);
                    // The click has already been logged, so it is logged for any jumpType,
                    // including values other than 1, 2 and 3, which open nothing.
                    switch (product.jumpType){
                        case 1:
                            ProductActions.openProductDetail( mContext, product.id);
                            break;
                        case 2:
                            if(product != null && product.search != null){
                                // The copy is shallow: the list is new but holds the same
                                // FilterDetail objects, so marking brands checked below also
                                // changes the entity's own filter data. A null filter passes null
                                // to the search.
                                ArrayList<ProdFilterEntity.FilterDetail>  list = product.search.filter == null ? null : new ArrayList<ProdFilterEntity.FilterDetail>(product.search.filter);
                                if(list != null){ //选择全部品牌
                                    for(ProdFilterEntity.FilterDetail detail : list){
                                        if(detail.list != null){
                                            // Every brand in every filter group is marked checked,
                                            // so the search opens with all brands selected.
                                            for(BrandInfo band : detail.list){
                                                band.isChecked = true;
                                            }
                                        }
                                    }
                                }
                                SearchLauncher.openSearchWithFilters( mContext, product.search.keyword, list);
                            }
                            break;
                        case 3:
                            // Opens the product's URL with an empty title, unlike the banner,
                            // which passes the entity title.
                            WebNavigator.getInstance().openUrlWithTitle(mContext,product.url,"");
                            break;
                    }
                }
            }else if (position == entity.products.size() && entity != null){
                WebNavigator.getInstance().openUrlWithTitle(mContext,entity.url, "");
                HomePageLog.getInstance().trackMoreYhtProductClick(pageId);//添加查看更多埋点
            }
        }
    }
}
