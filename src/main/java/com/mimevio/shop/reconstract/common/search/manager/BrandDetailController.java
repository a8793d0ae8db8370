/*
 * Drives the brand detail product list. A filter click sets the country or delivery id and calls
 * loadFirstPage, which clears the list, resets the page counter and asks brandRequester for the
 * first page. Responses pass through updateProductList, which wraps each product as a type-3
 * ListItem tagged with curNPageType and either replaces productList or appends a new page to it.
 * The nested callbacks and the filter listener read and write the controller's fields directly,
 * and reach its private methods through the two static bridges. pageIndex, productList and
 * moreProductList are the mutable state shared by all these paths.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import android.content.Context;

import com.mimevio.shop.reconstract.common.search.adapter.SearchResultAdapter;
import com.mimevio.shop.reconstract.common.search.base.SearchListenerAdapter;
import com.mimevio.shop.reconstract.common.search.model.BrandDetailBasicResultEntity;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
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

    /**
     * Scratch buffer holding only the most recent appended page; it is cleared and refilled on
     * each append before its items are copied into productList.
     */
    List<ListItem> moreProductList;
    /**
     * Running list of every product row currently handed to the adapter.
     */
    List<ListItem> productList;
    /**
     * Only its size is read here: more than one brand selects the "classification_child" tracking
     * label, otherwise "classification_child_brand".
     */
    List<BrandSimpleEntity> brandList;
    /**
     * Sent with every first-page request; filter clicks overwrite it and reload.
     */
    public int countryId;
    public int deliveryId;
    /**
     * Stamped onto every product entity before it is wrapped, so each row carries the page type.
     */
    public String curNPageType;
    /**
     * Counts pages that came back with at least one product; loadFirstPage resets it to 0.
     */
    private int pageIndex;
    YMTLoadingLayout loadingLayout;

    // 供同包的回调类访问私有方法
    static void notifyBrandDetailLoaded(BrandDetailController controller, BrandSimpleEntity brand, BrandDetailBasicResultEntity result) {
        controller.onBrandDetailLoaded(brand, result);
    }

    /**
     * The raw List is passed into a typed parameter unchecked, so its elements must be
     * SearchProductEntity or the loop in updateProductList throws ClassCastException.
     */
    static void applyProductList(BrandDetailController controller, List prodList, boolean isMore) {
        controller.updateProductList(prodList, isMore);
    }

    /**
     * Clears productList and hands it to the adapter before the request, so old results disappear
     * at once; the response is applied with isMore false, so it replaces rather than appends. If
     * the response has no products, the list stays empty and pageIndex stays 0.
     */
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
                // On failure only a toast is shown; the list cleared above stays empty.
                AndroidUtils.showAppToast(e.msg);




            }
        });
    }


    private void onBrandDetailLoaded(final 	BrandSimpleEntity curBrandSimple, final BrandDetailBasicResultEntity detailBasicResultEntity){

    }


    /**
     * Null or empty input changes nothing, including pageIndex. Example: a first page of 10
     * products sets pageIndex to 1 and productList to 10 rows; a following more-page of 5 sets
     * pageIndex to 2, moreProductList to 5 rows and productList to 15.
     */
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
                // The adapter receives only the new page, while productList keeps the full running
                // total.
                adapter.addMoreAdapterDataItemList(moreProductList);
            }
        }
    }

    /**
     * Bound to the brand the request was made for, so onBrandDetailLoaded receives that brand even
     * if the controller's brandEntity changes later.
     */
    static class BrandDetailCallback extends BaseCallback<BrandDetailBasicResultEntity> {
        final BrandDetailController controller;

        final BrandSimpleEntity brandEntity;

        BrandDetailCallback(BrandDetailController brandDetailController, BrandSimpleEntity brandEntity) {
            controller = brandDetailController;
            this.brandEntity = brandEntity;
        }

        @Override
        public void onSuccess(BrandDetailBasicResultEntity t) {
            super.onSuccess(t);
            controller.adapter.notifyDataSetChanged();
            controller.loadingLayout.hideAll();

            // The result is stored on the controller before the bridges run, and they read it back
            // from there.
            controller.brandDetailResult = t;
            BrandDetailController.notifyBrandDetailLoaded(controller, brandEntity, controller.brandDetailResult);

            // isMore false, so this response replaces the product list instead of appending to it.
            BrandDetailController.applyProductList(controller, controller.brandDetailResult.prodList, false);
            controller.adapter.notifyDataSetChanged();

        }

        @Override
        public void onFailed(HttpError e) {
            super.onFailed(e);
            controller.loadingLayout.hideAll();
            AndroidUtils.showAppToast(e.msg);

        }

    }

    /**
     * Appends the next page and tells the load-more presenter whether to keep offering more.
     */
    static class MoreProductsCallback extends BaseCallback<SearchProductBasicEntity> {
        final BrandDetailController controller;

        @Override
        public void onSuccess(SearchProductBasicEntity t) {
            super.onSuccess(t);
            BrandDetailController.applyProductList(controller, t.prodList, true);
            // hasMore is true only when this page carried at least one product.
            controller.loadMoreHelper.getLoadMorePresenter().setHasMore(t != null && t.prodList != null && t.prodList.size() > 0);
        }

        @Override
        public void onFailed(HttpError e) {
            super.onFailed(e);
            AndroidUtils.showAppToast(e.msg);
        }

        MoreProductsCallback(BrandDetailController brandDetailController) {
            controller = brandDetailController;
        }
    }

    /**
     * Each filter change overwrites one id, keeps the other one and reloads from the first page.
     */
    static class FilterSearchListener extends SearchListenerAdapter {
        final BrandDetailController controller;


        @Override
        public void deliveryFilterClick(int deliveryType) {
            controller.deliveryId = deliveryType;
            controller.loadFirstPage();
            ClassificationLog.getInstance().trackShippingFilter(controller.brandList.size() > 1 ? "classification_child" : "classification_child_brand");
        }

        @Override
        public void countryFilterClick(int countryId) {
            controller.countryId = countryId;
            controller.loadFirstPage();
            ClassificationLog.getInstance().trackCountryFilter(controller.brandList.size() > 1 ? "classification_child" : "classification_child_brand");
        }

        @Override
        public void filterItemClick(int filterId, String filterName, int filterType) {
            // filterType 1 is taken as a delivery id; any other value is taken as a country id.
            if (filterType == 1) {
                controller.deliveryId = filterId;
                controller.loadFirstPage();
                ClassificationLog.getInstance().trackShippingFilter(controller.brandList.size() > 1 ? "classification_child" : "classification_child_brand");
            } else {
                controller.countryId = filterId;
                controller.loadFirstPage();
                ClassificationLog.getInstance().trackCountryFilter(controller.brandList.size() > 1 ? "classification_child" : "classification_child_brand");
            }

        }


        @Override
        public void relationalNotesViewClick(String keyword) {
            // This overload opens brand search with isAssortment true and the default keyword
            // hidden, while the two-argument overload goes through openBrandSearch, which shows
            // it.
            SearchLauncher.openBrandSearchWithFlag(controller.context, keyword, (String) data, true, false);
            // The label depends on assortmentType: 2 gives "classification_child_brand", any other
            // value gives "classification_child".
            ClassificationLog.getInstance().trackNote(controller.brandEntity.assortmentType != 2 ? "classification_child" : "classification_child_brand");
        }

        @Override
        public void relationalNotesViewClick(String keyword, boolean isAssortment) {
            SearchLauncher.openBrandSearch(controller.context, keyword, (String) data, isAssortment);
            ClassificationLog.getInstance().trackNote(controller.brandEntity.assortmentType != 2 ? "classification_child" : "classification_child_brand");
        }

        @Override
        public void relationalNotesViewClick(String keyword, boolean isAssortment, boolean needShowDefaultKeyword) {
            SearchLauncher.openBrandSearchWithFlag(controller.context, keyword, (String) data, isAssortment, needShowDefaultKeyword);
            ClassificationLog.getInstance().trackNote(controller.brandEntity.assortmentType != 2 ? "classification_child" : "classification_child_brand");
        }


        FilterSearchListener(BrandDetailController brandDetailController) {
            controller = brandDetailController;
        }
    }
}
