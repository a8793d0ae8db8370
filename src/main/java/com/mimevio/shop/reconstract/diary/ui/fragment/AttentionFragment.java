/*
 * Shows the follow tab of the community feed as a web page: the inflated layout is bound with
 * ButterKnife, and BaseWebViewFragment loads the address that getPageUrl returns.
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
 * @说明 关注
 */
public class AttentionFragment extends BaseWebViewFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * A non-empty pageTag is used as the URL as it stands; otherwise the note dynamic endpoint is
     * made absolute and given the follow tab and the community page type.
     */
    @Override
    protected String getPageUrl() {
        return !TextUtils.isEmpty(pageTag) ? pageTag : ApiEndpoints.toAbsoluteUrl(ApiEndpoints.noteDynamicUrl) +
                "?tab_id=follow&pagetype=shequ";
    }


}
