/*
 * Builds the order-confirmation screen for a cart checkout. It fetches save-order data through the
 * shared CartManager, keeps the latest result, and flattens its sellers, sub-orders, products,
 * coupons and totals into typed rows for CartSaveOrderListAdapter. One instance from getInstance
 * holds state between calls: the last result, the coupon chosen per seller, and the buyer's
 * message per sub-order. getSaveOrderInfo must succeed before reloadSaveOrderInfo or
 * toCartCheckCouponCode, because both build their requests from the stored result. Order checks
 * and submission pass straight through to CartManager.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;
import com.mimevio.shop.reconstract.cart.pay.adapter.CartSaveOrderListAdapter;
import com.mimevio.shop.reconstract.cart.pay.model.SellerOrderTotalInfo;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CartSaveOrderParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CheckCouponCodeParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CheckIdCardParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponBag;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.DeliveryAndMesssageInfo;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.GetSaveOrderParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.NewSaveOrderInfoResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderProd;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 *  购物车保存订单控制器
 */
public class CartSaveOrderController {

    /**
     * Shared instance, created on the first getInstance call and kept in this static field
     * afterwards.
     */
    static CartSaveOrderController cartSaveOrderController;

    /** 是否从购物车流入生成订单界面 **/
    private boolean isFromCart;

    private CartManager mCartManager;

    /**
     * Receives each rebuilt row list. The success callbacks use it without a null check, so
     * setOrderListAdapter must be called before a load returns.
     */
    private CartSaveOrderListAdapter orderListAdapter;


    /**
     * Coupon applied per seller, keyed by seller id. It is rebuilt from scratch each time rows are
     * built and is sent back by reloadSaveOrderInfo.
     */
    HashMap<String, CouponDataItem> usedCouponMap = new HashMap<>();

    /**
     * Buyer messages keyed by the 1-based running sub-order number shown in the row labels.
     * Nothing here clears it, so text typed before a reload reappears under the same number.
     */
    HashMap<Integer, String> messageMap = new HashMap<>();

    /**
     * Most recent server result; it stays null until getSaveOrderInfo first succeeds.
     */
    private NewSaveOrderInfoResult saveOrderInfo;

    public CartSaveOrderController(){
        mCartManager = CartManager.getInstance();
    }

    public static CartSaveOrderController getInstance() {
        if (cartSaveOrderController == null) {
            cartSaveOrderController = new CartSaveOrderController();
        }
        return cartSaveOrderController;
    }


    public void setOrderListAdapter(CartSaveOrderListAdapter orderListAdapter) {
        this.orderListAdapter = orderListAdapter;
    }

    public boolean isFromCart() {
        return isFromCart;
    }

    public void setFromCart(boolean isFromCart) {
        this.isFromCart = isFromCart;
    }

