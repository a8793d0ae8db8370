/*
 * Wraps one home activity entry in a NewBaseResult response; the nested entity implements
 * ActivityLinkItem, so code taking that interface can read it like the banner, panic-buy and
 * operation entities.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.nhome.entity.ActivityLinkItem;
import com.tortanix.framework.http.model.NewBaseResult;

/**
 * 首页 活动item（分会场活动，以及跳转活动）
 */
public class HomeActivityDataItem extends NewBaseResult {
    public HomeActivityEntity activity;

    /**
     * Getters return the raw fields with no defaults: getShareLink reads sharelink and getPicUrl
     * reads pic, while id and spic have no getter and are read as public fields.
     */
    public static class HomeActivityEntity implements ActivityLinkItem {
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
            return sharelink;
        }

        public String getPicUrl() {
            return pic;
        }

        public int id;
        /**
         * 0表示原生分会场活动。其他值表示跳转到外链。
         */
        public int type;

        /**
         * 如果type不为0, 则此参数表示外链。
         */
        public String href;

        /**
         * 活动标题
         */
        public String title;

        /**
         * 分享链接
         */
        public String sharelink;

        /**
         * 外链图片
         */
        public String pic;


        /**
         * 分页加载的大图
         */
        public String spic;

    }

}
