/*
 * An ArrayList that calls the abstract onDataChanged after each add or addAll, so a subclass can
 * refresh its adapter in one place.
 */
package com.mimevio.shop.ui.msg.manager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 
   * 描述：可以监听数据添加的集合，在向列表添加数据时会触发onDataChanged，便于Adapter统一更新
 */
public abstract class DataSource<T> extends ArrayList<T> {

    public DataSource() {
        super();
    }
    
    public DataSource(int capacity){
        
        super(capacity);
        
    }

    @Override
    public boolean add(T object) {

        // The element is stored before the hook fires, so onDataChanged already sees it. addAll
        // fires the hook even for an empty collection.
        boolean result = super.add(object);

        onDataChanged();

        return result;

    }

    @Override
    public void add(int index, T object) {

        super.add(index, object);

        onDataChanged();

    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {

        boolean result = super.addAll(collection);

        onDataChanged();

        return result;

    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {

        boolean result = super.addAll(index, collection);

        onDataChanged();

        return result;

    }

    /**
     * clear does not fire onDataChanged, and neither do remove or set, which are not overridden.
     */
    @Override
    public void clear() {
        
        super.clear();
    }
    
    public abstract void onDataChanged();

}
