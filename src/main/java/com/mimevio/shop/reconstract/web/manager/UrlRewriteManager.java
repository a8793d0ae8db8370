/*
 * Intercepts URLs that a hosted WebView is about to load and turns recognised paths into native
 * actions: opening screens, showing comment or share widgets, starting chats, sending log events,
 * or closing the hosting activity. shouldInterceptUrl parses each URL into the shared uri field.
 * It first returns Self when the path ends with the web view's current path. Otherwise it tests
 * the path against a chain of suffix constants and hands off to one private handler. Each handler
 * reads its query parameters from that uri field, so it must only run after shouldInterceptUrl has
 * set it, and returns a LoadingStatus to the caller. Paths that match no suffix fall to
 * otherRewrite, which chooses between a login prompt, staying in the page, and a jump through
 * UrlEventHandler.
 */
package com.mimevio.shop.reconstract.web.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevio.shop.reconstract.MainActivity;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.reconstract.cart.order.ui.CartOrderDetailsActivity;
import com.mimevio.shop.reconstract.cart.pay.model.PayReqDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultItem;
import com.mimevio.shop.reconstract.common.chooseimage.MultiImageSelectorActivity;
import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.diary.diaryutils.DataHandler;
import com.mimevio.shop.reconstract.diary.diaryutils.DiaryUtils;
import com.mimevio.shop.reconstract.diary.model.ActivityEntity;
import com.mimevio.shop.reconstract.diary.ui.activity.JoinActivityUserListActivity;
import com.mimevio.shop.reconstract.live.manager.LiveDetailUtils;
import com.mimevio.shop.reconstract.live.manager.ProductUtils;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;
import com.mimevio.shop.reconstract.settings.SecurityCenterUtils;
import com.mimevio.shop.reconstract.settings.ui.FeedBackActivity;
import com.mimevio.shop.reconstract.share.manager.YMTShareManager;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.mimevio.shop.reconstract.user.follow.ui.MineFansListActivity;
import com.mimevio.shop.reconstract.user.follow.ui.MineFollowListActivity;
import com.mimevio.shop.reconstract.user.follow.ui.SearchPlatformUserListActivity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.model.ShareMessenger;
import com.mimevio.shop.reconstract.web.model.SimpleCommentParams;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.widgets.comment.CommentController;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.mimevio.shop.ui.msg.MsgUtils;
import com.mimevio.shop.ui.msg.PushHelper;
import com.mimevio.shop.ui.msg.model.ChatOrderItem;
import com.mimevio.shop.ui.msg.model.ProductForMsg;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.widgets.DialogCreator;
import com.tortanix.framework.utils.IntParser;
import com.tortanix.framework.utils.UrlUtils;
import com.tortanix.framework.utils.ScreenShot;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmentEventUtil;
import com.tortanix.framework.web.manager.AbstractUrlRewriter;
import com.tortanix.framework.web.manager.BaseWebViewManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：url重写处理机制(此处的处理是特殊处理，比如打开一个新页面，关闭一个当前页面)
 */
public class UrlRewriteManager extends AbstractUrlRewriter {

    /**
     * Taken from the BaseWebViewManager at construction; handlers use its context as the host
     * Activity and call goBack on it.
     */
    private WebView webView;
    /**
     * Built from the web view's context; receives the login, payment, product-detail and jump
     * events that this class does not handle itself.
     */
    private UrlEventHandler urlEventHandler;
    /**
     * Reassigned on every shouldInterceptUrl call before dispatch; every handler reads its query
     * parameters from here rather than taking the URL as an argument.
     */
    private Uri uri;// 当前需要加载的Uri
    /**
     * Set only when the web view already has a URL; used for the same-page check at the start of
     * shouldInterceptUrl.
     */
    private Uri webUri;// 当前webview中的Uri
    /**
     * Starts as Nothing and no code here reassigns it, so the early return for a null context
     * always yields Nothing.
     */
    private LoadingStatus status = LoadingStatus.Nothing;// 管理器返回的状态

    /**
     * Stays null when the manager has no web view, which makes shouldInterceptUrl return before
     * touching uri or webView.
     */
    private Context context;

