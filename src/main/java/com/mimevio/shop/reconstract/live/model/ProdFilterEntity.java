package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**活动场内商品列表筛选model*/
public class ProdFilterEntity implements Serializable{

    /**活动场内商品筛选文字描述*/
    public String name;
    /**活动场内商品筛选类型*/
    public int type;
    /**活动场内商品筛选列表*/
    public List<FilterDetail> list;
    /**选自单的筛选组，赋值为true*/
    public boolean isChecked;

    /**筛选条目详情*/
    public static class FilterDetail implements Serializable{

        /** name */
        public String name;
        /** id */
        public int id;
        /** type */
        public int type;
        /**列表是否折叠*/
        public boolean isFold;
        /**详细条目集合，比如品牌筛选的条目集合*/
        public List<BrandInfo> list = new ArrayList<>();


    }
}
