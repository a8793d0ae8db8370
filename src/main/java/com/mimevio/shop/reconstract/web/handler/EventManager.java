/*
 * Holds bridge handlers that web pages call to register for page events, switch the web view's
 * scrolling on or off, and turn page notifications into native local broadcasts. Each handler
 * parses the JSON params into a JPageEvent through buildParams and then acts on the current
 * BridgeContext. registEventHandler stores the event in the static BridgeContext.pageEvent.
 * scrollEventHandler writes the enable flag into the web manager of the current bridge.
 * notifyEventHandler decodes the nested data string by event type and sends it on. Every callback
 * override here is empty.
 */
package com.mimevio.shop.reconstract.web.handler;

import android.content.Intent;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.cart.channel.model.AddToCartEntity;
import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataItem;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.params.JPageEvent;

/**
 * 描述：事件管理类
 */
public class EventManager {

    /**
     * 注册受限页面事件的接收
     */
    public static class registEventHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            JPageEvent jPageEvent = buildParams(params, callback, JPageEvent.class);
            // pageEvent is reached through the class name, so it is a static field shared by all
            // bridges; each new registration replaces the one stored before.
            BridgeContext.pageEvent = jPageEvent;
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 是否允许滚动
     */
    public static class scrollEventHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            JPageEvent jPageEvent = buildParams(params, callback, JPageEvent.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            // The page's enable flag goes straight into the web manager's enabled field. getBridge
            // is cast to BridgeContext, so this handler expects to run on that bridge type.
            bridge.getBuilder().webView.getWebManager().enabled = jPageEvent.enable;
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 事件通知
     */
    public static class notifyEventHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            JPageEvent jPageEvent = buildParams(params, callback, JPageEvent.class);
            // A null parse or type 0 means there is no event, so nothing is broadcast. Types other
            // than 1 and 2 also pass through the switch with no effect.
            if (jPageEvent == null || jPageEvent.type == 0) {
                return;
            }
            switch (jPageEvent.type) {
                case 1:
                    // For type 1 the data field is itself JSON and is decoded a second time into
                    // FollowSellerState. Empty data or a null decode ends the call silently.
                    if (TextUtils.isEmpty(jPageEvent.data)) {
                        return;
                    }
                    JPageEvent.FollowSellerState followSellerState = JsonUtils.fromJson(jPageEvent.data, JPageEvent.FollowSellerState.class);
                    if (followSellerState == null) {
                        return;
                    }
                    // The seller id and follow flag are copied into a SellerInfoDataItem, which
                    // travels under the bc_intent_data extra on the ActionFollow_State_Changed
                    // action.
                    Intent intent = new Intent("ActionFollow_State_Changed");
                    SellerInfoDataItem sellerInfoDataItem = new SellerInfoDataItem();
                    sellerInfoDataItem.SellerId = followSellerState.sellerId;
                    sellerInfoDataItem.BeConcerned = followSellerState.follow;
                    intent.putExtra("bc_intent_data", sellerInfoDataItem);
                    LocalBroadcasts.send(intent);
                    break;
                case 2:
                    // Type 2 reports an add-to-cart result. Only its count is sent on, as totalNum
                    // of an AddToCartEntity on ActionCART_COUNT_CHANGE, under the same
                    // bc_intent_data key as type 1.
                    if (TextUtils.isEmpty(jPageEvent.data)) {
                        return;
                    }
                    JPageEvent.AddToCartResult addToCartResult = JsonUtils.fromJson(jPageEvent.data, JPageEvent.AddToCartResult.class);
                    if (addToCartResult == null) {
                        return;
                    }
                    AddToCartEntity addToCartEntity = new AddToCartEntity();
                    addToCartEntity.totalNum = addToCartResult.count;
                    Intent intentAddToCart = new Intent("ActionCART_COUNT_CHANGE");
                    intentAddToCart.putExtra("bc_intent_data", addToCartEntity);
                    LocalBroadcasts.send(intentAddToCart);
                    break;

            }
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 事件监听
     */
    public static class listenPageEventHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JPageEvent jPageEvent = buildParams(params, callback, JPageEvent.class);
            BridgeContext bridge = (BridgeContext) getBridge();
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }
}
