/*
 * Models a product entry that Gson parses from the server, carrying listing data such as price,
 * stock, pictures, activity window and seller, plus nested catalog and comment records. A separate
 * group of seller-news fields sits in the same object beside the IsSellerNews flag. Almost
 * everything is read-only after parsing; on the outer class only the favourite flag has a setter.
 * Numeric-looking values such as price, stock and counts stay as the server's strings, so callers
 * must parse them.
 */
package com.mimevio.shop.models;

import com.google.gson.annotations.SerializedName;
import com.mimevio.shop.model.IItem;

public class FavoriteProduct implements IItem {
	@SerializedName("ProductId")
	private String productId;
	@SerializedName("Pid")
	private String pid;
	@SerializedName("Logo")
	private String logo;
	@SerializedName("ProductDesc")
	private String productDesc;
	@SerializedName("Flag")
	private String flag;
	@SerializedName("SellerId")
	private String sellerId;
	@SerializedName("ActivityId")
	private String activityId;
	@SerializedName("ActivityName")
	private String activityName;
	/**
	 * Activity begin and end times are kept as the server's strings, with no date parsing here.
	 */
	@SerializedName("BeginTime")
	private String beginTime;
	@SerializedName("EndTime")
	private String endTime;
	@SerializedName("IsFav")
	private boolean isFav;

	/**
	 * These seller-news fields come from the same JSON object as the product fields, and none of
	 * them has a setter.
	 */
	@SerializedName("IsSellerNews")
	private boolean isSellerNews;
	@SerializedName("NewsAddTime")
	private String newsAddTime;
	@SerializedName("SellerNews")
	private String sellerNews;
	@SerializedName("SellerNewsId")
	private String sellerNewsId;
	/**
	 * getSellerNewsPic returns this array itself, so changes a caller makes to it alter this
	 * object.
	 */
	@SerializedName("SellerNewsPic")
	private String[] sellerNewsPic;
	/**
	 * Reads as false when the NoticeRisk key is missing.
	 */
	@SerializedName("NoticeRisk")
	private boolean noticeRisk;
	/**
	 * Null when the JSON has no Catalogs key, since nothing here initialises it.
	 */
	@SerializedName("Catalogs")
	private Catalogs[] catalogs;

	public Catalogs[] getCatalogs() {
		return catalogs;
	}

	/**
	 * Non-static inner class, so every Catalogs instance belongs to an enclosing FavoriteProduct;
	 * purchasedNum stays a string like the other counts.
	 */
	public class Catalogs {
		@SerializedName("CatalogId")
		String catalogId;
		@SerializedName("Catalog")
		String catalog;

		/**
		 * These constants can sit in an inner class only because they are compile-time constant
		 * strings; the JSON keys they repeat are the ones on the annotated fields.
		 */
		public static final String CatalogId = "CatalogId";
		public static final String Catalog = "Catalog";
		public static final String PurchasedNum = "PurchasedNum";
		@SerializedName("PurchasedNum")
		String purchasedNum;

		public String getCatalogId() {
			return catalogId;
		}

		public void setCatalogId(String catalogId) {
			this.catalogId = catalogId;
		}

		public String getCatalog() {
			return catalog;
		}

		public void setCatalog(String catalog) {
			this.catalog = catalog;
		}

		public String getPurchasedNum() {
			return purchasedNum;
		}

		public void setPurchasedNum(String purchasedNum) {
			this.purchasedNum = purchasedNum;
		}
	}

	public String getNewsAddTime() {
		return newsAddTime;
	}

	public String[] getSellerNewsPic() {
		return sellerNewsPic;
	}

	public String getSellerNews() {
		return sellerNews;
	}

	public String getSellerNewsId() {
		return sellerNewsId;
	}

	public boolean isNoticeRisk() {
		return noticeRisk;
	}

	@SerializedName("Seller")
	private String seller;
	/**
	 * Price, earnest and limitedNumber arrive as strings, so any arithmetic on them needs parsing
	 * by the caller.
	 */
	@SerializedName("Price")
	private String price;
	@SerializedName("Country")
	private String country;
	@SerializedName("CountryId")
	private String countryId;
	@SerializedName("ShopAddress")
	private String shopAddress;
	@SerializedName("CommentCount")
	private String commentCount;
	/**
	 * freeShipping and onShelf are real booleans, so a missing key reads as false.
	 */
	@SerializedName("FreeShipping")
	private boolean freeShipping;
	@SerializedName("OrderIndex")
	private String orderIndex;
	@SerializedName("OnShelf")
	private boolean onShelf;
	@SerializedName("Earnest")
	private String earnest;
	@SerializedName("ValidTime")
	private String validTime;
	@SerializedName("TariffType")
	private String tariffType;
	@SerializedName("LimitedNumber")
	private String limitedNumber;
	@SerializedName("ProductPics")
	private String[] productPics;
	@SerializedName("StockNum")
	private String stockNum;
	/**
	 * Null when the Comments key is absent from the JSON.
	 */
	@SerializedName("Comments")
	private Comments[] comments;

	/**
	 * Holds the same comment keys CommentGeneric uses, but as typed fields; like Catalogs it is a
	 * non-static inner class tied to its FavoriteProduct.
	 */
	public class Comments {
		@SerializedName("CommentId")
		String commentId;

		public static final String CommentId = "CommentId";
		public static final String UserName = "UserName";
		public static final String UserLogo = "UserLogo";
		public static final String Content = "Content";
		public static final String AddTime = "AddTime";
		public static final String ToUserName = "ToUserName";
		public static final String ProductId = "ProductId";
		public static final String IsSellerNewsComment = "IsSellerNewsComment";
		public static final String SellerNewsId = "SellerNewsId";
		public static final String UserId = "UserId";
		public static final String ToUserId = "ToUserId";

