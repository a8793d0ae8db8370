/*
 * Holds the product detail payload for one product: stock, sale state, purchase limits, pictures,
 * price, buyer comments, SKUs and seller info, plus small nested types for each of these parts.
 * Callers read the fields directly. A few helper methods derive display values from them:
 * getEnumState maps the numeric state to ProdStateEnum, and the picture helpers turn picList into
 * URL lists or single URLs. Each helper treats a null picList as having no pictures.
 */
package com.mimevio.shop.reconstract.live.model;

import com.mimevio.shop.reconstract.common.message.model.NewCommentDataItem;
import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailEntity extends NewBaseResult {

    public String id;
    public String brandId;
    public String title;
    public String intro;
    public int stock;
    public int state;
    public int payMode;
    public String freightDesc;
    public String stockDesc;
    public boolean canAddShoppingCart;
    public int productType;
    public long expireTime;
    public boolean isPspProduct;
    public long putawayTime;// 上架时间或下架时间
    public boolean hasMoreDesc;
    public int deliveryType;
    public int refundType;// 退货类型
    public boolean isNoReasonReturn;// 7天无理由退货
    public int tariffType;
    public ActivityInfo activityInfo;// 活动状态
    public boolean isCollect;// 是否关注
    /**
     * Starts at 1 when the payload does not set it.
     */
    public int purchaseNum = 1;
    public int limitedNumber;// 产品购买限制用户类型 0-all
    public int couponUseLimitType;// 优惠券使用限制用户类型
    public MoreProductInfo descriptionExtra; // 宝贝详情的额外介绍：提货发货时间、生产日期
    public List<String> sizePicList; // 尺码指导
    public boolean loginShowPrice;// 登录后查看价格
    public int promotionType;// 价格标签所属的营销活动，比如:预售、直降、打折、6折、无调价
    public int tradingSpecial;// 交易专题,(0:一般专，1:无货源商品)

    public String sellerId;

    public List<ProductPic> picList; // 图片集合
    public PriceInProduct price; // 价格
    public CommentsInProduct comments; // 买家留评
    public List<SKUInfo> skus; // SKU描述

    public SellerInfoEntity sellerInfo; // 卖家信息


    public boolean isReplay; // 是否是重播

    /**
     * Codes 0 to 4 map one to one onto the enum. Any other code falls back to NORMAL, so state 7
     * gives NORMAL, the same as state 0.
     */
    public ProdStateEnum getEnumState() {
        ProdStateEnum pEnum;
        switch (state) {
            case 0:
                pEnum = ProdStateEnum.NORMAL;
                break;
            case 1:
                pEnum = ProdStateEnum.SALEOUT;
                break;
            case 2:
                pEnum = ProdStateEnum.SHELFOFF;
                break;
            case 3:
                pEnum = ProdStateEnum.EXPIRED;
                break;
            case 4:
                pEnum = ProdStateEnum.INCOMING;
                break;
            default:
                pEnum = ProdStateEnum.NORMAL;
                break;
        }
        return pEnum;
    }

    /**
     * Builds the whole small-URL list only to test its size. A non-empty list means picList is
     * non-null with at least one entry, so get(0) is in range. With no pictures the result is "".
     */
    public String getFirstSmallImageUrl() {
        return getSmallPicList().size() > 0 ? picList.get(0).small : "";
    }

    /**
     * Does the null and empty checks on picList directly rather than going through
     * getOriginalPicList.
     */
    public String getFirstOriginalImageUrl() {
        return picList != null && !picList.isEmpty() ? picList.get(0).original : "";
    }

    /**
     * Returns a new list on each call, in picList order, with one entry per picture, null entries
     * included. A null picList gives an empty list.
     */
    public List<String> getOriginalPicList() {
        List<String> oPicList = new ArrayList<String>();
        if (picList != null) {
            for (ProductPic productPic : picList) {
                oPicList.add(productPic.original);
            }
        }
        return oPicList;
    }

    public List<String> getSmallPicList() {
        List<String> sPicList = new ArrayList<String>();
        if (picList != null) {
            for (ProductPic productPic : picList) {
                sPicList.add(productPic.small);
            }
        }
        return sPicList;
    }

    /**
     * Its clone is the shallow Object.clone, so the copy shares the same original and interval
     * lists with the source.
     */
    public static class PriceInProduct implements Serializable,
            Cloneable {
        public int type;
        public List<String> original;
        public List<String> interval; // 已过生效时间的最后两个价格

        @Override
        public Object clone() {
            PriceInProduct o = null;
            try {
                o = (PriceInProduct) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    public static class ProductPic implements Serializable {
        public String small;
        public String original;
    }

    public static class NotesInProduct implements Serializable {
        public String productId;
        public float evaluation;
        public int total;
        public List<ProductNoteDataItem> list;
        public boolean isBuyerShow;// 是否是买手秀
    }

    public static class CommentsInProduct implements Serializable {
        public int total;
        public List<NewCommentDataItem> list;

        /**
         * Starts with an empty, modifiable comment list whatever total is given, so total and
         * list.size() can differ.
         */
        public CommentsInProduct(int total) {
            this.total = total;
            list = new ArrayList<NewCommentDataItem>();
        }

    }

    public static class ActivityInfo implements Serializable {
        public int state; // 0 default，1：进行，2：已结束
        public String[] description;
    }
}
