package com.mimevio.shop.reconstract.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per live area; getItem hands back the caller's fragment at that position.
 */
public class LiveListViewPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public LiveListViewPagerAdapter(FragmentManager manager, List<? extends Fragment> fragments) {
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
}
