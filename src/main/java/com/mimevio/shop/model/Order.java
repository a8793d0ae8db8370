/*
 * Holds one order read from JSON, with its status code, deadlines, product snapshot and amounts.
 * The STATUS_* constants give names to the TradingStatus values that mStatus holds.
 * getTariffAndShippingTip builds the bracketed label for tax-included and free-shipping products.
 */
package com.mimevio.shop.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 我的订单实体
 */
public class Order implements IItem {
	
	/**
	 * Fixed serialization id for the Serializable IItem contract.
	 */
	private static final long serialVersionUID = 1L;	
	/**创建订单**/
	public static final int STATUS_CREATE = 1;
	/**付款**/
	public static final int STATUS_PAYMENT = 2;
	/**发货**/
	public static final int STATUS_SEND = 3;
	/**收货**/
	public static final int STATUS_RECEIVE = 4;
	/**等待填写实际成交价*/
	public static final int STATUS_FILL_PRICE = 16;
	
	/**卖家已修改价格*/
	public static final int STATUS_SELLER_ACCESS = 17;
	/**订单待发货*/
	public static final int STATUS_WAIT_SEND=90;
	
	/** 订单ID **/
	@SerializedName(value = "OrderId")
	public String mId;
	/** 订单状态 **/
	@SerializedName(value = "TradingStatus")
	public int mStatus;

	/** 下单时间 **/
	@SerializedName(value = "AddTime")
	public Date mCreateTime;
	/** 最后多少时间内可下单 **/
	@SerializedName(value = "LastOrderTime")
	public Date mLastOrderTime;
	/** 最后多少时间内可付款 **/
	@SerializedName(value = "LastPayTime")
	public Date mLastPayTime;

	/** 商品Id **/
	@SerializedName(value = "ProductId")
	public String mProductId;
	/** 商品主图 **/
	@SerializedName(value = "ProductPic")
	public String mProductMainPic;
	/** 商品图片数组 **/
	@SerializedName(value = "ProductPics")
	public String[] mProductImageList;
	/** 商品描述 **/
	@SerializedName(value = "ProductDes")
	public String mProductDescription;
	/** 商品库存数量 **/
	@SerializedName(value = "ProductStock")
	public int mProductStockNum;
	/** 该订单包含的商品数量 **/
	@SerializedName(value = "ProductsNum")
	public int mNum;
	/** 单价 **/
	@SerializedName(value = "ProductPrice")
	public int mProductPrice;
	/** 税费类型 **/
	@SerializedName(value = "TariffType")
	public int mProductTariffType;
	/** 包邮标识 **/
	@SerializedName(value = "FreeShipping")
	public boolean mProductFreeShipping;

	/** 卖家Id **/
	@SerializedName(value = "SellerId")
	public String mSellerId;

	/** 商品累计销售数量 **/
	@SerializedName(value = "SaleNum")
	public int mSaleNum;
	/** 订单总金额 **/
	@SerializedName(value = "Price")
	public int mPrice;

	/** 已定金额 **/
	@SerializedName(value = "Earnest")
	public int mDownPayment;

	/** 未付款数 **/
	@SerializedName(value = "NotPaidNum")
	public int mProductUnpayNum;

	/** 买家留言 **/
	@SerializedName(value = "LeaveWord")
	public String mLeaveWord;
	
	/**电子红包的余额*/
	@SerializedName(value = "UseGiftAmount")
	public Float mUseGiftAmount;

	/**
	 * Builds the tag from two flags: tariff type 0 means tax included, and mProductFreeShipping
	 * means free shipping.
	 */
	public String getTariffAndShippingTip() {
		// The label is built only if at least one flag applies, so a product with neither gets ""
		// instead of "[]".
		if (this.mProductTariffType == 0 || this.mProductFreeShipping) {
			// Free shipping comes first. Examples: type 0 with free shipping gives "[包邮包税]", type
			// 0 alone gives "[包税]", and type 1 with free shipping gives "[包邮]".
			return "[" + (mProductFreeShipping ? "包邮" : "") + (mProductTariffType == 0 ? "包税" : "")
					+ "]";
		}
		return "";
	}
}
