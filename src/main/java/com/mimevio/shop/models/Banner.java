/*
 * Describes one banner parsed from JSON by Gson, with public fields that callers read directly. A
 * banner may carry a tab position, a full LiveItem activity, a short seller record or a product
 * id, each in its own nested object.
 */
package com.mimevio.shop.models;

import com.google.gson.annotations.SerializedName;

public class Banner {
	@SerializedName("PicUrl")
	public String picUrl;
	@SerializedName("Type")
	public int type;
	@SerializedName("Url")
	public String url;
	@SerializedName("sharePic")
	public String sharePic;
	@SerializedName("SellerName")
	public String sellerName;
	@SerializedName("Info")
	public TabInfo tabInfo;
	@SerializedName("ActivityModel")
	public LiveItem liveMode;

	@SerializedName("SellerId")
	public String sellerId;
	@SerializedName("SellerModel")
	public SimpleSellerMode sellerMode;
	@SerializedName("ProductModel")
	public SimpleProductMode productMode;

	/**
	 * Tab and block indexes taken from the Info object.
	 */
	public static class TabInfo {
		@SerializedName("Tab")
		public int tabIndex;
		@SerializedName("Block")
		public int subTabIndex;
	}

	public static class SimpleSellerMode {
		@SerializedName("SellerId")
		public String sellerId;
		@SerializedName("Seller")
		public String seller;
		@SerializedName("Logo")
		public String logo;
		@SerializedName("Flag")
		public String flag;
	}

	public static class SimpleProductMode {
		@SerializedName("ProductId")
		public String productId;
	}
}