    /**
     * Route suffixes compared with String.endsWith against the URL path, which is case-sensitive:
     * "/x/replyComment" does not end with COMMENT "/comment" because of the capital C, so the two
     * routes never collide.
     */
    private static final String M2C_PREFIX = "/forMimevioApp/";
    private static final String SAOHUO_PREFIX = "/forBuyerApp/";
    private static final String LIVE_HOME = "/forBuyerApp/liveHome";
    private static final String LIVEDETAIL = "/liveDetail";
    private static final String JYH_HOME = "/forBuyerApp/jyhHome";
    private static final String PRODUCT_DETAIL = "/productDetail";
    private static final String PAY_ORDER = "/payOrder";
    private static final String PAYMENT = "/payMOrder";
    private static final String SHARE = "/share";
    private static final String ORDER_SHOW = "OrderShow";
    private static final String PAY_OVER = "/forBuyerApp/pay/paypal.html";
    private static final String COMMENT = "/comment";
    private static final String REPLY_COMMENT = "/replyComment";
    private static final String OPEN_COMMENT = "/forBuyerApp/openComment";
    private static final String SCREEN_SHOT = "/forBuyerApp/screenShot";
    private static final String CONTACT_BUYERS = "/ProductChatList";
    private static final String CONTACTSELLER = "/contactSeller";
    private static final String COUNTRY_LIST = "/forBuyerApp/countryList";
    private static final String ACTIVITY_PARTNER = "/forBuyerApp/activityPartnerList";
    private static final String BRAND_LIST = "/forBuyerApp/brandList";
    private static final String FAN_LIST = "/forBuyerApp/fansList";
    private static final String ORDER_COMMENT = "/OrderShowComment";
    private static final String ORDER_SHOW_SHARE = "/OrderShowShare";// 旧的分享规则走这里
    private static final String M_PRODUCT_DETAIL = "/forMimevioApp/product/pid";// 商品详情
    private static final String PUBLISH_NOTE = "/forBuyerApp/publishNote";// 发表日记
    /**
     * Has no leading slash, so any path ending in "user/UserIncome" matches, for example
     * "/app/user/UserIncome" and "/appuser/UserIncome".
     */
    private static final String INCOME = "user/UserIncome"; // 我的收益
    private static final String DIARY_DETAIL = "/forBuyerApp/notes/details"; // 日记详情
    private static final String FOLLOW_USER_LIST = "/forBuyerApp/followUserList"; // 关注列表
    private static final String FANS_USER_LIST = "/forBuyerApp/fansUserList"; // 粉丝列表
    private static final String BIND_MOBILE = "/forBuyerApp/bindMobile"; // 安全中心绑定手机号
    private static final String UPLOAD_USER_ICON = "/forBuyerApp/uploadUserIcon"; // 上传头像
    private static final String ONLINE_SERVICE = "/forBuyerApp/chat/onlineService";// 打开客服
    private static final String TEL_HOTLINE = "/forBuyerApp/callPhone";// 唤醒拨号
    private static final String FEED_BACK = "/forBuyerApp/feedBack";// 唤醒意见反馈页面
    private static final String ORDER_DETAIL = "/forBuyerApp/orderDetail";// 订单详情页面
    private static final String GO_BACK = "/goBack";// 回退到上一个页面
    private static final String GO_OVER = "/goOver";// 关闭当前页面并返回成功结果
    private static final String CONTACT_BOOK = "/forBuyerApp/contactBook";// 查找通讯录
    private static final String SEND_Y_LOG = "/forBuyerApp/sendYLog";// H5页面给客户端发送Ylog日志
    private static final String SEND_UMENG = "/forBuyerApp/sendUMeng";// H5页面给客户端发送友盟日志
    private static final String OPEN_WIN = "/forBuyerApp/openWin";// H5页面打开新页面规则
    private static final String SELLER_NOTE = "/forBuyerApp/sellerNote";// 发现页面->商家页签
    private static final String M_SHOPPING_GUIDE = "/shoppingGuide"; //M2C促销活动页


    /**
     * The context comes from the web view rather than from wm, and the handler is built even when
     * that context is null.
     */
    public UrlRewriteManager(BaseWebViewManager wm) {
        super(wm);
        webView = wm.getWebView();
        if (webView != null) {
            context = webView.getContext();
        }
        urlEventHandler = new UrlEventHandler(context);
    }

