/*
 * Serializable result that holds a list of new products and their labels. Both nested classes are
 * inner classes, so serializing one also writes the enclosing item, which is Serializable as well.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.io.Serializable;
import java.util.List;

public class HomeNewProductDataItem extends NewBaseResult implements Serializable{
    //列表
    public List<NewProduct> list;
    //标签
    public List<NewProductLabel> labels;

    public class NewProduct implements Serializable{
        public String id;
        public String price;
        public String name;
        public String sellerid;
        public String pic;
        public String content;
        // 国家名字
        public String country;
        // 国家图标
        public String countryicon;
        /**
         * stock and type are ints, but the price is kept as text.
         */
        public int stock;
        public int posInView;
        public int type;
    }
    //标签
    public class NewProductLabel implements Serializable{
        /**
         * This constant is 1, while HomeHasBuyDataItem.NoteLabel uses 2.
         */
        public static final int SUB_TYPE = 1;
        public String value;
        public String type;
        public String name;
        public int posInView;
    }
}
