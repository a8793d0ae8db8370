/*
 * Result wrapper that holds a list of hot-point entries. Each entry has an ID, title, picture,
 * link, products and lookers counts, and a posInView position.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

public class HomeBossHotPointDataItem  extends NewBaseResult {

    public List<HomeBossHotPointEntity> hot;

    public static class HomeBossHotPointEntity{
        public String id;
        public String title;
        public String pic;
        public String href;
        public int products;
        public int lookers;
        public int posInView;
    }
}
