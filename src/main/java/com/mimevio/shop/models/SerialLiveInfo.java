/*
 * A Serializable snapshot of a live activity with public fields, which can be filled by Gson
 * through literal JSON keys or by one of four constructors. Two constructors copy from a Living or
 * a LiveGeneric, another sets only the id and times, and the no-argument one leaves everything at
 * its default. kindsOfLive and currServerTime are never set by any constructor, so they carry
 * values only when Gson parses them.
 */
package com.mimevio.shop.models;

import com.google.gson.annotations.SerializedName;
import com.momock.data.IDataList;

import java.io.Serializable;
import java.util.Arrays;

public class SerialLiveInfo implements Serializable {
    /**
     * Fixed so that data serialized by Java can still be read back after edits to this class, as
     * long as this number is unchanged.
     */
    private static final long serialVersionUID = 8687475008106680946L;

    @SerializedName("ActivityId")
    public String liveId;
    @SerializedName("SellerId")
    public String sellerId;

    @SerializedName("ShopAddress")
    public String liveAddress;
    @SerializedName("ActivityState")
    public int liveState;
    @SerializedName("ActivityName")
    public String liveTitle;
    @SerializedName("ActivityContent")
    public String liveDescription;
    @SerializedName("StartTime")
    public String liveStartTime;
    @SerializedName("SellerLogo")
    public String sellerIconUrl;
    @SerializedName("EndTime")
    public String liveEndTime;

    @SerializedName("Seller")
    public String sellerName;

    @SerializedName("Brands")
    public String[] brands;
    @SerializedName("Flag")
    public String sellerCountryFlagUrl;
    @SerializedName("CategoryList")
    public LiveFilter.KindFilter[] kindsOfLive;
    @SerializedName("IsFav")
    public boolean isFav;
    @SerializedName("ServerTime")
    public String currServerTime;


    /**
     * Sets only the id and the two times; every other field keeps its default (null, 0 or false).
     */
    public SerialLiveInfo(String liveId,String startTime,String endTime){
            super();
            this.liveId=liveId;
            this.liveStartTime=startTime;
            this.liveEndTime=endTime;
    }

    /**
     * Copies the Living values one field at a time. Country, categoryList and activityLink are not
     * taken.
     */
    public SerialLiveInfo(Living liveItem) {
        super();
        this.liveId = liveItem.getActivityId();
        this.sellerId = liveItem.getSellerId();
        this.liveAddress = liveItem.getShopAddress();
        this.liveTitle = liveItem.getActivityName();
        this.liveDescription = liveItem.getActivityInfo();
        this.liveStartTime = liveItem.getStartTime();
        this.sellerIconUrl = liveItem.getSellerLogo();
        this.liveEndTime= liveItem.getEndTime();
        this.sellerName = liveItem.getSeller();
        this.sellerCountryFlagUrl = liveItem.getFlag();

        // Copies the array only when it is present, so a null list stays null and later writes to
        // the Living's array do not reach this copy; an empty array is copied as empty.
        if(liveItem.getBrands()!=null){
            this.brands = Arrays.copyOf(liveItem.getBrands(), liveItem.getBrands().length);
        }
        this.liveState=liveItem.getActivityState();
        this.isFav=liveItem.isFav();
    }

    public SerialLiveInfo() {

    }

    /**
     * Copies from a LiveGeneric, with sellerIconUrl taken from getLivePicUrl. Unlike the Living
     * constructor, isFav and sellerCountryFlagUrl are left at their defaults.
     */
    public SerialLiveInfo(LiveGeneric currLiveInfo) {
        super();

        this.liveId = currLiveInfo.getLiveId();
        this.sellerId = currLiveInfo.getSellerId();
        this.liveAddress = currLiveInfo.getLiveAddress();
        this.liveState=currLiveInfo.getLiveState();
        this.liveTitle = currLiveInfo.getLiveTitle();
        this.liveDescription = currLiveInfo.getLiveDescription();
        this.liveStartTime = currLiveInfo.getLiveStartTime();
        this.sellerIconUrl = currLiveInfo.getLivePicUrl();
        this.liveEndTime=currLiveInfo.getLiveEndTime();
        this.sellerName = currLiveInfo.getSellerName();

        // Brands are copied only when the list holds at least one item, so an empty list leaves
        // brands null here, while the Living constructor gives an empty array in that case.
        IDataList<String> currBrands = currLiveInfo.getBrands();
        if (currBrands != null) {
            int size = currBrands.getItemCount();
            if (size > 0) {
                brands = new String[size];
                for (int i = 0; i < size; i++) {
                    brands[i] = (currBrands.getItem(i));
                }
            }
        }


    }
}
