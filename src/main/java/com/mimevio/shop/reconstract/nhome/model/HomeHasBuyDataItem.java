/*
 * Serializable holder of note products and note labels. NoteProduct and NoteLabel are inner
 * classes, not static ones, so each instance belongs to an enclosing HomeHasBuyDataItem and is
 * serialized together with it.
 */
package com.mimevio.shop.reconstract.nhome.model;

import java.io.Serializable;
import java.util.List;

public class HomeHasBuyDataItem implements Serializable{
    public List<NoteProduct> noteslist;
    public List<NoteLabel> noteslabels;

    public class NoteProduct implements Serializable{
        public int id;
        public String version;
        public String pic;
        public String buyericon;
        public String content;
        public int comments;
        public boolean isfav;
        public int posInView;
        public int collection;
    }

    public class NoteLabel implements Serializable{
        /**
         * This constant is 2, while HomeNewProductDataItem.NewProductLabel uses 1.
         */
        public static final int SUB_TYPE = 2;
        public int id;
        public String name;
        public int type;
    }
}
