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
            shareLauncher.setHide(jShare.hide);
            WebShareTextProvider shareTextProvider = new WebShareTextProvider();
            shareTextProvider.setLinkUrl(jShare.linkUrl);
            shareTextProvider.setTitle(jShare.title);
            shareTextProvider.setContent(jShare.content);
            shareTextProvider.setImageUrl(jShare.imgUrl);
            shareTextProvider.setMomentsText(jShare.moment);
            shareTextProvider.setWeiboText(jShare.sina);
            shareTextProvider.setHasBanner(true);//有banner
            shareTextProvider.setShareType(jShare.type);
            shareTextProvider.setTheme(jShare.theme);
            shareLauncher.shareWebContent(shareTextProvider);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }
}
