/*
 * Maps product state codes 0 to 4 to constants. getStateEnum scans them in order and returns
 * NORMAL for any code that matches none, such as 9.
 */
package com.mimevio.shop.reconstract.live.model;

/**
 * 商品状态枚举类
 */
public enum ProdStateEnum {

    NORMAL(0),//普通商品
    SALEOUT(1),//已抢完
    SHELFOFF(2),//已下架
    EXPIRED(3),//已过期 最新专享价过期
    INCOMING(4);//马上发售
    int stateCode;

    ProdStateEnum(int statusCode){
        this.stateCode = statusCode;
    }

    public static ProdStateEnum getStateEnum(int code){
        for(ProdStateEnum stateEnum : values()){
            if(code == stateEnum.getState())
                return stateEnum;
        }
        return NORMAL;
    }

    public int getState(){
        return stateCode;
    }

}
