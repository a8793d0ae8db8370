/*
 * Handles payment-related bridge calls from web pages. These open the order package, balance and
 * cart order detail screens, report a web payment result back to native code, build an order from
 * a list of products, and start payment for an existing order. Each handler parses its params
 * through buildParams and gets the Android context from the current BridgeContext. Order building
 * and payment each choose their path by whether the mode equals 1. Only the package, order and pay
 * handlers stop early when there is no login.
 */
package com.mimevio.shop.reconstract.web.handler;

import android.content.Intent;

import com.mimevio.shop.reconstract.cart.channel.ui.ComposeProdActivity;
import com.mimevio.shop.reconstract.cart.order.ui.CartOrderDetailsActivity;
import com.mimevio.shop.reconstract.cart.pay.model.BuyParams;
import com.mimevio.shop.reconstract.cart.pay.model.PayReqDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultItem;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CartSaveOrderResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderProd;
import com.mimevio.shop.reconstract.cart.pay.ui.CartSaveOrderActivity;
import com.mimevio.shop.reconstract.cart.pay.ui.PayActivity;
import com.mimevio.shop.reconstract.cart.pay.ui.PayCashierDeskForDepositActivity;
import com.mimevio.shop.reconstract.cart.pay.ui.SaveOrderActivity;
import com.mimevio.shop.reconstract.withdraw.ui.BalanceActivity;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.params.JBizParams;
import com.tortanix.framework.web.bridge.params.JNotifyPay;

import java.util.ArrayList;

/**
 * 描述：支付管理类
 */
public class PayManager {

    /**
     *  订单包裹页
     */
    public static class orderPackageHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JBizParams.JPackage jPackage = buildParams(params, callback, JBizParams.JPackage.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            if (!bridge.hasLogin()) {
                return;
            }
            // The JPackage products list is passed to ComposeProdActivity.start just as parsed.
            ComposeProdActivity.start(bridge.getContext(), jPackage.products);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 提现页面
     */
    public static class withdrawHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            BridgeContext bridge = (BridgeContext) getBridge();
            // No params are read and no login check runs before TitleBarHelper starts
            // BalanceActivity.
            TitleBarHelper.startActivity(bridge.getContext(), BalanceActivity.class);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     *  购物车订单明细页面
     */
    public static class orderDetailHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JNotifyPay jNotifyPay = buildParams(params, callback, JNotifyPay.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            // This reuses the JNotifyPay model from the pay result callback and reads only its
            // order and sub-order ids.
            CartOrderDetailsActivity.start(bridge.getContext(), jNotifyPay.orderId, jNotifyPay.subOrderId);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * pay回调
     */
    public static class notifyPayHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JNotifyPay jNotifyPay = buildParams(params, callback, JNotifyPay.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            PayResultItem payResultItem = new PayResultItem();
            // Pay type and status are turned into strings by joining them to an empty string. For
            // example, a payType of 2 becomes "2" in PayResultItem.
            payResultItem.PayType = "" + jNotifyPay.payType;
            payResultItem.PayStatus = "" + jNotifyPay.payStatus;
            // The result goes out as a local broadcast on action_paypal_pay_result_callback, under
            // the extra_paypal_pay_result key. The bridge's activity is finished right after, so
            // the page that reported the result closes.
            Intent intent = new Intent("action_paypal_pay_result_callback");
            intent.putExtra("extra_paypal_pay_result", payResultItem);
            LocalBroadcasts.send(intent);
            bridge.getActivity().finish();
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 保存订单
     */
    public static class orderHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JBizParams.Products products = buildParams(params, callback, JBizParams.Products.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            if (!bridge.hasLogin()) {
                return;
            }
            // A null or empty product list ends the call before any screen opens.
            if (products.products == null || products.products.size() == 0) {
                return;
            }
            // payMode 1 buys directly. Only the first product's sku, count and price go into
            // BuyParams, and later products are not read. For example, two products with payMode 1
            // open SaveOrderActivity for the first one alone.
            if (products.payMode == 1) {//直接购买
                JBizParams.Product product = products.products.get(0);
                BuyParams buyParams = new BuyParams();
                buyParams.setSkuId(product.skuId);
                buyParams.setBuyCount(product.count);
                buyParams.setPurchaseprice(product.price);
                SaveOrderActivity.startWithParams(bridge.getContext(), buyParams, products.params);
            } else {
                // Any other payMode builds a cart order. Each product becomes a SaveOrderProd, and
                // the order-level payType (as TradingSpecial), bizId and bizSubType are copied
                // onto every item.
                ArrayList<SaveOrderProd> prodList = new ArrayList<>();
                for (JBizParams.Product product : products.products) {
                    SaveOrderProd saveOrderProd = new SaveOrderProd();
                    saveOrderProd.piece = product.count;
                    saveOrderProd.skuId = product.skuId;
                    saveOrderProd.price = product.price;
                    saveOrderProd.TradingSpecial = products.payType;
                    saveOrderProd.bizId = products.bizId;
                    saveOrderProd.bizSubType = products.bizSubType;
                    prodList.add(saveOrderProd);
                }
                // As in the direct path, products.params is passed along unchanged to the order
                // screen.
                CartSaveOrderActivity.start(bridge.getContext(), prodList, products.params);
            }
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 支付
     */
    public static class payHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JBizParams.JPay jPay = buildParams(params, callback, JBizParams.JPay.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            if (!bridge.hasLogin()) {
                return;
            }
            if (jPay.payMode == 1) {//定金支付
                PayReqDataItem item = new PayReqDataItem();
                item.OrderId = jPay.orderId;
                if (item != null) {
                    Intent intent = new Intent(bridge.getContext(), PayCashierDeskForDepositActivity.class);
                    intent.putExtra("extras://orderid", item.OrderId);
                    bridge.getActivity().startActivity(intent);
                }
            } else {//正常支付
                // Other modes put the order id and each sub-order id into a CartSaveOrderResult
                // for PayActivity. A null or empty subOrderId list leaves subOrders as an empty
                // list rather than null.
                CartSaveOrderResult cartSaveOrderResult = new CartSaveOrderResult();
                cartSaveOrderResult.orderId = jPay.orderId;
                cartSaveOrderResult.subOrders = new ArrayList<CartSaveOrderResult.SubOrder>();
                if (jPay.subOrderId != null && jPay.subOrderId.size() > 0) {
                    for (String subOrder : jPay.subOrderId) {
                        CartSaveOrderResult.SubOrder sub = new CartSaveOrderResult.SubOrder();
                        sub.subOrderId = subOrder;
                        cartSaveOrderResult.subOrders.add(sub);
                    }
                }
                PayActivity.start(bridge.getContext(), cartSaveOrderResult);
            }
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }
}
