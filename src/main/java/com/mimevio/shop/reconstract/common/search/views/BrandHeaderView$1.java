package com.mimevio.shop.reconstract.common.search.views;

import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;

class BrandHeaderView$1 implements BrandRelationalCategoryView.IRelationalCategoryClickListener {
    final BrandHeaderView headerView;

    BrandHeaderView$1(BrandHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void clickSubCategory(BrandSimpleEntity entity) {
        // Type 2 sends the id in the second tracking slot; every other type sends it in the first.
        // The unused slot gets "".
        if (entity.type == 2) {
            ClassificationLog.getInstance().trackYeziClick("", entity.id, headerView.brandId);
        } else {
            ClassificationLog.getInstance().trackYeziClick(entity.id, "", headerView.brandId);
        }
    }
}
