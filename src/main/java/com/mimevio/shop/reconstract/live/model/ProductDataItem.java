/*
 * Serializable record for one product in a listing, with prices kept as strings and flags for
 * follow state, free shipping and M2C. IsTop and isReplay are private: isReplay starts false and
 * is readable only through its getter, and firstProductPicUrl can only be written, through its
 * setter. The nested ProductState lists four states without codes, and Catalog holds a catalog id,
 * a name and a purchase count.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;
import java.util.List;

public class ProductDataItem implements Serializable{
	/**
	 * ProductId
	 */
	public String ProductId;
	/**
	 * Seller
	 */
	public String Seller;
	/**
	 * SellerId
	 */
	public String SellerId;
	
	public String ProductDesc;
	public String Price;
	public String VipPrice;
	/**
	 * Earnest:预热页立即抢实时价格
	 */
	public String Earnest;
	public boolean FreeShipping;
	public String NewGuestPrice;
	public String Country;
	public String AddTime;
	public String Catalog;
	private String IsTop;
    /**
     * 活动场商品ID
     */
    public String ActivityId;

    public boolean BeConcerned;

    public int TariffType;//海关税收
    /**
     * 10 M2C，20活动场
     */
    public String Flag;//判断m2c与活动场

	/**判断是不是M2C商品,不服务器端字段，*/
	public boolean isM2CProduct = false;

    public List<String> ProductPics;
    String firstProductPicUrl;
    public int PriceType;
    
    private boolean isReplay = false;
    
    public boolean isReplay()
    {
    	return isReplay;
    }

    /**商品状态*/
    public static enum ProductState{
        NORMAL,//普通商品
        SALEOUT,//已抢完
        SHELFOFF,//已下架
        EXPIRED//已过期 专享价过期
    }



    public void setFirstProductPicUrl(String firstProductPicUrl) {
        this.firstProductPicUrl = firstProductPicUrl;
    }
    public static class Catalog implements Serializable{

        public String CatalogId;
        public String Catalog;
        public String PurchaseNum;

    }
}
