/*
 * One category tile, shared by the operation, big, small, brand and detail responses. It is
 * Serializable and records its position in the view through PosInViewAware.
 */
package com.mimevio.shop.reconstract.nhome.category.model;

import com.mimevio.shop.reconstract.nhome.model.PosInViewAware;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类页各层楼分类Item实体
 */
public class CategoryEntity implements PosInViewAware, Serializable {

    public String id;
    public int type;
    public String title;
    public String pic;
    public String pageId;
    public String search;
    public String description;
    public List<String> subTitle;
    public int posInView;

    @Override
    public void setPosInView(int posInView) {
        this.posInView = posInView;
    }

    public int getPosInView() {
        return posInView;
    }

    /**
     * Returns the position as a decimal string, so 5 becomes "5"; the value is 0 until
     * setPosInView is called.
     */
    public String getPosInViewStr() {
        return String.valueOf(posInView);
    }
}
