/*
 * Each home view kind carries two codes: a view type from 1001 to 1014 and an adapter type.
 * Neither set repeats a value. Every constant passes both values, so the -1 defaults are never
 * returned.
 */
package com.mimevio.shop.reconstract.nhome.model;

public enum HomeViewType {
    BANNER(1001,0),
    OLD_LIVE_A(1002,18),
    TOPIC_A(1003,11),
    DIARY_A(1004,12),
    PANIC_BUY_B(1005,3),
    DIARY_B(1006,4),
    OLD_LIVE_B(1007,19),
    TOPIC_B(1008,6),
    HOTPOINT_B(1009,7),
    RECOMMEND(1010,8),
    ACTIVITY(1011,1),
    OPERATION(1012,2),
    LIVE_A(1013,10),
    LIVE_B(1014,5);


    private int viewType = -1;
    private int adapterType = -1;

    private HomeViewType(int pViewType, int pAdapterType){
        viewType = pViewType;
        adapterType = pAdapterType;
    }
    public int getViewType() {
        return viewType;
    }
    public int getAdapterType() {
        return adapterType;
    }
}
