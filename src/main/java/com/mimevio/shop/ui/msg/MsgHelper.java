/*
 * Routes the user into the message, chat and push-target screens, and supplies the formatting and
 * image helpers those screens use. Chat entry points first call ensureLoggedIn, then fill an
 * Intent for ChatActivity with a contact id and an optional product or order payload; SellerOrder
 * and ProductDetailEntity payloads are converted into chat models first. Push payloads go through
 * buildPushIntent, which tries the pkey mapping in buildTargetIntent and otherwise falls back to a
 * message-list screen chosen by message type. The other static methods format prices and
 * timestamps, build and parse "[img]path#WxH[/img]" tags, and decode, rotate and compress bitmaps;
 * the class keeps no state of its own.
 */
package com.mimevio.shop.ui.msg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;
import com.mimevio.shop.reconstract.cart.order.ui.CartOrderDetailsActivity;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.ui.LiveDetailActivity;
import com.mimevio.shop.reconstract.live.ui.ProductDetailActivity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.ui.msg.activity.ChatActivity;
import com.mimevio.shop.ui.msg.activity.MsgInteractionActivity;
import com.mimevio.shop.ui.msg.activity.MsgNoticeActivity;
import com.mimevio.shop.ui.msg.activity.MsgOrderActivity;
import com.mimevio.shop.ui.msg.activity.MsgPromotionActivity;
import com.mimevio.shop.ui.msg.model.ChatOrderItem;
import com.mimevio.shop.ui.msg.model.ChatOrderProd;
import com.mimevio.shop.ui.msg.model.Contact;
import com.mimevio.shop.ui.msg.model.MsgSource;
import com.mimevio.shop.ui.msg.model.NewChatOrder;
import com.mimevio.shop.ui.msg.model.ProductForMsg;
import com.mimevio.shop.ui.msg.model.PushEntity;
import com.tortanix.framework.config.UrlConfig;
import com.tortanix.framework.config.StorageKeys;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.IntParser;
import com.tortanix.framework.utils.IntentKeys;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.ListUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * 消息帮助类
 * 
 */
public class MsgHelper {

    /**
     * 传递父目录类型，直接开启对应目录的详细列表
     * 
     * @param c
     * @param e
     */
    public static void startMsgActivity(Activity c, Contact e) {
        Intent start = new Intent();
        Class<?> cls;

        // Each case picks the list screen for the contact's message type. The chat case passes the
        // contact id, and the others pass e.getType() under "extra_data". An unmatched type
        // returns without starting anything.
        switch (e.getMsgType()) {
            case CHAT:
                cls = ChatActivity.class;
                start.putExtra("data://curr_contact_id", e.getContactId());
                // 统计
                UmengEventUtil.onEvent(c, "b_li_chat_f_message_center_click");
                break;
            case ORDER_ASSISTANT:
                cls = MsgOrderActivity.class;
                start.putExtra("extra_data", e.getType());
                // 统计
                UmengEventUtil.onEvent(c, "b_li_order_inform_f_message_center_click");
                break;
            case SYSTEM_NOTICE:
                cls = MsgNoticeActivity.class;
                start.putExtra("extra_data", e.getType());
                // 统计
                UmengEventUtil.onEvent(c, "b_li_sq_inform_f_message_center_click");
                break;
            case INTERACTION:
                cls = MsgInteractionActivity.class;
                // The interaction and promotion entries log no analytics event, unlike the three
                // cases above.
                start.putExtra("extra_data", e.getType());
                break;
            case PROMOTION:
                cls = MsgPromotionActivity.class;
                start.putExtra("extra_data", e.getType());
                break;
            default:
                return;

        }
        // cls is always assigned here, because the default case returns before reaching this
        // point.
        start.setClass(c, cls);
        c.startActivity(start);
    }

