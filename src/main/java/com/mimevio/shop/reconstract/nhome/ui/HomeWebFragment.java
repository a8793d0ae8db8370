/*
 * Shows a home tab as a web page through BaseWebViewFragment, taking the address from the tab
 * entity's url. The entity arrives in the arguments under "instance_data", just as HomeViewPager's
 * current page does for HomeOverseaFragment. getPageUrl needs those arguments to carry the entity,
 * because it reads tabEntity without a check.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.BaseWebViewFragment;
import com.mimevio.shop.reconstract.nhome.model.HomeTabDataItem;

public class HomeWebFragment extends BaseWebViewFragment {

    private HomeTabDataItem.HomeTabEntity tabEntity;

    public static HomeWebFragment newInstance(HomeTabDataItem.HomeTabEntity tabEntity) {
        final HomeWebFragment fragment = new HomeWebFragment();
        final Bundle args = new Bundle();
        args.putSerializable("instance_data", tabEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            tabEntity = (HomeTabDataItem.HomeTabEntity) args.getSerializable("instance_data");
        }
        // The fragment marks itself initialized here, right after reading its arguments and before
        // any view exists.
        setInitialized(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_next_web, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected String getPageUrl() {
        // tabEntity is set only in onCreate, so this must be called after onCreate has run.
        return tabEntity.url;
    }
}
