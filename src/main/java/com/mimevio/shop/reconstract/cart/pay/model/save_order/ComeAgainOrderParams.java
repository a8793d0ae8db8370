/*
 * Turns a past order into the catalog list needed to buy it again. Each product of each sub-order
 * of each seller becomes one object with productid, catalogid and count in a catalogs JSON array.
 * Only product data is carried over; sellers, deliveries and prices are dropped.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.google.gson.Gson;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/************************************
 * 从订单列表点再次购买获取中间参数
 * 
 * 
 ***********************************/
public class ComeAgainOrderParams {
    /**
     * Its field names become the JSON keys productid, catalogid and count.
     */
    public class Catalog {
    	public String productid;
        public String catalogid;
        public int count;
    }
    OrderDataResult mOrderDataResult;
    public ComeAgainOrderParams(OrderDataResult mOrderDataResultOrder){
    	mOrderDataResult = mOrderDataResultOrder;
    }

    /**
     * 获取底层保存订单需要的参数
     * 
     * @return
     */
    public JSONObject getJsonParams() {
        JSONObject params = new JSONObject();
        JSONArray sellers = new JSONArray();
        Gson gson = new Gson();
        try {
        	// The nested lists are read when this method runs, not in the constructor, so the
        	// order passed in must already hold them.
        	for( int i = 0; i< mOrderDataResult.sellerOrderList.size(); i++){
        		SellerOrder sellerOrder = mOrderDataResult.sellerOrderList.get(i);
        		for( int j = 0; j< sellerOrder.subOrderList.size(); j++){
                    SubOrder subOrder = sellerOrder.subOrderList.get(j);
                    
                    for( int k = 0; k< subOrder.prodList.size(); k++){
                        OrderProduct goods = subOrder.prodList.get(k);
                        Catalog catalogs = new Catalog();
                        catalogs.catalogid = goods.catalogId;
                        catalogs.count = goods.purchaseNum;
                        catalogs.productid = goods.id;
                        // Each catalog is turned into a string by Gson and then back into a
                        // JSONObject. A JSONException here leaves catalogs unset, and an empty
                        // object is returned.
                        sellers.put(new JSONObject(gson.toJson(catalogs)));
                    }
                }
        	}
            params.put("catalogs", sellers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


}
