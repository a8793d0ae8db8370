package com.mimevio.shop.reconstract.cart.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the order centre: one order list fragment a tab, titled by the tab name that each
 * fragment carries in its arguments.
 */
public class OrderListViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public OrderListViewPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getArguments().getString("extras://to_order_type_name");
    }
}
