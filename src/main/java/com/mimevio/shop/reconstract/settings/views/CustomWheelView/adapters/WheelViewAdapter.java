package com.mimevio.shop.reconstract.settings.views.CustomWheelView.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视图窗口的适配器
 */
public interface WheelViewAdapter {
    /**
     * 获得窗口元素的内容
         *
     * @param index 元素的位置（元素序号）
     * @param cachedView 旧视图（可能是当前不可见的，需要重复使用的视图）
     * @param parent 视图要依赖的父视图
     * @return 新创建的窗口元素
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 获取窗口的元素总数
     */
    int getItemsCount();

    /**
     *获得空视图
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册观察者监听数据集合的改变
     *
     * @param observer 观察者
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册观察者
     *
     * @param observer 之前注册的对数据集合改变感兴趣的观察者
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