    /**
     * 获取保存订单数据
     * @param prods
     * @param callback
     */
    public void getSaveOrderInfo(List<SaveOrderProd> prods, final YMTApiCallback callback){
        GetSaveOrderParams params = new GetSaveOrderParams(prods);
        mCartManager.getCartSaveOrderInfo(params, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Stores the result and rebuilds the adapter rows before calling back, so the
                // caller sees the updated list; failures pass through unchanged.
                saveOrderInfo = (NewSaveOrderInfoResult) data;
                orderListAdapter.setmAdapterDataItemList(getYMTAdapterDataItemBySellerOrderList(saveOrderInfo));
                callback.onSuccess(saveOrderInfo);

            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }

    /**
     * 重新获取订单数据
     * @param callback
     */
    public void reloadSaveOrderInfo(final YMTApiCallback callback){
        // Built from the previous result plus the current coupon choices, so this needs an earlier
        // successful getSaveOrderInfo.
        GetSaveOrderParams params = new GetSaveOrderParams(saveOrderInfo, getUsedCouponMap());
        mCartManager.getCartSaveOrderInfo(params, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                saveOrderInfo = (NewSaveOrderInfoResult) data;
                orderListAdapter.setmAdapterDataItemList(getYMTAdapterDataItemBySellerOrderList(saveOrderInfo));
                callback.onSuccess(saveOrderInfo);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }

    /**
     * 验证该订单是否需要上传身份证信息
     * @param params
     * @param callback
     */
    public void getCartIsNeedUploadIdCardNo(CheckIdCardParams params, YMTApiCallback callback){
        mCartManager.getCartIsNeedUploadIdCardNo(params, callback);
    }

    /**
     * 验证优惠券代码
     * @param callback
     */
    public void toCartCheckCouponCode(String couponCode, final YMTApiCallback callback){
        // The stored result is sent along with the code, so the check is made against the current
        // order.
        CheckCouponCodeParams params = new CheckCouponCodeParams(saveOrderInfo, couponCode);
        mCartManager.toCartCheckCouponCode(params, callback);
    }

    /**
     * 生成购物车订单
     * @param callBack
     */
    public void toCartSaveOrder(CartSaveOrderParams saveOrderParams, YMTApiCallback callBack){
        mCartManager.toCartSaveOrder(saveOrderParams, callBack);
    }

    public HashMap<String, CouponDataItem> getUsedCouponMap() {
        return usedCouponMap;
    }

    public HashMap<Integer, String> getMessageMap() {
        return messageMap;
    }

    /**
     * subOrderIndex is the same running number that the row builder writes into each delivery row.
     */
    public void saveMessage(int subOrderIndex, String message){
        getMessageMap().put(subOrderIndex, message);
    }

    public String getMessage(int subOrderIndex){
        String message =  getMessageMap().get(subOrderIndex);
        // An absent message becomes an empty string, so the delivery row never gets null.
        if (message == null){
            message = "";
        }

        return message;
    }

    /**
     * Flattens a result into adapter rows tagged by view type: 0 seller, 1 order label, 2 product,
     * 8 line after each product, 10 sub-order bottom, 3 delivery and message, 4 white line between
     * sub-orders, 11 additional list, 6 coupon bag, 7 totals, 5 gray line. For example, a seller
     * with two one-product sub-orders gives 5,0,1,2,8,10,3,4,1,2,8,10,3,11,6,7,5.
     */
    public List<YMTAdapterDataItem> getYMTAdapterDataItemBySellerOrderList(NewSaveOrderInfoResult saveOrderInfoResult){
        List<YMTAdapterDataItem> dataItems = new ArrayList<>();
        // Counts sub-orders across all sellers and is not reset per seller. A second seller's
        // first sub-order therefore continues the numbering, for example 订单3, which keeps it in
        // line with the messageMap keys.
        int subOrderIndex = 1;
        // Cleared first so that only the coupons present in this result stay recorded.
        usedCouponMap.clear();
        dataItems.add(getGrayLineData());
        for (SellerOrder sellerOrder:saveOrderInfoResult.sellerOrderList){
            YMTAdapterDataItem sellerInfoData = new YMTAdapterDataItem(0, sellerOrder.sellerInfo);
            dataItems.add(sellerInfoData);
            List<SubOrder> subOrders = sellerOrder.subOrderList;
            for (java.util.Iterator<SubOrder> iterator = subOrders.iterator(); iterator.hasNext();){
                SubOrder subOrder = iterator.next();
                YMTAdapterDataItem orderNoData = new YMTAdapterDataItem(1, "订单"+subOrderIndex);
                dataItems.add(orderNoData);
                for (OrderProduct product:subOrder.prodList){
                    YMTAdapterDataItem productData = new YMTAdapterDataItem(2, product);
                    dataItems.add(productData);
                    YMTAdapterDataItem productCutLine = new YMTAdapterDataItem(8, "");
                    dataItems.add(productCutLine);
                }
                YMTAdapterDataItem productBottomLine = new YMTAdapterDataItem(10, "");
                dataItems.add(productBottomLine);
                DeliveryAndMesssageInfo deliveryAndMesssageInfo = new DeliveryAndMesssageInfo();
                deliveryAndMesssageInfo.sellerId = sellerOrder.sellerInfo.id;
                deliveryAndMesssageInfo.delivery = subOrder.deliveryInfo;
                deliveryAndMesssageInfo.subOrderIndex = subOrderIndex;
                deliveryAndMesssageInfo.message = getMessage(subOrderIndex);
                YMTAdapterDataItem orderDeliverAndMessage = new YMTAdapterDataItem(3, deliveryAndMesssageInfo);
                dataItems.add(orderDeliverAndMessage);
                // The white separator goes only between sub-orders of one seller, not after the
                // last one.
                if (iterator.hasNext()){
                    dataItems.add(getWhiteLineData());
                }
                subOrderIndex ++;
            }

            YMTAdapterDataItem additionalList = new YMTAdapterDataItem(11, sellerOrder.additionalList);
            dataItems.add(additionalList);
            CouponBag coupons = new CouponBag();
            coupons.sellerId = sellerOrder.sellerInfo.id;
            coupons.type = CouponBag.TYPE_SELLER;
            coupons.coupon = sellerOrder.coupon;
            coupons.invalidCoupons = sellerOrder.invalidCoupons;
            coupons.validCoupons = sellerOrder.validCoupons;
            YMTAdapterDataItem couponData = new YMTAdapterDataItem(6, coupons);
            dataItems.add(couponData);
            // Stamps the seller id onto the coupon object from the result before recording it
            // under that id. A seller with no coupon leaves no entry.
            if (sellerOrder.coupon != null){
                sellerOrder.coupon.sellerId = sellerOrder.sellerInfo.id;
                usedCouponMap.put(sellerOrder.coupon.sellerId, sellerOrder.coupon);
            }
            SellerOrderTotalInfo totalInfo = new SellerOrderTotalInfo();
            totalInfo.totalFreight = sellerOrder.totalFreight;
            totalInfo.totalPiece = sellerOrder.totalPiece;
            totalInfo.totalPrice = sellerOrder.totalPrice;
            YMTAdapterDataItem totalInfoData = new YMTAdapterDataItem(7, totalInfo);
            dataItems.add(totalInfoData);
            dataItems.add(getGrayLineData());
        }

        // The invalid-product section appears only for a non-empty list. It holds a type-9 title,
        // each product as a flagged type-2 row, type-8 lines between products only, then a white
        // and a gray line.
        if (saveOrderInfoResult.invalidProdList != null && !saveOrderInfoResult.invalidProdList.isEmpty()){
            YMTAdapterDataItem invalidProductTitle = new YMTAdapterDataItem(9, "");
            dataItems.add(invalidProductTitle);
            for (java.util.Iterator<OrderProduct> iterator = saveOrderInfoResult.invalidProdList.iterator(); iterator.hasNext();){
                OrderProduct product = iterator.next();
                // Mutates the product in the result so that its row can be told apart from a valid
                // product, which shares view type 2.
                product.isInvalid = true;
                YMTAdapterDataItem productData = new YMTAdapterDataItem(2, product);
                dataItems.add(productData);
                if (iterator.hasNext()){
                    YMTAdapterDataItem productCutLine = new YMTAdapterDataItem(8, "");
                    dataItems.add(productCutLine);
                }
            }


            dataItems.add(getWhiteLineData());
            dataItems.add(getGrayLineData());
        }

        return dataItems;
    }

    private YMTAdapterDataItem getWhiteLineData(){
        YMTAdapterDataItem whiteLineData = new YMTAdapterDataItem(4, "");
        return whiteLineData;
    }

    private YMTAdapterDataItem getGrayLineData(){
        YMTAdapterDataItem grayLineData = new YMTAdapterDataItem(5, "");
        return grayLineData;
    }
}