    /**
     * 转入会话界面
     * 
     * @param c
     * @param keeperId
     * @param target
     *            转入的目标，可以是商品或订单
     */
    public static void startChatActivity(Context c, String keeperId, Object target) {
        // An empty keeper id returns silently, before any login prompt is shown.
        if (TextUtils.isEmpty(keeperId))
            return;
        // ensureLoggedIn returns true when it has already sent the user to the login screen, so
        // the chat is not opened on this call.
        if (ensureLoggedIn(c)) {
            return;
        }
        Intent intent = new Intent(c, ChatActivity.class);
        intent.putExtra("data://curr_contact_id", keeperId);
        // A null target opens a plain conversation with no product or order attached.
        if (target != null) {
            String k;
            Object o;
            // Choosing the key: a ChatOrderItem goes under the order key. A ProductDataItem, or
            // any unrecognised type, goes under the product key unchanged. A ProductDetailEntity
            // is first reduced to a ProductForMsg. A SellerOrder becomes a list of NewChatOrder
            // under CHAT_ORDER_LIST.
            if (target instanceof ChatOrderItem) {
                k = "data://curr_serial_order";
                o = target;
            } else if (target instanceof ProductDataItem) {
                k = "data://curr_serial_product";
                o = target;
            } else if (target instanceof ProductDetailEntity) {
                k = "data://curr_serial_product";
                o = toProductForMsg((ProductDetailEntity) target);
            } else if (target instanceof SellerOrder) {
                k = IntentKeys.CHAT_ORDER_LIST;
                o = toChatOrders(target);
            } else {
                k = "data://curr_serial_product";
                o = target;
            }
            // 订单列表
            if (k == IntentKeys.CHAT_ORDER_LIST) {
                intent.putExtra(k, (Serializable) o);
            } else {// 活动文章,商品
                intent.putExtra(k, JsonUtils.toJson(o));
            }
        }
        c.startActivity(intent);
    }

    /**
     * 聊天进入传递的订单数据,转换为新的聊天订单
     * 
     * @param target
     * @return
     */
    private static List<NewChatOrder> toChatOrders(Object target) {
        // Builds one NewChatOrder per sub-order. A null or empty sub-order list yields an empty
        // list, never null. For example, a seller order with three sub-orders gives three entries
        // that share the same OrderGroupId.
        List<NewChatOrder> ncos = new ArrayList<>();
        // 多个子订单
        SellerOrder sellerOrder = (SellerOrder) target;
        List<SubOrder> subOrderList = sellerOrder.subOrderList;
        if (ListUtils.isNotEmpty(subOrderList)) {
            for (SubOrder s : subOrderList) {
                NewChatOrder nco = toChatOrder(s);
                // The group id is set here because toChatOrder only sees the SubOrder, not its
                // parent.
                nco.OrderGroupId = sellerOrder.orderGroupId;
                ncos.add(nco);
            }
        }
        return ncos;
    }

    /**
     * 聊天进入传递的订单数据,转换为新的聊天订单
     * 
     * @param subOrder
     * @return
     */
    private static NewChatOrder toChatOrder(SubOrder subOrder) {
        // 只取第一件商品的信息
        List<OrderProduct> prodList = subOrder.prodList;
        List<ChatOrderProd> chatOrderProdList = new ArrayList<>();
        NewChatOrder chatOrder = new NewChatOrder();
        chatOrder.OrderId = subOrder.id;
        chatOrder.TotalProductCount = subOrder.totalPiece;
        chatOrder.ExpectedTotalPayAmount = subOrder.totalPrice;
        chatOrder.PaidInFull = subOrder.paidInFull;
        chatOrder.TradingStatus = subOrder.tradingStatus;

        // The product list is attached before it is filled, so the chat order always carries a
        // list, which stays empty when the sub-order has no products.
        chatOrder.Products = chatOrderProdList;
        chatOrder.Platform = subOrder.platform;
        chatOrder.CouponAmount = subOrder.totalSellerCouponAmount;
        // Every order built by this method is marked with SendMine set to true.
        chatOrder.SendMine = true;
        // Only the first product of the sub-order is copied; any further products are not carried
        // into the chat order.
        if (ListUtils.isNotEmpty(prodList)) {
            OrderProduct product = prodList.get(0);
            ChatOrderProd chatOrderProd = new ChatOrderProd();
            chatOrderProd.ProductId = product.id;
            chatOrderProd.ProductPic = product.pic;
            // Only refundState 1 or 2 counts as refunded; every other value gives false.
            chatOrderProd.ProductRefund = product.refundState == 1
                    || product.refundState == 2;
            // tariffType 1 or 3 means free shipping, and tariffType 2 or 3 means TariffType 0. For
            // example, 3 gives free shipping with TariffType 0, while 1 gives free shipping with
            // TariffType 1.
            chatOrderProd.FreeShipping = product.tariffType == 3
                    || product.tariffType == 1;
            chatOrderProd.ProductTitle = product.desc;
            if (product.tariffType == 2 || product.tariffType == 3) {
                chatOrderProd.TariffType = 0;// 0表示 :有关税
            } else {
                chatOrderProd.TariffType = 1;
            }
            chatOrderProd.LogisticsType = product.deliveryType;
            chatOrderProd.ProductRefundChannel = product.refundType;
            chatOrderProd.PriceType = product.priceType;
            // ActuallyPrice receives the charged price and Price the original price.
            chatOrderProd.ActuallyPrice = product.price;
            chatOrderProd.Price = product.originalPrice;
            chatOrderProd.ProductNum = product.purchaseNum;
            chatOrderProd.PropertyInfo = product.skuInfo;

            chatOrderProdList.add(chatOrderProd);
        }
        return chatOrder;
    }