		@SerializedName("UserName")
		String userName;
		@SerializedName("UserId")
		String userId;
		@SerializedName("UserLogo")
		String userLogo;
		@SerializedName("Content")
		String content;
		@SerializedName("AddTime")
		String addTime;
		@SerializedName("ToUserName")
		String toUserName;
		@SerializedName("ProductId")
		String productId;
		@SerializedName("ToUserId")
		String toUserId;
		@SerializedName("IsSellerNewsComment")
		boolean isSellerNewsComment;
		@SerializedName("SellerNewsId")
		String sellerNewsId;

		public String getCommentId() {
			return commentId;
		}

		public void setCommentId(String commentId) {
			this.commentId = commentId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserLogo() {
			return userLogo;
		}

		public void setUserLogo(String userLogo) {
			this.userLogo = userLogo;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getAddTime() {
			return addTime;
		}

		public void setAddTime(String addTime) {
			this.addTime = addTime;
		}

		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public String getToUserId() {
			return toUserId;
		}

		public void setToUserId(String toUserId) {
			this.toUserId = toUserId;
		}

		public String getToUserName() {
			return toUserName;
		}

		public void setToUserName(String toUserName) {
			this.toUserName = toUserName;
		}

		public String getSellerNewsId() {
			return sellerNewsId;
		}

		public void setSellerNewsId(String sellerNewsId) {
			this.sellerNewsId = sellerNewsId;
		}

		/**
		 * Callers must use the capitalized name IsSellerNewsComment here, while the matching
		 * setter is setSellerNewsComment.
		 */
		public boolean IsSellerNewsComment() {
			return isSellerNewsComment;
		}

		public void setSellerNewsComment(boolean isSellerNewsComment) {
			this.isSellerNewsComment = isSellerNewsComment;
		}
	}

	public boolean isFav() {
		return isFav;
	}

	/**
	 * The only setter on the outer class, letting callers change the favourite state locally after
	 * parsing.
	 */
	public void setFav(boolean isFav) {
		this.isFav = isFav;
	}

	public boolean isSellerNews() {
		return isSellerNews;
	}

	public boolean isFreeShipping() {
		return freeShipping;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public String getOrderIndex() {
		return orderIndex;
	}

	public boolean isOnShelf() {
		return onShelf;
	}

	public String getEarnest() {
		return earnest;
	}

	public String getValidTime() {
		return validTime;
	}

	public String getTariffType() {
		return tariffType;
	}

	public String getLimitedNumber() {
		return limitedNumber;
	}

	/**
	 * Returns the array itself, not a copy, so a caller's writes change what getProductPic later
	 * returns.
	 */
	public String[] getProductPics() {
		return productPics;
	}

	/**
	 * Returns the first entry of productPics, or an empty string when the array has no entries;
	 * for ["a.jpg","b.jpg"] it gives "a.jpg", and for [] it gives "".
	 */
	public String getProductPic() {
		// The fallback means an empty array yields "" rather than null.
		String productPic = "";
		if (this.getProductPics() != null && this.getProductPics().length > 0) {
			productPic = productPics[0];
		}
		return productPic;
	}

	public Comments[] getComments() {
		return comments;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getActivityId() {
		return activityId;
	}

	public String getCountryId() {
		return countryId;
	}

	public String getSellerId() {
		return sellerId;
	}

	public String getSeller() {
		return seller;
	}

	public String getProductId() {
		return productId;
	}

	public String getPid() {
		return pid;
	}

	public String getLogo() {
		return logo;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getFlag() {
		return flag;
	}

	public String getCountry() {
		return country;
	}

	public String getPrice() {
		return price;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStockNum() {
		return stockNum;
	}

	public static final String ProductId = "ProductId";
	public static final String Pid = "Pid";
	public static final String Logo = "Logo";
	public static final String ProductPics = "ProductPics";
	public static final String ProductDesc = "ProductDesc";
	public static final String Flag = "Flag";
	public static final String SellerId = "SellerId";
	public static final String Seller = "Seller";
	public static final String ActivityId = "ActivityId";
	public static final String ActivityName = "ActivityName";
	public static final String BeginTime = "BeginTime";
	public static final String EndTime = "EndTime";
	public static final String IsFav = "IsFav";
	public static final String Price = "Price";
	public static final String Country = "Country";
	public static final String CountryId = "CountryId";
	public static final String ShopAddress = "ShopAddress";
	public static final String CommentCount = "CommentCount";
	public static final String FreeShipping = "FreeShipping";
	public static final String OrderIndex = "OrderIndex";
	public static final String OnShelf = "OnShelf";
	public static final String Earnest = "Earnest";
	public static final String ValidTime = "ValidTime";
	public static final String TariffType = "TariffType";
	public static final String LimitedNumber = "LimitedNumber";
	public static final String Comments = "Comments";
	public static final String StockNum = "StockNum";
	public static final String IsSellerNews = "IsSellerNews";
	public static final String SellerNewsId = "SellerNewsId";
	public static final String SellerNews = "SellerNews";
	public static final String SellerNewsPic = "SellerNewsPic";
	public static final String NewsAddTime = "NewsAddTime";
	public static final String NoticeRisk = "NoticeRisk";
	public static final String Catalogs = "Catalogs";

	/**
	 * Fixed version for Java serialization; if this type is serialized, changing it makes
	 * instances saved under the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

}
