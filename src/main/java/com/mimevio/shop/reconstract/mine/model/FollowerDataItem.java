/*
 * Describes one followed seller and its current activity: seller identity, location and flag
 * image, product pictures and brands, follower and product counts, and the activity's name,
 * content, times, order and pinned state. Every instance field is public and also has a getter and
 * setter, so both routes read and write the same storage. The only logic is getActivityStateStr,
 * which turns the numeric ActivityState into a display label.
 */
package com.mimevio.shop.reconstract.mine.model;

import java.io.Serializable;

public class FollowerDataItem implements Serializable {

    /**
     * Static, so it is shared by all instances and is not written out when an item is serialized.
     */
    public static final String CombineBrands = "CombineBrands";
    public String ActivityPicture; // 活动图片
    public boolean IsEuro; //	欧客佳卖家标记
    public String SellerId; // 商家Id
    public String Logo; // 商家Logo
    public String Country; // 商家所在国家
    public String Flag; // 卖家所在国旗
    public String Seller; // 卖家昵称
    public String ShopAddress; //商家所在城市
    /**
     * Declared with the brackets after the name; it has the same String[] type as Brands.
     */
    public String ProductPics[]; // 商品图片列表
    public boolean BeConcerned; // 是否关注
    public String EndTime; // 活动结束时间
    public String[] Brands; // 品牌
    public int TotalProductCount; // 商品数量

    public String Action; //  操作
    /**
     * Read by getActivityStateStr; only the value 0 produces a non-empty label.
     */
    public int ActivityState; //活动状态
    public int FollowUserNum; // 关注数量
    public String ActivityContent; // 活动内容
    public int ActivityCount;
    /**
     * Kept as a String here, whereas AccountInfoDataItem.countryId is an int, so comparing the two
     * needs a conversion.
     */
    public String CountryId; // 国家Id

    public String ActivityId; // 活动Id
    public String ActivityName; // 活动名称
    public String BeginTime; // 活动起始时间
    /**
     * Stored as text, so a plain string comparison orders "10" before "9" unless the value is
     * parsed as a number first.
     */
    public String OrderIndex; // 排序
    public boolean IsTop; // 是否置顶

    /**
     * Maps ActivityState to a label: 0 gives 直播进行中, while 1 and 3 have their own cases and still
     * return "", the same as 2, negatives or any other value falling to the default. E.g. state 3
     * yields "".
     */
    public String getActivityStateStr() {
        String activityStateStr = "";
        switch (ActivityState) {
            case 0:// 直播进行中
                activityStateStr = "直播进行中";
                break;
            case 1:
                activityStateStr = "";
                break;
            case 3:
                activityStateStr = "";
                break;
            default:
                break;
        }
        return activityStateStr;
    }


    public String getSeller() {
        return Seller;
    }


    public void setSeller(String seller) {
        Seller = seller;
    }


    public String getLogo() {
        return Logo;
    }


    public void setLogo(String logo) {
        Logo = logo;
    }


    public String getFlag() {
        return Flag;
    }


    public void setFlag(String flag) {
        Flag = flag;
    }


    public String getEndTime() {
        return EndTime;
    }


    public void setEndTime(String endTime) {
        EndTime = endTime;
    }


    public int getTotalProductCount() {
        return TotalProductCount;
    }


    public void setTotalProductCount(int totalProductCount) {
        TotalProductCount = totalProductCount;
    }


    /**
     * The getter and setter for IsTop drop the Is prefix, so the bean property is top.
     */
    public boolean isTop() {
        return IsTop;
    }


    public void setTop(boolean isTop) {
        IsTop = isTop;
    }


    public boolean isEuro() {
        return IsEuro;
    }


    public void setEuro(boolean isEuro) {
        IsEuro = isEuro;
    }


    public String getActivityPicture() {
        return ActivityPicture;
    }


    public void setActivityPicture(String activityPicture) {
        ActivityPicture = activityPicture;
    }


    public String getOrderIndex() {
        return OrderIndex;
    }


    public void setOrderIndex(String orderIndex) {
        OrderIndex = orderIndex;
    }


    public String getShopAddress() {
        return ShopAddress;
    }


    public void setShopAddress(String shopAddress) {
        ShopAddress = shopAddress;
    }


    /**
     * Returns the stored array itself, so element changes made by the caller show up in this item.
     */
    public String[] getBrands() {
        return Brands;
    }


    public void setBrands(String[] brands) {
        Brands = brands;
    }


    public String[] getProductPics() {
        return ProductPics;
    }


    /**
     * Stores the given array reference without copying; later changes to the caller's array are
     * visible through this item.
     */
    public void setProductPics(String[] productPics) {
        ProductPics = productPics;
    }


    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }


    public int getActivityState() {
        return ActivityState;
    }


    public void setActivityState(int activityState) {
        ActivityState = activityState;
    }


    public String getActivityContent() {
        return ActivityContent;
    }


    public void setActivityContent(String activityContent) {
        ActivityContent = activityContent;
    }


    public String getSellerId() {
        return SellerId;
    }


    public void setSellerId(String sellerId) {
        SellerId = sellerId;
    }


    public String getCountry() {
        return Country;
    }


    public void setCountry(String country) {
        Country = country;
    }


    public String getCountryId() {
        return CountryId;
    }


    public void setCountryId(String countryId) {
        CountryId = countryId;
    }


    public String getActivityId() {
        return ActivityId;
    }


    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }


    public String getActivityName() {
        return ActivityName;
    }


    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }


    public String getBeginTime() {
        return BeginTime;
    }


    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }


    public int getFollowUserNum() {
        return FollowUserNum;
    }


    public void setFollowUserNum(int followUserNum) {
        FollowUserNum = followUserNum;
    }


    public int getActivityCount() {
        return ActivityCount;
    }


    public void setActivityCount(int activityCount) {
        ActivityCount = activityCount;
    }


    public boolean isBeConcerned() {
        return BeConcerned;
    }


    public void setBeConcerned(boolean beConcerned) {
        BeConcerned = beConcerned;
    }

}
