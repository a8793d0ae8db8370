/*
 * Builds a native share from a web page's share request. The JShare fields are copied into a
 * WebShareTextProvider, and that provider is handed to a ShareLauncher created on the bridge's
 * context.
 */
package com.mimevio.shop.reconstract.web.handler;

import com.mimevio.shop.reconstract.share.manager.ShareLauncher;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.params.JShare;

/**
 * 描述：分享管理类
 */
public class ShareManager {

    /**
     * 分享
     */
    public static class shareHandler extends BridgeHandler {


        @Override
        public void handler(String params, BridgeCallback callback) {
            JShare jShare = buildParams(params, callback, JShare.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            ShareLauncher shareLauncher = new ShareLauncher(bridge.getContext());
            shareLauncher.addPlatforms(jShare.hide);
            WebShareTextProvider shareTextProvider = new WebShareTextProvider();
            shareTextProvider.setShareUrl(jShare.linkUrl);
            shareTextProvider.setTitle(jShare.title);
            shareTextProvider.setText(jShare.content);
            shareTextProvider.setPicUrl(jShare.imgUrl);
            // Moments and weibo get their own texts, taken from the page's moment and sina fields,
            // alongside the common title and content.
            shareTextProvider.setMomentsText(jShare.moment);
            shareTextProvider.setWeiboText(jShare.sina);
            // The banner flag is always true, whatever the page sends. The page's type and theme
            // become the source tag and the share mode.
            shareTextProvider.setBanner(true);//有banner
            shareTextProvider.setSourceTag(jShare.type);
            shareTextProvider.setShareMode(jShare.theme);
            shareLauncher.shareWebContent(shareTextProvider);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }
}
