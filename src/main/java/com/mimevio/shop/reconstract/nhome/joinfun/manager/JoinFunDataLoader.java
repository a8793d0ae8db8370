/*
 * Accepts only a HomeJoinFunDataItem that carries a non-empty prodList and adds those products to
 * the adapter through addGroupedItemsSimple. Any other data is reported back as not delivered.
 */
package com.mimevio.shop.reconstract.nhome.joinfun.manager;

import com.mimevio.shop.reconstract.nhome.joinfun.adapter.JoinFunAdapter;
import com.mimevio.shop.reconstract.nhome.manager.BaseDataManager;
import com.mimevio.shop.reconstract.nhome.model.HomeJoinFunDataItem;

/**
 * Description :凑热闹数据层
 */

public class JoinFunDataLoader extends BaseDataManager<JoinFunAdapter> {
    public JoinFunDataLoader(JoinFunAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean deliverSingle(Object data, boolean inserted) {
        if (data instanceof HomeJoinFunDataItem) {
            return hasProducts((HomeJoinFunDataItem) data);
        }

        return false;
    }

    private boolean hasProducts(HomeJoinFunDataItem item) {
        // A null item, a null list and an empty list all return false without touching the
        // adapter.
        if (item != null && item.prodList != null && !item.prodList.isEmpty()) {
            return addGroupedItemsSimple(item.prodList, 2, 0);
        }
        return false;
    }
}
