/*
 * Holds a list of banner entries and turns them into the home banner entity type.
 * getConvertBannerList walks banner in order and calls convertToHomeBannerEntity on each entry.
 * That method copies every field one for one into a new entity, writing shareLink to sharelink and
 * isPopup to ispopup. Each entry can also take its position in the view through PosInViewAware,
 * and that position goes into the converted entity.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.nhome.entity.ActivityLinkItem;
import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OverseaBannerDataItem extends NewBaseResult {

    public List<OverseaBannerEntity> banner;
    public boolean noRandom;


    /**
     * 转换为精选页的banner.
     *
     * @return List<HomeBannerDataEntity>
     */
    public List<HomeBannerDataItem.HomeBannerDataEntity> getConvertBannerList() {
        // Never returns null: a null banner gives a new empty list, otherwise the result has one
        // entity per banner element in the same order. A null element would throw when
        // convertToHomeBannerEntity is called on it.
        List<HomeBannerDataItem.HomeBannerDataEntity> convertItemList;
        if (banner != null) {
            convertItemList = new ArrayList<>();
            for (int i = 0; i < banner.size(); i++) {
                convertItemList.add(banner.get(i).convertToHomeBannerEntity());
            }
        }
        else {
            convertItemList = new ArrayList<>();
        }
        return convertItemList;
    }

    /**
     * One banner entry, and setPosInView is its only setter method; posInView stays 0 until a
     * caller sets it.
     */
    public static class OverseaBannerEntity implements ActivityLinkItem, PosInViewAware, Serializable {
        public int id;
        public int type;
        public String href;
        public String pic;
        public String title;
        public String shareLink;// 分享
        public boolean isPopup;
        public String popuppic;
        public int posInView;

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

        public String getPicUrl() {
            return pic;
        }

        @Override
        public void setPosInView(int posInView) {
            this.posInView = posInView;
        }

        public int getPosInView() {
            return posInView;
        }

        /**
         * Renders the position in decimal, e.g. 3 becomes "3".
         */
        public String getPosInViewStr() {
            return String.valueOf(posInView);
        }

        public HomeBannerDataItem.HomeBannerDataEntity convertToHomeBannerEntity() {
            // A fresh entity is built on each call; its String fields point to the same String
            // objects as this entry.
            HomeBannerDataItem.HomeBannerDataEntity entity = new HomeBannerDataItem.HomeBannerDataEntity();
            entity.id = id;
            entity.type = type;
            entity.href = href;
            entity.pic = pic;
            entity.title = title;
            entity.sharelink = shareLink;
            entity.posInView = posInView;
            entity.ispopup = isPopup;
            entity.popuppic = popuppic;
            return entity;
        }
    }
}
