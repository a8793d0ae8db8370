package com.mimevio.shop.reconstract.nhome.manager;

import android.util.SparseIntArray;

import com.mimevio.shop.reconstract.nhome.model.PosInViewAware;
import com.tortanix.framework.ui.base.AdapterDataSource;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class writes parsed page data into the adapter as ListItem rows and tracks per-page type
 * counts and a page-size parameter cache.
 */
public abstract class BaseDataManager<T extends AdapterDataSource> {

    //数据适配器
    protected T adapter;
    //每页数据的视图计数表
    protected SparseIntArray typeCounts = new SparseIntArray();
    //API数据缓存,存放长度等参数信息
    Map<String, HashMap<String, Object>> dataCache = new HashMap<>();


    public BaseDataManager(T adapter) {
        this.adapter = adapter;
    }

    /**
     * 从0开始声明位置
     *
     * @param data 可视数据数组
     * @param <D>  数据类型泛型
     */
    protected <D extends PosInViewAware> void assignPositions(List<D> data) {
        assignPositionsFrom(0, data);
    }

    /**
     * 从指定索引开始声明位置
     *
     * @param start 起始索引值
     * @param data  可视数据数组
     * @param <D>   数据类型泛型
     */
    protected <D extends PosInViewAware> void assignPositionsFrom(int start, List<D> data) {
        if (data == null || start < 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // Positions are numbered from start. With start 3 and three items, they get positions
            // 3, 4 and 5.
            data.get(i).setPosInView(i + start);
        }
    }

    /**
     * 获取指定页面大小的参数
     *
     * @param pageSize 页面大小
     * @return 页面大小参数
     */
    protected HashMap<String, Object> getPageSize(int pageSize) {
        // The cache is keyed by the page size in decimal, for example "20".
        return dataCache == null ? null : dataCache.get("" + pageSize);
    }

    /**
     * 高层API重置接口后,清楚缓存数据
     */
    private void reset() {
        if (dataCache != null) {
            dataCache.clear();
        }
    }


    /**
     * 直接添加一页数据
     *
     * @param o      页数据
     * @param isLast 是否最后一页
     * @return 是否parse成功
     */
    protected abstract boolean deliverSingle(Object o, boolean isLast);


    // =========adapter方法=======

    /**
     * 添加单个数据项
     *
     * @param item 数据项
     */
    protected void addAdapterItem(ListItem item) {
        if (adapter != null) {
            adapter.addMoreAdapterDataItem(item);
        }
    }

    /**
     * 在指定索引处添加单个数据项
     *
     * @param index 索引值
     * @param item  数据项
     */
    protected void addAdapterItemAt(int index, ListItem item) {
        if (adapter != null) {
            adapter.addMoreAdapterDataItem(index, item);
        }
    }

    /**
     * 添加一组数据项到adapter
     *
     * @param data 数据项数组
     */
    protected void addAdapterItems(List<ListItem> data) {
        if (adapter != null) {
            adapter.addMoreAdapterDataItemList(data);
        }
    }

    //>>>-----提交普通数组----

    /**
     * 向列表数据里面加入提交的一组数据
     *
     * @param data 提交的数据
     * @param sep  单个数据项间的距离(高)
     * @param type 提交数据的数据项类型
     * @param <D>  类型泛型
     * @return 是否成功
     */
    protected <D extends PosInViewAware> boolean addGroupedItemsSimple(List<D> data, int sep, int type) {
        return addGroupedItemsFlagged(data, sep, type, true);
    }

    /**
     * 向列表数据里面加入提交的一组数据,可以设定不满组时是否强制显示(true)
     *
     * @param data       提交的数据
     * @param sep        单个数据项间的距离(高)
     * @param type       提交数据的数据项类型
     * @param forceShown 是否设置是否强制显示(true)
     * @param <D>        类型泛型
     * @return 是否成功
     */
    protected <D extends PosInViewAware> boolean addGroupedItemsFlagged(List<D> data, int sep, int type, boolean forceShown) {
        // This forwards -1 for the footer size, so no footer rows are added.
        return addGroupedItemsFull(data, sep, type, -1, -1, forceShown);
    }


    /**
     * 向列表数据里面加入提交的一组数据,可以设定尾部的数据项( 间隔后添加一个尾部)
     *
     * @param data 提交的数据
     * @param sep  单个数据项间的距离(高)
     * @param tp   第一组的数据项类型
     * @param tp2  添加的尾部的项类型(如广告)
     * @param sep2 尾部项的高度
     * @param <D>  类型泛型
     * @return 是否成功
     */
    protected <D extends PosInViewAware> boolean addGroupedItemsWithFooter(List<D> data, int sep, int tp, int tp2, int sep2) {
        return addGroupedItemsFull(data, sep, tp, tp2, sep2, true);
    }

