/*
 * Holds one product, read by Gson from JSON or copied from a ProductGeneric or a FavoriteProduct.
 * It also carries seller data, seller news and live-broadcast times. The copy constructors map the
 * other models' getters onto these fields. getProductPics and getNewsPics return the images as
 * IDataList for list views. The label logic matches Order.getTariffAndShippingTip.
 */
package com.mimevio.shop.model;

import com.google.gson.annotations.SerializedName;
import com.momock.data.DataList;
import com.momock.data.IDataList;
import com.momock.util.Convert;
import com.mimevio.shop.models.FavoriteProduct;
import com.mimevio.shop.models.ProductGeneric;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 商品实体模型
 */
public class Product implements IItem {
	/**
	 * Fixed serialization id for the Serializable IItem contract.
	 */
	private static final long serialVersionUID = 1L;
	/** 商品ID **/
	@SerializedName(value = "ProductId")
	public String mId;
	/** 商品主图 **/
	@SerializedName(value = "ProductPic")
	public  String mHomePic;
	/** 首页参加展示的描述信息 **/
	@SerializedName(value = "Description")
	public  String mHomeDescription;
	/** 商品图片数组 **/
	@SerializedName(value = "ProductPics")
	public String[] mImageList;
	/** 商品描述 **/
	@SerializedName(value = "ProductDesc")
	public String mDescription;
	/** 商品所属类别 **/
	@SerializedName(value = "Catalogs")
	public String[] mCatalogs;
	/** 商品价格 **/
	@SerializedName(value = "Price")
	public double mPrice;
	/** 已定金额 **/
	@SerializedName(value = "Earnest")
	public int mDownPayment;
	/** 商品库存数量 **/
	@SerializedName(value = "StockNum")
	public int mStockNum;
	/** 尚未付款数 **/
	@SerializedName(value = "NotPaidNum")
	public int mUnpayNum;
	/** 已经售出的数量 **/
	@SerializedName(value = "PaidNum")
	public int mSaleNum;
	/** 商品是否已上架 **/
	@SerializedName(value = "OnShelf")
	public boolean mIsOnShelf;
	/** 评论数量 **/
	@SerializedName(value = "CommentNum")
	public int mCommentNum;
	/** 评论内容集 **/
	public List<Comment> mCommentList;
	/** 税费类型 **/
	@SerializedName(value = "TariffType")
	public int mTariffType;
	/** 包邮标识 **/
	@SerializedName(value = "FreeShipping")
	public boolean mFreeShipping;
	/** 高风险说明 **/
	@SerializedName(value = "NoticeRisk")
	public boolean mIsNoticeRisk;
	/** 卖家id **/
	@SerializedName(value = "SellerId")
	public  int mSellerId;
	/** 卖家名称 **/
	public String sellerName;
	/** 直播地址 **/
	public String liveAddress;
	/** 卖家头像地址 **/
	public String sellerIcon;
	/** 卖家国旗地址 **/
	public String sellerCountryFlag;
	/** 是否卖家消息商品 **/
	@SerializedName(value = "IsSellerNews")
	public boolean isNewsProduct;

	// 卖家消息

	/** 卖家消息Id **/
	@SerializedName(value = "SellerNewsId")
	public String newsId;
	/** 卖家消息内容 **/
	@SerializedName(value = "SellerNewsContent")
	public String newsContent;
	/** 卖家消息图片 **/
	@SerializedName(value = "SellerNewsPic")
	public String newsPic;
	/** 卖家消息发布时间 **/
	@SerializedName(value = "SellerNewsAddTime")
	public Date newsAddTime;
	/** 上架时间 **/
	@SerializedName(value = "OnShelfTime")
	public Date mOnShelfTime;
	/** 商品创建时间 **/
	@SerializedName(value = "AddTime")
	public Date mPublishTime;

	// 限购信息
	/** 每个ID限购数 **/
	@SerializedName(value = "LimitedNumber")
	public int mLimitedNumber;
	
	/**商品有效期*/
	@SerializedName(value = "ExpireTime")
	public Date mExpireTime;

	/**
	 * Same rule as in Order. Example: mTariffType 0 without free shipping gives "[包税]"; neither
	 * flag gives "".
	 */
	public String getTariffAndShippingTip() {
		if (mTariffType == 0 || mFreeShipping) {
			return "[" + (mFreeShipping ? "包邮" : "") + (mTariffType == 0 ? "包税" : "") + "]";
		}
		return "";
	}

	/**
	 * Sets only the home picture; every other field keeps its default.
	 */
	public Product(String homePic) {
		this.mHomePic = homePic;
	}

