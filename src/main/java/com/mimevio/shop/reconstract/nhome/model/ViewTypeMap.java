package com.mimevio.shop.reconstract.nhome.model;

import android.util.SparseIntArray;

/**
 * Used to map servertype to view type.
 */

public class ViewTypeMap {

    /**
     * Keys are server module types, values are adapter view types.
     */
    private SparseIntArray typeMap = new SparseIntArray();

    private static ViewTypeMap instance;

    /**
     * Lazy singleton with no locking; meant for main-thread use only.
     */
    public static ViewTypeMap getInstance() {
        if (instance == null) {
            instance = new ViewTypeMap();
        }
        return instance;
    }

    private ViewTypeMap() {
        typeMap.put(1001, 0);
        typeMap.put(1004, 11);
        typeMap.put(1005, 3);
        typeMap.put(1008, 9);
        typeMap.put(1010, 12);
        typeMap.put(1011, 1);
        typeMap.put(1012, 2);
        typeMap.put(1014, 4);
        typeMap.put(1015, 8);
        typeMap.put(1016, 10);
        typeMap.put(1017, 7);
        typeMap.put(1018, 17);
    }

    public int getViewType(int serverType) {
        // An unmapped server type returns -1 rather than SparseIntArray's default of 0, which is
        // the view type of 1001.
        return typeMap != null ? typeMap.get(serverType, -1) : -1;
    }
}
