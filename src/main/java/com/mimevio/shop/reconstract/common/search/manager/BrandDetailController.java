package com.mimevio.shop.reconstract.common.search.manager;

import android.content.Context;

import com.mimevio.shop.reconstract.common.search.adapter.SearchResultAdapter;
import com.mimevio.shop.reconstract.common.search.model.BrandDetailBasicResultEntity;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.List;

/**
 * 品牌详情页管理工具类
 */
public class BrandDetailController {

    Context context;
    private SearchApi brandRequester;
    LoadViewManager loadMoreHelper;
    SearchResultAdapter adapter;
    BrandDetailBasicResultEntity brandDetailResult;
    BrandSimpleEntity brandEntity;

    List<ListItem> moreProductList;
    List<ListItem> productList;
    List<BrandSimpleEntity> brandList;
    public int countryId;
    public int deliveryId;
    public String curNPageType;
    private int pageIndex;
    YMTLoadingLayout loadingLayout;

    // 供同包的回调类访问私有方法
    static void notifyBrandDetailLoaded(BrandDetailController controller, BrandSimpleEntity brand, BrandDetailBasicResultEntity result) {
        controller.onBrandDetailLoaded(brand, result);
    }

    static void applyProductList(BrandDetailController controller, List prodList, boolean isMore) {
        controller.updateProductList(prodList, isMore);
    }

    final void loadFirstPage() {
        pageIndex = 0;
        productList.clear();
        adapter.setmAdapterDataItemList(productList);
        brandRequester.searchBrandDetail(brandEntity, countryId, deliveryId, new BaseCallback<BrandDetailBasicResultEntity>() {

            @Override
            public void onSuccess(BrandDetailBasicResultEntity t) {
                super.onSuccess(t);
                updateProductList(t.prodList, false);

            }

            @Override
            public void onFailed(HttpError e) {
                super.onFailed(e);
                AndroidUtils.showAppToast(e.msg);




            }
        });
    }


    private void onBrandDetailLoaded(final 	BrandSimpleEntity curBrandSimple, final BrandDetailBasicResultEntity detailBasicResultEntity){

    }


    private void updateProductList(List<SearchProductBasicEntity.SearchProductEntity> prodList, boolean isMore) {
        if (prodList != null && prodList.size() > 0) {
            pageIndex++;
            if (!isMore) {
                productList.clear();

                for (SearchProductBasicEntity.SearchProductEntity productEntity : prodList) {
                    productEntity.curNPageType = curNPageType;
                    productList.add(new ListItem(3, productEntity));
                }
                adapter.setmAdapterDataItemList(productList);
            } else {
                moreProductList.clear();
                for (SearchProductBasicEntity.SearchProductEntity productEntity : prodList) {
                    productEntity.curNPageType= curNPageType;
                    moreProductList.add(new ListItem(3, productEntity));
                }
                productList.addAll(moreProductList);
                adapter.addMoreAdapterDataItemList(moreProductList);
            }
        }
    }

}
