/*
 * Sends analytics events by pairing a fixed action tag with the caller's module name, parameter
 * map and page type, then handing them to one of three baseEvent overloads that forward to
 * YLogger.onEvent. Page-level actions such as click, show, scroll, back and refresh go through the
 * four-argument overload, while the DNS, HTTP-request and push events leave out the page type.
 * httpRequestEvent adds entries to the map before sending, and the push events build their own
 * maps. The only shared state is the debug flag read by showLog; the nested classes and string
 * constants supply the parameter keys, value prefixes, page names and module names that callers
 * put into events.
 */
package com.mimevio.shop.reconstract.ylog;

import android.util.Log;

import com.mimevio.shop.MimevioApplication;
import com.tortanix.framework.log.IYLoggerFactory;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.tracker.YLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 数据埋点
 * 
 */
public class YLoggerFactory implements IYLoggerFactory {

    /**
     * Gates showLog: while false, showLog writes nothing, not even its start and end markers.
     * Because it is static, one value applies to every caller in the process.
     */
    private static boolean isShowLog = false;

    /**
     * Tag given to android.util.Log.d for every line showLog writes: the start marker, each
     * key/value pair and the end marker.
     */
    public static final String LOG_TAG = "YLoggerFactory";

    /**
     * 点击事件
     * 
     * @param module_name
     * @param params
     * @param pageType
     */
    public static void clickEvent(String module_name, Map<String, String> params, String pageType) {
        // Goes through the four-argument overload, so the page type travels with the event and
        // module_name fills YLogger's key slot. The map reference is passed on as given; nothing
        // is copied here.
        baseEvent(ACTION_TYPE_CLICK, module_name, params, pageType);
    }

    /**
     * 曝光事件
     * 
     * @param module_name
     * @param params
     * @param pageType
     */
    public static void showEvent(String module_name, Map<String, String> params, String pageType) {
        // Same shape as clickEvent but with action tag show. PageType.SHOW has the same text, but
        // it fills the page-type slot, not the action tag.
        baseEvent(ACTION_TYPE_SHOW, module_name, params, pageType);
    }

    public static void scrollEvent(String module_name, Map<String, String> params, String pageType) {
        // Sends action tag scroll through the page-level overload. The constant's spelling differs
        // from its value.
        baseEvent(ACTION_TYPE_SCOLL, module_name, params, pageType);
    }

    /**
     * 加载更多事件
     * 
     * @param module_name
     * @param params
     * @param pageType
     */
    public static void loadMoreEvent(String module_name, Map<String, String> params, String pageType) {
        // Sends action tag load_more through the page-level overload.
        baseEvent(ACTION_TYPE_LOAD_MORE, module_name, params, pageType);
    }

    /**
     * 转化事件
     * 
     * @param module_name
     * @param params
     * @param pageType
     */
    public static void achieveEvent(String module_name, Map<String, String> params, String pageType) {
        // Sends action tag achieve through the page-level overload.
        baseEvent(ACTION_TYPE_ACHIEVE, module_name, params, pageType);
    }

    /**
     * 分享事件
     * 
     * @param module_name
     * @param params
     * @param pageType
     */
    public static void shareEvent(String module_name, Map<String, String> params, String pageType) {
        // Sends action tag share through the page-level overload.
        baseEvent(ACTION_TYPE_SHARE, module_name, params, pageType);
    }

    /**
     * dns解析事件
     * 
     * @param params
     */
    public static void dnsEvent(Map<String, String> params) {
        // Uses the three-argument overload with an empty key, so a DNS event carries neither a
        // module name nor a page type; all of its detail must be in params.
        baseEvent(ACTION_TYPE_DNS, "", params);
    }