    /**
     * 向列表数据里面加入提交的一组数据,可以设定尾部的数据项( 间隔后添加一个尾部) 以及不满组时的处理
     *
     * @param data       提交的数据
     * @param sep        单个数据项间的距离(高)
     * @param type       第一组的数据项类型
     * @param type2      添加的尾部的项类型(如广告)
     * @param sep2       尾部项的高度
     * @param forceShown 是否强制不满的组显示
     * @param <D>        类型泛型
     * @return 是否成功
     */
    protected <D extends PosInViewAware> boolean addGroupedItemsFull(List<D> data, int sep, int type, int type2, int sep2, boolean forceShown) {
        //排除错误参数
        if (sep <= 0 || data == null || data.isEmpty()) {
            return false;
        }

        //采用间隔sep分组方式
        List<D> current;
        int i;
        List<ListItem> res = new ArrayList<>();
        // Items are split into runs of sep. With five items and sep 2, the runs are [0,1], [2,3]
        // and [4]. When forceShown is false, the short run [4] is dropped.
        for (i = 0; i < data.size(); i += sep) {
            if (sep > 1) {
                //如果数量分组大于1,采用分组的新的ListItem 类型
                current = data.subList(i, Math.min(data.size(), i + sep));
                //如果不强制显示 ,需要进行不满组的排除
                if (!forceShown && current.size() != sep) {
                    continue;
                }

                //添加子视图索引值
                for (int j = 0; j < current.size(); j++) {
                    // Positions are absolute indices in data, not indices within the group.
                    current.get(j).setPosInView(i + j);
                }
                res.add(new ListItem(type, current));
                // A negative sep2 adds no footer. Otherwise a footer row of type2 follows every
                // group.
                if (sep2 >= 0) {
                    res.add(new ListItem(type2, sep2));
                }
            } else if (sep == 1) {
                PosInViewAware current2 = data.get(i);
                current2.setPosInView(i);
                res.add(new ListItem(type, current2));
                if (sep2 >= 0) {
                    res.add(new ListItem(type2, sep2));
                }
            }

        }
        // All rows are added in one batch, and only after the loop finishes.
        addAdapterItems(res);
        return true;
    }
    //<<<------

    /**
     * 删除指定类型的数据项
     *
     * @param type 数据项类型
     */
    protected void deleteItemsByType(int type) {
        if (adapter != null) {
            adapter.deleteAdapterDataByType(type);
        }
    }

    /**
     * 删除指定索引处的 数据项
     *
     * @param index 索引值
     */
    protected void deleteItemAt(int index) {
        if (adapter != null) {
            adapter.deleteAdapterDataItem(index);
        }
    }

    /**
     * 获取适配器中的最后一个数据项
     */
    protected ListItem getLastItem() {
        // This returns null when there is no adapter or it holds no rows.
        if (adapter != null && adapter.getDataCount() > 0) {
            return (ListItem) adapter.getDataByIndex(getItemCount() - 1);
        }
        return null;
    }

    /**
     * 清除布局数据
     */
    public void clear() {
        // This clears the rows, then the type counts, then the size cache. BaseNetLoader.reset
        // relies on this.
        if (adapter != null) {
            adapter.deleteAllData();
        }
        notifyLoadMore();
        reset();
    }

    /**
     * 更新指定index处的数据项
     *
     * @param index 索引值
     * @param item  数据项
     */
    protected void updateItemAt(int index, ListItem item) {
        if (adapter != null) {
            adapter.updateAdapterDataItem(index, item);
        }
    }


    /**
     * 设置当前分页的指定类型的视图计数值
     *
     * @param type 数据类型
     * @param val  计数值
     */
    protected void putTypeCount(int type, int val) {
        typeCounts.put(type, val);
    }

    /**
     * 获取当前分页的指定类型的视图计数值
     */
    public int getTypeCount(int tp) {
        // The value is -1 when no count has been stored for the type in this page.
        return typeCounts.get(tp, -1);
    }

    /**
     * 清空视图计数表
     */
    protected void notifyLoadMore() {
        typeCounts.clear();
    }

    /**
     * 关联适配器数据项个数
     */
    protected int getItemCount() {
        return adapter != null ? adapter.getDataCount() : 0;
    }

}
