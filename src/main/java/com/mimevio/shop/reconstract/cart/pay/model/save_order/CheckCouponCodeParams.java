/*
 * Collects every product of a save-order info result, in seller, sub-order and product order,
 * together with a coupon code. It flattens them into a string map, sorted by key, for a coupon
 * check request. Each product becomes an indexed prods[i] entry of the form sku,piece,price.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 验证优惠券号
 * 
 * 
 */
public class CheckCouponCodeParams implements Serializable {
    public static final String prodsFormat = "prods[%s]";
    private List<SaveOrderProd> prods = new ArrayList<SaveOrderProd>();// 商品列表
    private String conponCode;
    private NewSaveOrderInfoResult saveOrderInfoResult;

    public CheckCouponCodeParams(NewSaveOrderInfoResult saveOrderInfo, String conponCode) {
        this.conponCode = conponCode;
        this.saveOrderInfoResult = saveOrderInfo;
        // Products with the same sku stay separate entries here, unlike GetSaveOrderParams, which
        // merges them.
        for (SellerOrder sellerOrder : saveOrderInfo.sellerOrderList) {
            for (SubOrder subOrder : sellerOrder.subOrderList) {
                for (OrderProduct the : subOrder.prodList) {
                    SaveOrderProd that = new SaveOrderProd();
                    that.skuId = the.catalogId;
                    that.price = the.price;
                    that.piece = the.purchaseNum;
                    prods.add(that);
                }
            }
        }
    }

    public Map<String, String> getParamsMap() {
        // Keys sort as plain strings, so prods[10] comes before prods[2] in the returned map.
        TreeMap<String, String> maps = new TreeMap<String, String>(new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {// 按照key值升序
                if (lhs != null && rhs != null) {
                    return String.valueOf(lhs).compareTo(String.valueOf(rhs));
                }
                // If either key is null, the comparator returns 0 and treats it as equal to the
                // other key.
                return 0;
            }
        });

        if (!prods.isEmpty()) {
            for (int i = 0; i < prods.size(); i++) {
                SaveOrderProd prod = prods.get(i);
                // Example: sku A with 2 pieces at price 9.9 gives prods[0] = "A,2,9.9"; the price
                // is concatenated as stored, with no conversion.
                maps.put(String.format(prodsFormat, i), prod.skuId + "," + prod.piece + "," + prod.price);
            }
        }
        maps.put("couponcode", conponCode);
        maps.put("recommendpromotion", String.valueOf(true));
        // The value is read from the stored result when this method runs, so any later change to
        // its tradingSpecial shows up here.
        maps.put("tradingspecial", String.valueOf(saveOrderInfoResult.tradingSpecial));
        return maps;
    }
}