    /**
     * 网络请求事件
     * 
     * @param urlTag
     * @param params
     */
    public static void httpRequestEvent(String urlTag, Map<String, String> params) {
        // Read each time this method runs, so the event records the connection type current at the
        // moment it is logged.
        String resolveNetwork = DensityUtils.getNetworkType();
        // A null or empty network type is skipped, so the map gets no network entry rather than a
        // blank one.
        if (resolveNetwork != null && !resolveNetwork.equals("")) {
            // Writes into the caller's own map and replaces any network value already in it. On
            // this path params must be non-null or put throws NullPointerException, and an
            // unmodifiable map throws UnsupportedOperationException.
            params.put(Key.NETWORK, resolveNetwork);
        }
        // urlTag fills the key slot, so request events are grouped by URL tag instead of a module
        // name, and no page type is sent.
        baseEvent(ACTION_TYPE_HTTP_REQUEST, urlTag, params);
    }

    /**
     * 点击返回键发送统计
     * 
     * @param module_name
     * @param params
     * @param pageType
     */
    public static void backEvent(String module_name, Map<String, String> params, String pageType) {
        baseEvent(ACTION_TYPE_BACK, module_name, params, pageType);
    }

    /**
     * 刷新事件
     * 
     * @param module_name
     * @param params
     * @param pageType
     */
    public static void refreshEvent(String module_name, Map<String, String> params, String pageType) {
        baseEvent(ACTION_TYPE_REFRESH, module_name, params, pageType);
    }

    /**
     * 点击推送消息发送数据埋点
     * 
     * @param content_id 推送消息内容ID
     * @param content_type 推送消息类型
     * @param content_value 推送消息内容值
     */
    public static void getTuiEvent(String content_id, String content_type, String content_value) {
        // A new HashMap is built on each call, so callers pass plain strings. Null arguments are
        // stored as null values because HashMap accepts them.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put(Key.PUSH_MESSAGE_CONTENT_ID, content_id);
        maps.put(Key.PUSH_MESSAGE_CONTENT_TYPE, content_type);
        maps.put(Key.PUSH_MESSAGE_CONTENT_VALUE, content_value);
        // Tag opt_push_message_sys marks a notification-bar push. The key is empty and no page
        // type is sent.
        baseEvent(ACTION_TYPE_GETUI, "", maps);
    }

    /**
     * 点击系统消息列表埋点
     * 
     * @param content_id 推送消息内容ID
     * @param content_type 推送消息类型
     * @param content_value 推送消息内容值
     */
    public static void sysPushMsgEvent(String content_id, String content_type, String content_value) {
        // Builds the same three entries as getTuiEvent; only the action tag below differs.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put(Key.PUSH_MESSAGE_CONTENT_ID, content_id);
        maps.put(Key.PUSH_MESSAGE_CONTENT_TYPE, content_type);
        maps.put(Key.PUSH_MESSAGE_CONTENT_VALUE, content_value);
        // Tag opt_push_message_app separates in-app messages from the notification-bar ones that
        // getTuiEvent sends with identical parameters.
        baseEvent(ACTION_TYPE_MA_TOU, "", maps);
    }

    /**
     * 发送WebView数据
     */
    @Override
    public void sendWebEvent(String info) {
        // The only instance method, required by IYLoggerFactory. The string goes to
        // YLogger.onJSONEvent unchanged, with no tag, module or page type added.
        YLogger.onJSONEvent(info);
    }

    /*
     * 启动事件
     */
    public static void startEvent() {
        // The literal start equals ACTION_TYPE_START. It goes through the one-argument overload,
        // so the event has no key, map or page type.
        baseEvent("start");
    }

    public static void showLog(String method, Map<String, String> params) {
        // When the flag is false the whole method does nothing.
        if (isShowLog) {
            Log.d(LOG_TAG, "------Start>>" + method + "<<------");

            // Null params still produce the start and end markers, with nothing between them.
            if (params != null) {
                Set<String> key = params.keySet();
                Iterator<String> keyValue = key.iterator();
                while (keyValue.hasNext()) {
                    String k = keyValue.next();
                    // Example: method click with params {sproductid=42} logs
                    // ------Start>>click<<------, then <sproductid,42>, then
                    // ------End>>click<<------. Pairs appear in the map's iteration order, which
                    // HashMap does not define.
                    Log.d(LOG_TAG, "<" + k + "," + params.get(k) + ">");
                }
            }

            Log.d(LOG_TAG, "------End>>" + method + "<<------");
        }
    }

