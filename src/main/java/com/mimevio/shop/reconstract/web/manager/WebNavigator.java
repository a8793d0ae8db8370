package com.mimevio.shop.reconstract.web.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.config.UrlConfig;
import com.tortanix.framework.utils.ApiEndpoints;

public class WebNavigator {

    private static WebNavigator instance;

    private WebNavigator() {}

    /**
     * The instance is created on the first call and reused on every later call.
     */
    public static WebNavigator getInstance() {
        if (instance == null) {
            instance = new WebNavigator();
        }
        return instance;
    }

    public void openUrl(Context context, String url) {
        openUrlWithTitle(context, url, "");
    }

    public void openUrlWithTitle(Context context, String url, String title) {
        // Passes page type code 0, the same value WebPageLauncher reads when no type was stored.
        openUrlWithType(context, url, title, 0);
    }

    /**
     * Does nothing for an empty or null URL. An empty title is left out of the bundle rather than
     * stored as an empty string.
     */
    public void openUrlWithType(Context context, String url, String title, int pageType) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("data://curr_web_app_title", title);
            }
            bundle.putString("data://curr_web_app_url", url);
            bundle.putInt("data://curr_page_type", pageType);
            TitleBarHelper.startActivityWithExtras(context, WebViewActivity.class, bundle);
        }
    }

    public void openSellerHome(Context context, String sellerId, String sellerName) {
        // The seller name goes through Uri.encode. For example, seller 12 named "A B" gives the
        // seller home URL followed by "?SellerId=12&SellerName=A%20B&shareFlag=1", opened with
        // page type 4.
        String urlparams = UrlConfig.sellerHomeUrl + "?SellerId=" + sellerId
                + "&SellerName=" + Uri.encode(sellerName)
                + "&shareFlag=1";
        openUrlWithType(context, urlparams, "买手主页", 4);
    }

    /**
     * 跳转至兴趣
     */
    public void openHobby(Context context, boolean isHobby) {
        Bundle bundle = new Bundle();
        bundle.putString("data://curr_web_app_title", "我的兴趣");
        bundle.putString("data://curr_web_app_url",
                ApiEndpoints.interestUrl);
        bundle.putBoolean("data://is_hobby", isHobby);
        TitleBarHelper.startActivityWithExtras(context, WebViewActivity.class, bundle);

    }

    /**
     * 打开我的优惠卷
     */
    public void openCoupons(Context context) {
        openUrlWithTitle(context, UrlConfig.couponIndexUrl, "我的优惠券");
    }

    /**
     * 打开钱包
     */
    public void openWallet(Context context) {
        openUrlWithTitle(context, UrlConfig.couponWalletUrl, "钱包");
    }

    /**
     * 跳转关于页面
     */
    public void openAboutPage(Context context) {

        Bundle bundle = new Bundle();
        bundle.putString("data://curr_web_app_title", "关于示例商城");
        bundle.putString("data://curr_web_app_url",
                UrlConfig.aboutUrl);
        bundle.putBoolean("data://is_show_msg", true);
        TitleBarHelper.startActivityWithExtras(context, WebViewActivity.class, bundle);

    }

    /**
     * 跳转到帮助与反馈
     */
    public void openHelpFeedback(Context context) {

        Bundle bundle = new Bundle();
        bundle.putString("data://curr_web_app_url",
                UrlConfig.helpUrl);
        bundle.putBoolean("data://curr_append_params", false);
        bundle.putString("data://curr_web_app_title",
                "帮助与反馈");
        TitleBarHelper.startActivityWithExtras(context, WebViewActivity.class, bundle);

    }

    /**
     * 打开退货退款页面
     */
    public void openRefundPage(Context context, String url) {
        Bundle bundle = new Bundle();

        bundle.putString("data://curr_web_app_title", "退货退款");
        bundle.putString("data://curr_web_app_url", url);
        bundle.putInt("data://curr_page_type", WebPageType.refund.getCode());
        // Started for result with request code 6, so the calling screen gets the result back. The
        // group detail and invite pages below use the same request code and the refund page type.
        TitleBarHelper.startActivityForResult2(context, WebViewActivity.class, 6, bundle);
    }

    /**
     * 打开团详情页面
     */
    public void openGroupDetail(Context context, String url) {
        Bundle bundle = new Bundle();

        bundle.putString("data://curr_web_app_title", "团详情");
        bundle.putString("data://curr_web_app_url", url);
        bundle.putInt("data://curr_page_type", WebPageType.refund.getCode());
        TitleBarHelper.startActivityForResult2(context, WebViewActivity.class, 6, bundle);
    }

    /**
     * 打开邀请好友页面
     */
    public void openInviteGroup(Context context, String url) {
        Bundle bundle = new Bundle();

        bundle.putString("data://curr_web_app_title", "邀请好友参团");
        bundle.putString("data://curr_web_app_url", url);
        bundle.putInt("data://curr_page_type", WebPageType.refund.getCode());
        TitleBarHelper.startActivityForResult2(context, WebViewActivity.class, 6, bundle);
    }

    /**
     * 跳转至退货详情
     */
    public void openRefundDetail(Context context, String orderCode) {
        // The order code is appended directly after refundDetailUrl and is followed by
        // "&ygjFlag=1".
        String url = UrlConfig.refundDetailUrl + orderCode + "&ygjFlag=1";
        openUrlWithType(context, url, "退货详情", WebPageType.refund.getCode());
    }

    /**
     * 跳转到物流页面
     */
    public void openLogistics(Context context, String url) {
        openUrlWithType(context, url, "查看物流", WebPageType.delivery.getCode());
    }

    /**
     * 普通页面跳转
     */
    public void openPageUrl(Context context, String url) {
        // Same as openUrl, so the title is empty and the page type is 0.
        openUrl(context, url);
    }

    /**
     * 专题跳转
     */
    public void openTopicDefault(Context context, String topicId) {
        // Title, share text, picture and parameter are all empty here, so no share picture is
        // stored and nothing is appended to the URL.
        openTopic(context, topicId, "", "", "", "");
    }

    /**
     * 专题跳转
     */
    public void openTopic(Context context, String topicId, String title, String shareText,
            String sharePic,
            String param) {
        String urlPrefix = UrlConfig.topicUrl;

        // Builds topicUrl + "topic=" + id, then appends param exactly as given: topic 7 with param
        // "&x=1" gives topicUrl followed by "topic=7&x=1".
        String url = urlPrefix + "topic=" + topicId;
        if (!TextUtils.isEmpty(param)) {
            url += param;
        }
        Bundle bundle = new Bundle();
        bundle.putString("data://curr_web_app_url", url);
        // Unlike openUrlWithType, this method stores the title and share text even when they are
        // empty. The share picture is added only when non-empty.
        bundle.putString("data://curr_web_app_title", title);
        bundle.putString("data://curr_web_app_share_content", shareText);
        bundle.putInt("data://curr_page_type", WebPageType.topic.getCode());

        if (!TextUtils.isEmpty(sharePic)) {
            bundle.putString("data://curr_web_app_share_pic", sharePic);
        }
        TitleBarHelper.startActivityWithExtras(context, WebViewActivity.class, bundle);
    }

    /**
     * 跳转至买家主页
     */
    public void openBuyerHome(Context context, String buyerId) {
        // The buyer id goes into the query without encoding and is followed by shareFlag=1.
        String url = ApiEndpoints.buyerHomeUrl + "?BuyerId=" + buyerId + "&shareFlag=1";
        openUrlWithTitle(context, url, "买家主页");
    }

    /**
     * 打开我的砍价团
     */
    public void openMyTuan(Context context) {
        openUrlWithType(context, UrlConfig.getGroupBuyListUrl(), "我的砍价团", WebPageType.myTuan.getCode());
    }

    /**
     * 新手任务
     */
    public void openNewbieTasks(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("data://curr_web_app_title", "新手任务");
        bundle.putString("data://curr_web_app_url",
                ApiEndpoints.newUserTasksUrl);
        bundle.putBoolean("data://is_show_msg", true);
        TitleBarHelper.startActivityWithExtras(context, WebViewActivity.class, bundle);
    }

    public void openShareCode(Context context) {
        openUrlWithTitle(context, UrlConfig.recommendUrl, "示例商城");
    }

    /**
     * 按传入的码生成地址并打开
     */
    public void openUrlWithCode(Context context, String code, String title) {
        openUrlWithTitle(context, UrlConfig.getCodeUrl(code), title);
    }

    /**
     * 跳转到我的红包
     */
    public void openRedPacket(Context context) {
        openUrlWithTitle(context, UrlConfig.redPacketUrl, "我的红包");
    }

    /**
     * 打开 个人申报委托协议
     */
    public void openInsuranceAgreement(Context context) {
        openUrlWithTitle(context, UrlConfig.agreementUrl, "个人申报委托协议");
    }

    /**
     * 以动画方式打开
     */
    public void openUrlAnimated(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("data://curr_web_app_title", title);
            }
            bundle.putString("data://curr_web_app_url", url);
            // Load animation level 1 makes WebPageLauncher show the transfer dialog and split the
            // builder chain around it. No page type is set.
            bundle.putInt("data://curr_load_anim", 1);
            TitleBarHelper.startActivityWithExtras(context, WebViewActivity.class, bundle);
        }
    }
}
