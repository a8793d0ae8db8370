package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;

/**
 * 商品buyershow筛选信息实体类
 */
public class ProdBuyerShowFilterEntity implements Serializable {
    /*筛选类型*/
    public int id;

    /*筛选类型描述*/
    public String desc;

}