    /**
     * 基本统计 只需要传递tag
     * 
     * @param tag 事件的tag
     */
    public static void baseEvent(String tag) {
        // Lowest-level form: only the action tag reaches YLogger.
        YLogger.onEvent(tag);
    }

    /**
     * 统计发送方法
     * 
     * @param tag
     * @param key
     * @param map
     */
    public static void baseEvent(String tag, String key, Map<String, String> map) {
        // Used by the DNS, HTTP-request and push events. key carries an empty string or a URL tag,
        // and no page type is attached.
        YLogger.onEvent(tag, key, map);
    }

    /**
     * 统计发送方法
     * 
     * @param tag
     * @param key
     * @param map
     */
    public static void baseEvent(String tag, String key, Map<String, String> map, String page_type) {
        // Used by every page-level wrapper above. page_type is forwarded unchanged as the last
        // argument.
        YLogger.onEvent(tag, key, map, page_type);
    }

    /*!
       -----------------------------------------------
         UP PARAMS 上传的公共参数
       ------------------------------------------------
       PAGE ACTION 上传的页面行为数据类型
       ------------------------------------------------
         CO MODULE 定义模块的名称
       ------------------------------------------------
       */

    // 公共参数
    public static class Key {
        /**
         * Parameter-map keys. The strings are what events carry, so changing a value changes the
         * reported key, while renaming a constant does not.
         */
        public static final String MODULE_PAGE = "module_page";
        public static final String HOT_SUBJECT_ID = "hot_subject_id";
        /**
         * Some keys drop underscores (bannerid, userid, categoryid, imageid) while others keep
         * them; each must stay exactly as written.
         */
        public static final String BANNER_ID = "bannerid";
        public static final String PAID_ID = "paid_id";
        public static final String USER_ID = "userid";
        public static final String PUSH_MESSAGE_CONTENT_ID = "push_message_content_id";
        public static final String PUSH_MESSAGE_CONTENT_TYPE = "push_message_content_type";
        public static final String PUSH_MESSAGE_CONTENT_VALUE = "push_message_content_value";

        /**
         * A different string from push_message_content_value, which is the key the push events in
         * this class fill.
         */
        public static final String PUSH_MESSAGE_VALUE = "push_message_value";

        public static final String NOTE_SUBJECT_ID = "note_subject_id";
        public static final String KEYWORD = "keyword";
        /**
         * The constant is named PRODUCT_ID but its value is sproductid.
         */
        public static final String PRODUCT_ID = "sproductid";
        public static final String PUSH_MESSAGE_TYPE = "push_message_type";
        public static final String TARGET = "target";
        public static final String AMOUNT = "amount";
        public static final String COUNTRY_GROUP_ID = "country_group_id";
        public static final String COUPON_ID = "coupon_id";
        public static final String CATEGORY_ID = "categoryid";
        public static final String IMAGE_ID = "imageid";
        public static final String SELLER_ID = "sellerid";
        public static final String ORDER_ID = "orderid";
        public static final String BRAND_ID = "brand_id";
        public static final String LIVE_ID = "liveid";
        public static final String NOTE_ID = "note_id";

        public static final String TOPIC_ID = "topic_id";

        public static final String SUBJECT_ID = "subject_id";

        public static final String ACTION_PARAM = "action_param";

        /**
         * httpRequestEvent sets this key itself, so a caller's value is overwritten whenever a
         * non-empty network type is available.
         */
        public static final String NETWORK = "network"; // 网络类型
        public static final String NOTICE_ENABLE = "notice_enable"; // 通知是否开启
        public static final String HOMEPAGE_AB_TEST = "homepage_ab_test";//首页AB测试标记
        public static final String SUB_MODULE_NAME = "sub_module_name";//子模块名
        public static final String MODULE_INDEX = "module_index";//模块序号
    }

    // 操作参数的值头信息
    public static class ValueHead {
        /**
         * Prefixes that end in a colon, used to build values. For example, appending 42 to
         * PRODUCT_IDS gives productids:42.
         */
        public static final String PRODUCT_IDS = "productids:";
        /**
         * Same text as Key.TARGET plus a colon: one is a map key, the other a value prefix.
         */
        public static final String TARGET = "target:";
    }

