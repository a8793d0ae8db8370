/*
 * Holds the home banner list from a NewBaseResult response plus a norandom flag; each banner
 * implements ActivityLinkItem and Serializable and also carries popup settings and its display
 * position.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.nhome.entity.ActivityLinkItem;
import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;
import java.util.List;

public class HomeBannerDataItem extends NewBaseResult {
    public List<HomeBannerDataEntity> banner;

    /**
     * 0为不随机 1为随机
     */
    public boolean norandom;

    /**
     * Getters pass fields straight through; every field is a primitive or String, so Java
     * serialization of a banner needs nothing more.
     */
    public static class HomeBannerDataEntity implements ActivityLinkItem, Serializable {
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
         * 此字段控制是否需要弹一个活动广告。1表示需要 0表示不需要
         */
        public boolean ispopup;
        /**
         * A plain public field here, since this class does not implement PosInViewAware as the
         * diary, topic and oversea entities do.
         */
        public int posInView; // position in view
        public String popuppic;// 弹出图片

        public static class Href {

        }
    }

}