    /**
     * 转换产品详情到消息页需要的产品实体
     * 
     * @param productDetail
     * @return
     */
    private static ProductForMsg toProductForMsg(ProductDetailEntity productDetail) {
        ProductForMsg msgProduct = new ProductForMsg();
        msgProduct.ProductId = productDetail.id;
        // Applies the same tariffType rules as toChatOrder: 1 or 3 means free shipping, and 2 or 3
        // maps TariffType to 0.
        msgProduct.FreeShipping =
                productDetail.tariffType == 1
                        || productDetail.tariffType == 3;
        msgProduct.PriceType = productDetail.price.type;
        // price.type decides which field receives the first interval value: 0 fills Price, 1 fills
        // VipPrice, 2 fills NewGuestPrice. Any other type leaves all three unset, while PriceType
        // still records it. Types 0 to 2 need at least one interval entry.
        if (productDetail.price.type == 0) {
            msgProduct.Price = productDetail.price.interval.get(0);
        } else if (productDetail.price.type == 1) {
            msgProduct.VipPrice = productDetail.price.interval.get(0);
        } else if (productDetail.price.type == 2) {
            msgProduct.NewGuestPrice = productDetail.price.interval.get(0);
        }
        msgProduct.SellerId = productDetail.sellerId;
        // 有无关税
        if (productDetail.tariffType == 2
                || productDetail.tariffType == 3) {
            msgProduct.TariffType = 0;// 0表示 :有关税
        } else {
            msgProduct.TariffType = 1;
        }
        msgProduct.ProductDesc = productDetail.title;
        msgProduct.ProductPics = productDetail.getOriginalPicList();
        return msgProduct;
    }

    /**
     * 根据webview的page type跳转对应的消息界面
     * 
     * @param c
     * @param type
     */
    public static void startChatFromWebPage(Context c, WebPageType type) {
        // The web page type is mapped to a message source, and no extra source parameters are
        // passed.
        MsgSource source = MsgSource.getByPageType(type);
        startChatWithSource(c, source, "");
    }

    /**
     * 按来源进入聊天
     * 
     * @param c
     * @param source
     */
    public static void startChatFromSource(Context c, MsgSource source) {
        startChatWithSource(c, source, "");
    }

    /**
     * 跳转到聊天界面
     * 
     * @param c
     * @param source
     * @param paramUrl
     */
    public static void startChatWithSource(Context c, MsgSource source, String paramUrl) {
        // Stops here when the login screen has been launched instead.
        if (ensureLoggedIn(c))
            return;

        Intent intent = new Intent(c, ChatActivity.class);
        // This path always opens the conversation with the global keeper id. The source type and
        // parameter string tell the chat screen where the user came from.
        intent.putExtra("data://curr_contact_id", GlobalConfigManager.getKeeperId());
        intent.putExtra("data://curr_contact_source", source.getType());
        intent.putExtra("data://curr_contact_source_params", paramUrl);
        c.startActivity(intent);
    }

    /**
     * 确保已经登陆
     * 
     * @param c
     * @return 未登录时，跳转到登录界面，返回true,否则false
     */
    public static boolean ensureLoggedIn(Context c) {
        // The return value is inverted relative to the name: true means the user was not logged in
        // and the login flow has been started. Callers abort on true.
        boolean loginActivity = false;
        if (!AccountController.getInstance().isLoggedIn()) {
            AccountController.getInstance().gotoLogin(c, false);
            loginActivity = true;
        }
        return loginActivity;
    }

