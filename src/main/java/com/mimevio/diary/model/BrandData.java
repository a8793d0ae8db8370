/*
 * Server result carrying the brand list, each item with an id and two names.
 */
package com.mimevio.diary.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 品牌 列表数据对象
 */
public class BrandData extends NewBaseResult {

    public List<BrandItem> list;

    public static class BrandItem {

        public String id;
        public String enName;
        public String name;
    }
}
