/*
 * Holds one live selling activity as parsed by Gson. Each private field is bound to a JSON key
 * through @SerializedName, and the key is one of the string constants at the end of the class, so
 * a constant and its server key must stay spelled the same. Only isFav can be changed after
 * parsing, through setFav. getCombineBrands builds a display string from the brands array.
 * SerialLiveInfo's constructor copies most of these values into its Serializable form.
 */
package com.mimevio.shop.models;

import com.google.gson.annotations.SerializedName;

public class Living {

    /**
     * The annotation argument is the ActivityId constant declared further down; it is a
     * compile-time constant, so it may be used here before its declaration.
     */
    @SerializedName(ActivityId)
    private String activityId;// 活动ID
    @SerializedName(SellerId)
    private String sellerId;// 海淘商ID
    @SerializedName(ShopAddress)
    private String shopAddress;// 活动归属
    @SerializedName(ActivityLink)
    private String activityLink;// 活动地址
    @SerializedName(Seller)
    private String seller;// 店铺名
    @SerializedName(SellerLogo)
    private String sellerLogo;// 店铺logo
    @SerializedName(ActivityInfo)
    private String activityInfo; // 活动描述
    @SerializedName(FollowUserNum)
    private int followUserNum;// 关注人数
    @SerializedName(ActivityState)
    private int activityState;// 活动状况
    @SerializedName(ProductPics)
    private String[] productPics;// 商品图片
    @SerializedName(StartTime)
    private String startTime;// 开始时间
    @SerializedName(EndTime)
    private String endTime;// 结束时间
    @SerializedName(ActivityName)
    private String activityName;// 活动名称
    @SerializedName(ActivityPicture)
    private String activityPicture; // 活动图
    @SerializedName(Flag)
    private String flag;// 店铺地址标识

    @SerializedName(Brands)
    private String[] brands;
    @SerializedName(Country)
    private String country;
    @SerializedName(CategoryList)
    private LiveFilter.KindFilter[] categoryList;
    /**
     * The only field with a setter, so a caller can flip it after parsing; SerialLiveInfo(Living)
     * copies the current value.
     */
    @SerializedName(IsFav)
    private boolean isFav;


    public String getActivityId() {
        return activityId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getActivityLink() {
        return activityLink;
    }

    public String getSeller() {
        return seller;
    }

    public String getSellerLogo() {
        return sellerLogo;
    }

    public String getActivityInfo() {
        return activityInfo;
    }

    public int getFollowUserNum() {
        return followUserNum;
    }

    public int getActivityState() {
        return activityState;
    }

    /**
     * Returns the parsed array itself, so writes into it by a caller change this object; getBrands
     * below works the same way.
     */
    public String[] getProductPics() {
        return productPics;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityPicture() {
        return activityPicture;
    }

    public String getFlag() {
        return flag;
    }

    public String[] getBrands() {
        return brands;
    }

    public String getCountry() {
        return country;
    }

    public LiveFilter.KindFilter[] getCategoryList() {
        return categoryList;
    }

    public void setFav(boolean isFav) {
        this.isFav = isFav;
    }

    public boolean isFav() {
        return isFav;
    }

    /**
     * Joins the brands with " , " between items, so ["A", "B", "C"] gives "A , B , C" and ["A"]
     * gives "A"; a null or empty array gives null, not an empty string.
     */
    public String getCombineBrands() {
        String[] brands = getBrands();
        if (brands != null && brands.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < brands.length; i++) {
                // Every item except the last gets the separator after it, so the result has no
                // trailing " , ".
                if (i != brands.length - 1) {
                    sb.append(brands[i] + " , ");
                } else {
                    sb.append(brands[i]);
                }
            }
            return sb.toString();
        }
        return null;
    }

    public static final String ActivityId = "ActivityId";// 活动ID
    public static final String SellerId = "SellerId";// 海淘商ID
    public static final String ShopAddress = "ShopAddress";// 活动归属
    public static final String ActivityLink = "ActivityLink";// 活动地址
    public static final String Seller = "Seller";// 店铺名
    public static final String SellerLogo = "SellerLogo";// 店铺logo
    public static final String ActivityInfo = "ActivityInfo"; // 活动描述
    public static final String FollowUserNum = "FollowUserNum";// 关注人数
    public static final String ActivityState = "ActivityState";// 活动状况
    public static final String ProductPics = "ProductPics";// 商品图片
    public static final String StartTime = "StartTime";// 开始时间
    public static final String EndTime = "EndTime";// 结束时间
    public static final String ActivityName = "ActivityName";// 活动名称
    public static final String ActivityPicture = "ActivityPicture"; // 活动图
    public static final String Flag = "Flag";// 店铺地址标识

    public static final String Brands = "Brands";
    public static final String Country = "Country";
    public static final String CategoryList = "CategoryList";
    public static final String IsFav = "IsFav";

    public static final String CombineBrands = "CombineBrands";
}
