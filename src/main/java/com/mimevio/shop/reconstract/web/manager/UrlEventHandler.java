/*
 * Starts the app screens that web URLs and page events lead to: login, the deposit cashier for a
 * payment item, product detail, and a new WebViewActivity for a URL. The launches in this class go
 * through startActivity with the context given at construction.
 */
package com.mimevio.shop.reconstract.web.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.cart.pay.model.PayReqDataItem;
import com.mimevio.shop.reconstract.cart.pay.ui.PayCashierDeskForDepositActivity;
import com.mimevio.shop.reconstract.live.manager.ProductUtils;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.ui.msg.CommentObjectType;

/**
 * 提供客户端特化流. a.跳转到社区详情页 b.话题
 */
public class UrlEventHandler {

    private Context context;

    /**
     * Constructor初始化 .
     * 
     * @param con
     */
    public UrlEventHandler(Context con) {
        this.context = con;
    }

    /**
     * 登录 .
     */
    public void onLoginEvent() {
        boolean isFinish = false;
        AccountController.getInstance().goLogin(context, isFinish);
    }

    /**
     * 支付 .
     * 
     * @param datas
     */
    public void onPaymentEvent(Object datas) {
        PayReqDataItem item = (PayReqDataItem) datas;
        if (item != null) {
            Intent intent = new Intent(context, PayCashierDeskForDepositActivity.class);
            String orderId = item.OrderId;
            intent.putExtra("extras://orderid", orderId);
            startActivity(intent);
        }
    }

    /**
     * onJumpToProductDetail .
     * 
     * @param
     */
    public void onJumpToProductDetail(String productId) {
        ProductUtils.goToProductDetail(context, productId);
    }

    /**
     * onJumpEvent .
     * 
     * @param url
     * @param title
     * @param pic
     */
    public void onJumpEvent(String url, String title, String pic) {
        // Uri.parse does not validate, so any string yields a Uri whose query may be null.
        Uri uri = Uri.parse(url);
        // Every URL opens WebViewActivity; only the extra comment fields depend on the query.
        Intent intent = new Intent(context, WebViewActivity.class);
        // 普通页面（非话题、非验货单）才处理动画
        boolean isPlainPage = false;
        // topic
        String topicId = uri.getQueryParameter("topic");
        // getQuery can be null for URLs without a query; the OrderShowId branch checks for
        // that.
        if (!TextUtils.isEmpty(topicId)) {
            String topic1Id = CommentObjectType.DISSERTATION.getKey();
            topic1Id = uri.getQueryParameter("topic");
        } else if (uri.getQuery() != null && uri.getQuery().contains("OrderShowId")) {
            // 验货单
            // 社区单据评论
            String commentType = CommentObjectType.SHOW_OREDER.getKey();
            commentType = uri.getQueryParameter("OrderShowId");
            String account = uri.getQueryParameter("showUser");
            String expertDes = uri.getQueryParameter("des");

            // For an order-show URL such as ?OrderShowId=5&showUser=a&des=b, the intent carries a
            // as the comment author and b as the content.
            intent.putExtra("data://curr_webapp_comment_author", account);
            intent.putExtra("data://curr_webapp_comment_content", expertDes);
        } else {
            isPlainPage = true;
        }

        // These three extras are set on every branch, so the target page always receives the URL
        // even when title or pic is null.
        intent.putExtra("data://curr_web_app_url", url);
        intent.putExtra("data://curr_web_app_title", title);
        intent.putExtra("data://curr_web_app_share_pic", pic);

        startActivity(intent);

        // 处理分享动画
        if (isPlainPage) {
            String isShowAnim = uri.getQueryParameter("ShowAnim");
            if (!TextUtils.isEmpty(isShowAnim) && isShowAnim.equals("1")) {
                Activity activity = (Activity) context;
            }
        }
    }

    /**
     * Launches in this class go through here, using the stored context.
     */
    void startActivity(Intent intent) {
        context.startActivity(intent);
    }

}
