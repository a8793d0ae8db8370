/*
 * Inflates the search header layout into itself and binds five child views: SearchFilterView,
 * SearchSellerInfoView, SearchRelationalNotesView, SearchRelationalKeywordView and
 * SearchNoResultTipsView. The first four fields are public so owning screens can reach them
 * directly; the no-result tips view is reachable only within this package.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

public class SearchHeaderView extends YMTLinearLayout {
    @BindView(R.id.sfv_search_result_filter_view)
    public SearchFilterView searchFilterView;
    @BindView(R.id.ssif_search_seller_single_result)
    public SearchSellerInfoView sellerInfoView;
    @BindView(R.id.srnv_search_result)
    public SearchRelationalNotesView notes_SRNV;
    @BindView(R.id.srkv_search_result)
    public SearchRelationalKeywordView keywords_SRKV;
    @BindView(R.id.sntv_search_no_result)
    SearchNoResultTipsView noResultTipsView_SNTV;

    public SearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_search_header_view, this);
        ButterKnife.bind(this);
    }
}
