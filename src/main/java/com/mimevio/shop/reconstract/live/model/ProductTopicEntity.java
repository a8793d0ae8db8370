/*
 * Holds a topic shown under product details, with its counts, follow flag and topic products.
 */
package com.mimevio.shop.reconstract.live.model;

import com.mimevio.shop.reconstract.nhome.model.HomeTopicDataItem;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情——更多话题
 */

public class ProductTopicEntity implements Serializable {

    public String id;
    public String title;
    public int prodsNum;
    public boolean followed;

    public int sellersNum;
    public int type;
    public List<HomeTopicDataItem.TopicProduct> prods;
}
