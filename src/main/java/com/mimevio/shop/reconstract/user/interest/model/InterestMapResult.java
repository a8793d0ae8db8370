/*
 * Response model for the interest list: two flags, sexChecked and checked, plus product types that
 * each carry an id, name, image URL and their own checked flag.
 */
package com.mimevio.shop.reconstract.user.interest.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.ArrayList;

/**
 * 兴趣及品类列表
 *
 */
public class InterestMapResult extends NewBaseResult {

    public boolean sexChecked;

    public boolean checked;

    public ArrayList<ProductType> productTypeList;

    public static class ProductType {
        public String id;
        public String name;
        public boolean checked;
        public String imageUrl;
    }
}
