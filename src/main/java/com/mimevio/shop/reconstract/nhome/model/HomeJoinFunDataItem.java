/*
 * Holds one page of recommended products with the page number; each product carries seller info,
 * one buyer's info, a buyer count and a display position set through PosInViewAware.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 推荐数据
 *
 */
public class HomeJoinFunDataItem extends NewBaseResult {
	
	/**  当前页码     */
	public int pageNum;
	
	public List<HomeJoinFunEntity> prodList;
	
	public static class HomeJoinFunEntity implements PosInViewAware {

		public String id;// 商品id
		public String name;// 商品name
		public String pic;// 商品图片
		public GlobalProductEntity.SellerInfoEntity sellerInfo;// 卖家信息
		public float price; // 商品价格
		public int peopleHasBuy = 0;// 购买人数  0表示仅有一个买家
		public BuyerInfoEntity buyerInfo;// 一个买家信息
		
		public int posInView; // position in view
	    
	    @Override
	    public void setPosInView(int posInView) {
	        this.posInView = posInView;
	    }

	    public int getPosInView() {
	        return this.posInView;
	    }
	    
	    /**
	     * Returns posInView as decimal text, for example 12 gives "12"; it stays 0 until
	     * setPosInView is called.
	     */
	    public String getPosInViewStr() {
	        return String.valueOf(posInView);
	    }

	}

}
