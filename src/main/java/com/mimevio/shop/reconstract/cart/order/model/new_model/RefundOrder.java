/*
 * Refund entry grouping a RefundInfo, the seller and the refunded products.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;

import java.io.Serializable;
import java.util.List;

public class RefundOrder implements Serializable{
	
	public static class RefundInfo{
		
	    public String orderId;

	    public int refundState;

	    public String refundUrl;

	    public double originalAmount;

	    public double refundAmount;

	    /**
	     * Maps refundState to a label: 1 and 2 have their own texts, and every other value,
	     * including 0 or any unknown code, falls to the default text.
	     */
	    public String getRefundStateText(){
	        switch (refundState){
	            case 1:
	                return "退单中";
	            case 2:
	                return "退单成功";
	            default:
	                return "退单关闭";
	        }
	    }

	}

	public RefundInfo refundInfo;
	
	public SellerInfoEntity sellerInfo;
	
	public List<OrderProduct> products;
	

	
}
