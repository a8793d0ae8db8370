/*
 * Product search response model: a product list, country and delivery filter options, recommended
 * words and products, and filter details. Its nested SearchProductEntity implements ProductInfo.
 * It reads seller-related values through its sellerInfo and falls back to fixed defaults when that
 * chain is missing, so callers never get a null from the rating getters.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.mimevio.shop.reconstract.base.bussiness.model.ProductInfo;
import com.mimevio.shop.reconstract.common.search.listener.SearchEventListener;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 商品列表、商品筛选条件
 */
public class SearchProductBasicEntity extends NewBaseResult {
	// 商品列表
	public List<SearchProductEntity> prodList;
	// 国家列表
	public List<Country> countryList;
	// 配送方式列表
	public List<Delivery> deliveryList;
	// 推荐搜索词
	public String recommendWord;
	// 关联品牌或关联品类笔记数
	public int noteCount;
	// base接口无结果时返回(用户搜索转义后内容)
	public List<String> keywordList;
	// 推荐商品
	public List<SearchProductEntity> recommentProdList;
	// 筛选信息
	public List<ProdFilterEntity.FilterDetail> filterInfo;
	// 用于处理一般的搜索结果，与prodList不能同时存在
	public List<SearchProductEntity> list;

	/**
	 * A non-static inner class, so each instance belongs to an enclosing SearchProductBasicEntity
	 * and cannot be created with new without one.
	 */
	public class SearchProductEntity implements ProductInfo, SearchEventListener {
		public String id;
		public String pic;
		public String name;
		public String countryName;
		public String countryIconUrl;
		public float price;
		public float originalPrice;
		public int deliveryType;
		public int limitedNumber;
		public String sellerName;
		public String curSearchKeyword;
		public String curNPageType;
		public int productType;
		public int payMode;
		public long expireTime;
		public long putawayTime;
		public String cornerIcon;
		public SearchSellerItemEntity.SearchSellerInfoEntity sellerInfo;

		/** 1：会员价，2：平价，3: vip, 4:预售，5:限时特卖, 6:f码，7:团购, 8:享花 */
		public int promotionType;

		/** 商品状态，0:正常，1:冻结，2:下架，4:过期  */
		public int state;

		/**1：保税，2：直邮，3：一般贸易，4：行邮 5：洋品牌 6：洋电商 7：天猫*/
		public int tariffType;

        /** 商品是否有视频 */
        public boolean isReplay;

		/** PSP商品 */
		public boolean isPspProduct;

		/** 是否可加入购物车 **/
		public boolean canAddShoppingCart;

        /**
         * 1轮播列表商品状态，
         * 2首页活动商品状态，
         * 3首页主题商品状态，
         *
         * */
        public int which;
        public int position;

		/**
		 * 获取营销活动显示文字
		 */
		public String getPromotionTypeText() {
			String text = "";
			// Only codes 1 to 4 give the label. Any other value, such as 5 or 0, leaves the empty
			// string. For example, promotionType 3 returns "买手促销" and promotionType 6 returns "".
			switch (promotionType) {
				case 1:
				case 2:
				case 3:
				case 4:
					text = "买手促销";
					break;
			}

			return text;
		}

		@Override
		public String getId() {
			return id;
		}

		@Override
		public String getPic() {
			return pic;
		}

		@Override
		public float getPrice() {
			return price;
		}

		@Override
		public float getOriginalPrice() {
			return originalPrice;
		}

		@Override
		public int getProductType() {
			return productType;
		}

		public int getDeliveryType() {
			return deliveryType;
		}

		@Override
		public int getTariffType() {
			return tariffType;
		}

		@Override
		public String getProductPromotion() {
			return getPromotionTypeText();
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getCountry() {
			// Reads the seller's country, not this product's own countryName field, and gives ""
			// when sellerInfo is null; getFlag does the same with countryIconUrl.
			return sellerInfo != null ? sellerInfo.countryName : "";
		}

		@Override
		public String getFlag() {
			return sellerInfo != null ? sellerInfo.countryIconUrl : "";
		}

		@Override
		public int getLevel() {
			// Returns -1 when no seller info is present.
			return sellerInfo != null ? sellerInfo.level : -1;
		}

		@Override
		public String getSellerName() {
			return sellerInfo != null ? sellerInfo.name : "";
		}

		@Override
		public String getRating() {
			// Each link of sellerInfo, sellerDSR and DSRPoint is checked in order. If any is null
			// the result is the string "0", and getRatingType below returns -1 in the same case.
			return sellerInfo != null
					&& sellerInfo.sellerDSR != null
					&& sellerInfo.sellerDSR.DSRPoint != null ? sellerInfo.sellerDSR.DSRPoint.point : "0";
		}

		@Override
		public int getRatingType() {
			return sellerInfo != null
					&& sellerInfo.sellerDSR != null
					&& sellerInfo.sellerDSR.DSRPoint != null ? sellerInfo.sellerDSR.DSRPoint.type : -1;
		}

		@Override
		public int getProductState() {
			return state;
		}

		public int getActType() {
			// Always returns -1, and getPosInView always returns 0.
			return -1;
		}

		@Override
		public int getPosInView() {
			return 0;
		}

		@Override
		public String getCornerIcon() {
			return cornerIcon;
		}

		@Override
		public boolean isPspProduct() {
			return isPspProduct;
		}
	}

	/**
	 * Also a non-static inner class, like Delivery and ProductPrice.
	 */
	public class Country {
		public int countryId;
		public String countryName;
		public String flag;
		public boolean isSelected;
	}

	public class Delivery {
		/**
		 * A String id, while Country uses an int id.
		 */
		public String deliveryId;
		public String description;
		public boolean isSelected;
	}

	/** 价格分布 */
	public class ProductPrice {
		/** 分布区间 */
		public List<Integer> original;
		/** 分布数量 */
		public List<Integer> interval;
	}
}
