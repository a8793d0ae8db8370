/*
 * Groups a brand's summary, description, related categories, related notes and filter views into
 * one header. Clicks on categories and notes go to ClassificationLog together with the header's
 * brandId. The trackers read brandId from the header at click time, so setting it after initViews
 * still reaches later logs. Several child views are public so callers can fill them directly.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.tortanix.framework.widget.YMTLinearLayout;

public class BrandHeaderView extends YMTLinearLayout {

    /**
     * Stays empty until a caller sets it, so clicks logged before then carry an empty brand id.
     */
    public String brandId = "";

    @BindView(R.id.bsv_brand_desc)
    BrandSummaryView nameView_BSV;
    @BindView(R.id.bdv_brand_desc)
    BrandDescriptionView descView_BDV;
    @BindView(R.id.brcv_brand_relational_category)
    public BrandRelationalCategoryView categories_BRV;
    @BindView(R.id.srnv_brand_relational_note)
    public SearchRelationalNotesView note_V;
    @BindView(R.id.sfv_brand_detail)
    public SearchFilterView searchFilterView_SFV;

    public BrandHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_brand_header_view, this);
        ButterKnife.bind(this);
        categories_BRV.setClickListener(new CategoryClickTracker(this));
        note_V.setyLoggerListener(new NotesClickTracker(this));
    }

    /**
     * Keeps a reference to the header, so it reads brandId when a click happens rather than when
     * the listener is made.
     */
    static class CategoryClickTracker implements BrandRelationalCategoryView.IRelationalCategoryClickListener {
        final BrandHeaderView headerView;

        CategoryClickTracker(BrandHeaderView headerView) {
            this.headerView = headerView;
        }

        @Override
        public void clickSubCategory(BrandSimpleEntity entity) {
            // Type 2 passes the id as the second argument with the first left empty; every other
            // type does the reverse.
            if (entity.type == 2) {
                ClassificationLog.getInstance().trackYeziClick("", entity.id, headerView.brandId);
            } else {
                ClassificationLog.getInstance().trackYeziClick(entity.id, "", headerView.brandId);
            }
        }
    }

    static class NotesClickTracker implements SearchRelationalNotesView.ISearchRelationalNotesClick {
        final BrandHeaderView headerView;

        NotesClickTracker(BrandHeaderView headerView) {
            this.headerView = headerView;
        }

        @Override
        public void clickNotes() {
            ClassificationLog.getInstance().trackNote(headerView.brandId);
        }
    }
}