    /**
     * Declared to throw Exception, so parse errors raised by handlers that do not catch them, such
     * as productDetail, propagate to the caller.
     */
    @Override
    public LoadingStatus shouldInterceptUrl(String url) throws Exception {

        if (context == null) {
            return status;
        }

        uri = Uri.parse(url);
        // Only the path takes part in routing; the host and query string are ignored here, and
        // handlers read the query later through uri.
        String path = uri.getPath().toString();

        if (!TextUtils.isEmpty(webView.getUrl())) {
            webUri = Uri.parse(webView.getUrl());
            if (path.endsWith(webUri.getPath())) {
                // url上的地址与Webview中的一样
                return LoadingStatus.Self;
            }
        }

        // The chain is tested top to bottom and the first matching suffix wins, so a new constant
        // that is a suffix of a later one would take over that later route; place more specific
        // suffixes first.
        if (path.endsWith(LIVE_HOME)) {
            // 直播首页
            return liveHome();
        } else if (path.endsWith(LIVEDETAIL)) {
            // 直播详情
            return liveDetail();
        } else if (path.endsWith(JYH_HOME)) {
            // 保税首页
            return jyhHome();
        } else if (path.endsWith(PRODUCT_DETAIL)) {
            // 商品详情
            return productDetail();
        } else if (path.endsWith(M_PRODUCT_DETAIL) || path.endsWith(M_SHOPPING_GUIDE)) {
            // 商品详情
            return mProductDetail();
        } else if (path.endsWith(PAY_ORDER)) {
            // 确认下单
            return payOrder();
        } else if (path.endsWith(PAYMENT)) {
            // 逆向订单
            return cashPayment();
        } else if (path.endsWith(PAY_OVER)) {
            // paypal支付完成
            return payOver();
        } else if (path.endsWith(ORDER_SHOW)) {
            // 晒货分享
            return orderShare();
        } else if (path.endsWith(ORDER_COMMENT)) {
            // 订单晒单评论
            return sendShowOrderComment();
        } else if (path.endsWith(COMMENT)) {
            // 评论
            return sendComment();
        } else if (path.endsWith(REPLY_COMMENT)) {
            // 回复评论
            return sendReplyComment();
        } else if (path.endsWith(OPEN_COMMENT)) {
            // 打开评论页面
            return openComment();
        } else if (path.endsWith(ORDER_SHOW_SHARE)) {
            // 旧的订单晒单分享
            return oldOrderShare();
        } else if (path.endsWith(SCREEN_SHOT)) {
            // 截屏分享
            return screenShot();
        } else if (path.endsWith(SHARE)) {
            // 分享
            return share();
        } else if (path.endsWith(CONTACT_BUYERS)) {
            // 进入产品聊天
            return productMessage();
        } else if(path.endsWith(CONTACTSELLER)) {
            // 进入订单聊天
            return contactSeller();
        } else if (path.endsWith(INCOME)) {
            // 我的收益
            return myProfit();
        } else if (path.endsWith(DIARY_DETAIL)) {
            // 进入日记详情
            return diaryDetail(url);
        } else if (path.endsWith(ACTIVITY_PARTNER)) {
            // 进入活动的参与者列表页面
            return activityPartner();
        } else if (path.endsWith(PUBLISH_NOTE)) {
            // 发表日记
            return publishNote();
        } else if (path.endsWith(COUNTRY_LIST)) {
            // 跳转到国别列表页
            return openCountryList();
        } else if (path.endsWith(BRAND_LIST)) {
            // 跳转到品牌列表页
            return openBrandList();
        } else if (path.endsWith(FAN_LIST)) {
            // 跳转到粉丝列表页
            return openFanList();
        } else if (path.endsWith(FOLLOW_USER_LIST)) {
            // 跳转到关注列表
            return myFollowList();
        } else if (path.endsWith(FANS_USER_LIST)) {
            // 跳转到粉丝列表
            return myFansList();
        } else if (path.endsWith(BIND_MOBILE)) {
            // 安全中心绑定手机号
            return bindMobile();
        } else if (path.endsWith(UPLOAD_USER_ICON)) {
            // 上传用户头像
            return uploadUserIcon();
        } else if (path.endsWith(ONLINE_SERVICE)) {
            // 在线对话
            return onlineService();
        } else if (path.endsWith(TEL_HOTLINE)) {
            // 拨打电话
            return telHotLine();
        } else if (path.endsWith(FEED_BACK)) {
            // 意见反馈页面
            return feedBack();
        } else if (path.endsWith(ORDER_DETAIL)) {
            // 订单详情页面
            return orderDetail();
        } else if (path.endsWith(CONTACT_BOOK)) {
            // 打开通讯录查找好友
            return contactBook();
        } else if (path.endsWith(SEND_Y_LOG)) {
            // 下发给客户端的Ylog日志
            return sendYLog();
        } else if (path.endsWith(SEND_UMENG)) {
            // 下发给客户端的友盟日志
            return sendUMeng();
        } else if (path.endsWith(OPEN_WIN)) {
            // H5页面打开新页面规则
            return openWin();
        } else if (path.endsWith(SELLER_NOTE)) {
            // 发现页面->商家页签
            return sellerNote();
        } else if (path.endsWith(GO_BACK)) {
            // 回退到上一个页面
            return goBack();
        } else if (path.endsWith(GO_OVER)) {
            // 关闭当前页面并返回成功结果
            return goOver();
        } else {
            // 其他规则重写
            return otherRewrite(url);
        }
    }

    /**
     * 截屏，分享到微信
     *
     * @return
     */
    private LoadingStatus screenShot() {
        // 截屏之前先提示用户去微信分享
        openWeChat();
        // Returns Open straight away; the screenshot and app launch happen later, only if the user
        // confirms the dialog.
        return LoadingStatus.Open;
    }