    /*
     * Action TYPE
     */

    public static final String ACTION_TYPE_START = "start";
    /**
     * Action tags go into baseEvent's first argument; each wrapper above is tied to exactly one of
     * them.
     */
    public static final String ACTION_TYPE_CLICK = "click"; // 操作事件

    /**
     * Has the same string, show, as PageType.SHOW.
     */
    public static final String ACTION_TYPE_SHOW = "show"; // 操作事件

    public static final String ACTION_TYPE_ACHIEVE = "achieve"; // 转化事件

    public static final String ACTION_TYPE_SHARE = "share"; // 分享事件

    public static final String ACTION_TYPE_LOAD_MORE = "load_more";
    /**
     * Used by scrollEvent. The value is spelled scroll even though the constant name is not.
     */
    public static final String ACTION_TYPE_SCOLL = "scroll";

    /**
     * Sent by dnsEvent through the three-argument overload.
     */
    public static final String ACTION_TYPE_DNS = "dns_resolve";

    /**
     * Sent by httpRequestEvent, with the URL tag as key.
     */
    public static final String ACTION_TYPE_HTTP_REQUEST = "http_request";

    /**
     * Sent by backEvent through the page-level overload.
     */
    public static final String ACTION_TYPE_BACK = "back";

    /**
     * Sent by refreshEvent through the page-level overload.
     */
    public static final String ACTION_TYPE_REFRESH = "refresh";

    /**
     * Used by getTuiEvent for notification-bar pushes.
     */
    public static final String ACTION_TYPE_GETUI = "opt_push_message_sys"; //通知栏的推送

    /**
     * Used by sysPushMsgEvent for in-app messages; the parameters match those of the
     * notification-bar tag.
     */
    public static final String ACTION_TYPE_MA_TOU = "opt_push_message_app"; //App内的推送

    public static final String ACTION_TYPE_CHANNEL_CLICK = "channel_click"; // 频道点击事件

    // 页面名称
    public static class PageType {

        /**
         * Page names for the pageType argument of the page-level wrappers.
         */
        public static final String LOGIN_SUCCESS = "login_success"; //登录成功
        public static final String REGISTER_SUCCESS = "register_success";

        public static final String APP_SUBJUCT_PAGE = "app_subjuct_page";// 自定义着陆页
        public static final String APP_SPECIAL_TOPIC_PAGE = "app_special_topic_page";// 专题汇
        public static final String APP_MATOU_NOTICE_PAGE = "app_matou_notice_page";// 豆子着陆页
        public static final String APP_HOT_LIST_PAGE = "app_hot_list_page";// 跳转到热销榜所传的参数
        public static final String APP_CATEGORY_PAGE = "app_category_page";// 跳转到分类所传的参数

        public static final String SHEQU = "shequ";//进入社区
        public static final String SHEQU_NOTE_DETAIL = "shequ_note_detail";
        public static final String PRODUCT_PHOTO_DETAIL = "photo_details";
        public static final String CATEGORY_PAGE = "classification_index";//进入分类
        public static final String START_APP = "start_app";
        public static final String COMMENTS = "comments";//评论列表
        public static final String INTEREST_COLLECTION = "interest_collection";// 兴趣收藏

        public static final String CATEGORY_CLASSIFICATION_CHILD = "classification_child";// 分类列表

        public static final String CATEGORY_CLASSIFICATION_CHILD_BRAND = "classification_child_brand";// 分类品牌

        public static final String SIMILAR = "similar";//同类选择

        public static final String PRODUCT = "product";//商品详情

        public static final String CART = "shoppingcart";//进入购物车

        public static final String PROMOTION = "promotion";//促销

        /**
         * ORDER_PAID and ORDER_PAID_NEW carry the same comment but different strings, so they
         * report as separate pages.
         */
        public static final String ORDER_PAID = "order_paid";//前端支付成功

        public static final String ORDER_PAID_NEW = "order_paid_new";//前端支付成功

