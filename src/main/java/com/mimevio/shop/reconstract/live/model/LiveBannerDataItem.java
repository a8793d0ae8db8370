/*
 * Serializable data holder for one banner on the live page: picture, link, seller and optional
 * nested activity and product details. The nested classes are inner rather than static, so each of
 * their instances belongs to an enclosing banner object.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;

/**
 * @Description: 剁手banner的数据model
 */
public class LiveBannerDataItem implements Serializable {

    public int BannerId;
    public int Type;
    public String PicUrl;
    public String Url;
    public String SellerId;
    public ActivityModel ActivityModel;
    public ProductModel ProductModel;
    public String sharePic;

    public class ActivityModel implements Serializable {
        public String ActivityId;
        public String ActivityName;
        public boolean IsFav;
        public String EndTime;
        public String Seller;
        public String ShopAddress;
        public String Flag;
        public String Country;
    }
    public class ProductModel implements Serializable {
        public String ProductId;
    }
}
