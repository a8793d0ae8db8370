package com.mimevio.shop.reconstract.common.search.manager;

import com.mimevio.shop.reconstract.common.search.model.BrandDetailBasicResultEntity;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;

class BrandDetailController$1 extends BaseCallback<BrandDetailBasicResultEntity> {
    final BrandDetailController controller;

    final BrandSimpleEntity brandEntity;

    BrandDetailController$1(BrandDetailController brandDetailController, BrandSimpleEntity brandEntity) {
        controller = brandDetailController;
        this.brandEntity = brandEntity;
    }

    @Override
    public void onSuccess(BrandDetailBasicResultEntity t) {
        super.onSuccess(t);
        controller.adapter.notifyDataSetChanged();
        controller.loadingLayout.hideAll();

        controller.brandDetailResult = t;
        BrandDetailController.notifyBrandDetailLoaded(controller, brandEntity, controller.brandDetailResult);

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
