/*
 * Collects the string names for app-wide notifications and the keys for data sent with them. Each
 * is a compile-time constant, so Java copies its value into every class that reads it. After a
 * value changes, all users must be recompiled, and each sender and receiver must agree on the new
 * string. Values are compared as plain strings. ACTION_LOGIN_SUCCESS and ACTION_USER_LOGIN_SUCCESS
 * hold the same one, so code comparing against either cannot tell them apart.
 */
package com.mimevio.shop.reconstract.base.constants;

public class BroadCastConstants {

    //消息变化通知
    public static final String MSG_CHANGE = "ActionMSG_CHANGE";

    //购物车数量变化了
    public static final String CART_COUNT_CHANGE = "ActionCART_COUNT_CHANGE";

    //客服消息数量变化了
    public static final String CUSTOMERSERVICE_MSG_CHANGE = "ActionCUSTOMERSERVICE_MSG_CHANGE";
    //广播传值标识
    public static final String RUM_INTENT_DATA = "RUM_intent_data";
    /**
     * Together with RUM_INTENT_DATA above, these are the keys for values attached to a
     * notification; a sender and its receiver must use the same key.
     */
    public static final String BC_INTENT_DATA = "bc_intent_data";
    /**
     * Kept separate from BC_INTENT_DATA so a message string can travel beside the data value under
     * its own key.
     */
    public static final String BC_INTENT_MESSAGE = "bc_intent_message";

    //notify location
    public static final String ACTION_LOCATION = "ActionACTION_LOCATION";
    // notify the login success
    public static final String ACTION_LOGIN_SUCCESS = "ActionUser_Login_Success";

    //注册成功
    public static final String ACTION_REGISTER_SUCCESS = "ActionUser_Register_Success";
    // notify the login check fail
    public static final String ACTION_LOGIN_CHECK_FAIL = "ActionUser_Login_Check_Fail";
    // notify the login check success
    public static final String ACTION_LOGIN_CHECK_SUCCESS = "ActionUser_Login_Check_Success";
    //公用通知，当登陆成功
    public static final String ACTION_USER_LOGIN_SUCCESS = "ActionUser_Login_Success";

    //我的余额更新
    public static final String ACTION_MINE_BALANCE_UPDATED = "action_mine_balance_updated";
    // 选择的SKU规格
    public static final String ACTION_CHOICED_SKU_GENRES="action_choiced_sku_genres";
    // 选择SKU时的登录监听
    public static final String ACTION_CHOICED_SKU_LOGIN_LISTENER="action_choiced_sku_login_listener";

    //用户退出组播
    public static final String ACTION_USER_LOGOUT_SUCCESS = "ActionUser_Logout_Success";
    //支付宝支付成功回调
    public static final String ACTION_ALIPAY_PAY_SUC_CALLBACK = "action_alipay_pay_suc_callback";
    //微信支付成功回调
    public static final String ACTION_WEIXIN_PAY_SUC_CALLBACK = "action_weixin_pay_suc_callback";
    //paypal支付回调
    public static final String ACTION_PAYPAL_PAY_RESULT_CALLBACK = "action_paypal_pay_result_callback";

    //下单成功
    public static final String ACTION_SAVE_ORDER_SUC = "Actionaction_save_order_suc";

    /**
     * The chosen and unchosen coupon values differ only by un after the Actionaction_ prefix; they
     * must stay distinct for a listener to tell selection from deselection.
     */
    public static final String ACTION_CHOIED_COUPON = "Actionaction_choied_coupon";

    public static final String ACTION_UNCHOIED_COUPON = "Actionaction_unchoied_coupon";

    //搜索筛选项变化
    public static final String ACTION_SEARCH_FILTER_ITEM_CHANGED = "Actionaction_search_filter_item_changed";

    //增加地址，自动填充下单页地址
    public static final String ACTION_ADD_NEW_ADDRESS_FOR_SAVE_ORDER = "Actionaction_add_new_address_for_save_order";

