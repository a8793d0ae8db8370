/*
 * Holds the home topic selection and must-buy list data: a topic group with items and next update
 * time, where each topic lists its products and records its display position, and each product
 * implements ProductDisplay.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.base.bussiness.model.ProductDisplay;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 首页话题精选和必买清单对应数据实体
 * 
 *
 */
public class HomeTopicDataItem extends NewBaseResult {

	/**
	 * HomeTopic is a non-static inner class, so constructing one directly in Java needs an
	 * enclosing HomeTopicDataItem.
	 */
	public HomeTopic topic;
	

	
	/**
	 * 对应data中的topic标签下的内容
	 */
	public class HomeTopic {
		public List<SelectProduct> items;
		public long nextupdatetime;

	}
	/**
	 * 话题精选实体类
	 */
	public static class SelectProduct implements PosInViewAware{

		public String id;// 话题ID
		/**
		 * topictype and topicType differ only in case, and Java keeps them as two separate fields.
		 */
		public int topictype;//话题类型
		public int topicType;//新的话题类型ID
		public int products;// 话题下商品数量
		public List<TopicProduct> list;// 话题下推荐商品列表
		public int users;// 话题关注人数
		public String theme;// 话题标题
		public boolean follow;// 是否已关注
		public String href;

		public int posInView; // position in view

		@Override
		public void setPosInView(int posInView) {
			this.posInView = posInView;
		}

		public int getPosInView() {
			return this.posInView;
		}

		public String getPosInViewStr() {
			return String.valueOf(posInView);
		}
	}
	
	 public static class TopicProduct implements ProductDisplay {
		public String id;// 商品id
		public String pic;// 商品图片
        public float price;
		public boolean ispspproduct;
        public boolean isPspProduct;
                
        @Override
        public String getProductPic() {
        	return pic;
        }
        
        @Override
        public String getProductIntroduce() {
        	// Always returns an empty string; this class has no name field to supply the text.
        	return "";
        }
        
        @Override
        public String getProductPrice() {
        	return price >= 0 ? String.valueOf(price) : "" ;
        }
        
        @Override
        public boolean isPspProduct() {
        	// True when either flag is set, so data carrying either spelling marks the product.
        	return ispspproduct || isPspProduct;
        }
	}

}
