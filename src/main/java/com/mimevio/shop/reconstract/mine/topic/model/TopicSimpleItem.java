/*
 * Carries an item's type and id, which TopicManager writes as {id, type} objects when removing or
 * adding items.
 */
package com.mimevio.shop.reconstract.mine.topic.model;

import java.io.Serializable;

public class TopicSimpleItem implements Serializable {

    public int type;

    public String id;



    public TopicSimpleItem(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public TopicSimpleItem() {

    }


}