        /**
         * CONFIRM_ORDER and CONFIRM_ORDER_NEW likewise send different strings.
         */
        public static final String CONFIRM_ORDER = "confirm_order";//去支付了

        public static final String CONFIRM_ORDER_NEW = "confirm_order_new";//去支付了

        public static final String SEARCH_CONDITION = "search_condition";// 搜索结果页

        /**
         * The same text as the show action tag, but it goes in the page-type slot.
         */
        public static final String SHOW = "show";//展示   (通知栏)

        public static final String COLLECT_PAGE = "collect";//收藏夹首页
        public static final String COLLECT_PRODUCT_PAGE = "collect_product_page";//商品分类页
        public static final String COLLECT_NOTE_PAGE = "collect_note_page";//笔记分类页

        public static final String WEB = "web";//链接跳转

        public static final String ZHUANTI_HUODONG = "zhuanti_huodong";//专题活动

        public static final String QQYH_PAGE = "qqyh_page";// 我的(圈圈游汇)

        public static final String QQYH_SEARCH_PAGE = "qqyh_search_page";// 搜索条件(圈圈游汇搜索页)

        public static final String PERSONAL_PAGE = "personal_page";// 个人主页

        public static final String THEME_PAGE = "theme_page";// 专辑详情页

        public static final String THEME_NEW_PAGE = "theme_new_page";// 新建专辑页

        public static final String THEME_EDIT_PAGE = "theme_edit_page";// 编辑专辑页面

        public static final String FOLLOW_USER = "follow_user";//关注用户

        public static final String FOLLOW_SUBJECT = "follow_subject";//关注专辑

        public static final String FOLLOW_TOPIC = "follow_topic";//关注话题

        public static final String FOLLOW_CATEGORY = "follow_category";//关注分类

        public static final String SEARCH_SELLER_RESULT = "search_seller_result";

        public static final String SYS_NOTICE = "sys_notice";

        public static final String LIVE_LIST_2 = "live_list_2";//直播列表页

        public static final String SELLER_LIVE = "seller_live";//卖家直播首页

        /**
         * The same string as SEARCH_CONDITION, so events using either constant cannot be told
         * apart.
         */
        public static final String SEARCH = "search_condition";

        public static final String SEARCH_NOTE_RESULT = "search_note_result";

    }

    //模块名称(统计数据中控件的标识)
    public static final String MODULE_NAME_BLANK = "";

    /**
     * Module names fill the module_name argument. Several groups reuse one string (follow,
     * product_list, note_list, search_bar), so only the page type sent alongside separates them.
     */
    public static final String MODULE_NAME_SEARCH_SELLER_RESULT_PAGE_FOLLOW = "follow";

    public static final String MODULE_NAME_SEARCH_SELLER_RESULT_PAGE_SELLER_INFO = "sellerinfo";

    public static final String MODULE_NAME_SEARCH_SELLER_RESULT_PAGE_PRODUCT_LIST = "product_list";

    /**
     * Contains a space and a hyphen, unlike the other module names, and is sent exactly so.
     */
    public static final String MODULE_TIME_LIMITED_BUY = "time-limited buy";

    // QQYH 页面
    //搜索条件页 的搜索关键词列表
    public static final String MODULE_NAME_QQYH_SEARCH_PAGE_REF_KEYWORD_LIST = "ref_keywod_list";

    /**
     * Same value as the other product_list constants.
     */
    public static final String MODULE_NAME_QQYH_SEARCH_PAGE_PRODUCT_LIST = "product_list";

    public static final String MODULE_NAME_QQYH_SEARCH_PAGE_FILTERS = "filters";

    /**
     * note is also the value of MODULE_NAME_SUBCATEGORY_NOTE.
     */
    public static final String MODULE_NAME_QQYH_SEARCH_PAGE_NOTE = "note";

    // 我的
    public static final String MODULE_NAME_PERSONAL_PAGE_FOLLOW_USER = "follow_user";//关注商家、用户

    /**
     * The value is follow_subject even though the constant says THEME.
     */
    public static final String MODULE_NAME_PERSONAL_PAGE_FOLLOW_THEME = "follow_subject";//关注专辑