    /**
     * 打开微信
     */
    private void openWeChat() {
        // The dialog is shown on the web view's context cast to FragmentActivity, and the click
        // handler casts the same context to Activity, so the web view must be hosted in a
        // FragmentActivity.
        DialogCreator.newInstance(DataHandler.createTwoBtn("图片已保存,请打开微信，从相册中选择图片进行分享"), new DialogCreator.OnClickButtonListener() {
            @Override
            public void onClick(View v, DialogCreator.ClickType clickType) {
                // Only CONFIRM acts; any other click type just dismisses without a screenshot.
                if (clickType == DialogCreator.ClickType.CONFIRM) {
                    try {
                        // The screenshot is taken before the external app is launched, so the
                        // capture shows this page rather than the other app.
                        ScreenShot.shoot((Activity) webView.getContext());
                        Intent intent = new Intent();
                        // Targets a fixed package and launcher activity of an external messaging
                        // app; if it is not installed, startActivityForResult throws and the catch
                        // below shows a toast.
                        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(comp);
                        ((Activity) webView.getContext()).startActivityForResult(intent, 0);
                    } catch (Exception e) {
                        // Any exception from either the screenshot or the launch ends up here, so
                        // the same message is shown for both kinds of failure.
                        GlobalUtil.shortToast("请检查是否安装微信客户端");
                        e.printStackTrace();
                    }
                }
            }
        }).show((FragmentActivity) webView.getContext());
    }

    /**
     * H5下单
     *
     * @return
     */
    private LoadingStatus payOrder() {
        // Only a logged-out user triggers an action here; in every case the method returns Open.
        if (!AccountController.getInstance().isLogin()) {
            urlEventHandler.onLoginEvent();
        }
        return LoadingStatus.Open;
    }


    /**
     * 退货支付
     */
    private LoadingStatus cashPayment() {
        if (!AccountController.getInstance().isLogin()) {
            // 去登录
            urlEventHandler.onLoginEvent();
        } else {
            // OrderId may be missing, in which case a PayReqDataItem with a null OrderId is still
            // passed to onPaymentEvent.
            String orderId = uri.getQueryParameter("OrderId");
            PayReqDataItem payData = new PayReqDataItem();
            payData.OrderId = orderId;
            urlEventHandler.onPaymentEvent(payData);
        }
        return LoadingStatus.Open;
    }

    /**
     * PayPal支付完成
     */
    private LoadingStatus payOver() {
        // Both PayType and PayStatus must be non-empty; if either is missing nothing is broadcast
        // and the page result is Open.
        String payType = uri.getQueryParameter("PayType");
        String payStatus = uri.getQueryParameter("PayStatus");
        if (!TextUtils.isEmpty(payType) && !TextUtils.isEmpty(payStatus)) {

            PayResultItem dataItem = new PayResultItem();
            dataItem.PayType = payType;
            dataItem.PayStatus = payStatus;

            String PAYPAL_PAY_RESULT_CALLBACK_ACTION = "action_paypal_pay_result_callback";
            // The result goes out as an app-local broadcast, so only receivers registered for this
            // action string through LocalBroadcasts see it.
            Intent intent = new Intent(PAYPAL_PAY_RESULT_CALLBACK_ACTION);
            intent.putExtra("extra_paypal_pay_result", dataItem);
            LocalBroadcasts.send(intent);

            // The hosting activity is finished right after the broadcast, which is why the method
            // returns Nothing instead of Open.
            Activity activity = (Activity) webView.getContext();
            activity.finish();
            return LoadingStatus.Nothing;
        }

        return LoadingStatus.Open;
    }


    /**
     * 进入直播首页
     *
     * @return
     */
    private LoadingStatus liveHome() {
        // With no tab extra MainActivity opens on its default tab; jyhHome and sellerNote differ
        // only in the extras they add.
        Intent intent = new Intent(context, MainActivity.class);
        startActivityAutoFinish(intent);
        return LoadingStatus.Open;
    }

    /**
     * 进入保税首页
     *
     * @return
     */
    private LoadingStatus jyhHome() {
        Intent intent = new Intent(context, MainActivity.class);
        // The string "Mall" is read by MainActivity as the tab to select.
        intent.putExtra("tab_index", "Mall");
        startActivityAutoFinish(intent);
        return LoadingStatus.Open;
    }

