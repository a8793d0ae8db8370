/*
 * Binds each web bridge call from the page to a handler, keyed both by a string name and by a
 * numeric code. Each constant creates its handler once, and every lookup of that constant returns
 * the same instance. getByName and getByType scan values() in declaration order and fall back to
 * Default when nothing matches. The numeric codes in the list are all distinct, so a code lookup
 * has at most one match.
 */
package com.mimevio.shop.reconstract.web;

import com.mimevio.shop.reconstract.web.handler.BasicManager;
import com.mimevio.shop.reconstract.web.handler.BizManager;
import com.mimevio.shop.reconstract.web.handler.CommentManager;
import com.mimevio.shop.reconstract.web.handler.DefaultHandler;
import com.mimevio.shop.reconstract.web.handler.EventManager;
import com.mimevio.shop.reconstract.web.handler.LogManager;
import com.mimevio.shop.reconstract.web.handler.MsgManager;
import com.mimevio.shop.reconstract.web.handler.NoteManager;
import com.mimevio.shop.reconstract.web.handler.PayManager;
import com.mimevio.shop.reconstract.web.handler.ShareManager;
import com.mimevio.shop.reconstract.web.handler.SystemManager;
import com.mimevio.shop.reconstract.web.handler.UserManager;
import com.tortanix.framework.web.bridge.BridgeHandler;

/**
 * Web 桥接接口
 */
public enum BridgeEnum  {
    /**
     * Fallback returned by both lookups for an unknown name or code, with code 100000 and
     * DefaultHandler.
     */
    Default("default", 100000, new DefaultHandler()),
    //================================基础====================================

    /**
     * 页面配置接口(100005)
     */
    Config("config", 100005, new BasicManager.configHandler()),
    /**
     * 关闭页面(100010)
     */
    closeWin("closeWin", 100010, new BasicManager.closeWinHandler()),
    /**
     * 打开页面(100015)
     */
    openWin("openWin", 100015, new BasicManager.openWinHandler()),
    /**
     * Sits in the basic group with code 100020, between openWin and titleBar.
     */
    tabHome("tabHome", 100020, new BasicManager.tabHomeHandler()),
    /**
     * 设置标题栏
     */
    titleBar("titleBar", 100025, new BasicManager.titleBarHandler()),
    /**
     * 页面底部栏
     */
    bottomBar("bottomBar", 100026, new BasicManager.bottomBarHandler()),
    /**
     * 页面刷新接口(100030)
     */
    pageRefreshType("pageRefreshType", 100030, new BasicManager.pageRefreshTypeHandler()),
    /**
     * 附加参数
     */
    attach("attach", 100031, new BasicManager.attachHandler()),

    //=================================基础====================================


    //=================================用户====================================

    /**
     * 用户登录
     */
    userLogin("userLogin", 100035, new UserManager.userLoginHandler()),
    /**
     * 获取登录状态
     */
    getLoginStatus("getLoginStatus", 100040, new UserManager.getLoginStatusHandler()),
    /**
     * 获取用户信息
     */
    getUserInfo("getUserInfo", 100045, new UserManager.getUserInfoHandler()),
    /**
     * 上传用户头像
     */
    uploadUserIcon("uploadUserIcon", 100050, new UserManager.uploadUserIconHandler()),
    /**
     * 兴趣图谱
     */
    interestMap("interestMap", 100051, new UserManager.interestMapHandler()),
    /**
     * 选择图片
     */
    chooseImage("chooseImage", 100055, new UserManager.chooseImageHandler()),
    /**
     * 图片上传
     */
    uploadImage("uploadImage", 100060, new UserManager.uploadImageHandler()),

    //================================用户=====================================

    //================================支付=====================================
    /**
     * 发起支付
     */
    pay("pay", 100065, new PayManager.payHandler()),
    /**
     * The payment group uses codes 100065–100073, with order, orderDetail, withdraw and
     * orderPackage filling the gaps around pay and notifyPay.
     */
    order("order", 100066, new PayManager.orderHandler()),
    /**
     * 支付回调通知
     */
    notifyPay("notifyPay", 100070, new PayManager.notifyPayHandler()),
    orderDetail("orderDetail", 100071, new PayManager.orderDetailHandler()),
    withdraw("withdraw", 100072, new PayManager.withdrawHandler()),
    orderPackage("orderPackage", 100073, new PayManager.orderPackageHandler()),

    //===============================支付=======================================

    //===============================分享======================================

    /**
     * 分享
     */
    share("share", 100080, new ShareManager.shareHandler()),
    //===============================分享======================================


    //===============================美笔记======================================
    /**
     * 评论
     */
    comment("comment", 100085, new CommentManager.commentHandler()),

    /**
     * 回复评论
     */
    replyComment("replyComment", 100090, new CommentManager.replyCommentHandler()),
    /**
     * 笔记详情
     */
    noteDetail("noteDetail", 100095, new NoteManager.noteDetailHandler()),
    /**
     * 笔记发布
     */
    publishNote("publishNote", 100100, new NoteManager.publishNoteHandler()),

    /**
     * 被关注者列表
     */
    followUserList("followUserList", 100101, new NoteManager.followUserListHandler()),

    /**
     * 关注者列表
     */
    fansUserList("fansUserList", 100102, new NoteManager.fansUserListHandler()),

    //===============================美笔记======================================