    public static final String MODULE_NAME_PERSONAL_PAGE_FOLLOW_CATEGORY = "follow_category";//关注分类

    public static final String MODULE_NAME_PERSONAL_PAGE_FOLLOW_TOPIC = "follow_topic";//关注话题

    /**
     * The value is newtheme even though the constant says TOPIC.
     */
    public static final String MODULE_NAME_PERSONAL_PAGE_ADD_NEW_TOPIC = "newtheme";// 添加

    // 专辑模块的
    public static final String MODULE_NAME_THEME_PAGE_SHARE = "share";// 分享

    /**
     * MODULE_NAME_PRODUCT_LIST and MODULE_NAME_THEME_PRODUCT_LIST hold the same string.
     */
    public static final String MODULE_NAME_PRODUCT_LIST = "product_list";// 商品列表

    public static final String MODULE_NAME_THEME_PRODUCT_LIST = "product_list";// 专辑商品列表

    public static final String MODULE_NAME_THEME_PAGE_ADD_PRODUCT = "addproduct";// 添加商品

    public static final String MODULE_NAME_THEME_PAGE_ADD_NOTE = "addnote";// 添加笔记

    public static final String MODULE_NAME_THEME_PAGE_LIST = "list";// 列表按钮

    /**
     * note_list also appears in MODULE_NOTE_LIST and the collect and note-result constants.
     */
    public static final String MODULE_NAME_THEME_NOTE_LIST = "note_list";// 相关笔记

    //专辑编辑页
    public static final String MODULE_NAME_THEME_EDIT_PAGE_DEL_THEME = "deltheme";// 删除专辑按钮

    public static final String MODULE_NAME_THEME_EDIT = "edit";// 编辑专辑

    public static final String MODULE_NAME_THEME_MANAGE = "manage";// 管理专辑

    /**
     * Same value as MODULE_NAME_COLLECT_DEL_COLLECT.
     */
    public static final String MODULE_NAME_THEME_DEL_COLLECT = "delcollect"; // 批量移除

    /**
     * addto, addtonew and addtoold are shared with the collect-page constants below.
     */
    public static final String MODULE_NAME_THEME_ADD_TO = "addto"; // 添加到 专辑

    public static final String MODULE_NAME_THEME_ADD_TO_NEW = "addtonew"; // 添加到 新建专辑

    public static final String MODULE_NAME_THEME_ADD_TO_OLD = "addtoold"; // 添加到 已有专辑

    // 新建专辑页面
    public static final String MODULE_NAME_THEME_NEW_PAGE_SET = "set";// 设置

    /*
     * 商品详情
     */
    public static final String MODULE_NAME_PRODUCT = "product";

    public static final String MODULE_NAME_MESSAGE = "message";

    /**
     * MODULE_MESSAGE and MODULE_NAME_MESSAGE both send message.
     */
    public static final String MODULE_MESSAGE = "message";

    public static final String MODULE_NAME_IMAGE_LIST = "image_list";

    public static final String MODULE_NAME_SELLER_LIST = "seller_list";

    public static final String MODULE_NAME_NEWEST_GOODS_LIST = "newest_goods_list";

    public static final String MODULE_MORE_SHOW = "more_show";

    public static final String MODULE_SEARCH_BAR = "search_bar";

    public static final String MODULE_SPECIFICATION = "specification";

    /**
     * No underscore, unlike relatedlive_1 and relatedlive_2 below.
     */
    public static final String MODULE_RELATED_PRODUCT = "relatedproduct";

    public static final String MODULE_RELATEDLIVE_1 = "relatedlive_1";

    public static final String MODULE_RELATEDLIVE_2 = "relatedlive_2";

    /**
     * The follow and unfollow pairs differ only in the unfollow prefix and the subject suffix, so
     * each pair must be used together.
     */
    public static final String MODULE_UNFOLLOW = "unfollow";

    public static final String MODULE_UNFOLLOW_SUBJECT = "unfollowsubject";

    public static final String MODULE_FOLLOW = "follow";

    public static final String MODULE_FOLLOW_SUBJECT = "followsubject";

