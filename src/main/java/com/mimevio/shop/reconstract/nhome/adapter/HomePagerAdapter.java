/*
 * Serves a fixed list of ready-made Fragments to a ViewPager, copying the list given to the
 * constructor or to setItems into its own items. getItem returns the stored instance for a
 * position instead of creating one, and setItems replaces the list and refreshes all pages.
 */
package com.mimevio.shop.reconstract.nhome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 分页数据适配器
 */
public class HomePagerAdapter<F extends Fragment> extends
        FragmentStatePagerAdapter {

    public List<F> items = new ArrayList<>();

    public HomePagerAdapter(FragmentManager manager, List<F> items) {
        super(manager);
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * 设置每个item的position,当调用notifyDataSetChanged方法是,
     * 会把原有的fragment销毁,然后重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public F getItem(int id) {
        // Any id outside 0 to getCount()-1 throws IndexOutOfBoundsException.
        return items.get(id);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setItems(List<F> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


}
