package com.mimevio.shop.reconstract.common.search.manager;

import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;

class BrandDetailController$2 extends BaseCallback<SearchProductBasicEntity> {
    final BrandDetailController controller;

    @Override
    public void onSuccess(SearchProductBasicEntity t) {
        super.onSuccess(t);
        BrandDetailController.applyProductList(controller, t.prodList, true);
        controller.loadMoreHelper.getLoadMorePresenter().setHasMore(t != null && t.prodList != null && t.prodList.size() > 0);
    }

    @Override
    public void onFailed(HttpError e) {
        super.onFailed(e);
        AndroidUtils.showAppToast(e.msg);
    }

    BrandDetailController$2(BrandDetailController brandDetailController) {
        controller = brandDetailController;
    }
}
