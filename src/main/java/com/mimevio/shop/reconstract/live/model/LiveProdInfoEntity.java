package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 活动场内商品的信息，包括商品列表和筛选列表
 */
public class LiveProdInfoEntity extends NewBaseResult {
    /** prodTotalCount */
    public int prodTotalCount;
    /** prodList */
    public List<ProductDetailEntity> prodList;
    /** filterInfo */
    public List<ProdFilterEntity.FilterDetail> filterInfo;

	/**商品总页数*/
	public int pageCount;
}
