/*
 * Builds the string parameters for a save-order request in one of two ways. One source is a full
 * NewSaveOrderInfoResult plus the chosen coupons; the other is a flat product list, in which case
 * recommended coupons are requested. Both paths merge products by sku into one map and add up
 * their piece counts. getParamsMap flattens that map, the coupon codes and the trading fields into
 * a string map sorted by key. The first constructor also rewrites the order's lists in place and
 * adds the platform coupon to the caller's map.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;
import com.mimevio.shop.reconstract.cart.pay.manager.SaveOrderManager;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 保存订单参数
 * 
 * 
 */
public class GetSaveOrderParams implements Serializable {
    /**
     * Keyed by sku; each distinct sku has one entry whose piece is the sum of all its occurrences
     * and whose price comes from the first occurrence.
     */
    private HashMap<String, SaveOrderProd> prodHashMap = new HashMap<String, SaveOrderProd>();// 商品总数量
    private List<CouponDataItem> usedCouponList = new ArrayList<CouponDataItem>();// 已使用的优惠券
    /**
     * True only when built from the product-list constructor; sent as recommendcoupon.
     */
    private boolean usedRecommendCoupon;// 是否使用的推荐优惠
    private String usedYMTCouponCode;// 使用的平台优惠券码

    public static final String couponsFormat = "couponscodes[%s]";
    public static final String prodsFormat = "prods[%s]";
    public int TradingSpecial;// 交易特殊处理
    public String bizId;// 业务id
    public int bizSubType;// 子业务

    private Map<String, String> webParams;// 用于保存订单WEB支付的参数

    /**
     * 构造函数
     * 
     * @param order
     * @param usedCoupons
     */
    public GetSaveOrderParams(NewSaveOrderInfoResult order, HashMap<String, CouponDataItem> usedCoupons) {
        // With a null order nothing is filled: there are no products and no coupons, and
        // recommendcoupon is false.
        if (order != null) {
            this.usedRecommendCoupon = false;
            this.TradingSpecial = order.tradingSpecial;
            this.bizId = order.bizId;
            this.bizSubType = order.bizSubType;
            assemblyParams(order, usedCoupons);
        }
    }

    /**
     * 构造函数
     * 
     * @param prods
     */
    public GetSaveOrderParams(List<SaveOrderProd> prods) {
        if (prods != null) {
            this.usedRecommendCoupon = true;
            // The trading fields come from the first product only; an empty list leaves them at
            // their defaults and adds no products.
            if ((prods != null && prods.size() > 0)) {
                this.TradingSpecial = prods.get(0).TradingSpecial;
                this.bizId = prods.get(0).bizId;
                this.bizSubType = prods.get(0).bizSubType;
            }
            fillProductMap(prods);
        }
    }

    /**
     * 用于保存订单WEB支付的参数
     * 
     * @param params
     */
    public void setWebParams(Map<String, String> params) {
        this.webParams = params;
    }

    /**
     * 参数解析
     * 
     * @param order
     * @param usedCoupons
     */
    private void assemblyParams(NewSaveOrderInfoResult order, HashMap<String, CouponDataItem> usedCoupons) {
        CouponDataItem ymtItem = order.coupon;
        if (ymtItem != null) {
            // The platform coupon is stored under the empty key, replacing whatever the caller put
            // there; this changes the caller's map.
            usedCoupons.put("", ymtItem);// 平台优惠券
        }

        // Each list is replaced on the order with the result of AndroidUtils.removeEmptyItems, so
        // the caller's order object changes as well.
        order.sellerOrderList = AndroidUtils.removeEmptyItems(order.sellerOrderList);

        for (SellerOrder sellerOrder : order.sellerOrderList) {
            sellerOrder.subOrderList = AndroidUtils.removeEmptyItems(sellerOrder.subOrderList);

            for (SubOrder subOrder : sellerOrder.subOrderList) {
                subOrder.prodList = AndroidUtils.removeEmptyItems(subOrder.prodList);
                fillProductMapByOrderProduct(subOrder.prodList);
            }
        }

        // Coupons are added in HashMap iteration order, not insertion order, and that order fixes
        // the couponscodes[i] indexes.
        Iterator<String> keys = usedCoupons.keySet().iterator();
        while (keys.hasNext()) {
            usedCouponList.add(usedCoupons.get(keys.next()));
        }

        // Invalid products are added to the same map, so their skus and pieces are sent along with
        // the valid ones.
        order.invalidProdList = AndroidUtils.removeEmptyItems(order.invalidProdList);
        fillProductMapByOrderProduct(order.invalidProdList);

    }

