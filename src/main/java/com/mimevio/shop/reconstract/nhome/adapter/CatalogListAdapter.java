/*
 * Supplies category names to a list, one row of fixed size each. setCatalogs replaces the items
 * and addCatalogs appends, but both ignore null or empty input, so neither one can clear the list.
 */
package com.mimevio.shop.reconstract.nhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.catalog.CategoryList;
import com.tortanix.framework.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 分类列表
 */
public class CatalogListAdapter extends BaseAdapter {
    private List<CategoryList.CategoryEntity> catalogs;
    private Context mContext;

    public CatalogListAdapter(Context context) {
        catalogs = new ArrayList<>();
        mContext = context;
    }

    /**
     * Returns the backing list itself, so any change made through it skips notifyDataSetChanged.
     */
    public List<CategoryList.CategoryEntity> getCatalogs() {
        return catalogs;
    }

    /**
     * 设置菜单
     * @param datas
     */
    public void setCatalogs(List<CategoryList.CategoryEntity> datas){
        // Null or empty input keeps the current menu instead of clearing it.
        if(datas==null||datas.size()<=0){
            return;
        }
        catalogs.clear();
        catalogs.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 添加
     * @param datas
     */
    public void addCatalogs(List<CategoryList.CategoryEntity> datas){
        if(datas==null||datas.size()<=0){
            return;
        }
        catalogs.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return catalogs.size();
    }

    @Override
    public Object getItem(int position) {
        return catalogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_catalog_list,null);
            // Rows inflated with a null root have no params, so each new row gets fixed
            // AbsListView params of 86×68 dp. Recycled rows keep theirs.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(DensityUtils.dip2px(86),DensityUtils.dip2px(68));
            convertView.setLayoutParams(lp);
        }
        ((TextView)convertView.findViewById(R.id.tv_catalog_list)).setText(catalogs.get(position).name);

        return convertView;
    }
}