    public static final String MODULE_MORE_COMMENTS = "more_comments";

    /*
     * 购物车
     */
    public static final String MODULE_NAME_CLICK_CART = "shoppingcart";

    public static final String MODULE_NAME_CART_CONTACT_SELLER = "contact_seller";

    /**
     * edit is also MODULE_NAME_THEME_EDIT.
     */
    public static final String MODULE_NAME_CART_EDIT = "edit";

    /**
     * coupon is also MODULE_COUPON.
     */
    public static final String MODULE_NAME_CART_COUPON = "coupon";

    public static final String MODULE_NAME_CART_CHECK_OUT = "checkout";

    public static final String MODULE_NAME_CART_CHECK_GUESS = "guess";

    /**
     * similar is also PageType.SIMILAR.
     */
    public static final String MODULE_NAME_CART_SIMILAR = "similar";

    public static final String MODULE_NAME_CART_SELLER = "seller";

    public static final String MODULE_NAME_CART_CLEAN = "clean";

    /*
     * 加入购物车
     */
    public static final String MODULE_NAME_ADD_TO_CART = "add_to_shoppingcart";

    //分类页
    public static final String MODULE_CATEGORY = "category";

    // 进入推荐分类 之前的行为事件
    public static final String MODULE_NAME_FOLLOW_CATEGORY_PAGE_BRAND_LIST = "brand_list";// 品牌

    /**
     * The value is class_list, not the category text in the constant name.
     */
    public static final String MODULE_NAME_FOLLOW_CATEGORY_PAGE_CATEGORY_LIST = "class_list";// 分类

    public static final String MODULE_NAME_FOLLOW_CATEGORY_PAGE_TAB = "tab";// 标签

    // 结算确认 页
    public static final String MODULE_NAME_CONFIRM = "confirm";

    // 搜索结果页面

    public static final String MODULE_NAME_SEARCH_SUGGESTION_LIST = "suggestion_list";

    /**
     * Ends in an underscore, unlike MODULE_NAME_TAB whose value is just tab.
     */
    public static final String MODULE_NAME_TAB_ = "tab_";

    // 搜索条件页面

    public static final String MODULE_NAME_SEARCH_BAR = "search_bar";

    public static final String MODULE_NAME_SEARCH_HISTORY_TAG = "history_tag";

    public static final String MODULE_NAME_SEARCH_HOT_TAG = "hot_tag";

    /**
     * Same value as MODULE_NAME_SEARCH_SUGGESTION_LIST.
     */
    public static final String MODULE_NAME_SEARCH_CONDITION_PAGE_SUGGETION_LIST = "suggestion_list";

    // 直播列表

    public static final String MODULE_NAME_LIVE_LIST_ENTRY = "live_list_entry";//直播入口

    public static final String MODULE_NAME_LIVE_LIST = "live_list";

    /*
     * 社区note list
     */
    public static final String MODULE_NOTE_LIST = "note_list";

    public static final String MODULE_MAYBE_LIKE_LIST = "maybe_like_list";//猜你喜欢列表

    /**
     * hot_list is distinct from PageType.APP_HOT_LIST_PAGE.
     */
    public static final String MODULE_HOT_LIST = "hot_list";//热销列表

    public static final String MODULE_LIVE_ENTRY = "live_entry";//直播入口

    public static final String MODULE_LIVE_INTRODUCE = "live_introduce";//直播介绍

    public static final String MODULE_COUPON = "coupon";//优惠券

    //首页搜索栏
    public static final String MODULE_NAME_HOME_SEARCH_BAR = "search_bar";

    /*首页B1~B3模块定义*/
    public static final String MODULE_NAME_BANNER_B1 = "banner_b1";//（广告优选模块）
    /**
     * The three banner module names differ only in their b1 to b3 suffix.
     */
    public static final String MODULE_NAME_BANNER_B2 = "banner_b2";//（试水模块）
    public static final String MODULE_NAME_BANNER_B3 = "banner_b3";//（人气入口模块）
    /**
     * The entry values below drop the banner_b3 prefix and are sent as written.
     */
    public static final String MODULE_NAME_BANNER_B3_TEMAI_ENTRY = "temai_entry";//（人气入口模块）-热卖
    public static final String MODULE_NAME_BANNER_B3_XINPIN_ENTRY = "xinpin_entry";//（人气入口模块）-新品

