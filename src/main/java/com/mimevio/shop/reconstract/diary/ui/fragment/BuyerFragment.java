/*
 * A web-view tab that inflates its layout, binds views to itself, and loads either the URL given
 * at construction or a fixed default address.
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

public class BuyerFragment extends BaseWebViewFragment {

    /**
     * With no URL given, url stays unset and getLoadUrl falls back to the default.
     */
    public BuyerFragment() {
    }

    public BuyerFragment(String url) {
        super(url);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_community_found, null);
        ButterKnife.inject(this,contentView);
        return contentView;
    }

    @Override
    protected String getLoadUrl() {
        // Both a null and an empty url fall back to the fixed address.
        return !TextUtils.isEmpty(url) ? url : "http://diary.shop.example/forBuyerApp/discovery/buyer";
    }
}
