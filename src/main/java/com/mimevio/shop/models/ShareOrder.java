/*
 * Holds one order-show entry as parsed by Gson. Every value, including the counts and the add
 * time, is kept as the String sent in the JSON. The fields are package-private and annotated with
 * string literals rather than the constants above, so each constant and its annotation must be
 * kept in step by hand.
 */
package com.mimevio.shop.models;

import com.google.gson.annotations.SerializedName;

/**
 * 晒单
 *
 */
public class ShareOrder {
	
	public static final String OrderShowId = "OrderShowId";
	public static final String OrderId = "OrderId";
    /**
     * The constant named UserId holds the key SessionId, matching the annotation on userId below,
     * so code that looks a user id up by this constant reads the SessionId entry.
     */
    public static final String UserId = "SessionId";
	public static final String SellerId = "SellerId";
	public static final String SellerLogoUrl = "SellerLogoUrl";
	public static final String SellerLoginName = "SellerLoginName";
	public static final String ProductPic = "ProductPic";
	public static final String Description = "Description";
	public static final String CommentNum = "CommentNum";
	public static final String AddTime = "AddTime";
    public static final  String TopNum="TopNum";

	//晒单id
	@SerializedName("OrderShowId")
	String orderShowId;
	/**
	 * userId is filled from the JSON key SessionId; nothing is read from a key named UserId.
	 */
	@SerializedName("SessionId")
	String userId;
	//订单id
	@SerializedName("OrderId")
	String orderId;
	//晒图url
	@SerializedName("ProductPic")
	String productPic;
	//卖家id
	@SerializedName("SellerId")
	String sellerId;
	//卖家头像
	@SerializedName("SellerLogoUrl")
	String sellerLogoUrl;
	//卖家昵称
	@SerializedName("SellerLoginName")
	String sellerLoginName;
	//description
	@SerializedName("Description")
	String description;
	//评论条数
	@SerializedName("CommentNum")
	String commentNum;
	//置顶条数
	@SerializedName("TopNum")
	String topNum;
	//添加时间
	@SerializedName("AddTime")
	String addTime;



	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOrderShowId() {
		return orderShowId;
	}

	public void setOrderShowId(String orderShowId) {
		this.orderShowId = orderShowId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProductPic() {
		return productPic;
	}

	public void setProductPic(String productPic) {
		this.productPic = productPic;
	}



	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerLogoUrl() {
		return sellerLogoUrl;
	}

	public void setSellerLogoUrl(String sellerLogoUrl) {
		this.sellerLogoUrl = sellerLogoUrl;
	}

	public String getSellerLoginName() {
		return sellerLoginName;
	}

	public void setSellerLoginName(String sellerLoginName) {
		this.sellerLoginName = sellerLoginName;
	}

	/**
	 * The count comes back as a string, so callers must parse it themselves. A missing key gives
	 * null, not 0.
	 */
	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getTopNum() {
		return topNum;
	}

	public void setTopNum(String topNum) {
		this.topNum = topNum;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
}
