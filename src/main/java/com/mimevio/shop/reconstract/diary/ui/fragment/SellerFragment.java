/*
 * Shows the discover tab of the community as a web page: the layout is bound with ButterKnife, and
 * BaseWebViewFragment loads whatever getPageUrl returns.
 */
package com.mimevio.shop.reconstract.diary.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.BaseWebViewFragment;
import com.tortanix.framework.utils.ApiEndpoints;

/**
 * @说明 好店发现
 */
public class SellerFragment extends BaseWebViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_found, null);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * A non-empty pageTag wins. Otherwise the fallback is the same address as
     * DiaryFragment.getDiscoverUrl: the community endpoint with the discover tab and the community
     * page type.
     */
    @Override
    protected String getPageUrl() {
        return !TextUtils.isEmpty(pageTag) ? pageTag : ApiEndpoints.toAbsoluteUrl(ApiEndpoints.noteCommunityUrl) +
                "?pagetype=shequ&tab_id=faxian";
    }
}