    /**
     * 进入直播详情
     *
     * @return
     */
    private LoadingStatus liveDetail() {
        // Expects param to be JSON shaped like {"ActivityModel":{"ActivityId":"..."}}; a missing
        // key or malformed JSON raises JSONException, which is logged, and the result is still
        // Open without navigation.
        String params = uri.getQueryParameter("param");
        try {
            JSONObject jsonObject = new JSONObject(params);
            JSONObject ActivtiyModel = jsonObject.getJSONObject("ActivityModel");
            String ActivityId = ActivtiyModel.getString("ActivityId");
            LiveDetailUtils.goToProductList(context, ActivityId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return LoadingStatus.Open;
    }

    /**
     * 进入商品详情
     *
     * @return
     */
    private LoadingStatus productDetail() {
        // Parsed with Gson instead of org.json, and nothing here catches the exception, so
        // malformed param JSON propagates out of shouldInterceptUrl.
        String params = uri.getQueryParameter("param");
        JsonParser parser = new JsonParser();
        JsonObject o = parser.parse(params).getAsJsonObject();
        JsonObject ProductModel = o.getAsJsonObject("ProductModel");
        // Only ProductModel.ProductId is used from the mapped item.
        ProductDataItem item = JsonUtil.fromJson(ProductModel, ProductDataItem.class);

        urlEventHandler.onJumpToProductDetail(item.ProductId);
        return LoadingStatus.Open;
    }

    /**
     * 商品详情
     * @return
     */
    private LoadingStatus mProductDetail() {
        // Both M_PRODUCT_DETAIL and M_SHOPPING_GUIDE paths come here, so a shopping-guide URL also
        // needs a pid query parameter to navigate.
        String productId = uri.getQueryParameter("pid");
        if (TextUtils.isEmpty(productId)) {
            // A missing or empty pid gives Nothing with no navigation, unlike most handlers, which
            // return Open.
            return LoadingStatus.Nothing;
        }

        ProductUtils.goToProductDetail(context, productId);
        return LoadingStatus.Open;
    }

    /**
     * 获取日记的详情(日记、活动)
     * @param url
     * @return
     */
    private LoadingStatus diaryDetail(String url) {
        // The whole URL is passed on, leaving parsing to DiaryUtils, which also lets openWin reuse
        // this handler with its own URL.
        DiaryUtils.openOriginDiaryDetail(context, url);
        return LoadingStatus.Open;
    }

    /**
     * 跳转到国别列表
     * @return
     */
    private LoadingStatus openCountryList() {
        DiaryUtils.openCountryList(context);
        return LoadingStatus.Open;
    }

    /**
     * 跳转到品牌列表
     * @return
     */
    private LoadingStatus openBrandList() {
        DiaryUtils.openBrandList(context);
        return LoadingStatus.Open;
    }

    /**
     * 跳转到粉丝列表
     * @return
     */
    private LoadingStatus openFanList() {
        // Either parameter may be absent; the Bundle then carries null for that key.
        String NoteId = uri.getQueryParameter("NoteId");
        String NoteVersion = uri.getQueryParameter("NoteVersion");

        Bundle bundle = new Bundle();
        bundle.putString("NoteId", NoteId);
        bundle.putString("NoteVersion", NoteVersion);

        DiaryUtils.openFanList(context, bundle);
        return LoadingStatus.Open;
    }

    /**
     * 跳转到参与者列表
     * @return
     */
    private LoadingStatus activityPartner() {
        // A missing ActivityId is passed on as a null ACTIVITY_ID extra.
        String activityId = uri.getQueryParameter("ActivityId");

        Intent intent = new Intent(context, JoinActivityUserListActivity.class);
        intent.putExtra("ACTIVITY_ID", activityId);

        context.startActivity(intent);
        return LoadingStatus.Open;
    }

    /**
     * 发表评论
     *
     * @return
     */
    private LoadingStatus sendComment() {
        // When logged out the method returns right after triggering login, so the comment widget
        // is never shown in that case.
        if (!AccountController.getInstance().isLogin()) {
            // 去登录
            urlEventHandler.onLoginEvent();
            return LoadingStatus.Open;
        }
        String ObjectId = uri.getQueryParameter("ObjectId");
        String ObjectType = uri.getQueryParameter("ObjectType");

        // ObjectType arrives as a string and is turned into an integer through IntParser before
        // CommentObjectType maps it; ADD comments carry no reply target, hence the null last
        // argument.
        CommentController.getInstance(context).showCommentWidget(CommentActionType.ADD, CommentObjectType.getType(IntParser.toInteger(ObjectType)), ObjectId, null);
        return LoadingStatus.Open;
    }

    /**
     * 回复评论
     *
     * @return
     */
    private LoadingStatus sendReplyComment() {
        if (!AccountController.getInstance().isLogin()) {
            // 去登录
            urlEventHandler.onLoginEvent();
            return LoadingStatus.Open;
        }
        String ObjectId = uri.getQueryParameter("ObjectId");
        String ObjectType = uri.getQueryParameter("ObjectType");
        String ReplyCommentId = uri.getQueryParameter("ReplyCommentId");
        String ReplyUserName = uri.getQueryParameter("ReplyUserName");

        // The widget is shown first and the reply-to user name is set afterwards on the same
        // singleton returned by getInstance(context).
        CommentController.getInstance(context).showCommentWidget(CommentActionType.REPLY, CommentObjectType.getType(IntParser.toInteger(ObjectType)), ObjectId, ReplyCommentId);
        CommentController.getInstance(context).setCommentToUserName(ReplyUserName);
        return LoadingStatus.Open;
    }

    /**
     * 打开评论输入框
     *
     * @return
     */
    private LoadingStatus openComment() {
        // Only a logged-out user causes an action; a logged-in user gets Open with nothing else
        // done.
        if (!AccountController.getInstance().isLogin()) {
            // 去登录
            urlEventHandler.onLoginEvent();
        }
        return LoadingStatus.Open;
    }

    /**
     * 发表晒单评论
     *
     * @return
     */
    private LoadingStatus sendShowOrderComment() {
        if (!AccountController.getInstance().isLogin()) {
            // 去登录
            urlEventHandler.onLoginEvent();
        } else {
            String params = uri.getQueryParameter("param");
            // param is a JSON string mapped to SimpleCommentParams; if mapping yields null, no
            // widget is shown and the result is still Open.
            SimpleCommentParams commentItem = JsonUtil.fromJson(params, SimpleCommentParams.class);
            if (commentItem != null) {
                // The object type is fixed to SHOW_OREDER and only showId from the parsed params
                // is used.
                CommentController.getInstance(context).showCommentWidget(CommentActionType.ADD, CommentObjectType.SHOW_OREDER, commentItem.showId, null);
            }
        }
        return LoadingStatus.Open;
    }

    /**
     * 打开晒货分享
     *
     * @return
     */
    private LoadingStatus oldOrderShare() {

        String params = uri.getQueryParameter("param");

        // The param JSON supplies the link, the combined content and the picture for the share.
        ShareMessenger shareMessenger = JsonUtil.fromJson(params, ShareMessenger.class);

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("share", "true");
        // The shared link gets an added share=true query parameter, so the page opened from the
        // share can tell it was reached that way.
        String shareUrl = UrlUtils.appendQueryParams(shareMessenger.getShareLinkUrl(), queryMap);

        YMTShareManager shareManager = new YMTShareManager(context);
        shareManager.toShareContent(shareUrl, shareMessenger.getAllShareContent(), shareMessenger.getSharePicUrl());

        return LoadingStatus.Open;
    }

    /**
     * Consumes ORDER_SHOW paths without any action, returning Open.
     */
    private LoadingStatus orderShare() {
        return LoadingStatus.Open;
    }

    /**
     * 分享
     *
     * @return
     */
    private LoadingStatus share() {
        // The four share fields are passed to the share manager as read from the URL, with no
        // check for empty values.
        String ShareTitle = uri.getQueryParameter("ShareTitle");
        String ShareContent = uri.getQueryParameter("ShareContent");
        String SharePicUrl = uri.getQueryParameter("SharePicUrl");
        String ShareLinkUrl = uri.getQueryParameter("ShareLinkUrl");

        String showWeiboFlag = uri.getQueryParameter("showWeiboFlag");

        YMTShareManager shareManager = new YMTShareManager(context);
        // Only the exact value "0" hides the SINA_WEIBO platform; a missing flag or any other
        // value leaves every platform available.
        if(!TextUtils.isEmpty(showWeiboFlag) && showWeiboFlag.equals("0")) {
            shareManager.addHidePlatform(PlatformType.SINA_WEIBO);
        }
        shareManager.toShareContent(ShareLinkUrl, ShareTitle, ShareContent, SharePicUrl);

        return LoadingStatus.Open;
    }

    /**
     * 进入商品聊天
     *
     * @return
     */
    private LoadingStatus productMessage() {
        if (!AccountController.getInstance().isLogin()) {
            // 去登录
            urlEventHandler.onLoginEvent();
        } else {
            String params = uri.getQueryParameter("param");
            // param is mapped to ProductForMsg; a null result skips opening the chat, and the chat
            // partner is the item's SellerId.
            ProductForMsg item = JsonUtil.fromJson(params, ProductForMsg.class);
            if (item != null) {
                // The product is always flagged as M2C before the chat opens, whatever the JSON
                // contained.
                item.isM2CProduct = true;
                MsgUtils.openChat(context, item.SellerId, item);
            }
        }

        return LoadingStatus.Open;
    }

    /**
     * 进入订单聊天
     *
     * @return
     */
    private LoadingStatus contactSeller() {
        if (!AccountController.getInstance().isLogin()) {
            // 去登录
            urlEventHandler.onLoginEvent();
        } else {
            String ToId = uri.getQueryParameter("ToId");
            if (TextUtils.isEmpty(ToId)) {
                // With no ToId in the URL, the chat goes to the customer-service id from
                // PushHelper.
                ToId = PushHelper.getInstance().getCustomerService();
            }
            String params = uri.getQueryParameter("param");
            Object item = null;
            ChatOrderItem orderDataItem = null;
            // param is optional; without it both items stay null and the chat opens with only the
            // recipient.
            if(params != null) {
                // Any exception while parsing is logged and swallowed, leaving whichever item was
                // built before the failure.
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject o = parser.parse(params).getAsJsonObject();
                    JsonObject ProductModel = o.getAsJsonObject("ProductModel");
                    JsonObject orderModel = o.getAsJsonObject("OrderModel");

                    if(orderModel != null) {
                        orderDataItem = JsonUtil.fromJson(orderModel.toString(), ChatOrderItem.class);
                    }
                    if (ProductModel != null) {

                        ProductDataItem product = JsonUtil.fromJson(ProductModel.toString(),
                                ProductDataItem.class);
                        item = product;
                        if (item != null) {
                            product.isM2CProduct = true;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The order takes priority: when param holds both OrderModel and ProductModel, the
            // chat receives the ChatOrderItem and the product is dropped.
            MsgUtils.openChat(context, ToId, orderDataItem != null ? orderDataItem : item);
        }

        return LoadingStatus.Open;
    }

    /**
     * 打开我的收益
     * @return
     */
    private LoadingStatus myProfit() {
        // Hands off to WebPageLoader, which opens the income page itself; the query string of this
        // URL is not used.
        WebPageLoader.getInstance().openUserIncomeUrl(context);
        return LoadingStatus.Open;
    }

    /**
     * 发表日记或者动态
     *
     * @return
     */
    private LoadingStatus publishNote() {
        String ActivityId = uri.getQueryParameter("ActivityId");
        String ActivityName = uri.getQueryParameter("ActivityName");
        // An activity is attached only when both ActivityId and ActivityName are non-empty; with
        // either missing, the diary is published with no activity.
        if (!TextUtils.isEmpty(ActivityId) && !TextUtils.isEmpty(ActivityName)) {
            ActivityEntity activity = new ActivityEntity(ActivityId, ActivityName);
            DiaryUtils.JumpToPublishDiary(context,activity);
        } else {
            DiaryUtils.JumpToPublishDiary(context,null);
        }
        return LoadingStatus.Open;
    }

    /**
     * 我的关注
     * @return
     */
    private LoadingStatus myFollowList() {
        // Logged-out users go through AccountController.goToLoginPage rather than
        // urlEventHandler.onLoginEvent, which the other handlers use.
        if(AccountController.getInstance().isLogin()) {
            Intent intent = new Intent(context, MineFollowListActivity.class);
            String FollowUserId = uri.getQueryParameter("FollowUserId");
            intent.putExtra("follow_user_id", FollowUserId);

            context.startActivity(intent);
        } else {
            // No follow list is opened here; the user has to navigate again after logging in.
            AccountController.getInstance().goToLoginPage(context);
        }
        return LoadingStatus.Open;
    }

    /**
     * 我的粉丝
     * @return
     */
    private LoadingStatus myFansList() {
        Intent intent = new Intent(context, MineFansListActivity.class);
        String FollowUserId = uri.getQueryParameter("FollowUserId");
        // The FollowUserId query parameter is passed under the fans_user_id extra key.
        intent.putExtra("fans_user_id", FollowUserId);

        context.startActivity(intent);
        return LoadingStatus.Open;
    }

    /**
     * 发现页面->商家页签
     * @return
     */
    private LoadingStatus sellerNote() {
        Intent intent = new Intent(context, MainActivity.class);
        // Selects the Social tab and, inside it, the seller sub-tab through two string extras read
        // by MainActivity.
        intent.putExtra("tab_index", "Social");
        intent.putExtra("sub_tab_index", "tab_community_seller");
        startActivityAutoFinish(intent);
        // Returns Nothing, unlike liveHome and jyhHome, which start MainActivity the same way but
        // return Open.
        return LoadingStatus.Nothing;
    }

    /**
     * 返回前一页
     * @return
     */
    private LoadingStatus goBack() {

        // Steps back in the web view's own history instead of leaving the activity.
        webView.goBack();

        return LoadingStatus.Nothing;
    }

    /**
     * 安全中心绑定手机号
     * @return
     */
    private LoadingStatus bindMobile() {
        SecurityCenterUtils.goToBindMobile(context);
        return LoadingStatus.Open;
    }

    /**
     * 上传用户头像
     * @return
     */
    private LoadingStatus uploadUserIcon() {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // Both extras are plain integers read by MultiImageSelectorActivity.
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("upload_type", 0);
        context.startActivity(intent);
        return LoadingStatus.Open;
    }

    /**
     *打开在线客服
     * @return
     */
    private LoadingStatus onlineService() {
        // The click is recorded as an analytics event before the chat opens.
        UmentEventUtil.onEvent(context, "s_btn_ymt_contact_f_help_click");

        String pageType = uri.getQueryParameter("pageType");
        // A missing or non-numeric pageType falls back to 0 before WebPageType looks up the code.
        int nType = StringUtils.toInt(pageType, 0);

        WebPageType type = WebPageType.getByCode(nType);

        MsgUtils.openChatWithKeeper(context, type);
        return LoadingStatus.Open;
    }

    /**
     * 客服电话
     * @return
     */
    private LoadingStatus telHotLine() {
        UmentEventUtil.onEvent(context, "s_btn_contact_f_help_click");

        // With no phoneNumber nothing happens and the result is Open; otherwise the number is
        // placed after "tel:" unchanged.
        String phoneNumber = uri.getQueryParameter("phoneNumber");

        if (TextUtils.isEmpty(phoneNumber)) {
            return LoadingStatus.Open;
        } else {
            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            // ACTION_DIAL opens the dialer with the number filled in and leaves it to the user to
            // place the call.
            context.startActivity(intent);
            return LoadingStatus.Open;
        }
    }

    /**
     * 意见反馈页面(打开本生原生意见反馈页面)
     * @return
     */
    private LoadingStatus feedBack() {
        context.startActivity(new Intent(context, FeedBackActivity.class));

        return LoadingStatus.Open;
    }

    /**
     * 跳转到订单详情页面
     * @return
     */
    private LoadingStatus orderDetail() {
        String OrderId = uri.getQueryParameter("OrderId");
        // Only OrderId comes from the URL; the second argument is passed as an empty string.
        CartOrderDetailsActivity.start(context, "", OrderId);

        return LoadingStatus.Open;
    }

    /**
     * 查找通讯录从而关注好友
     * @return
     */
    private LoadingStatus contactBook() {
        context.startActivity(new Intent(context, SearchPlatformUserListActivity.class));

        return LoadingStatus.Open;
    }

    /**
     * 下发给客户端的Ylog日志
     * @return
     */
    private LoadingStatus sendYLog() {
        // Data is the event payload; an empty or missing value is ignored.
        String data = uri.getQueryParameter("Data");

        if (TextUtils.isEmpty(data)) {
            return LoadingStatus.Open;
        } else {
            // A new YLoggerFactory is created on every call and handed the raw Data string.
            new YLoggerFactory().sendWebEvent(data);
        }

        return LoadingStatus.Open;
    }

    /**
     * h5页面打开新页面后的规则
     * @return
     */
    private LoadingStatus openWin() {
        String winType = uri.getQueryParameter("winType");
        // The number is parsed before the empty check, but it is only used once winType is known
        // to be non-empty; a non-numeric value becomes 0 and hits the default branch.
        int nType = StringUtils.toInt(winType, 0);
        if (TextUtils.isEmpty(winType)) {
            return LoadingStatus.Open;
        } else {
            String url = uri.toString();
            switch (nType) {
                case 1:
                    // 下发URL到原生点击处理
                    otherRewrite(url);
                    break;
                case 2:
                    // H5跳转至日记详情
                    diaryDetail(url);
                    break;
                default:
                    break;
            }
        }

        // Every path through this method returns Open, whichever branch ran.
        return LoadingStatus.Open;
    }

    /**
     * 下发给客户端的友盟日志
     * @return
     */
    private LoadingStatus sendUMeng() {
        // The Data value is used directly as the analytics event id; an empty one is ignored.
        String data = uri.getQueryParameter("Data");

        if (TextUtils.isEmpty(data)) {
            return LoadingStatus.Open;
        } else {
            UmentEventUtil.onEvent(context, data);
        }

        return LoadingStatus.Open;
    }

    /**
     * 关闭当前页面并返回成功结果
     * @return
     */
    private LoadingStatus goOver() {
        Activity activity = (Activity) webView.getContext();
        // RESULT_OK is set before finish so the activity that started this page receives it as the
        // result.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();

        return LoadingStatus.Nothing;
    }

    /**
     * 其他重写地址处理
     *
     * @return
     */
    private LoadingStatus otherRewrite(String url) {
        // hasLogin equal to "0", compared case-insensitively, triggers login and returns Open; any
        // other value, or none, moves on to the jump check.
        String hasLogin = uri.getQueryParameter("hasLogin");
        if (hasLogin != null && hasLogin.equalsIgnoreCase("0")) {
            urlEventHandler.onLoginEvent();
        } else {
            String jumpFlag = uri.getQueryParameter("forBuyerApp_needJumpFlag");
            // The web view manager's original URL gives the base path used to tell whether this
            // URL is the page the view was opened with.
            Uri uriTmp = Uri.parse(wvManager.getOriginUrl());
            String title = uri.getQueryParameter("title");
            String sharePicUrl = uri.getQueryParameter("SharePicUrl");
            // A jump needs forBuyerApp_needJumpFlag to be exactly "1" and the URL not to be the
            // original page: starting with the original URL and having the same path counts as
            // that page. For example, with no flag the result is Self.
            if (jumpFlag == null || !jumpFlag.equals("1")
                    || (url.startsWith(wvManager.getOriginUrl()) && uri.getPath().equals(uriTmp.getPath()))) {  //初始页面url相同，且path相同则跳过
                // 不需要跳转
                return LoadingStatus.Self;
            } else {
                // Title and SharePicUrl may be null; they are forwarded to the jump handler as
                // read from the URL.
                urlEventHandler.onJumpEvent(url, title, sharePicUrl);
            }
        }
        return LoadingStatus.Open;
    }

    /**
     * Casts context to Activity, so it needs an activity-hosted web view. The new screen is
     * started before the current activity finishes, so the new screen takes its place in the back
     * stack.
     */
    private void startActivityAutoFinish(Intent intent) {
        Activity activity = (Activity) context;
        activity.startActivity(intent);
        activity.finish();
    }
}
