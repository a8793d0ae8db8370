/*
 * Carries the home panic-buy list from a NewBaseResult response; each entry implements
 * ActivityLinkItem, with its own type rule in which 1 means a product.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.nhome.entity.ActivityLinkItem;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 首页 抢购item
 */
public class HomeBossPanicBuyDataItem extends NewBaseResult {

    public List<HomeBossPanicBuyEntity> panic;

    /**
     * Unlike the activity and banner entities, id is a String and getShareLink reads the field
     * named share; endtime is a long with no getter.
     */
    public static class HomeBossPanicBuyEntity implements ActivityLinkItem {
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
            return share;
        }

        public String getPicUrl() {
            return pic;
        }

        public String id;
        /**
         * 1表示商品。0 或 2表示外链。
         */
        public int type;

        /**
         * 如果type不为1, 则此参数表示外链。
         */
        public String href;

        /**
         * 活动标题
         */
        public String title;

        /**
         * 截至时间
         */
        public long endtime;

        /**
         * 分享链接
         */
        public String share;

        /**
         * 图片地址
         */
        public String pic;


    }

}
