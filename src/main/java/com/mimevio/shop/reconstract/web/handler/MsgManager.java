/*
 * Opens native chat screens from web pages. openChatHandler reads a paramType field from the raw
 * JSON to pick which generic JChat shape to parse. It then takes the receiver id and an optional
 * attached order or product, and falls back to the keeper id from GlobalConfigManager when no
 * receiver is given. onlineServiceHandler starts a chat tagged with the current page type, and
 * showMsgIconHandler has an empty body. Both working handlers return early unless the bridge
 * reports a logged-in user.
 */
package com.mimevio.shop.reconstract.web.handler;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.model.ChatOrderItem;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.params.JChat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：聊天室管理类
 */
public class MsgManager {


    /**
     * 打开聊天室界面
     */
    public static class openChatHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            BridgeContext bridge = (BridgeContext) getBridge();
            if (!bridge.hasLogin()) {
                return;
            }
            // paramType starts at 0. A JSON object without the key ends the call. A JSONException
            // is only printed, and the handler goes on with 0, so such params are then parsed as a
            // plain JChat.
            int paramType = 0;
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject != null && jsonObject.has("paramType")) {
                    paramType = jsonObject.getInt("paramType");
                } else {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String toId = "";
            Object chatObj = null;
            // Type 0 is a plain chat with no attachment. Type 1 parses param as a ChatOrderItem
            // and type 2 as a ProductDataItem, with a TypeToken so the generic param gets the
            // right class. Any other type leaves toId empty and chatObj null.
            switch (paramType) {
                case 0:
                    JChat jChat = buildParams(params, callback, JChat.class);
                    toId = jChat.toId;
                    break;
                case 1:
                    JChat<ChatOrderItem> jChatOrder = buildParams(params, callback, new TypeToken<JChat<ChatOrderItem>>() {
                    }.getType());
                    chatObj = jChatOrder.param;
                    toId = jChatOrder.toId;
                    break;
                case 2:
                    JChat<ProductDataItem> jChatProduct = buildParams(params, callback, new TypeToken<JChat<ProductDataItem>>() {
                    }.getType());
                    chatObj = jChatProduct.param;
                    toId = jChatProduct.toId;
                    break;
            }
            // An empty receiver, whether from the params or from an unmatched type, opens a chat
            // with the keeper id instead.
            if (TextUtils.isEmpty(toId)) {
                toId = GlobalConfigManager.getKeeperId();
            }
            MsgHelper.startChatActivity(bridge.getContext(), toId, chatObj);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 在线客服
     */
    public static class onlineServiceHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            BridgeContext bridge = (BridgeContext) getBridge();
            if (!bridge.hasLogin()) {
                return;
            }
            // Without page params the page type stays unKnown, and the chat still opens with that
            // default.
            WebPageType webPageType = WebPageType.unKnown;
            if (bridge.getBuilder().pageParams != null) {
                webPageType = bridge.getBuilder().pageParams.pageType;
            }
            MsgHelper.startChatFromWebPage(bridge.getContext(), webPageType);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 是否显示消息图标
     */
    public static class showMsgIconHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {

        }

        @Override
        public void callback(Object callbackObj) {
        }
    }
}