    //===============================美笔记发布======================================
    noteFansList("noteFansList", 100105, new NoteManager.noteFansListHandler()),
    /**
     * The note publishing group uses consecutive codes 100105–100109.
     */
    activityPartnerList("activityPartnerList", 100106, new NoteManager.activityPartnerListHandler()),
    /**
     * 发布品牌选择
     */
    noteBrand("noteBrand", 100107, new NoteManager.noteBrandHandler()),
    /**
     * 发布类型选择
     */
    noteType("noteType", 100108, new NoteManager.noteTypeHandler()),
    /**
     * 发布国家选择
     */
    countryList("countryList", 100109, new NoteManager.countryListHandler()),
    //===============================美笔记发布======================================

    //===============================消息======================================

    /**
     * 修改客服图标状态
     */
    showMsgIcon("showMsgIcon", 100110, new MsgManager.showMsgIconHandler()),
    /**
     * 在线客服
     */
    onlineService("onlineService", 100115, new MsgManager.onlineServiceHandler()),
    /**
     * 打开对话界面
     */
    openChat("openChat", 100120, new MsgManager.openChatHandler()),

    //===============================消息======================================

    //=========================================业务模块======================================

    /**
     * 打开直播详情
     */
    liveDetail("liveDetail", 1000125, new BizManager.liveDetailHandler()),
    /**
     * 商品详情
     */
    productDetail("productDetail", 1000130, new BizManager.productDetailHandler()),

    /**
     * 反馈
     */
    feedBack("feedBack", 1000135, new BizManager.feedBackHandler()),

    /**
     * 获取通讯录信息
     */
    contactBook("contactBook", 1000140, new BizManager.contactBookHandler()),

    /**
     * 绑定手机号码
     */
    bindMobile("bindMobile", 1000145, new BizManager.bindMobileHandler()),

    /**
     * 优惠券商品
     */
    couponProducts("couponProducts", 1000146, new BizManager.couponProductsHandler()),


    /**
     * 相似商品
     */
    similarProduct("similarProduct", 1000147, new BizManager.similarProductHandler()),

    /**
     * 相同话题
     */
    similarTopic("similarTopic", 1000148, new BizManager.similarTopicHandler()),


    /**
     * 搜索
     */
    search("search", 1000149, new BizManager.searchHandler()),

    /**
     * Business-module codes have seven digits (1000125–1000153). A lookup for 100150 reaches
     * listenPageEvent, not this constant's 1000150.
     */
    promotionProduct("promotionProduct", 1000150, new BizManager.promotionProductHandler()),


    topicList("topicList", 1000151, new BizManager.topicListHandler()),

    /**
     * The topicDetail name and code are served by BizManager.topicDetailProductHandler.
     */
    topicDetail("topicDetail", 1000152, new BizManager.topicDetailProductHandler()),



    /**
     * 订单列表
     */
    orderCenter("orderCenter", 1000153, new BizManager.orderCenterHandler()),


    //=========================================业务模块======================================


    //=============================== 页面事件 ======================================
    listenPageEvent("listenPageEvent", 100150, new EventManager.listenPageEventHandler()),
    /**
     * The page event group uses codes 100150–100153, which lie numerically below the seven-digit
     * business codes declared above it.
     */
    registEvent("registEvent", 100151, new EventManager.registEventHandler()),
    notifyEvent("notifyEvent", 100152, new EventManager.notifyEventHandler()),
    scrollEvent("scrollEvent", 100153, new EventManager.scrollEventHandler()),

    //=============================== 页面事件  ======================================

    //===============================系统设备信息======================================

    /**
     * 获取设备信息
     */
    getDeviceInfo("getDeviceInfo", 100155, new SystemManager.getDeviceInfoHandler()),
    /**
     * 拨打电话
     */
    callPhone("callPhone", 100160, new SystemManager.callPhoneHandler()),
    /**
     * 截屏
     */
    screenShot("screenShot", 100165, new SystemManager.screenShotHandler()),
    /**
     * 获取网络信息
     */
    getNetworkType("getNetworkType", 100170, new SystemManager.getNetworkTypeHandler()),
    /**
     * 复制到剪切板
     */
    clipboard("clipboard", 100171, new SystemManager.clipboardHandler()),
    //===============================系统设备信息======================================

    //=====================================日志=====================================

    /**
     * 日志上报
     */
    sendUmengLog("sendUmengLog", 100175, new LogManager.sendUmengLogHandler()),
    /**
     * 日志上报
     */
    sendYLog("sendYLog", 100180, new LogManager.sendYLogHandler());
    //=====================================日志=====================================

    private final String name;
    /**
     * Numeric code from the constructor's index argument; it is assigned only in the constructor.
     */
    private int type;
    private final BridgeHandler handler;

    /**
     * index is stored as type, and getType returns it.
     */
    BridgeEnum(String name, int index, BridgeHandler handler) {
        this.name = name;
        this.type = index;
        this.handler = handler;
    }

    /**
     * Exact, case-sensitive match on the constant's name string. getByName("config") returns
     * Config, while "Config" or null returns Default, because equals(null) is false.
     */
    public static BridgeEnum getByName(String name) {
        for (BridgeEnum tab : BridgeEnum.values()) {
            if (tab.getName().equals(name)) {
                return tab;
            }
        }
        return Default;
    }

    /**
     * Linear search on the numeric code, for example 100010 gives closeWin and 999 gives Default.
     */
    public static BridgeEnum getByType(int index) {
        for (BridgeEnum tab : BridgeEnum.values()) {
            if (tab.getType() == index) {
                return tab;
            }
        }
        return Default;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the single handler built with the constant, so any state it holds is shared by every
     * page that uses this bridge.
     */
    public BridgeHandler getHandler() {
        return handler;
    }
}
