/*
 * Serializable header item that TopicCombineDataManager.addHeader copies from a product page;
 * products holds that page's pages value.
 */
package com.mimevio.shop.reconstract.topic.model;

import java.io.Serializable;

public class TopicCombineHeaderEntity implements Serializable {

    public int id;

    public int topictype;
    public boolean follow;

    public String theme;

    public String pic;

    public String desc;

    public int products;

}
