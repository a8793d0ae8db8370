/*
 * Supplies GpuFragment pages to a ViewPager through FragmentPagerAdapter; getItem and getFragment
 * both index into the list given to the constructor, and a null list gives zero pages.
 */
package com.mimevio.diary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mimevio.diary.ui.fragment.GpuFragment;

import java.util.List;

/**
 * Gpu图片编辑adapter
 */
public class GpuVpAdapter extends FragmentPagerAdapter {

    List<GpuFragment> fragments;

    private final FragmentManager fragmentManager;

    public GpuVpAdapter(FragmentManager fm, List<GpuFragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public GpuFragment getFragment(int position){
        // Returns null only when the list is null; a position outside the list throws from
        // List.get.
        return fragments == null ? null : fragments.get(position);
    }
}