    public static final String MODULE_NAME_BANNER_B3_MAISHOU_ENTRY = "maishou_entry";//（人气入口模块）-买手
    public static final String MODULE_NAME_BANNER_B3_FENLEI_ENTRY = "fenlei_entry";//（人气入口模块）-分类

    /**
     * share is also MODULE_NAME_THEME_PAGE_SHARE.
     */
    public static final String MODULE_NAME_SHARE = "share";//分享

    //专题列表
    public static final String MODULE_SPECIAL_TOPIC_LIST = "special_topic_list";//专题列表
    /**
     * topic_list is also MODULE_NAME_FOLLOW_TOPIC_PAGE_TOPIC_LIST.
     */
    public static final String MODULE_NAME_TOPIC_LIST = "topic_list";//话题列表
    /**
     * subject_list is also MODULE_NAME_FOLLOW_SUBJECT_PAGE_SUBJECT_LIST.
     */
    public static final String MODULE_NAME_SUBJECT_LIST = "subject_list";//其他专题
    public static final String MODULE_NAME_TA_NOTE_LIST = "ta_note_list";//TA的笔记列表

    //收藏夹
    public static final String MODULE_NAME_COLLECT_ADD_TO = "addto";//添加到
    public static final String MODULE_NAME_COLLECT_PRODUCT_LIST = "product_list";//商品列表
    public static final String MODULE_NAME_COLLECT_NOTE_LIST = "note_list";//笔记列表
    public static final String MODULE_NAME_COLLECT_ADD_TO_NEW = "addtonew";//添加到新建专辑
    public static final String MODULE_NAME_COLLECT_ADD_TO_OLD = "addtoold";//添加到已有专辑
    /**
     * The same string as the album batch-remove constant delcollect.
     */
    public static final String MODULE_NAME_COLLECT_DEL_COLLECT = "delcollect";//取消收藏
    /**
     * manage is also MODULE_NAME_THEME_MANAGE.
     */
    public static final String MODULE_NAME_COLLECT_MANAGE = "manage";//管理

    //关注列表页
    public static final String MODULE_NAME_FOLLOW_USER_PAGE_USER_LIST = "user_list";//关注用户列表
    /**
     * Shares its value with MODULE_NAME_SUBJECT_LIST.
     */
    public static final String MODULE_NAME_FOLLOW_SUBJECT_PAGE_SUBJECT_LIST = "subject_list";//关注专辑列表
    public static final String MODULE_NAME_FOLLOW_TOPIC_PAGE_TOPIC_LIST = "topic_list";//关注话题列表

    //C2M子分类落地页
    public static final String MODULE_NAME_SUBCATEGORY_PRODUCT_LIST = "product_list";//商品列表
    /**
     * note, the same value as the QQYH search-page note constant.
     */
    public static final String MODULE_NAME_SUBCATEGORY_NOTE = "note";//笔记列表
    public static final String MODULE_NAME_SUBCATEGORY_YEZI = "yezi";//返单
    /**
     * filters, the same value as the QQYH search-page filters constant.
     */
    public static final String MODULE_NAME_SUBCATEGORY_FILTERS = "filters";//筛选参数

    //C2M详情页
    public static final String MODULE_NAME_PRODUCT_WINDOW = "product_window";
    /**
     * tab, the same text as MODULE_NAME_FOLLOW_CATEGORY_PAGE_TAB.
     */
    public static final String MODULE_NAME_TAB = "tab";
    public static final String MODULE_NAME_GENDER = "gender";
    public static final String MODULE_NAME_INTEREST = "interest";
    /**
     * content, not shared with any other constant in this class.
     */
    public static final String MODULE_NAME_CONTENT = "content";

    //笔记列表 笔记结果页
    public static final String MODULE_NAME_NOTE_RESULT_PAGE_NOTE_LIST = "note_list";

}
