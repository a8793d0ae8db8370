package com.mimevio.shop.reconstract.common.search.views;

import com.mimevio.shop.reconstract.ylog.ClassificationLog;

class BrandHeaderView$2 implements SearchRelationalNotesView.ISearchRelationalNotesClick {
    final BrandHeaderView headerView;

    BrandHeaderView$2(BrandHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void clickNotes() {
        // Tracks a tap on the related notes, keyed by the header's current brandId.
        ClassificationLog.getInstance().trackNote(headerView.brandId);
    }
}
