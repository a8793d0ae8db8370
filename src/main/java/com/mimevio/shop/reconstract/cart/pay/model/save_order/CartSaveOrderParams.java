/*
 * Builds the save-order request from a NewSaveOrderInfoResult. The constructor copies the coupon
 * codes and trading fields and builds a Seller → Delivery → Catalog tree. getJsonParams turns that
 * tree, plus the address, ID card, cart flag and web parameters, into a JSONObject. The setters
 * must be called before getJsonParams for their values to appear in the output. Each sub-order's
 * message is fetched from the SaveOrderManager singleton by a running index that starts at 1.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.google.gson.Gson;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;
import com.mimevio.shop.reconstract.cart.pay.manager.SaveOrderManager;
import com.tortanix.framework.utils.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartSaveOrderParams implements Serializable {

    public String platformcouponcode;
    public String addressid;
    public String idcardno;
    public boolean isFromCart;
    public List<Seller> sellerOrders = new ArrayList<Seller>();
    public int TradingSpecial;
    public int bizSubType;
    public String bizId;

    /**
     * Extra request parameters for web payment; this stays null until setWebParams is called.
     */
    private Map<String, String> webParams;// 用于保存订单WEB支付的参数

    /**
     * 构造函数
     * 
     * @param order
     */
    public CartSaveOrderParams(NewSaveOrderInfoResult order) {
        // With a null order every field keeps its default: null strings, zero ints and an empty
        // seller list.
        if (order != null) {
            initParams(order);
        }
    }

    /**
     * 设置地址ID
     * 
     * @param addressid
     */
    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    /**
     * 设置身份证号
     * 
     * @param idcardno
     */
    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
    }

    /**
     * 设置是否来自购物车
     * 
     * @param fromCart
     */
    public void setFromCart(boolean fromCart) {
        this.isFromCart = fromCart;
    }

    /**
     * 用于保存订单WEB支付的参数
     * 
     * @param params
     */
    public void setWebParams(Map<String, String> params) {
        this.webParams = params;
    }

    private void initParams(NewSaveOrderInfoResult order) {
        // A missing platform coupon is sent as an empty string rather than null.
        this.platformcouponcode = order.coupon == null ? "" : order.coupon.code;
        this.TradingSpecial = order.tradingSpecial;
        this.bizId = order.bizId;
        this.bizSubType = order.bizSubType;
        // Counts sub-orders across all sellers, not per seller: two sellers with two and one
        // sub-orders get messages 1, 2 and 3.
        int i = 1;// 子订单序号，用于获取对应留言
        for (SellerOrder sellerOrder : order.sellerOrderList) {
            Seller seller = new Seller();
            seller.sellerid = sellerOrder.sellerInfo.id;
            seller.couponcode = sellerOrder.coupon == null ? "" : sellerOrder.coupon.code;
            for (SubOrder subOrder : sellerOrder.subOrderList) {
                Seller.Delivery delivery = new Seller.Delivery();
                delivery.deliverymethod = subOrder.deliveryType;
                delivery.leaveword = SaveOrderManager.getInstance().getMessage(i);
                for (OrderProduct goods : subOrder.prodList) {
                    Seller.Delivery.Catalog catalogs = new Seller.Delivery.Catalog();
                    catalogs.catalogid = goods.catalogId;
                    catalogs.purchasenum = goods.purchaseNum;
                    catalogs.purchaseprice = NumberUtils.toDouble(goods.price);
                    delivery.catalogs.add(catalogs);
                }
                seller.deliveries.add(delivery);
                i++;
            }
            sellerOrders.add(seller);
        }
    }

    /**
     * 获取底层保存订单需要的参数
     * 
     * @return
     */
    public JSONObject getJsonParams() {
        // If a JSONException is thrown, filling stops at that point and the partly filled object
        // is still returned.
        JSONObject params = new JSONObject();
        Gson gson = new Gson();
        try {
            params.put("platformcouponcode", platformcouponcode);
            params.put("sourceip", "");
            params.put("idcardno", idcardno);
            params.put("addressid", addressid);

            JSONArray sellers = new JSONArray();
            for (Seller seller : sellerOrders) {
                // Each Seller is turned into a string by Gson and then back into a JSONObject, so
                // its field names (sellerid, couponcode, deliveries) become the JSON keys. By
                // default Gson leaves out null fields, so a null leaveword is absent from the
                // output.
                sellers.put(new JSONObject(gson.toJson(seller)));
            }
            params.put("sellers", sellers);

            // 0 marks an order that comes from the cart, and 1 marks any other source.
            params.put("sourcetype", isFromCart ? 0 : 1);
            params.put("recommendpromotion", String.valueOf(true));
            // Trading special, biz sub type and the promotion flag are sent as strings, while
            // sourcetype stays an int.
            params.put("tradingspecial", String.valueOf(TradingSpecial));
            params.put("bizid", bizId);
            params.put("bizsubtype", String.valueOf(bizSubType));

            // Web parameters are copied last, so each one overwrites any earlier key of the same
            // name, such as addressid.
            if (webParams != null && webParams.size() > 0) {

                for (String str : webParams.keySet()) {
                    params.put(str, webParams.get(str));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Serialized by Gson into the sellers array, with one Delivery per sub-order and one Catalog
     * per product.
     */
    public static class Seller implements Serializable {
        public String sellerid;
        public String couponcode;
        public List<Delivery> deliveries = new ArrayList<CartSaveOrderParams.Seller.Delivery>();

        public static class Delivery implements Serializable {
            public int deliverymethod;
            public String leaveword;
            public List<Catalog> catalogs = new ArrayList<CartSaveOrderParams.Seller.Delivery.Catalog>();

            public static class Catalog implements Serializable {
                public String catalogid;
                public int purchasenum;
                public double purchaseprice;
            }
        }

    }

}
