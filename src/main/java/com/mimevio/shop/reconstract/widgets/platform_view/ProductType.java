/*
 * Maps an integer platform code to one of four fixed constants, each holding a name string and a
 * drawable resource id for its tag. getType checks the constants in declaration order and returns
 * the first whose code matches. An unmatched code falls back to UNKNOW, which has an empty name
 * and resource id -1.
 */
package com.mimevio.shop.reconstract.widgets.platform_view;

import com.mimevio.shop.R;

public enum ProductType {

    UNKNOW(0, "", -1), C2C(1, "直播",R.drawable.tag_black_flag), M2C(2, "现货",R.drawable.tag_yellow_flag), M2CT(3, "团",R.drawable.tag_yellow_flag);

    private int platformCode;
    private String platformName;
    private int resId;

    private ProductType(int platformCode, String platformName,int resId) {
        this.platformCode = platformCode;
        this.platformName = platformName;
        this.resId = resId;
    }

    public static ProductType getType(int platformCode) {
        for (ProductType platform : ProductType.values()) {
            if (platformCode == platform.getPlatformCode()) {
                return platform;
            }
        }
        return ProductType.UNKNOW;
    }

    public int getPlatformCode() {
        return platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public int getResId() {
        return resId;
    }
}