    // 商品的收藏状态变化
    public static final String ACTION_COLLECT_PRODUCT_STATE_CHANGED = "ActionCollect_Product_State_Changed";
    // 直播的收藏状态变化
    public static final String ACTION_COLLECT_LIVE_STATE_CHANGED = "ActionCollect_Live_State_Changed";
    // 产品详情页通知CollectFragment
    public static final String DATA_COLLECT_PRODUCT_STATE_CHANGED = "DataCollect_product_State_Changed";
    // 直播详情页通知CollectFragment
    public static final String DATA_COLLECT_LIVE_STATE_CHANGED = "DataCollect_Live_State_Changed";
    // 收藏页取消收藏成功
    public static final String ACTION_CANCEL_FAVORITE_ITEM_SUCCESS = "DataAction_Cancel_Favorite_Item_Success";
    // 收藏页cancel favorite失败后恢复View
    public static final String ACTION_CANCEL_FAVORITE_ITEM_FAILED = "DataAction_Cancel_Favorite_Item_Failed";
    // 收藏项状态变化
    public static final String ACTION_COLLECTION_ITEM_STATE_CHANGED = "ActionCollection_Item_State_Changed";
    //关注，取消关注
    public static final String ACTION_FOLLOW_STATE_CHANGED = "ActionFollow_State_Changed";
    /**
     * Shares its suffix with ACTION_FOLLOW_STATE_CHANGED above but starts with Data, matching
     * DATA_PREFIX, which keeps the data key apart from the action name.
     */
    public static final String DATA_FOLLOW_STATE_CHANGED = "DataFollow_State_Changed";
    //关注某个用户成功
    public static final String ACTION_ATTENTION_SUCCESS = "Actionaction_attention_success";
    //关注某个用户失败
    public static final String ACTION_ATTENTION_FAIL = "Actionaction_attention_fail";

    /**
     * Many action values here begin with PREFIX, and DATA_PREFIX marks data keys. The rule is not
     * universal: ACTION_CANCEL_FAVORITE_ITEM_SUCCESS starts with Data, and
     * ACTION_USER_CHANGE_NICKNAME_SUCCESS carries no prefix.
     */
    public static final String PREFIX = "Action";
    public static final String DATA_PREFIX = "Data";

    // 活动动态发表评论成功
    public static final String ACTION_COMMENT_SEND_SUCCESS = "Actioncomment_send_success";
    // 活动动态发表评论失败
    public static final String ACTION_COMMENT_SEND_FAIL = "Actioncomment_send_fail";


    // 请求最新档期
    public static final String ACTION_REFRESH_PANIC_BUY = "Actionrefresh_home_panic_buy";

    /**
     * 首页点击 决定如何转发的标识
     */
    public static final String ACTION_LIVE_GOTO_GLOBAL = "ActionLive_Goto_Global";

    /**
     * 收藏页通知跳转收藏页的全球直播选项
     */
    public static final String ACTION_LIVE_FILTER_CHANGED = "ActionLive_Filter_Changed";
    /**
     * 浏览品牌页 发现品牌国家更改
     */
    public static final String ACTION_BRAND_FILTER_CHANGED = "ActionBrand_Filter_Changed";

    /**
     * The value is PREFIX followed by refresh_boss_note_data, in the same form as
     * ACTION_REFRESH_PANIC_BUY above; a listener must compare against the full prefixed string.
     */
    public static final String ACTION_REFRESH_BOSS_NOTE_DATA = "Actionrefresh_boss_note_data";

    /**
     * The value repeats action after PREFIX, as ACTION_CHOIED_COUPON does, so PREFIX plus the bare
     * cur_pic_position would give a different string.
     */
    public static final String ACTION_CUR_PIC_POSITION = "Actionaction_cur_pic_position";

    //更多产品信息界面
    public static final String ACTION_PRODUCT_SHOW_MORE_INFO = "ActionProduct_Detail_Show_More_Info";

    /**
     * 第三方登录绑定成功
     */
    public static final String ACTION_THIRD_REGISTER_BIND_SUCCESS = "ActionUser_Third_Bind_Success";
    /**
     * 第三方登录绑定取消
     */
    public static final String ACTION_THIRD_REGISTER_BIND_CANCEL = "ActionUser_Third_Bind_Cancel";

