/*
 * Result that carries a list of related products, each with an id, a picture and a title; the list
 * is null until assigned.
 */
package com.mimevio.shop.reconstract.cart.order.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;
import java.util.List;

public class OrderRelatedProductResult extends NewBaseResult {
	public List<OrderRelatedProduct> list;

	public static class OrderRelatedProduct implements Serializable {
		public String productId; //商品ID,跳转
		public String pic; 			//商品图片
		public String title;			//商品描述
	}
}
