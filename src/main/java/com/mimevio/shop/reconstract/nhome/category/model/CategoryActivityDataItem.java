/*
 * Response to CategoryRequester.loadActivity, holding a single activity entry.
 * CategoryActivityEntity returns its own fields from the ActivityLinkItem getters, so code that
 * works with that interface can use it directly.
 */
package com.mimevio.shop.reconstract.nhome.category.model;

import com.mimevio.shop.reconstract.nhome.entity.ActivityLinkItem;
import com.tortanix.framework.http.model.NewBaseResult;

/**
 * 商品分类页活动层数据实体
 */
public class CategoryActivityDataItem extends NewBaseResult {

    public CategoryActivityEntity activity;

    public static class CategoryActivityEntity implements ActivityLinkItem {
        /** 标题 */
        public String title;
        /** 图片 */
        public String pic;
        /** 跳转链接 */
        public String href;

        public String shareLink;
        public int type;
        public int id;

        @Override
        public int getType() {
            return type;
        }

        @Override
        public String getHref() {
            return href;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getShareLink() {
            return shareLink;
        }

        /**
         * Not one of the ActivityLinkItem overrides; it returns the pic field.
         */
        public String getPicUrl() {
            return pic;
        }
    }

}