    /**
     * 上传头像成功
     */
    public static final String ACTION_USER_AVATAR_UPLOAD_SUCCESS = "ActionUser_Avatar_Upload_Success";
    /**
     * 修改昵称成功
     */
    public static final String ACTION_USER_CHANGE_NICKNAME_SUCCESS = "User_Change_Nickname_Success";

    /**
     * 绑定手机号码成功
     */
    public static final String ACTION_USER_BIND_MOBILE_SUCCESS = "User_Bind_Mobile_Success";
    /**
     * These four results come as success and failure pairs; the login-register pair and the bind
     * pair use different stems, so the two outcomes stay distinguishable by value.
     */
    public static final String ACTION_THIRD_ALIPAY_LOGIN_REGISTER_AUTH_SUCCESS = "ActionUser_Third_Alipay_Login_Register_Auth_Success";
    public static final String ACTION_THIRD_ALIPAY_LOGIN_REGISTER_AUTH_FAILED = "ActionUser_Third_Alipay_Login_Register_Auth_Failed";
    public static final String ACTION_THIRD_ALIPAY_BIND_SUCCESS = "ActionUser_Bind_Alipay_Success";
    /**
     * The value ends in Fail, not Failed like the login-register failure above, so the two
     * failures cannot be matched by one suffix.
     */
    public static final String ACTION_THIRD_ALIPAY_BIND_FAILED = "ActionUser_Bind_Alipay_Fail";

    /**
     * 移除问答话题
     */
    public static final String ACTION_TOPIC_DELETED = "action_topic_deleted";
    /**
     * 增加问答话题成功
     */
    public static final String ACTION_TOPIC_ADD_SUCCESS = "action_topic_add_success";
    /**
     * 话题内容更新
     */
    public static final String ACTION_TOPIC_ITEMS_UPDATED = "action_topic_items_updated";

    //话题摘要更新
    public static final String ACTION_TOPIC_SUMMARY_UPDATED = "action_topic_summary_updated";


    //资讯收藏结果
    public static final String ACTION_NEWS_COLLECT_RESULT = "Actionnews_collect_result";

    //删除日记（从日记详情）
    public static final String ACTION_DELETE_DIARY = "ACTION_DELETE_DIARY";
    //当前联系人数量变化
    public static final String MSG_CHANGE_CONTACT = "action_change_contact";
    //发表日记成功后的刷新数据
    public static final String ACTION_ORDER_BASK_MINE_ORDER_SUCCESS = "mimevio.action.SEND_NOTES";

    //订单取消
    public static final String ACTION_ORDER_CANCEL = "mimevio.action.CANCEL";

    //订单倒计时结束
    public static final String ACTION_ORDER_PAY_COUNTDOWN_FINISH = "mimevio.action.PAY_COUNTDOWN_FINISH";

    //支付全款成功
    public static final String ACTION_ORDER_PAY_FULL_SUCCESS = "mimevio.action.PAY_FULL_SUCCESS";

    //支付定金成功
    public static final String ACTION_ORDER_PAY_DEPOSIT_SUCCESS = "mimevio.action.PAY_SUCCESS";

    //支付尾款成功
    public static final String ACTION_ORDER_PAY_BALANCE_SUCCESS = "mimevio.action.PAY_BALANCE_SUCCESS";

    //完成评价
    public static final String ACTION_ORDER_COMPLETE_RATING = "mimevio.action.COMPLETE_RATING";

    //确认收货
    public static final String ACTION_ORDER_CONFIRM_RECEIVE_SUCCESS = "mimevio.action.CONFIRM_RECEIVE_SUCCESS";
    //延期收货
    public static final String ACTION_ORDER_DELAY_RECEIVE_SUCCESS = "mimevio.action.DELAY_RECEIVE_SUCCESS";

    //订单中马上支付按钮
    public static final String ACTION_ORDER_PAY_CLICKED = "ActionAction_Order_Pay_Clicked";

}
