/*
 * Models one live selling activity parsed by Gson: seller details, times, brands, state and
 * products. The activity state is an int to compare against the LIVE_STATE constants. Products
 * come in two forms. One is a ProductItem list; the other is parallel lists of encoded picture
 * strings and product ids, which getProductItems turns into ProductItem objects. As a Serializable
 * type, it is written through Java serialization together with its lists.
 */
package com.mimevio.shop.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.momock.util.Convert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveItem implements Serializable {

	private static final long serialVersionUID = 6324443035810441229L;

	/**
	 * State codes for activityState: 1 for history, 0 for in process, -1 for coming.
	 */
	public static final int LIVE_STATE_HISTORY = 1;

	public static final int LIVE_STATE_IN_PROCESS = 0;

	public static final int LIVE_STATE_COMMING = -1;

	/**
	 * Product ids paired by index with productPics: entry i is the id of the product whose picture
	 * is productPics entry i.
	 */
	@SerializedName("ProductIds")
    private List<String> productIds;

	@SerializedName("ActivityInfo")
	private String activityInfo;

	@SerializedName("CategoryList")
	private List<LiveFilter.KindFilter> categoryList;

	public static final String ActivityId = "ActivityId";

	@SerializedName(value = ActivityId)
	private String activityId;

	public static final String ActivityName = "ActivityName";
	@SerializedName(value = ActivityName)
	private String activityName;

	public static final String ActivityPicture = "ActivityPicture";
	@SerializedName(value = ActivityPicture)
	private String activityPicture;

	@SerializedName(value = "ProductPics")
	private List<String> productPics;

	public static final String ActivityContent = "ActivityContent";
	@SerializedName(value = ActivityContent)
	private String activityContent;

	public static final String Country = "Country";
	@SerializedName(value = Country)
	private String country;

	public static final String Flag = "Flag";
	@SerializedName(value = Flag)
	private String flag;

	public static final String SellerLogo = "SellerLogo";
	@SerializedName(value = SellerLogo)
	private String sellerLogo;

	public static final String Seller = "Seller";
	@SerializedName(value = Seller)
	private String seller;

	public static final String Comment = "Comment";
	@SerializedName(value = Comment)
	private String comment;

	public static final String SellerId = "SellerId";
	@SerializedName(value = SellerId)
	private String sellerId;

	public static final String ShopAddress = "ShopAddress";
	@SerializedName(value = ShopAddress)
	private String shopAddress;

	public static final String AddTime = "AddTime";
	@SerializedName(value = AddTime)
	private String addTime;

	public static final String EndTime = "EndTime";
	@SerializedName(value = EndTime)
	private String endTime;

	public static final String StartTime = "StartTime";
	@SerializedName(value = StartTime)
	private String startTime;

	public static final String Brands = "Brands";
	@SerializedName(value = Brands)
	private List<String> brands;

	public static final String ActivityState = "ActivityState";
	@SerializedName(value = ActivityState)
	private int activityState;

	/**
	 * Products is declared further down; a compile-time constant can be used in this annotation
	 * before its textual declaration.
	 */
	@SerializedName(value = Products)
	private List<ProductItem> products;

	public static final String IsFav = "IsFav";
	@SerializedName(value = IsFav)
	private boolean isFav;

	public boolean isFav() {
		return isFav;
	}

	public void setFav(boolean isFav) {
		this.isFav = isFav;
	}

	/**
	 * Joins brands with a comma and a space, so ["A", "B"] gives "A, B".
	 */
	public String getCombineBrands() {
		return getBrands() == null ? "" : TextUtils.join(", ", getBrands());
	}

	public String getActivityInfo() {
		return activityInfo;
	}

	public String getActivityPicture() {
		return activityPicture;
	}

	public List<String> getProductPics() {
		return productPics;
	}

	public String getActivityContent() {
		return activityContent;
	}

	public String getActivityId() {
		return activityId;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getCountry() {
		return country;
	}

	public String getFlag() {
		return flag;
	}

	public String getSellerLogo() {
		return sellerLogo;
	}

	public String getSeller() {
		return seller;
	}

	public String getComment() {
		return comment;
	}

	public String getSellerId() {
		return sellerId;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public List<String> getBrands() {
		return brands;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public List<String> getProductIds() {
		return productIds;
	}

	public void setProductIds(List<String> productIds) {
		this.productIds = productIds;
	}

	public List<ProductItem> getProducts() {
		return products;
	}

	public int getActivityState() {
		return activityState;
	}

	public static final String Products = "Products";

	/**
	 * Builds an item that knows only its seller and activity; every other field keeps its default.
	 */
	public LiveItem(String sellerId, String activityId) {
		this.sellerId = sellerId;
		this.activityId = activityId;
	}

	/**
	 * No-arg constructor that Gson can use to create an instance before filling its fields.
	 */
	public LiveItem() {
	}

	/**
	 * Shared list that getProductItems refills and returns. Callers receive this same list, not
	 * a copy.
	 */
	ArrayList<ProductItem> productItems = new ArrayList<ProductItem>();

	// Each entry of productPics has the form "picUrl@price"
	public ArrayList<ProductItem> getProductItems() {
        productItems.clear();
        if(productPics == null){
            return productItems;
        }
        // Walks productPics by index, so position i also selects productIds entry i.
        for(int i=0;i<productPics.size();i++){
            ProductItem product = new ProductItem();
            String urlData = productPics.get(i);
            // Splits at the first @. For "a.jpg@199" the picture is "a.jpg", and the text after
            // the @, "199", goes to Convert.toInteger to become the price.
            String picUrl = urlData.substring(0, urlData.indexOf("@"));
            int price = Convert.toInteger(urlData.substring(urlData.indexOf("@")+1));
            product.setPrice(price);
            ArrayList<String> pics = new ArrayList<String>();
            pics.add(picUrl);
            // Each built product gets a one-element picture list and this activity's seller id.
            product.setProductPics(pics);
            product.setSellerId(getSellerId());
            // Product ids are optional; without them, products are built with pictures and prices
            // only.
            if(productIds != null){
                String productId = productIds.get(i);
                product.setProductId(productId);
            }
            productItems.add(product);
        }
		return productItems;
	}

	public List<LiveFilter.KindFilter> getCategoryList() {
		return categoryList;
	}

}