    /**
     * 消息进入指定页面
     * 
     * @param c
     * @param e
     * @return
     */
    public static Intent buildPushIntent(Context c, PushEntity e) {
        // pKey is concatenated with an empty string so it can be compared against the string keys
        // "1" to "8" in buildTargetIntent.
        Intent start = buildTargetIntent(c, e.pKey + "", e.pVal);
        // A null result means pKey matched no known target, so the message type chooses a list
        // screen instead.
        if (start == null) {
            if (e.getMsgType() == MsgType.ORDER_ASSISTANT) {
                start = new Intent(c, MsgOrderActivity.class);
            } else if (e.getMsgType() == MsgType.SYSTEM_NOTICE) {
                start = new Intent(c, MsgNoticeActivity.class);
            } else if (e.getMsgType() == MsgType.PROMOTION) {
                start = new Intent(c, MsgPromotionActivity.class);
            } else if (e.getMsgType() == MsgType.INTERACTION) {
                start = new Intent(c, MsgInteractionActivity.class);
            } else if (e.getMsgType() == MsgType.CHAT) {
                start = new Intent(c, ChatActivity.class).putExtra("data://curr_contact_id", e.toUserId);
            }
            // When no message type matched either, start stays null and the caller receives null.
            if (start != null) {
                start.putExtra("extra_data", e.getPushType());
            }
        } else {
            // Direct targets get FLAG_ACTIVITY_NEW_TASK, which replaces any existing flags. The
            // exception is key 5, the main-tab switch, which is returned without it. Fallback list
            // intents get no flags.
            if (!"5".equals(e.pKey + "")) {
                start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }

        return start;
    }

    /**
     * 跳转到指定页面
     * 
     * @param c
     * @param pkey
     * @param pval
     * @return
     */
    public static Intent buildTargetIntent(Context c, String pkey, String pval) {
        // 拉起app页面
        Intent start = new Intent();
        // pkey selects the screen and pval carries its argument: 1 live detail, 2 native product
        // page, 3 product web page on the main host, 4 raw URL in the web view, 5 a main tab, 6
        // and 8 order details, and 7 refund details. Any other key returns null.
        Class<?> cls = null;

        // 1直播，2商品，4其他
        if ("1".equals(pkey)) {
            cls = LiveDetailActivity.class;
            start.putExtra("cur_live_id", pval);
        } else if ("2".equals(pkey)) {
            cls = ProductDetailActivity.class;
            start.putExtra("cur_product_from_live_detail", false);
            start.putExtra("cur_product_id", pval);
        } else if ("3".equals(pkey)) {// 跳转到webview,需要android自己根据域名拼
            cls = WebViewActivity.class;
            Bundle url = new Bundle();
            // pval is appended as the pid query value without encoding. For example, pval "123"
            // gives mainHost plus "/forMimevioApp/product/pid?backFlag=1&pid=123".
            String trueUrl = UrlConfig.mainHost + "/forMimevioApp/product/pid?backFlag=1&pid=" + pval;
            url.putString("data://curr_web_app_title", "商品详情");
            url.putString("data://curr_web_app_url", trueUrl);
            // Both the product page and the raw-URL web cases hide the message entry in the web
            // view.
            url.putBoolean("data://is_show_msg", false);
            start.putExtras(url);
        } else if ("4".equals(pkey)) {
            cls = WebViewActivity.class;
            Bundle url = new Bundle();
            url.putString("data://curr_web_app_url", pval);
            url.putBoolean("data://is_show_msg", false);
            start.putExtras(url);
        } else if ("5".equals(pkey)) {
            // pval is a tab index. An index that getTabName does not know falls back to "Tao"; for
            // example, "9" maps to null, then to "Tao".
            String tab = getTabName(pval);
            start.putExtra("tab_index", TextUtils.isEmpty(tab) ? "Tao" : tab);
            cls = MainActivity.class;
        } else if ("6".equals(pkey) || "8".equals(pkey)) {
            cls = CartOrderDetailsActivity.class;
            Bundle url = new Bundle();
            // The sub-order id string is stored through putSerializable. Keys 6 and 8 open the
            // same screen with the same extra.
            url.putSerializable("extra_sub_order_id", pval);
            start.putExtras(url);
        } else if ("7".equals(pkey)) {
            cls = WebViewActivity.class;
            Bundle url = new Bundle();

            // The refund page URL is refundDetailUrl with pval appended, and the refund page-type
            // code is passed so the web view can identify the page kind.
            url.putString("data://curr_web_app_url", UrlConfig.refundDetailUrl + pval);
            url.putString("data://curr_web_app_title", "退货详情");
            url.putInt("data://curr_page_type", WebPageType.refund.getCode());
            start.putExtras(url);
        } else {
            return null;
        }
        start.setClass(c, cls);
        return start;
    }

    /**
     * 根据pval.获取tab切换
     * 
     * @param val
     */
    public static String getTabName(String val) {
        // Maps indices "0" to "4" to tab names. Any other value, including null, returns null.
        String tab = null;
        if ("0".equals(val))
            tab = "Home";
        else if ("1".equals(val))
            tab = "Tao";
        else if ("2".equals(val))
            tab = "Social";
        else if ("3".equals(val))
            tab = "Mall";
        else if ("4".equals(val))
            tab = "Activity";
        return tab;

    }

    public static void hideViewAnimated(Context context, View view) {
        // Does nothing if the view is already GONE, so the exit animation is not replayed. If the
        // animation fails to load, the error is swallowed and the view is still hidden.
        if (view.getVisibility() != View.GONE) {
            try {
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_out));
            } catch (Exception ee) {
            }
            view.setVisibility(View.GONE);
        }
    }

    public static void showViewAnimated(Context context, View view) {
        // The view is made visible before the enter animation starts. A failed animation load is
        // ignored, and the view stays shown.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            try {
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
            } catch (Exception ee) {
            }
        }
    }

    public static Drawable loadDrawable(@NonNull Context context, @DrawableRes int res) {
        // A scale of 1 keeps the drawable's intrinsic minimum size as its bounds.
        return loadScaledDrawable(context, res, 1);
    }

    public static Drawable loadScaledDrawable(@NonNull Context context, @DrawableRes int res, float scale) {
        // Explicit bounds are set because a Drawable drawn through setCompoundDrawables or a span
        // has no size otherwise. The result is truncated: a 45x45 drawable at scale 0.5 gets 22x22
        // bounds.
        Drawable drawable = context.getResources().getDrawable(res);
        drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * scale),
                (int) (drawable.getMinimumHeight() * scale));
        return drawable;
    }

    /**
     * 判断 Android 应用程序是否在后台运行
     * 
     * @return true应用程序在后台运行
     */
    public static boolean isAppInBackground(Context c) {
        // Looks only at the most recent task. The method returns false only when both the top and
        // base activities of that task belong to this package; a missing task or empty names count
        // as background.
        ActivityManager activityManager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> task = activityManager.getRunningTasks(1);
        if (task != null && task.size() > 0) {
            ActivityManager.RunningTaskInfo taskInfo = task.get(0);
            if (taskInfo != null) {
                // 获取应用包名
                String packageName = c.getPackageName();

                String topActicity = taskInfo.topActivity.getPackageName();
                String baseActivity = taskInfo.baseActivity.getPackageName();

                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(topActicity)
                        && !TextUtils.isEmpty(baseActivity)) {
                    if (packageName.equals(topActicity) && packageName.equals(baseActivity)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 设置价格显示的格式
     * 
     * @param price
     * @param textView
     */
    public static void setPriceText(Context context, String price, TextView textView) {
        // An empty price returns early and leaves the TextView's previous text in place.
        if (TextUtils.isEmpty(price)) {
            return;
        }
        Spannable spannable = new SpannableString(price);
        // The text from the yen sign up to, but not including, the first '.' is enlarged to 20dp.
        // For example, "¥128.50" shows "¥128" large and ".50" at normal size. If either character
        // is missing, the plain text is shown.
        int start = price.indexOf("\u00a5");
        int end = price.indexOf(".");
        if (start == -1 || end == -1) {
            textView.setText(price);
            return;
        }
        spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(20.0F)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * 聊天时间,8小时内以秒、分钟或小时为单位,否则显示时间(今天 HH:mm,昨天 HH:mm,2天前 HH:mm,3天前 HH:mm,MM-dd HH:mm,yyyy-MM-dd)
     * @param chatTime
     *            会话的时间
     * @return chatTime不大于0时返回空串
     */
    public static String formatRelativeTime(long chatTime) {
        // A timestamp of zero or below returns an empty string.
        if (chatTime <= 0) {
            return "";
        }
        String relativeTime = null;
        Calendar now = new GregorianCalendar();
        // Uses server time rather than the device clock, so the difference matches timestamps that
        // came from the server.
        long chatLong = TimeUtils.getServerTimeMillis();
        now.setTimeInMillis(chatLong);
        Calendar past = Calendar.getInstance();
        past.setTimeInMillis(chatTime);
        // 已过天数
        int pastDay = now.get(Calendar.DAY_OF_YEAR);
        int chatDay = past.get(Calendar.DAY_OF_YEAR);
        int pastYear = now.get(Calendar.YEAR);
        int chatYear = past.get(Calendar.YEAR);
        // 相差天数,跨年时按上一年的天数折算
        int dayDiff = chatYear == pastYear ? pastDay - chatDay
                : chatYear == pastYear - 1 ? pastDay + past.getActualMaximum(Calendar.DAY_OF_YEAR) - chatDay : -1;

        // 已经过的秒，分钟，小时数
        long times = Math.abs((chatLong - chatTime) / 1000);
        // times is the absolute elapsed seconds. Up to 60 shows seconds (0 shown as 1), up to 3600
        // shows whole minutes, and up to 28800 (8 hours) shows whole hours, truncated; for
        // example, 5400 gives "1小时前". Beyond 8 hours relativeTime stays null.
        if (times <= 60) {
            relativeTime = (times <= 0 ? 1 : times) + "秒前";
        } else if (times <= 3600) {
            relativeTime = times / 60 + "分钟前";
        } else if ((times <= 28800)) {
            relativeTime = times / 3600 + "小时前";
        }
        // dayDiff is the day-of-year difference within one year. Across one year boundary, the
        // chat year's length is added; older chats get -1. For example, day 2 now and day 364 of a
        // 365-day year gives 2 + 365 - 364 = 3, which is "3天前 HH:mm".
        String pattern = "";
        // 三天内显示（xx天前 HH:mm）
        if (chatYear == pastYear && (chatDay == pastDay)) {// 当天
            pattern = "今天 HH:mm";
        } else if (dayDiff == 1) {// 一天前
            pattern = "昨天 HH:mm";
        } else if (dayDiff == 2) {// 二天前
            pattern = "2天前 HH:mm";
        } else if (dayDiff == 3) {// 三天前
            pattern = "3天前 HH:mm";
        } else if (chatYear == pastYear) {// 其他的显示为具体的月／日 时分
            pattern = "MM-dd HH:mm";
        } else {// 去年以前,显示 xxxx-xx-xx
            pattern = "yyyy-MM-dd";
        }
        // The calendar pattern is used only when no relative text was produced above. A chat two
        // hours old that falls on the previous day therefore still shows "2小时前".
        if (TextUtils.isEmpty(relativeTime)) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            relativeTime = format.format(past.getTime());
        }

        return relativeTime;
    }

    /**
     * 格式化时间戳的字符串显示
     * 
     * @param now
     * @param chatTime
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatChatTime(Calendar now, Calendar chatTime) {
        // 是否同年
        int nowYear = now.get(Calendar.YEAR);
        int nowDay = now.get(Calendar.DAY_OF_YEAR);
        int chatYear = chatTime.get(Calendar.YEAR);
        int chatDay = chatTime.get(Calendar.DAY_OF_YEAR);
        // 昨天,可能在上一年
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        // This full date pattern is the default for other years. The checks below go in order:
        // same day, yesterday, same week number, then same year.
        String pattern = "yyyy年MM月dd日 HH:mm";
        if (chatYear == nowYear && (chatDay == nowDay)) {// 当天
            pattern = "HH:mm";
        } else if (chatYear == yesterday.get(Calendar.YEAR) && chatDay == yesterday.get(Calendar.DAY_OF_YEAR)) {// 一天前
            pattern = "昨天 HH:mm";
        } else if (chatYear == nowYear && now.get(Calendar.WEEK_OF_YEAR) == chatTime.get(Calendar.WEEK_OF_YEAR)) {// 一周内显示周几
            pattern = "E HH:mm";
        } else if (chatYear == nowYear) {// 一年内显示 着几月几日
            pattern = "MM月dd日 HH:mm";
        }

        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Any "周" in the output is rewritten to "星期", so weekday names appear in the long form
        // whichever short form the locale data produces.
        return format.format(chatTime.getTime()).replace("周", "星期");
    }

    /**
     * 判断已经过的时间是否在设置的时间段内
     * 
     * @param currTime
     * @param begTime
     * @param endTime
     * @return
     */
    public static boolean isInTimeRange(long currTime, String begTime, String endTime) {
        // Both bounds use the "yyyy-MM-dd HH:mm:ss" format. currTime is formatted and re-parsed to
        // drop its milliseconds, and the range is inclusive at both ends. Any parse failure is
        // caught, and the method returns false.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        boolean result = false;
        try {
            Date beg = dateFormat.parse(begTime);
            Date end = dateFormat.parse(endTime);
            Date now = dateFormat.parse(dateFormat.format(new Date(currTime)));

            result = beg.getTime() <= now.getTime() && now.getTime() <= end.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 构建图片连接
     * 
     * @param imgPath
     * @return
     */
    public static String buildImageTag(String imgPath) {
        if (!TextUtils.isEmpty(imgPath)) {
            // Decodes only the image bounds, not the pixels. Wider-or-square images are capped at
            // width 274 and taller-or-square at height 246; for a square, the second rule wins.
            // For example, 548x300 scales by 0.5 to 274x150, and 300x492 scales to 150x246.
            int w = 1, h = 1;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            int max = 274;
            int min = 246;
            float scale = 1;
            w = options.outWidth;
            h = options.outHeight;
            if (w >= h) {
                if (w > max) {
                    scale = (float) (max / (w * 1.0D));
                }
            }
            if (h >= w) {
                if (h > min) {
                    scale = (float) (min / (h * 1.0D));
                }
            }
            w = (int) (w * scale);
            h = (int) (h * scale);
            // 本地图片加上file://前缀
            if (!imgPath.startsWith("http://") && !imgPath.startsWith("https://")) {
                imgPath = ImageDownloader.Scheme.FILE.wrap(imgPath);
            }
            // The resulting tag has the form "[img]path#WxH[/img]", which parseImageSize and the
            // strip methods below read back.
            String tag = "[img]" + imgPath + "#" + w + "x" + h + "[/img]";

            options.inJustDecodeBounds = false;
            return tag;
        }
        // A null or empty path is returned unchanged, without any tag.
        return imgPath;
    }

    public static String getImagePath(String imgTag) {

        return stripImageSuffix(imgTag).replace("file://", "");
    }

    /**
     * 截取尺寸后缀
     *
     * @param imgTag
     * @return
     */
    public static String stripImageSuffix(String imgTag) {
        String s = imgTag.replace("[img]", "").replace("[/img]", "");

        // Only non-http strings lose their suffix, and only from the last '#', so an earlier '#'
        // inside the path is kept.
        if (!s.startsWith("http://") && !s.startsWith("https://")) {
            int start = s.lastIndexOf('#');
            if (start != -1) {
                s = s.substring(0, start);
            }
        }
        return s;
    }

    /**
     * 截取尺寸后缀,http开头
     *
     * @param imgTag
     * @return
     */
    public static String stripHttpImageSuffix(String imgTag) {
        String s = imgTag.replace("[img]", "").replace("[/img]", "");

        // Mirrors stripImageSuffix but strips the suffix only from http and https URLs.
        if (s.startsWith("http://") || s.startsWith("https://")) {
            int start = s.lastIndexOf('#');
            if (start != -1) {
                s = s.substring(0, start);
            }
        }
        return s;
    }

    /**
     * 解析图片高宽,单位像素
     *
     * @param imgTag
     * @return
     */
    public static ImageSize parseImageSize(String imgTag) {
        // Reads the width and height between the last '#' and the last 'x', which must come after
        // the '#'. For example, "...#274x150[/img]" gives 274x150. A missing suffix, or a value
        // not above zero, falls back to 200.
        imgTag = imgTag.replace("[/img]", "");
        int w = 200, h = 200;

        int start = imgTag.lastIndexOf('#');
        int end = imgTag.lastIndexOf('x');
        if (start != -1 && end > start) {
            w = IntParser.parse(imgTag.substring(start + 1, end));
            h = IntParser.parse(imgTag.substring(end + 1));
            if (w <= 0) {
                w = 200;
            }
            if (h <= 0) {
                h = 200;
            }
        }
        return new ImageSize(w, h);
    }

    /**
     * 图片loader的缓存目录
     * 
     * @return
     */
    public static String getImageCacheDir() {
        // Adds exactly one separator before "images", so the returned path always ends with a
        // separator. The directory is created if it does not exist.
        String external = StorageKeys.appStoragePath;
        String dir;
        if (external.endsWith(File.separator)) {
            dir = external + "images" + File.separator;
        } else {
            dir = external + File.separator + "images" + File.separator;
        }
        File imageCacheDir = new File(dir);
        if (!imageCacheDir.exists()) {
            imageCacheDir.mkdirs();
        }
        return dir;
    }

    public static String toOriginalImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Rewrites compressed-image markers to the original ones, then drops the '#' size suffix.
        // For example, ".../compression/a_c.jpg#200x200" becomes ".../original/a_o.jpg".
        url = url.replace("_c.", "_o.").replace("compression", "original");

        int start = url.indexOf("#");
        if (start != -1) {// 去除尺寸的参数
            url = url.substring(0, start);
        }
        return url;
    }

    /**
     * 拼接属性值
     * 
     * @param property
     */
    public static String joinPropertyValues(String property) {
        // Expects "name:value" pairs separated by commas and joins the values with " | ". For
        // example, "颜色:红,尺码:L" gives "红 | L". Entries without a ':' are skipped, and an empty
        // input gives "".
        List<String> values = new ArrayList<>();
        if (!TextUtils.isEmpty(property)) {
            String[] splits = property.split(",");
            for (String val : splits) {
                if (!TextUtils.isEmpty(val)) {
                    String[] split = val.split(":");
                    if (split != null) {
                        if (split.length > 1) {
                            values.add(split[1]);
                        }
                    }
                }
            }
        }
        return TextUtils.join(" | ", values.toArray());
    }

    /**
     * 解码图片
     * 
     * @param imagePath
     * @return
     */
    public static Bitmap decodeSampledBitmap(String imagePath, int max) {
        // Works in two passes: one reads the bounds, and one decodes with inSampleSize set to the
        // longest side divided by max; BitmapFactory rounds this down to a power of two. For
        // example, a 4000px side with max 1080 gives 3, which decodes at half size to 2000. On any
        // exception, the bitmap decoded so far, possibly null, is returned.
        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int size = Math.max(options.outWidth, options.outHeight) / max;

            options.inSampleSize = size > 1 ? size : 1;
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(imagePath, options);

            // EXIF rotation is applied before the final scale, so w and h below are the rotated
            // dimensions.
            int exifFactor = FileHelper.readExifRotation(imagePath);
            if (exifFactor != 0)
                bitmap = FileHelper.rotateBitmap(exifFactor, bitmap);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int hh = Math.max(w, h);
            // A final matrix scale brings the longest side exactly to max, so 2000 becomes 1080 at
            // a ratio of 0.54.
            if (hh > max) {// 再缩小一下
                float ratio = (max + .0F) / (hh + .0F);
                Matrix matrix = new Matrix();
                matrix.postScale(ratio, ratio);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 解码成适当的尺寸,最大的边为1080
     * 
     * @param imagePath
     * @return
     */
    public static Bitmap decodeScaledBitmap(String imagePath) {
        // Caps the longest side at 1080 pixels.
        return decodeSampledBitmap(imagePath, 1080);
    }

    /**
     * 压缩图片至指定的大小
     * 
     * @param bitmap
     * @param memSizeBytes
     * @return
     */
    public static InputStream compressToStream(Bitmap bitmap, long memSizeBytes) {
        InputStream in = null;
        try {
            if (bitmap != null) {
                // Compresses as JPEG at 100 and, while the output is larger than memSizeBytes,
                // recompresses and then lowers quality by 5. Each loop therefore uses the quality
                // from the step before. A null bitmap returns a null stream.
                int quality = 100;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                while (baos.toByteArray().length > memSizeBytes) {
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    quality -= 5;
                }
                // 指定内存大小
                in = new ByteArrayInputStream(baos.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return in;
    }

    public static InputStream compressToStreamDefault(Bitmap bitmap) {
        // The default limit is 500 * 1024, which is 512000 bytes.
        return compressToStream(bitmap, 500 * 1024L);
    }

    /**
     * 分数文字
     * 
     * @param score
     * @return
     */
    public static String getScoreText(int score) {
        String text = "";
        // Scores 0 to 5 map to rating labels, and 0 is the prompt to pick a score. Any other value
        // returns an empty string.
        switch (score) {
            case 0:
                text = "选择分数";
                break;
            case 1:
                text = "非常不满意";
                break;
            case 2:
                text = "不满意";
                break;
            case 3:
                text = "一般";
                break;
            case 4:
                text = "满意";
                break;
            case 5:
                text = "非常满意";
                break;
        }

        return text;
    }

    public static String removeCsimScoreTags(String message) {
        // Removes the score markers and keeps the text between them. A null message is returned as
        // null.
        if (message != null) {
            return message.replace("[/CSIMScore]", "").replace("[CSIMScore]", "");
        }
        return message;
    }

    /**
     * 计算当前时间和给定时间戳的差是否在1天内
     * 
     * @param differenceTsp
     * @return
     */
    public static boolean isWithinOneDay(Long differenceTsp) {
        //tsp差
        long diffinMilliSeconds = Math.abs(TimeUtils.getServerTimeMillis() - differenceTsp);
        // The difference is absolute, so future timestamps within a day also count. The limit is
        // 86,400,000 ms, and it is exclusive.
        return diffinMilliSeconds < 24 * 3600 * 1000;
    }
}
