/*
 * Holds the state of one checkout flow and turns order info from PayApi into the flat row list
 * shown by CartSaveOrderListAdapter. loadOrderInfo fetches info for a product list.
 * reloadOrderInfo refetches from the last result and the coupons chosen so far, so it reads
 * saveOrderInfo from an earlier load. Each successful fetch replaces saveOrderInfo, rebuilds the
 * rows (which also refills couponMap) and then notifies the caller. setAdapter must be called
 * before a fetch succeeds, since onSuccess uses the adapter directly.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;
import com.mimevio.shop.reconstract.cart.pay.adapter.CartSaveOrderListAdapter;
import com.mimevio.shop.reconstract.cart.pay.model.SellerOrderTotalInfo;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CartSaveOrderParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CheckIdCardParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponBag;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.DeliveryAndMesssageInfo;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.GetSaveOrderParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.NewSaveOrderInfoResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderProd;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SaveOrderManager {

    static SaveOrderManager instance;
    /**
     * Maps a seller id to the coupon applied for that seller. buildItemList clears and refills it,
     * and reloadOrderInfo passes it into the request params.
     */
    HashMap<String, CouponDataItem> couponMap = new HashMap<>();
    /**
     * Maps a sub-order number, counted from 1 across all sellers in display order, to its buyer
     * message. The keys are positions, so a message follows the position if the order structure
     * changes between loads.
     */
    HashMap<Integer, String> messageMap = new HashMap<>();
    private NewSaveOrderInfoResult saveOrderInfo;
    private CartSaveOrderListAdapter adapter;
    private boolean checked;
    private PayApi payApi = PayApi.getInstance();

    /**
     * The one shared instance keeps couponMap, messageMap and saveOrderInfo between uses until
     * they are changed.
     */
    public static SaveOrderManager getInstance() {
        if (instance == null) {
            instance = new SaveOrderManager();
        }
        return instance;
    }

    public void setAdapter(CartSaveOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean values) {
        checked = values;
    }

    /**
     * 获取订单与结算信息
     */
    public void loadOrderInfo(
            final Map<String, String> bean,
            List<SaveOrderProd> prodList,
            final BaseCallback callback) {

        // Copies TradingSpecial, bizId and bizSubType from the request params onto the result, so
        // reloadOrderInfo can carry them forward from saveOrderInfo.
        final GetSaveOrderParams params = new GetSaveOrderParams(prodList);
        params.setWebParams(bean);
        payApi.getNewSaveOrderInfo(params, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                saveOrderInfo = (NewSaveOrderInfoResult) data;
                if (saveOrderInfo != null) {
                    saveOrderInfo.tradingSpecial = params.TradingSpecial;
                    saveOrderInfo.bizId = params.bizId;
                    saveOrderInfo.bizSubType = params.bizSubType;
                }
                // Rows are rebuilt before the caller's onSuccess, so the adapter already holds the
                // new list when the caller runs.
                adapter.setmAdapterDataItemList(buildItemList(saveOrderInfo));
                callback.onSuccess(saveOrderInfo);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });


    }

    /**
     * 优惠券重新加载最新的订单信息
     */
    public void reloadOrderInfo(
            final Map<String, String> bean,
            final BaseCallback callback) {

        // The params come from the current result plus couponMap, which the last buildItemList
        // filled with each seller's applied coupon.
        final GetSaveOrderParams params = new GetSaveOrderParams(saveOrderInfo, getCouponMap());
        // The old result is captured now because onSuccess overwrites saveOrderInfo before copying
        // the fields across.
        final NewSaveOrderInfoResult previous = saveOrderInfo;
        params.setWebParams(bean);
        payApi.getNewSaveOrderInfo(params, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The trading and biz fields are carried over from the previous result onto the
                // new one.
                saveOrderInfo = (NewSaveOrderInfoResult) data;
                if (saveOrderInfo != null && previous != null) {
                    saveOrderInfo.tradingSpecial = previous.tradingSpecial;
                    saveOrderInfo.bizId = previous.bizId;
                    saveOrderInfo.bizSubType = previous.bizSubType;
                }
                adapter.setmAdapterDataItemList(buildItemList(saveOrderInfo));
                callback.onSuccess(saveOrderInfo);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });


    }

    public void checkIdCard(CheckIdCardParams params, final BaseCallback callback) {
        payApi.checkIdCard(params, callback);
    }

    public void exchangeCoupon(String couponCode, final BaseCallback callback) {
        payApi.exchangeCoupon(couponCode, callback);
    }

    public void saveCartOrder(CartSaveOrderParams params, final BaseCallback callback) {
        payApi.saveCartOrder(params, callback);
    }

    public HashMap<String, CouponDataItem> getCouponMap() {
        return couponMap;
    }

    public HashMap<Integer, String> getMessageMap() {
        return messageMap;
    }

    public void setMessage(int subOrderNo, String message) {
        getMessageMap().put(subOrderNo, message);
    }

    /**
     * Returns an empty string rather than null for a sub-order with no message, so getMessage(2)
     * before any setMessage(2, ...) gives an empty string.
     */
    public String getMessage(int subOrderNo) {
        String item = getMessageMap().get(subOrderNo);
        return item == null ? "" : item;
    }

    /**
     * Flattens the order into typed rows. Each seller gets a seller row. Each of its sub-orders
     * gets a title, then each product followed by a type 8 row, a type 10 spacer and a delivery
     * row. The seller's rows end with additional-info, coupon and totals rows and a separator. A
     * leading separator opens the list, and invalid products, if any, close it.
     */
    public List<ListItem> buildItemList(NewSaveOrderInfoResult info) {
        List<ListItem> itemList = new ArrayList<>();
        // Cleared first so coupons of sellers missing from this result do not remain in the map.
        couponMap.clear();
        itemList.add(createSeparatorItem());
        // The number runs across sellers, not per seller. A first seller with two sub-orders and a
        // second with one give the titles 订单1, 订单2 and 订单3.
        int subOrderNo = 1;

        for (SellerOrder sellerOrder : info.sellerOrderList) {
            // seller information
            itemList.add(new ListItem(0, sellerOrder.sellerInfo));
            // sub orders
            for (Iterator<SubOrder> it = sellerOrder.subOrderList.iterator(); it.hasNext(); ) {
                SubOrder subOrder = it.next();
                String subOrdername = "订单" + subOrderNo;
                // sub order title
                itemList.add(new ListItem(1, subOrdername));
                // products
                for (OrderProduct product : subOrder.prodList) {
                    itemList.add(new ListItem(2, product));
                    itemList.add(new ListItem(8, ""));
                }
                // spacer
                itemList.add(new ListItem(10, ""));
                // delivery and message
                DeliveryAndMesssageInfo deliveryAndMesssageInfo = new DeliveryAndMesssageInfo();
                deliveryAndMesssageInfo.sellerId = sellerOrder.sellerInfo.id;
                deliveryAndMesssageInfo.delivery = subOrder.deliveryInfo;
                deliveryAndMesssageInfo.subOrderIndex = subOrderNo;
                // The stored message is put back, so text entered before a reload survives the
                // rebuild.
                deliveryAndMesssageInfo.message = getMessage(subOrderNo);

                itemList.add(new ListItem(3,
                        deliveryAndMesssageInfo));
                // A spacer goes only between sub-orders of the same seller, not after the last
                // one.
                if (it.hasNext()) {
                    itemList.add(createSpacerItem());
                }
                subOrderNo++;
            }
            // 附加信息
            itemList.add(new ListItem(11, sellerOrder.additionalList));
            // coupon
            CouponBag couponBag = new CouponBag();
            couponBag.sellerId = sellerOrder.sellerInfo.id;
            couponBag.type = CouponBag.TYPE_SELLER;
            couponBag.coupon = sellerOrder.coupon;
            couponBag.invalidCoupons = sellerOrder.invalidCoupons;
            couponBag.validCoupons = sellerOrder.validCoupons;
            itemList.add(new ListItem(6, couponBag));
            // The coupon is stamped with its seller id before it is keyed by that id, so each
            // couponMap key matches the sellerId of its coupon.
            if (sellerOrder.coupon != null) {
                sellerOrder.coupon.sellerId = sellerOrder.sellerInfo.id;
                couponMap.put(sellerOrder.coupon.sellerId, sellerOrder.coupon);
            }

            // order total information
            SellerOrderTotalInfo sellerOrderTotalInfo = new SellerOrderTotalInfo();
            sellerOrderTotalInfo.totalFreight = sellerOrder.totalFreight;
            sellerOrderTotalInfo.totalPiece = sellerOrder.totalPiece;
            sellerOrderTotalInfo.totalPrice = sellerOrder.totalPrice;
            itemList.add(new ListItem(7, sellerOrderTotalInfo));
            itemList.add(createSeparatorItem());
        }

        // 无效商品
        if (info.invalidProdList != null && !info.invalidProdList.isEmpty()) {
            itemList.add(new ListItem(9, ""));
            for (Iterator<OrderProduct> it = info.invalidProdList.iterator(); it.hasNext(); ) {
                OrderProduct product = it.next();
                product.isInvalid = true;
                itemList.add(new ListItem(2, product));
                if (it.hasNext()) { // add if there are more items
                    itemList.add(new ListItem(8, ""));
                }
            }
            itemList.add(createSpacerItem());
            itemList.add(createSeparatorItem());
        }
        return itemList;
    }

    // Add spacer
    private ListItem createSpacerItem() {
        return new ListItem(4, "");
    }

    // Add separator line
    private ListItem createSeparatorItem() {
        return new ListItem(5, "");
    }

}
