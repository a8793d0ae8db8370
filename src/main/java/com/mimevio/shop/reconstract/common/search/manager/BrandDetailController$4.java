package com.mimevio.shop.reconstract.common.search.manager;

import com.mimevio.shop.reconstract.common.search.base.SearchListenerAdapter;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;

class BrandDetailController$4 extends SearchListenerAdapter {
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
        SearchLauncher.openBrandSearchWithFlag(controller.context, keyword, (String) data, true, false);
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


    BrandDetailController$4(BrandDetailController brandDetailController) {
        controller = brandDetailController;
    }
}