	/**
	 * Copies a ProductGeneric field by field. Seller fields that have no JSON key here are filled
	 * from the source.
	 */
	public Product(ProductGeneric product) {
		this.mId = product.getProductId();
		this.mDescription = product.getProductDesc();
		// Copies the picture list into a new array of the same length; mImageList stays null when
		// the source has no pictures.
		if (product.getProductPics() != null) {
			this.mImageList = new String[product.getProductPics().getItemCount()];
			for (int i = 0; i < product.getProductPics().getItemCount(); i++) {
				this.mImageList[i] = product.getProductPics().getItem(i);
			}
		}

		mPublishTime = product.getProductPublishTime();
		mExpireTime = product.getProductExpireTime();
		mOnShelfTime = product.getProductVaildTime();
		// The price keeps its fractional part; the earnest goes through Convert.toInteger.
		this.mPrice = Convert.toDouble(product.getProductPrice());
		this.mDownPayment = Convert.toInteger(product.getProductEarnest());
		this.mStockNum = product.getProductStockNum();
		this.mIsOnShelf = product.isProductOnShelf();
		this.mTariffType = product.getProductTariffType();
		this.mFreeShipping = product.isProductFreeShipping();
		this.mIsNoticeRisk = product.isProductNoticeRisk();
		this.mCommentNum = product.getCommentCount();
		this.mSellerId = product.getSellerId();
		this.sellerName = product.getSellerName();
		this.liveAddress = product.getLiveAddress();
		this.sellerIcon = product.getSellerIcon();
		this.sellerCountryFlag = product.getSellerCountryFlag();
		this.isNewsProduct = product.isNewsProduct();
		this.newsId = product.getNewsId();
		// Only the first news picture is kept; getNewsPics later returns it as a one-item list.
		if (product.getNewsPics().getItemCount() > 0) {
			this.newsPic = product.getNewsPics().getItem(0);
		}
		this.newsContent = product.getNewsMessage();
		this.newsAddTime = product.getNewsAddTime();

		// Sets liveStartTime and liveEndTime, which are declared below the constructors.
		this.liveStartTime = product.getLiveStartTime();
		this.liveEndTime = product.getLiveEndTime();

		// Catalogs are never copied, in both copy constructors.
		this.mCatalogs = null;
		this.mLimitedNumber = product.getLimitOfBuy();
	}

	/**
	 * Does the same job as the ProductGeneric constructor, but most numbers and dates go through
	 * Convert. newsPic, newsContent, mPublishTime and mExpireTime are not set here, so
	 * getNewsPics() returns an empty list for these products.
	 */
	public Product(FavoriteProduct favoriteProduct) {
		this.mId = favoriteProduct.getProductId();
		this.mDescription = favoriteProduct.getProductDesc();
		if (favoriteProduct.getProductPics() != null) {
			this.mImageList = new String[favoriteProduct.getProductPics().length];
			for (int i = 0; i < favoriteProduct.getProductPics().length; i++) {
				this.mImageList[i] = favoriteProduct.getProductPics()[i];
			}
		}

		// The valid time goes into mOnShelfTime, the same field that getProductVaildTime fills in
		// the other constructor.
		this.mOnShelfTime = Convert.toDate(favoriteProduct.getValidTime());
		this.mPrice = Convert.toDouble(favoriteProduct.getPrice());
		this.mDownPayment = Convert.toInteger(favoriteProduct.getEarnest());
		this.mStockNum = Convert.toInteger(favoriteProduct.getStockNum());
		this.mIsOnShelf = favoriteProduct.isOnShelf();
		this.mTariffType = Convert.toInteger(favoriteProduct.getTariffType());
		this.mFreeShipping = favoriteProduct.isFreeShipping();
		this.mIsNoticeRisk = favoriteProduct.isNoticeRisk();
		this.mCommentNum = Convert.toInteger(favoriteProduct.getCommentCount());
		this.mSellerId = Convert.toInteger(favoriteProduct.getSellerId());
		this.sellerName = favoriteProduct.getSeller();
		this.liveAddress = favoriteProduct.getShopAddress();
		this.sellerIcon = favoriteProduct.getLogo();
		this.sellerCountryFlag = favoriteProduct.getFlag();
		this.isNewsProduct = favoriteProduct.isSellerNews();
		this.newsId = favoriteProduct.getSellerNewsId();
		this.newsAddTime = Convert.toDate(favoriteProduct.getNewsAddTime());

		this.liveStartTime = Convert.toDate(favoriteProduct.getBeginTime());
		this.liveEndTime = Convert.toDate(favoriteProduct.getEndTime());

		this.mCatalogs = null;
		this.mLimitedNumber = Convert.toInteger(favoriteProduct.getLimitedNumber());
	}

	/** 直播开始时间 **/
	@SerializedName(value = "BeginTime")
	public Date liveStartTime;

	/** 直播结束时间 **/
	@SerializedName(value = "EndTime")
	public Date liveEndTime;

	/**
	 * A no-argument constructor that Gson can use when it deserializes JSON.
	 */
	public Product() {
	}

	public IDataList<String> getProductPics() {
		// Builds a new DataList from the image array on every call.
		IDataList<String> pics = new DataList<String>(Arrays.asList(mImageList != null ? mImageList : new String[0]));
		return pics;
	}

	public IDataList<String> getNewsPics() {
		IDataList<String> pics = new DataList<String>();
		// Returns an empty list when there is no news picture, otherwise a one-item list.
		if (newsPic != null) {
			pics.addItem(newsPic);
		}
		return pics;
	}
}