    private void fillProductMapByOrderProduct(List<OrderProduct> prods) {
        // Example: sku A bought 2 in one sub-order and 3 in another gives one entry for A with
        // piece 5 and the first price.
        for (OrderProduct the : prods) {// 相同商品如果下单多次时，分别累加数量
            if (prodHashMap.get(the.catalogId) == null) {
                SaveOrderProd that = new SaveOrderProd();
                that.piece = the.purchaseNum;
                that.skuId = the.catalogId;
                that.price = the.price;
                prodHashMap.put(the.catalogId, that);
            } else {
                SaveOrderProd that = prodHashMap.get(the.catalogId);
                that.piece = that.piece + the.purchaseNum;
            }
        }
    }

    private void fillProductMap(List<SaveOrderProd> prods) {
        for (SaveOrderProd the : prods) {// 相同商品如果下单多次时，分别累加数量
            if (prodHashMap.get(the.skuId) == null) {
                // Stores the caller's object itself, so any later duplicates add their pieces to
                // the passed-in item.
                prodHashMap.put(the.skuId, the);
            } else {
                SaveOrderProd that = prodHashMap.get(the.skuId);
                that.piece = that.piece + the.piece;
            }
        }
    }

    public Map<String, String> getParamsMap() {
        // Keys sort as plain strings, so prods[10] comes before prods[2].
        TreeMap<String, String> maps = new TreeMap<String, String>(new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {// 按照key值升序
                if (lhs != null && rhs != null) {
                    return String.valueOf(lhs).compareTo(String.valueOf(rhs));
                }
                return 0;
            }
        });

        if (!prodHashMap.isEmpty()) {
            Set<String> keys = prodHashMap.keySet();
            int i = 0;
            // Indexes follow HashMap key order, so insertion order does not decide which sku gets
            // prods[0].
            for (String key : keys) {
                SaveOrderProd the = prodHashMap.get(key);
                maps.put(String.format(prodsFormat, i), the.skuId + "," + the.piece + "," + NumberUtils.toDouble(the.price));// sku
                                                                                                                     // piece
                                                                                                                     // price
                i++;
            }
        }

        if (!usedCouponList.isEmpty()) {
            for (int i = 0; i < usedCouponList.size(); i++) {
                CouponDataItem data = usedCouponList.get(i);
                maps.put(String.format(couponsFormat, i), data.code);
            }
        }
        maps.put("recommendcoupon", String.valueOf(usedRecommendCoupon));// true
                                                                         // or
                                                                         // false
        maps.put("pfcouponscode", StringUtils.isBlank((Object) usedYMTCouponCode) ? "" : usedYMTCouponCode);
        maps.put("recommendpromotion", String.valueOf(true));
        maps.put("tradingspecial", String.valueOf(TradingSpecial));
        maps.put("bizid", bizId);
        maps.put("bizsubtype", String.valueOf(bizSubType));
        // Reads the cart-origin check from the SaveOrderManager singleton when this method runs:
        // checked gives 0, otherwise 1.
        maps.put("sourcetype", String.valueOf(SaveOrderManager.getInstance().getChecked() ? 0 : 1)); // 是否来自购物车
        if (webParams != null && webParams.size() > 0) {

            // Web parameters are added last, so each one overwrites any earlier key of the same
            // name.
            for (String str : webParams.keySet()) {
                maps.put(str, webParams.get(str));
            }
        }

        return maps;
    }

}
