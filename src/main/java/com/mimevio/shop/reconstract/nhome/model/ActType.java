/*
 * Maps the activity code in home data to a tag type with a display label and a flag drawable ID. A
 * drawable ID of -1 means no drawable.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.R;

public enum  ActType {
    /**普通*/
    NORMAL(0,"", -1),
    /**直播*/
    LIVE(1,"直播", R.drawable.tag_black_flag),
    /**团*/
    ACTIVITY(2,"团", R.drawable.tag_yellow_flag),
    /**推荐*/
    RECOMMEND(3,"推荐", -1);
    private int platformCode;
    private String platformName;
    private int resId;
    ActType(int platformCode, String platformName, int resId) {
        this.platformCode = platformCode;
        this.platformName = platformName;
        this.resId = resId;
    }
    
    /**
     * Searches the constants in order. An unknown code such as 9 falls back to NORMAL, so the
     * result is never null.
     */
    public static ActType getType(int type){
        for(ActType a : values()){
            if(type == a.getPlatformCode()){
                return a;
            }
        }
        return ActType.NORMAL;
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
