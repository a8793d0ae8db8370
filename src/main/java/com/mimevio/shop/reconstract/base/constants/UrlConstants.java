/*
 * Holds the client's endpoint addresses as static strings, plus two helpers that build tag-page
 * addresses and one that returns a fixed diary length limit. Most endpoints are built when the
 * class is initialized, by joining BaseUrl with a path. Those joins run in the textual order of
 * the declarations, and each value is computed once. A few diary entries instead rely on
 * URL_DIARY_HOST, repeat that host as a literal, or hold only a path. The share-picture fields are
 * String.format templates with a single %s slot. Several differently named fields resolve to the
 * same string, so a URL value alone does not tell which operation a caller meant.
 */
package com.mimevio.shop.reconstract.base.constants;

/**
 * Every member is static, so callers read the fields and call the helpers through the class name
 * without creating an instance. The class declares no constructor, so Java supplies the default
 * public one.
 */
public class UrlConstants {

    /**
     * 分享时，图片的URL
     */
    public static String SharePicUrl = "http://img.shop-platform.example/app/share/%s.jpg";
    // 微信
    public static String WeiXinSharePicUrl = "http://img.shop-platform.example/app/share/weixin/%s.jpg";

    // 微博
    public static String WeiBoSharePicUrl = "http://img.shop-platform.example/app/share/weibo/%s.jpg";

    /**
     * This is a compile-time constant because it is final and set from a literal, so javac copies
     * the value into every class that reads it. A change here only takes effect in code recompiled
     * against this class. Unlike the endpoint strings, it does not depend on BaseUrl.
     */
    public final static String ACCEPT_VERSION_1_0_0 = "1.0.0";

    /**
     * Host prefix for most endpoints in this class. It is not final, so code can assign it at run
     * time. Every field below that joins it was already computed during class initialization and
     * keeps the original host; only concatenations evaluated after such an assignment would see
     * the new value. Because BaseUrl is not a compile-time constant, the joined fields are not
     * inlined into callers.
     */
    public static String BaseUrl = "http://app.shop-platform.example";
    /**
     * Static initializers run in textual order, so this join works because BaseUrl is declared and
     * assigned above it. With BaseUrl as shown, the result is the app host followed by
     * /api/User/GetValidationCode.
     */
    public final static String URL_REGISTER_VALIDATION_CODE_URL = BaseUrl + "/api/User/GetValidationCode";
    /**
     * This field is final, yet it is computed at class load rather than at compile time, because
     * its operand BaseUrl is a non-final field. The split across two lines is only formatting; the
     * value is one joined string.
     */
    public final static String URL_CHECK_IS_SUPPORTED_PHONENUM = BaseUrl
            + "/api/user/IsSmsDownlinkSupportPhone";
    /**
     * The constant name speaks of a phone, while the path ends in RegisterMobileUserImageCode. Go
     * by the path string when matching this constant to a server action.
     */
    public final static String URL_GET_VALIDATION_CODE_TO_PHONE = BaseUrl
            + "/api/User/RegisterMobileUserImageCode";
    /**
     * Path casing differs between neighbouring constants: /api/user here, /api/User in others.
     * Java compares strings case-sensitively, so code that matches these URLs with equals, or uses
     * them as map keys, treats such variants as distinct.
     */
    public final static String URL_REGISTER_VALIDATE_CODE = BaseUrl
            + "/api/user/VerifyValidateCode";
    /**
     * Like every BaseUrl-based field in this group, it is an absolute address with no query
     * string, so any parameters have to be added by the code that sends the request.
     */
    public final static String URL_REGISTER_COMMIT = BaseUrl
            + "/api/user/RegisterByMobileAndUploadLogo";
    /**
     * Written on one line, unlike its neighbours. The value is still BaseUrl followed directly by
     * the path with no separator added, so each path literal must begin with a slash for the
     * joined address to stay well formed.
     */
    public final static String URL_GET_VALIDATION_CODE_TO_PHONE_FOR_RESET_PASSWORD = BaseUrl + "/api/User/SendResetPasswordValidateCode";
    /**
     * This is the middle entry of the reset-password names. It sits between the send-code field
     * above and URL_RESET_SET_NEW_PASSWORD below, and nothing in this class enforces calling them
     * in that order.
     */
    public final static String URL_RESET_VALIDATE_VALIDATION_CODE = BaseUrl
            + "/api/User/VerifyValidateCodeByResetPwd";
    public final static String URL_RESET_SET_NEW_PASSWORD = BaseUrl
            + "/api/User/UpdateUserPassword";
    /**
     * Lives under /api/Order, as does the trading-password change below. The path, not the group a
     * name suggests, decides which server area a request reaches.
     */
    public final static String URL_TRADING_PWD_CHECK_PHONE_NUM = BaseUrl
            + "/api/Order/CheckUserByMobile";
    public final static String URL_CHANGE_TRADING_PASSWORD = BaseUrl
            + "/api/Order/ChangTradingPassword";


    // 登陆
    public static final String URL_LOGIN = BaseUrl + "/api/v1_1/authapi";
    /**
     * Paths in the login group mix the versioned /api/v1_1/ prefix with unversioned /api/Auth/ and
     * /api/WeiXinAuthApi/ prefixes. Each string is fixed, so moving one endpoint to another
     * version means editing that field alone.
     */
    public static final String URL_AUTH_WEIXIN_THIRDAUTHORIZE = BaseUrl
            + "/api/WeiXinAuthApi/WXAuthorize";
    /**
     * Differs from URL_USER_INFO further down only in the letter case of UserInfo in the path. The
     * two fields therefore hold unequal strings under String.equals.
     */
    public static final String URL_GET_USER_INFO = BaseUrl + "/api/userinfo";
    public static final String URL_GET_PERMISSION = BaseUrl + "/api/permission/validate";
    /**
     * Final like its neighbours, so it is read-only after class initialization; an assignment
     * anywhere else would not compile.
     */
    public static final String URL_AUTH_WRAP_ACCESS_TOKEN = BaseUrl + "/api/v1_1/accesscodeapi";
    public static final String URL_AUTH_THIRDAUTHORIZE = BaseUrl + "/api/v1_1/thirdauthapi";
    /**
     * Filed with the login entries, but its path is /api/auth/deauthorize in lower case, while the
     * entries after it use /api/Auth/.
     */
    public static final String URL_SETTINGS_LOGOUT = BaseUrl
            + "/api/auth/deauthorize";
    /**
     * The WeChat, Weibo and Alipay login entries differ only in their last path segment; all three
     * share the BaseUrl plus /api/Auth/ prefix.
     */
    public static final String URL_LOGIN_POST_AUTH_WECHAT = BaseUrl
            + "/api/Auth/WechatAuth";
    public static final String URL_LOGIN_POST_AUTH_WEIBO = BaseUrl
            + "/api/Auth/WeiboAuth";
    public static final String URL_LOGIN_POST_AUTH_ALIPAY = BaseUrl
            + "/api/Auth/AlipayAuth";
    /**
     * LoginAuth sits under the same /api/Auth/ prefix as the provider-specific entries around it.
     * None of these fields carries parameters, so every login request reuses the same fixed
     * string.
     */
    public static final String URL_LOGIN_POST_AUTH_FIRST = BaseUrl
            + "/api/Auth/LoginAuth";
    /**
     * Binding a mobile number for a third-party login goes through /api/Auth. The plain mobile
     * binding in the User group uses the separate /api/User/ModifyMobile path.
     */
    public static final String URL_LOGIN_POST_BIND_MOBILE_FOR_THIRD_AUTH = BaseUrl
            + "/api/Auth/ThirdRegistBindMobileInfo";
    /**
     * Last of the Auth entries here. LoginSecurityCheck further down also uses /api/Auth but is
     * declared after the User group; only the string value matters to readers, not where it is
     * declared.
     */
    public static final String URL_LOGIN_POST_CHECK_MOBILE = BaseUrl
            + "/api/Auth/CheckMobile";

    // 其他
    public final static String URL_GET_GLOBAL_CONFIG = BaseUrl
            + "/api/globalconf/globalconfig";
    /**
     * Not final, unlike the global-config field just above, so any code may reassign it at run
     * time. A reader gets whatever value the field holds at that moment. Its initial value is
     * BaseUrl as it stood during class initialization.
     */
    public static String URL_BIND_USER_CLIENT = BaseUrl
            + "/api/AppBind/BindUserClient";
    /**
     * Also non-final. Static fields are shared across the whole class, so reassigning it changes
     * the address for every later reader in the same process.
     */
    public static String URL_GET_CONFIG_LIST = BaseUrl
            + "/api/globalconf/globalconfiglist";
    /**
     * Non-final too. Its path lives under /api/label rather than /api/globalconf, even though it
     * is grouped with the config entries.
     */
    public static String URL_GET_CONFIG_MARK = BaseUrl
            + "/api/label/GetZipUrlByVersion";
    /**
     * The initial value is computed only once, so assigning a new BaseUrl does not refresh this
     * field; it has to be reassigned directly if its host must change.
     */
    public static String URL_GET_AD_TRACK = BaseUrl
            + "/api/spread/DeviceActivation";

    // 商家主页
    public static String URL_follow_seller = BaseUrl
            + "/api/Seller/AttentionSeller";
    /**
     * Field names in this group use mixed case and are not final. Java identifiers are
     * case-sensitive, so references must spell URL_follow_seller and URL_cancel_follow_seller
     * exactly.
     */
    public static String URL_cancel_follow_seller = BaseUrl
            + "/api/Seller/CancelAttention";
    /**
     * Final, in contrast to the two follow fields above it. Its path sits under /api/Product even
     * though the field appears in the seller home-page group.
     */
    public final static String URL_SEND_OR_CANCEL_THUMB = BaseUrl
            + "/api/Product/AddSellerNewsTop";

    // Address
    public final static String URL_ADDRESS_SET_DEFAULT_ADDRESS = BaseUrl
            + "/api/user/SetDefaultAddress";
    /**
     * No address field embeds an ID, so each is the same string for every address. Identifying
     * which address to act on is left to the request the caller builds.
     */
    public final static String URL_ADDRESS_DELETE_USER_ADDRESS = BaseUrl
            + "/api/user/DeleteReceiveAddress";
    /**
     * Adding and editing use separate paths and separate fields. No helper here picks between
     * them, so the caller chooses.
     */
    public final static String URL_ADDRESS_ADD_USER_ADDRESS = BaseUrl
            + "/api/user/AddReceiveAddress";
    /**
     * Unlike the set-default, delete and add entries above, which use /api/user in lower case,
     * this path uses /api/User.
     */
    public final static String URL_ADDRESS_EDIT_USER_ADDRESS = BaseUrl
            + "/api/User/EditReceiveAddress";
    /**
     * Fetches a single address. The full list is URL_GET_ALL_RECEIVE_ADDRESSES in the later User
     * group.
     */
    public final static String URL_ADDRESS_GET_SINGLE_ADDRESS = BaseUrl
            + "/api/User/GetReceiveAddress";

    // User
    public final static String URL_POST_BIND_MOBILE = BaseUrl
            + "/api/User/ModifyMobile";
    /**
     * Mobile and email binding are separate paths: ModifyMobile and BindEmail.
     */
    public final static String URL_POST_BIND_EMAIL = BaseUrl
            + "/api/User/BindEmail";
    /**
     * Placed in the User group, but its path is under /api/Order.
     */
    public final static String URL_GET_BIND_MOBILE_BY_USER_ID = BaseUrl
            + "/api/Order/GetBindMobileByUserId";
    /**
     * Takes the user identity from the request. The string itself is the same for every user.
     */
    public final static String URL_GET_USER_SECURITY_INFO_BY_USERID = BaseUrl
            + "/api/User/GetUserSecurityInfoByUserId";
    /**
     * The send-code path here is SendValidationCode. It is distinct from the registration,
     * reset-password and trading-password code endpoints earlier in the file, which use other
     * paths.
     */
    public final static String URL_POST_SEND_VALIDATION_CODE = BaseUrl
            + "/api/User/SendValidationCode";
    /**
     * Email counterpart of the code sender above; its path ends in SendValidationLinkToEmail.
     */
    public final static String URL_POST_SEND_VALIDATION_LINK_TO_EMAIL = BaseUrl
            + "/api/User/SendValidationLinkToEmail";
    /**
     * VerifyVCode is another separate verification path, next to VerifyValidateCode and
     * VerifyValidateCodeByResetPwd declared earlier.
     */
    public final static String URL_POST_VERIFY_VCODE = BaseUrl
            + "/api/User/VerifyVCode";
    /**
     * Reading third-party account info and managing those accounts use two paths:
     * GetThirdAccountInfo here and ManageThirdAccounts below.
     */
    public final static String URL_GET_THIRD_ACCOUNT_INFO = BaseUrl
            + "/api/User/GetThirdAccountInfo";
    /**
     * ChangePwd is a separate path from URL_RESET_SET_NEW_PASSWORD, which uses UpdateUserPassword.
     */
    public final static String URL_POST_CHANGE_PWD = BaseUrl
            + "/api/User/ChangePwd";
    public final static String URL_POST_MANAGE_THIRD_ACCOUNT = BaseUrl
            + "/api/User/ManageThirdAccounts";
    /**
     * Reading and setting account login info are paired under GetAccountLoginInfo and
     * SetAccountLoginInfo.
     */
    public final static String URL_GET_ACCOUNT_LOGIN_INFO = BaseUrl
            + "/api/User/GetAccountLoginInfo";
    /**
     * The setter paired with the login-info reader above; both join BaseUrl with an /api/User
     * path.
     */
    public final static String URL_POST_SET_ACCOUNT_LOGIN_INFO = BaseUrl
            + "/api/User/SetAccountLoginInfo";
    /**
     * Declarations written on one line behave exactly like the wrapped ones above; each join still
     * happens once, at class initialization.
     */
    public final static String URL_POST_EDIT_NICKNAME = BaseUrl + "/api/User/ChangeNickname";
    /**
     * The three account-binding entries here follow one pattern, /api/User/ followed by Bind and
     * the provider, and differ only in that segment.
     */
    public final static String URL_POST_BIND_WECHAT_ACCOUNT = BaseUrl + "/api/User/BindWechatAccount";
    public final static String URL_POST_BIND_WEIBO_ACCOUNT = BaseUrl + "/api/User/BindWeiboAccount";
    public final static String URL_POST_BIND_ALIPAY_ACCOUNT = BaseUrl + "/api/User/BindAlipayAccount";

    /**
     * Uses /api/Auth like the login entries near the top. Its later position only affects
     * initialization order, which matters only for fields read during that initialization.
     */
    public final static String URL_POST_LOGIN_SECURITY_CHECK = BaseUrl + "/api/Auth/LoginSecurityCheck";

    // 积分 签到 相关URL
    public final static String URL_GET_HAS_GRADE_INFO_OR_NOT = BaseUrl + "/api/Grade/HasGrade";
    /**
     * The grade entries share the /api/Grade/ prefix. URL_SEND_DISCOUNT below uses it as well,
     * although it is filed under coupons.
     */
    public final static String URL_GET_GRADE_INFO = BaseUrl + "/api/Grade/TipImage";
    /**
     * SaveRecord is the write side of the grade group; HasGrade and TipImage above read.
     */
    public final static String URL_SAVE_GRADE_RECORD = BaseUrl + "/api/Grade/SaveRecord";

    // 优惠券相关URL
    public final static String URL_SEND_DISCOUNT = BaseUrl + "/api/Grade/SendDiscount";

    // User
    public final static String URL_USER_INFO = BaseUrl + "/api/UserInfo";
    /**
     * Uses /api/order in lower case, while URL_GET_BIND_MOBILE_BY_USER_ID uses /api/Order. Keep
     * the exact casing when copying paths, because the strings are compared case-sensitively in
     * Java.
     */
    public final static String URL_USER_ACCOUNT_INFO = BaseUrl + "/api/order/GetUserAccountInfo";
    /**
     * UploadUserLog here and UpdateUserLogo below are distinct paths held in distinct fields.
     */
    public final static String URL_UPLOAD_USER_LOGO = BaseUrl + "/api/user/UploadUserLog";
    public final static String URL_UPDATE_USER_LOGO = BaseUrl + "/api/user/UpdateUserLogo";
    /**
     * SetUserSex sits under /api/user in lower case, like the two logo entries.
     */
    public final static String URL_UPDATE_USER_SEX = BaseUrl + "/api/user/SetUserSex";
    /**
     * The list counterpart of URL_ADDRESS_GET_SINGLE_ADDRESS in the address group.
     */
    public final static String URL_GET_ALL_RECEIVE_ADDRESSES = BaseUrl + "/api/User/GetAllReceiveAddresses";
    /**
     * Lives under /api/seller in lower case, while the follow-seller entries earlier use
     * /api/Seller.
     */
    public final static String URL_GET_SELLER_INFO_BYID = BaseUrl + "/api/seller/SellerInfoById";
    // 获取昵称
    public final static String URL_GET_NICKNAME_INFO = BaseUrl + "/api/User/GetNicknameInfo";

    // =================社交相关接口======================
    // =========评论相关接口
    public final static String URL_COMMENT_ADD = BaseUrl + "/api/Comment/AddComment";
    // 回复评论
    public final static String URL_COMMENT_REPLY = BaseUrl + "/api/Comment/ReplyComment";
    // 日记评论与回复评论
    public final static String URL_GET_REPLY_COMMENT_LIST = BaseUrl + "/api/Comment/GetReplyCommentList";
    /**
     * The publish-comment list and the reply-comment list above it are separate endpoints; the
     * comment above the pair covers both.
     */
    public final static String URL_GET_PUBLISH_COMMENT_LIST = BaseUrl + "/api/Comment/GetPublishCommentList";
    // 获取粉丝信息列表
    public final static String URL_FOLLOW_GET_MINE_FANS_LIST = BaseUrl + "/api/User/GetMyFansUserList";
    // 获取关注的人信息列表
    public final static String URL_FOLLOW_GET_MINE_FOLLOWER_LIST = BaseUrl + "/api/User/GetMyAttentUserList";
    // 上传个人通讯录电话号码数据
    public final static String URL_FOLLOW_UPLOAD_CONTACT_PHONE_DATA = BaseUrl + "/api/User/FindUserInfoByMobile";
    // 通过 手机号或手机ID 获取用户信息及关注状态
    public final static String URL_SEARCH_USER_BY_PHONE_OR_NAME = BaseUrl
            + "/api/User/FindUserInfoByLoginIdOrMobile";
    // 获取我关注的商户ID列表
    public final static String URL_MY_FOLLOWER_SELLERS_IDS = BaseUrl + "/api/Seller/MyFollowerSellersIds";
    // 获取我关注的商户的信息
    public final static String URL_GET_MY_FOLLOWER_SELLER_BYIDS = BaseUrl + "/api/Seller/MyFollowerSellerByIds";
    // ============日记相关接口
    // 获取用户日记列表
    public final static String URL_USER_DIARY_LIST = BaseUrl + "/api/Feed/GetUserHomePageNoteList";
    // 获取日记详情
    public final static String URL_DIARY_DETAIL = BaseUrl + "/api/Feed/GetNoteInfo";
    // 删除日记
    public final static String URL_DELETE_DIARY = BaseUrl + "/api/feed/DeleteNote";
    // 日记举报
    public final static String URL_DIARY_REPORT = BaseUrl + "/api/Feed/NoteReport";
    // 搜索最新笔记的用户列表
    public final static String URL_SEARCH_LASTEST_NOTE_USER_LIST = BaseUrl + "/api/Search/SearchLastestNoteUserList";
    // 点赞列表
    public final static String URL_DIARY_FAVORITE = BaseUrl + "/api/Feed/GetNoteFavoriteUserList";
    // 获取国内标签
    public final static String URL_DIARY_BUYER = "/forBuyerApp/discovery/buyer";
    /**
     * Second host in this class, used by getCountryTagUrl and getBrandTagUrl. It is final and set
     * from a literal, so it is a compile-time constant inlined into readers. The discovery and
     * follow fields around it hold only a path; prefixing them with this host, as the tag helpers
     * do, gives an absolute address.
     */
    public final static String URL_DIARY_HOST = "http://diary.shop-platform.example";
    // 获取国外标签
    public final static String URL_DIARY_SELLER = "/forBuyerApp/discovery/seller";
    // 获取关注
    public final static String URL_DIARY_ATTENTION = "/forBuyerApp/follow";
    /**
     * Repeats the diary host as a literal instead of reading URL_DIARY_HOST. Changing that field
     * leaves this address, URL_BUYER_HOME and URL_NEW_TASK on the old host.
     */
    public final static String URL_INTEREST_MAP = "http://diary.shop-platform.example/forBuyerApp/interest";
    /**
     * Absolute, like URL_INTEREST_MAP. The BuyerHome segment keeps its upper-case letters exactly
     * as written.
     */
    public final static String URL_BUYER_HOME = "http://diary.shop-platform.example/forBuyerApp/BuyerHome";
    // 获取新手任务
    public final static String URL_NEW_TASK = "http://diary.shop-platform.example/forBuyerApp/tasks/newUser";
    // 上传笔记图片
    public final static String URL_UPLOAD_DIARY_IMAGE = BaseUrl + "/api/Social/UploadImage";
    // 获取品类
    public final static String URL_CATEGORY_INFO_LIST = BaseUrl + "/api/Social/GetCategoryInfoList";
    // 获取全球标签
    public final static String URL_COUNTRY_INFO_LIST = BaseUrl + "/api/System/GetCountryList";
    //获取品牌
    public final static String URL_BRAND_INFO_LIST = BaseUrl + "/api/System/GetBrandInfoList";
    //最热商家标签
    public final static String URL_DIARY_BRAND = BaseUrl
            + "/api/tag/GetHaveNoteBrandList";
    // 添加日记
    public final static String URL_CREATE_DIARY = BaseUrl + "/api/Feed/AddNote";
    // 更新日记
    public final static String URL_UPDATE_DIARY = BaseUrl + "/api/Feed/UpdateNote";
    // 自定义标签
    public final static String URL_CUSTOM_TAG = BaseUrl + "/api/tag/getcustomtags";


    /**
     * Only a path, with no host and no /api prefix, so a caller must join it to a host before it
     * can be requested. It is a compile-time constant like URL_DIARY_HOST.
     */
    public static final String URL_OVERSEA_SEARCH_MAIN_PAGE_PATH = "/index";
    /**
     * 国内标签的跳转地址
     *
     * @param tagId ：国家ID
     * @param title ：国家名称的encode编码
     * @return
     */
    public static String getCountryTagUrl(String tagId, String title) {
        // Template with two %s slots: the first takes the tag ID in the path, the second the title
        // query value. The msgFlag=1 parameter is fixed in every URL this method builds.
        String path = "/forBuyerApp/tags/local/%s?title=%s&msgFlag=1";
        // String.format inserts both arguments as text and escapes nothing, so a null tagId or
        // title becomes the word null, and the title must arrive already encoded. For example,
        // tagId 12 and title abc give /forBuyerApp/tags/local/12?title=abc&msgFlag=1.
        String format = String.format(path, tagId, title);
        // Prefixes URL_DIARY_HOST to the formatted path; the path already starts with a slash, so
        // no separator is needed. A new String is built on each call and nothing is cached.
        return UrlConstants.URL_DIARY_HOST + format;
    }

    /**
     * 品牌标签的跳转地址
     *
     * @param brandId ： 品牌ID
     * @param title   ：品牌名称
     * @return
     */
    public static String getBrandTagUrl(String brandId, String title) {
        // Same shape as the country template except for the brand segment; the first %s takes
        // brandId and the second the title.
        String path = "/forBuyerApp/tags/brand/%s?title=%s&msgFlag=1";
        // As in getCountryTagUrl, the title is inserted unchanged, so it must arrive in the form
        // wanted in the query. For example, brandId 7 and title xy give
        // /forBuyerApp/tags/brand/7?title=xy&msgFlag=1.
        String format = String.format(path, brandId, title);
        // Joins the diary host and the formatted path with plain concatenation. Null arguments
        // never reach this step as null, because format has already turned them into text.
        return UrlConstants.URL_DIARY_HOST + format;
    }

    /**
     * 发布日记时的限制文字数量（汉字）
     *
     * @return
     */
    public static int getDiaryLimtLength() {
        // Returns the fixed value 15 on every call. The method takes no parameter and reads no
        // state, so the limit cannot vary through it; the Javadoc gives the unit as Chinese
        // characters.
        return 15;
    }
    // ================商品收藏接口=======================
    // 添加商品到收藏列表中
    public final static String URL_POST_PRODUCT_ADD_TO_COLLECT_LIST = BaseUrl
            + "/api/usercenter/collection/prod";
    // 获取商品是否收藏
    public final static String URL_GET_PRODUCT_IS_COLLECT = BaseUrl
            + "/api/usercenter/collection/prod";
    // 批量获取商品是否收藏
    public final static String URL_GET_BATCH_PRODUCT_IS_COLLECTED = BaseUrl
            + "/api/usercenter/collection/prods";
    // 从商品收藏列表中移除商品收藏
    public final static String URL_POST_PRODUCT_REMOVE_FROM_COLLECT_LIST = BaseUrl
            + "/api/usercenter/collection/prod";
    // 添加笔记到收藏列表中
    public final static String URL_POST_NOTE_ADD_TO_COLLECTED_LIST = BaseUrl
            + "/api/usercenter/collection/note";
    // 从笔记收藏列表中移除笔记
    public final static String URL_POST_NOTE_REMOVE_FROM_COLLECTED_LIST = BaseUrl
            + "/api/usercenter/collection/note";
    // 获取笔记是否收藏
    public final static String URL_GET_NOTE_IS_COLLECTED = BaseUrl
            + "/api/usercenter/collection/note";
    // 获取我的收藏：商品收藏列表商品总数
    public final static String URL_GET_COLLECTED_PRODUCT_TOTAL_COUNTS = BaseUrl
            + "/api/usercenter/collection/prodcount";
    // 获取商品收藏列表
    public final static String URL_GET_COLLECTED_REQUEST_PRODUCTS = BaseUrl
            + "/api/usercenter/collection/prodlist";
    // 获取笔记收藏列表记录总数
    public final static String URL_GET_COLLECTED_NOTE_TOTAL_COUNTS = BaseUrl
            + "/api/usercenter/collection/notecount";
    // 获取笔记收藏列表
    public final static String URL_GET_COLLECTED_REQUEST_NOTES = BaseUrl
            + "/api/usercenter/collection/notelist";
    // =========================商品收藏接口==================================
    // ==================收藏接口===============================================
    // 收藏列表
    public final static String URL_MINE_FAVORITES = BaseUrl
            + "/api/User/GetMyFavoriteList";
    // 收藏直邮产品
    public final static String URL_ADD_OR_CANCEL_M2C_PRODUCTS = BaseUrl
            + "/api/User/AddMFavoriteProduct";
    // 日记收藏
    public final static String URL_ADD_MY_FAVORITE_NOTE = BaseUrl
            + "/api/User/AddFavoriteNote";
    // 取消日记收藏
    public final static String URL_CANCEL_MY_FAVORITE_NOTE = BaseUrl
            + "/api/User/CancelFavoriteNote";
    // 活动收藏
    public final static String URL_ADD_FAVORITE_ACTIVITY = BaseUrl
            + "/api/user/AddFavoriteActivity";
    // 移除活动收藏
    public final static String URL_DEL_FAVORITE_ACTIVITY = BaseUrl
            + "/api/User/DeleteFavoriteActivity";
    // 收藏专享商品
    public final static String URL_ADD_FAVORITE_PRODUCT = BaseUrl
            + "/api/User/AddFavoriteProduct";
    // 移除专享商品收藏
    public final static String URL_DEL_FAVORITE_PRODUCT = BaseUrl
            + "/api/User/DeleteFavoriteProduct";

    // ===================================收藏接口=============================
    // 晒单点评
    /**
     * 点赞
     */
    public final static String URL_PRAISE_SPECIAL = BaseUrl + "/api/Special/PraiseSpecial";
    /**
     * 获取点赞数集合
     */
    public static final String URL_GET_SPECIAL_PRAISE_INFO = BaseUrl + "/api/Special/GetSpecialPraiseInfo";
    /**
     * 用户晒单实体
     */
    public static final String URL_ADD_ORDER_SHOWTOP = BaseUrl + "/api/OrderShow/AddOrderShowTop";
    //==========================专题相关接口===========================
    /**
     * 我的主题相关:获取我创建的专题列表
     */
    public final static String URL_GET_MINE_TOPIC_LIST = BaseUrl + "/api/usercenter/topic/topiclist";
    /**
     * 我的主题相关:获取单个主题概况信息
     */
    public final static String URL_GET_MINE_TOPIC_SUMMARY = BaseUrl + "/api/usercenter/topic/topicinfo";
    /**
     * 获取单个主题下专题项列表
     */
    public final static String URL_GET_MINE_TOPIC_ITEMS = BaseUrl + "/api/usercenter/topic/topicitems";
    /**
     * 添加新专题项到默认专题
     */
    public final static String URL_POST_MINE_TOPIC_ADD_NEW = BaseUrl + "/api/usercenter/topic/topic";
    /**
     * 删除专题
     */
    public final static String URL_DELETE_MINE_TOPIC_DELETE_TOPIC = BaseUrl + "/api/usercenter/topic/topic";
    /**
     * 编辑专题信息
     */
    public final static String URL_POST_MINE_TOPIC_EDIT_SUMMARY = BaseUrl + "/api/usercenter/topic/edittopicinfo";
    /**
     * 添加专题项到用户指定专题中
     */
    public final static String URL_POST_MINE_TOPIC_ADD_ITEMS = BaseUrl + "/api/usercenter/topic/additemstotopics";
    /**
     * 我的收藏相关:获取简单精简后的topic列表
     */
    public final static String URL_GET_TOPIC_TOPIC_SIMPLE_INFO_LIST = BaseUrl + "/api/usercenter/topic/simpletopiclist";
    /**
     * 获取境外热词
     */
    public final static String URL_OVERSEA_SEARCH_HOT_KEYWORD = BaseUrl + "/api/ActivitySearch/GetHotWords";
    /**
     * Two hot-keyword fields exist side by side: one under /api/ActivitySearch above, and this one
     * under /api/live. The class gives no rule for choosing between them, so that choice is made
     * where they are read. Like the fields before it, this one is fixed from BaseUrl at class
     * initialization.
     */
    public final static String URL_OVERSEA_SEARCH_HOT_KEYWORD_NEW = BaseUrl + "/api/live/hotwords";

    /**
     * 境外搜索候选
     */
    public final static String URL_SEARCH_GET_MATCH_WORDS = BaseUrl
            + "/api/ActivitySearch/GetSearchTips";

    /**
     * 商品搜索(根据关键字搜索商品、商家、笔记)
     **/
    public final static String URL_GET_SEARCH_RESULT = BaseUrl + "/api/nodesearch/search";

    /**
     * 通过关键字搜索商家信息
     */
    public final static String URL_LIST_SELLERS_BYKEY = BaseUrl + "/api/Seller/ListSellersByKey";


    /**
     * 通过关键字搜索商品(返回结果字段多)
     **/
    public final static String URL_GET_SEARCH_PRODUCT_BY_KEYWORD = BaseUrl + "/api/nodesearch/prod";

    /**
     * 通过关键字搜索商品(返回结果字段少 落地页使用 默认降序)
     **/
    public final static String URL_GET_SEARCH_PRODUCT_BY_KEYWORD_PAGED = BaseUrl + "/api/nodesearch/prodlistpaged";

    /**
     * 通过关键字搜索笔记
     */
    public final static String URL_GET_SEARCH_NOTE_BY_KEYWORD = BaseUrl + "/api/nodesearch/note";
    /**
     * 通过品类id搜索笔记
     */
    public final static String URL_GET_SEARCH_NOTE_BY_CATEGORY_ID = BaseUrl + "/api/nodesearch/notebyid";

    /**
     * 通过关键字搜索商家
     */
    public final static String URL_GET_SEARCH_SELLER_BY_KEYWORD = BaseUrl + "/api/nodesearch/seller";

    /**
     * 通过商家id搜索商品
     */
    public final static String URL_GET_SEARCH_PRODUCT_BY_SELLERID = BaseUrl + "/api/nodesearch/searchbysellerid";

    /**
     * 通过品类和品牌筛选条件 搜索产品(返回结果字段多)
     */
    public final static String URL_POST_SEARCH_PRODUCT_BY_BRAND = BaseUrl + "/api/nodesearch/prodbyassortment";

    /**
     * 通过品类和品牌筛选条件 搜索产品(返回结果字段少 落地页使用 默认价格降序)
     */
    public final static String URL_POST_SEARCH_PRODUCT_BY_BRAND_PAGED = BaseUrl + "/api/nodesearch/prodbyassortmentpaged";

    /**
     * 根据优惠券搜索所有商品（登录用户）(返回结果字段多)
     **/
    public final static String URL_GET_SEARCH_PRODUCT_BY_COUPON_ID = BaseUrl + "/api/nodesearch/prodbycoupon";

    /**
     * 根据优惠券搜索所有商品（非登录用户）(返回结果字段少 落地页使用 默认降序)
     **/
    public final static String URL_GET_SEARCH_PRODUCT_BY_COUPON_ID_PAGED = BaseUrl + "/api/nodesearch/prodbycouponpaged";
    /**
     * 搜索相关词
     */
    public final static String URL_GET_SEARCH_RELEVANT_WORDS = BaseUrl + "/api/nodesearch/relevantwords";
    /**
     * 获取任务列表信息
     */
    public final static String URL_GET_MISSION_LIST = BaseUrl + "/api/mission/GetMissionListByUid";


    //-----------------新版-------------------------------------------
    //-----------------新版-------------------------------------------
    /**
     * 新版本的首页banner列表
     */
    public final static String URL_GET_NEW_BANNER_LISTS = BaseUrl + "/api/Special/NewBannerLists";
    /**
     * 子banner列表
     */
    public final static String URL_SUB_BANNER = BaseUrl + "/api/Special/ListSubBanners";

    /**
     * 品类运营活动信息
     */
    public final static String URL_GET_CATEGORY_ACTIVITY = BaseUrl + "/api/nodesearch/assortment/activityinfo";
    /**
     * 品类运营品牌信息
     */
    public final static String URL_GET_CATEGORY_OPERATION = BaseUrl + "/api/nodesearch/assortment/operationlist";
    /**
     * 品类一级信息
     */
    public final static String URL_GET_CATEGORY_BIG = BaseUrl + "/api/nodesearch/assortment/biglist";
    /**
     * 品类二级信息
     */
    public final static String URL_GET_CATEGORY_SMALL = BaseUrl + "/api/nodesearch/assortment/smalllist";
    /**
     * 品类品牌信息
     */
    public final static String URL_GET_CATEGORY_BRAND = BaseUrl + "/api/nodesearch/assortment/brandlist";


    //------------首页--------------------------------------------------
    /**
     * 首页头部
     */
    public final static String URL_GET_HOME_HEADER_LIST = BaseUrl + "/api/Home/GetBannerList";
    /**
     * 获取Banner列表
     */
    public final static String URL_GET_HOME_BANNER_LIST = BaseUrl + "/api/Home/GetBannerList";

    /**
     * 获取Activity列表
     */
    public final static String URL_GET_HOME_ACTIVITY_LIST = BaseUrl + "/api/Home/GetActivityList";
    /**
     * 获取operation列表
     */
    public final static String URL_GET_HOME_OPERATION_LIST = BaseUrl + "/api/Home/GetOperationList";
    /**
     * 获取live列表
     */
    public final static String URL_GET_HOME_LIVE_LIST = BaseUrl + "/api/Home/GetLiveList";
    /**
     * 获取seller列表
     */
    public final static String URL_GET_HOME_SELLER_LIST = BaseUrl + "/api/Home/GetSellerList";
    /**
     * 获取product列表
     */
    public final static String URL_GET_HOME_PRODUCT_LIST = BaseUrl + "/api/Home/GetProductList";
    /**
     * 获取topic列表
     */
    public final static String URL_GET_HOME_TOPICS_LIST = BaseUrl + "/api/Home/GetTopicList";
    /**
     * 获取diary(笔记) 列表
     */
    public final static String URL_GET_HOME_DIARY_LIST = BaseUrl + "/api/Home/GetDiaryList";
    /**
     * 获取diary(笔记) 页面的标签列表
     */
    public final static String URL_GET_HOME_DIARY_LIST_TAGS = BaseUrl
            + "/api/Home/GetDiaryLabels";

    /**
     * 发现好货列表
     */
    public final static String URL_GET_HOME_LIKE_PRODUCT_LIST = BaseUrl + "/api/Home/GetLikeProductList";
    //------------------------------------------------------------------------------------

    /**
     * 获取品类数据列表
     */
    public final static String URL_GET_CATEGORY_LIST = BaseUrl + "/api/Home/GetCategoryList";
    /**
     * 获取品类数据列表下的商品列表
     */
    public final static String URL_GET_PRODUCT_LIST_BY_CATEGORY = BaseUrl + "/api/Home/GetProductsByCategoryId";
    /**
     * 请求  homeall
     */
    public final static String URL_GET_HOME_ALL = BaseUrl + "/api/Home/GetHomeData";
    /**
     * 请求   BOSS的 秒杀
     */
    public final static String URL_GET_BOSS_PANIC_BUY = BaseUrl + "/api/Home/GetPanicBuy";
    /**
     * 获取boss笔记的数据
     */
    public final static String URL_GET_BOSS_NOTE = BaseUrl + "/api/Home/GetBossNote";
    /**
     * 请求BOSS的直播 数据
     */
    public final static String URL_GET_BOSS_LIVE = BaseUrl + "/api/Home/GetBossLive";
    /**
     * 获取热点专题数据
     */
    public final static String URL_GET_HOME_TOPIC = BaseUrl + "/api/Home/GetHomeTopic";
    /**
     * 获取频道 BOSS的热点推荐
     */
    public final static String URL_GET_BOSS_HOT_POINT = BaseUrl + "/api/Home/GetBossHotPoint";
    /**
     * 加载 更多直播 页面的数据
     */
    public final static String URL_GET_WENDY_LIVE = BaseUrl + "/api/Home/GetWendyLive";
    /**
     * 加载更多笔记页面的数据
     */
    public final static String URL_GET_WENDY_NOTE = BaseUrl + "/api/Home/GetWendyNote";
    /**
     * 获取 直播的数据 新
     */
    public final static String URL_GET_HOME_LIVE = BaseUrl + "/api/Home/GetHomeLive";

    /**
     * 获取商品专题的组合后的 商品信息
     */
    public final static String URL_GET_TOPIC_COMBINE_PRODUCT = BaseUrl + "/api/Home/gethometopicdetail";
    /**
     * 获取topic的相关话题
     */
    public final static String URL_GET_TOPIC_COMBINE_RELATIVE_TOPIC = BaseUrl + "/api/Home/GetRelativeTopic";

    /**
     * 查询逻辑国家分组列表
     */
    public final static String URL_GET_COUNTRY_GROUP_LIST = BaseUrl + "/api/activity/GetCountryGroupList";
    /**
     * 查询当前进行中的活动Id
     */
    public final static String URL_GET_LIST_INPROGRESS_ACTIVITY_IDS = BaseUrl + "/api/Activity/ListInProgressActivityIds";
    /**
     * 批量获取进行中的活动
     */
    public final static String URL_POST_LIST_INPROGRESS_ACTIVITY_BY_IDS = BaseUrl + "/api/Activity/ListInProgressActivitiesByIds";

    /**
     * -------------------直播相关接口------------------------------------
     */
    /**
     * 获取直播详情直播详情
     */
    public final static String URL_GET_LIVE_DETAIL = BaseUrl + "/api/live/liveinfo";
    /**
     * 获取直播产品Id列表
     */
    public final static String URL_LIST_PRODUCT_IDS = BaseUrl + "/api/live/liveproductids";
    /**
     * 获取直播关联的商家信息
     */
    public final static String URL_LIVE_SELLER_INFO = BaseUrl + "/api/live/livesellerinfo";
    /**
     * 根据商家Id列表批量获取商家优惠券Id列表
     */
    public final static String URL_SELLER_COUPONS = BaseUrl + "/api/live/sellercouponlist";
    /**
     * 领取商家优惠券
     */
    public final static String URL_GET_SELLER_COUPON = BaseUrl + "/api/User/AddCoupon";
    /**
     * 获取直播内的相应的热门产品
     */
    public final static String URL_GET_LIVE_HOT_PRODUCTS = BaseUrl + "/api/live/livehotinfo";

    /**
     * -------------------产品相关接口------------------------------------
     */
    /**
     * 通过id批量获取产品信息
     */
    public final static String URL_LIST_PRODUCT_BY_IDS = BaseUrl + "/api/prod/list";
    /**
     * 统计落地页的跳转入口时使用的
     */
    public final static String URL_TRACK_PRODUCT_BY_IDS = BaseUrl + "/api/prod/list";
    /**
     * 获取商品详情
     */
    public final static String URL_GET_PRODUCT_DETAIL = BaseUrl + "/api/prod/detail";
    /**
     * 获取商品更多介绍信息
     */
    public final static String URL_GET_PRODUCT_MORE_DESC = BaseUrl + "/api/prod/description";
    /**
     * 获取商品额外信息
     */
    public final static String URL_GET_PRODUCT_EXTRA_INFO = BaseUrl + "/api/prod/extrainfo";
    /**
     * 获取商品大家还在买
     */
    public final static String URL_GET_RECOMMEND_PRODUCT = BaseUrl + "/api/prod/recommend";
    /**
     * 批量获取商家信息
     */
    public final static String URL_GET_PROD_SELLER_INFO = BaseUrl + "/api/prod/sellerinfo";
    /**
     * 获取相似商品
     */
    public final static String URL_GET_SIMILARY_PRODUCT = BaseUrl + "/api/prod/similarprod";
    /**
     * 批量获取买家秀列表
     */
    public final static String URL_GET_PRODUCT_BUYER_SHOW_LIST = BaseUrl + "/api/prod/buyershow";
    /**
     * 获取商品是否收藏
     */
    public final static String URL_GET_PRODUCT_IS_FAVORITES = BaseUrl + "/api/prod/isfavorites";
    /**
     * 获取商家促销基本信息
     */
    public final static String URL_GET_PRODUCT_PROMOTION_BASE_INFO = BaseUrl + "/api/prod/sellerpromotioninfo";
    /**
     * 获取促销商品列表
     */
    public final static String URL_GET_PRODUCT_PROMOTION_LIST = BaseUrl + "/api/prod/getpromotionproductlist";

    /**
     * -------------------交易相关接口------------------------------------
     */
    /**
     * 旧的订单列表
     */
    public final static String OLD_URL_GET_BUYER_ORDERS_URL = BaseUrl + "/api/Order/GetBuyerOrderListPrds";
    /**
     * 获取全部、待付款、待发货、待收货的订单
     * 注：待付款包括定金和尾款状态
     */
    public final static String URL_GET_BUYER_ORDERS_URL = BaseUrl + "/api/trading/ordercenter/orderlist";

    /**
     * 获取售后订单
     */
    public final static String URL_GET_REFUND_ORDER_LIST = BaseUrl + "/api/trading/ordercenter/refundlist";

    /**
     * 旧的订单详情
     */
    public final static String OLD_URL_GET_ORDERDETAILINFO_URL = BaseUrl + "/api/Order/GetOrderDetailInfoPrds";
    /**
     * 获取订单详情
     */
    public final static String URL_GET_ORDERDETAILINFO_URL = BaseUrl + "/api/trading/ordercenter/orderinfo";

    /**
     * 取消订单
     */
    public final static String URL_TO_CANCEL_ORDER_URL = BaseUrl + "/api/trading/ordercenter/order";
    /**
     * 确认收货
     */
    public final static String URL_TO_RECV_ORDER_URL = BaseUrl + "/api/trading/ordercenter/receiveorder";
    /**
     * 延长收货时间
     */
    public final static String URL_TO_DELAY_RECV_ORDER_URL = BaseUrl + "/api/trading/ordercenter/delayreceiveorder";

    /**
     * 获取我的--> 我的订单 -- > 右上角的全部的  待付款 待发货 待收货的 数量
     */
    public final static String URL_GET_SELF_BUYER_ORDER_LIST_COUNT_URL = BaseUrl + "/api/order/BuyerOrderListCount";
    /**
     * 判断购买的产品数量是否超买
     */
    public final static String URL_CHECK_CAN_BUY_STOCK_COUNT_URL = BaseUrl + "/api/trading/checkorderproduct";
    /**
     * 获取下单前的订单信息
     */
    public final static String URL_GET_SAVE_ORDER_INFO = BaseUrl + "/api/trading/preorderinfo";


    /**
     * 下单校验优惠券
     */
    public final static String URL_GET_CHECK_COUPON_CODE_URL = BaseUrl + "/api/trading/checkcoupon";
    /**
     * 检查海淘品类型的商品是否有与订单联系人相同名字的身份证
     */
    public final static String URL_GET_CHECK_ADDRESS_HAVE_IDCARD_NUM_URL = BaseUrl + "/api/trading/checkidcard";
    /**
     * 调用保存预算订单的接口
     */
    public final static String URL_TO_SAVE_ORDER_URL = BaseUrl + "/api/trading/saveorder";
    /**
     * 下单页面获取优惠券列表
     */
    public final static String URL_GET_MY_COUPONS_URL = BaseUrl + "/api/Order/GetUserCoupons";
    /**
     * 支付信息
     */
    public final static String URL_GET_ORDER_PAYMENTINFO_URL = BaseUrl + "/api/Order/GetPaymentInfoPrds";
    /**
     * 支付信息
     */
    public final static String URL_GET_ORDER_PAYMENTINFO_URL_NEW = BaseUrl + "/api/trading/ordercenter/paymentinfo";

    /**
     * 获取支付结果
     */
    public final static String URL_GET_PAY_RESULT_URL = BaseUrl + "/api/trading/ordercenter/payorder";

    /**
     * 微信-支付宝-银联支付定金
     */
    public final static String URL_GET_PAYDEPOSIT_URL = BaseUrl + "/api/Order/PayOrder";
    /**
     * 微信-支付宝-银联支付尾款
     */
    public final static String URL_GET_PAY_BALANCE_URL = BaseUrl + "/api/Order/PayOrderPostPay";
    /**
     * 批量验证商品是否能购买
     */
    public final static String URL_GET_CHECKPRODUCT_STOCKLIMIT_URL = BaseUrl + "/api/Order/CheckProductStockLimit";
    /**
     * 获取订单中商品信息列表根据订单Id (获取订单支付尾款信息)
     */
    public final static String URL_GET_BALANCE_INFO_BY_ORDERID_URL = BaseUrl + "/api/Order/GetOrderPostPayInfo";
    /**
     * 获得提交订单所需的价格信息
     */
    public final static String URL_GET_FIRST_PAY_INFO_URL = BaseUrl + "/api/order/GetFirstPayInfo";
    /**
     * 提交订单评价
     */
    public final static String URL_ORDER_RATE = BaseUrl + "/api/trading/ordercenter/orderevaluate";
    /**
     * 发送找回或修改交易密码短信验证码时提交手机号码，验证真实性
     */
    public final static String URL_SEND_MOBILE_CODE = BaseUrl + "/api/Order/SendMobileCode";
    /**
     * 跳转交易密码设置页校验验证码时使用
     */
    public final static String URL_CONFIRM_MOBILE_CODE = BaseUrl + "/api/Order/ConfirmMobileCode";


    /**
     * -------------------公共相关接口------------------------------------
     */
    /**
     * 公共图片集upload
     */
    public final static String URL_GENERAL_UPLOAD_PIC = BaseUrl + "/api/uploadimgs/upload";

    /**
     * ---------------消息相关的接口----------------------------------------------
     */
    /**
     * 商品评论
     */
    public static final String URL_LIST_COMMENTS = BaseUrl + "/api/message/ListComments";
    /**
     * 商家动态评论
     */
    public static final String URL_LIST_SELLERNEWS_COMMENTS = BaseUrl + "/api/message/ListSellerNewsComments";
    /**
     * 获取会话列表接口
     */
    public static final String URL_GET_MESSAGE_SESSION_LIST = BaseUrl + "/api/Letter/GetMessageSessionList";
    /**
     * 获取会话详情列表接口
     */
    public static final String URL_GET_MESSAGE_LIST = BaseUrl + "/api/Letter/GetMessageList";
    /**
     * 添加会话项目接口
     */
    public static final String URL_ADD_MESSAGE = BaseUrl + "/api/Letter/AddMessage";
    /**
     * 获取全部未读数量
     */
    public static final String URL_GET_BUYER_ALLQTY = BaseUrl + "/api/Counter/GetBuyerAllQty";
    /**
     * 标记会话为已阅读状态
     */
    public static final String URL_MARK_MESSAGE_SESSION = BaseUrl + "/api/Letter/MarkMessageSession";

    /**
     * 公告
     * <p/>
     * 获取公告列表
     */
    public static final String URL_GET_NOTICE_LIST = BaseUrl + "/api/Notice/GetNoticeList";

    /**
     * 评价等级
     * <p/>
     * 添加评价等级
     */

    public static final String URL_EVALUATE_SCORE = BaseUrl + "/api/Letter/AddScore";

    /**
     * -------------------购物车接口------------------------------------
     */
    /**
     * 添加商品到购物车
     */
    public static final String URL_ADD_TO_CART = BaseUrl + "/api/trading/scartprod";

    /**
     * 获取购物车中产品价格[登录后]
     */
    public static final String URL_GET_CART_PRICE = BaseUrl + "/api/trading/scartprodtotalprice";
    // 删除购物车项目 : DELETE : /api/trading/scartprod?sProdId={产品ID}
    public static final String URL_DELETE_CART_DELETE = BaseUrl + "/api/trading/scartprod";

    /**
     * 修改购物车产品数量
     */
    public static final String URL_POST_CART_MODIFY_NUM = BaseUrl + "/api/trading/scartprodnum";
    /**
     * 修改购物车产品目录（分类）
     */
    public static final String URL_POST_CART_MODIFY_CATALOG = BaseUrl + "/api/trading/scartprodcatalog";
    /**
     * 获取购物车详情
     */
    public static final String URL_GET_CART_DETAIL = BaseUrl + "/api/trading/scart";
    /**
     * 清除失效产品
     */
    public static final String URL_DELETE_CART_CLEAR = BaseUrl + "/api/trading/scartinvalidprod";
    /**
     * 获取购物车产品总数量
     */
    public static final String URL_GET_CART_TOTAL_NUM = BaseUrl + "/api/trading/scartprodnum";
    /**
     * 验证库存
     */
    public static final String URL_GET_CART_CHECK_CAPACITY = BaseUrl + "/api/trading/checkorderproduct";
    /**
     * 获取购物车/收藏为空时的推荐信息
     */
    public static final String URL_GET_CART_CHECK_RECOMMEND = BaseUrl + "/api/prod/recommendprods";

    /**
     * ---------------关注-----------------------------------------------
     */
    /**
     * 加入关注列表
     */
    public final static String URL_POST_ATTENTION_ADD_TO_ATTENTION_LIST = BaseUrl
            + "/api/usercenter/attention/attention";

    /**
     * 获取关注的总数，按照标签分类，返回关注的总数和具体的项目总数
     */
    public final static String URL_GET_ATTENTION_COUNTS = BaseUrl
            + "/api/usercenter/attention/attentioncount";
    // get列表(用户的用户ID)---Y(关注的用户的信息列表), N(没有关注用户的信息)
    public final static String URL_get_ATTENTION_USER_LIST = BaseUrl
            + "/api/usercenter/attention/userlist";
    // get列表(话题ID)---Y(关注的话题的信息列表), N(没有关注话题的信息)
    public final static String URL_get_ATTENTION_TOPIC_LIST = BaseUrl
            + "/api/usercenter/attention/topiclist";
    // get列表(品牌ID)---Y(关注的品牌的信息列表), N(没有关注品牌的信息)
    public final static String URL_get_ATTENTION_BRAND_LIST = BaseUrl
            + "/api/usercenter/attention/brandlist";
    // get列表(品类ID)---Y(关注的品类的信息列表), N(没有关注品类的信息)
    public final static String URL_get_ATTENTION_CATEGORIES_LIST = BaseUrl
            + "/api/usercenter/attention/categorylist";
    // get列表(主题ID)---Y(关注的主题的信息列表), N(没有关注主题的信息)
    public final static String URL_get_ATTENTION_SUBJECT_LIST = BaseUrl
            + "/api/usercenter/attention/subjectlist";
    // 获取新的功能引导，用户选择兴趣以及关注品类-----get方式
    public final static String URL_GET_NEW_USER_INTEREST_MAP = BaseUrl
            + "/api/usercenter/attentioncategory";
    // 提交用户新的选择的品类列表以及关注品类列表-----post方式
    public final static String URL_POST_NEW_USER_INTEREST_MAP = BaseUrl
            + "/api/usercenter/attentioncategory";

    // 小苹果钱包创建账号
    public static final String URL_GET_BALANCE = BaseUrl + "/api/usercenter/balance";
    // 获取账户信息：支付宝手机号验证，并返回结果和用户手机号和姓名
    public static final String URL_ACCOUNT_INFO = BaseUrl + "/api/usercenter/balance/account";
    // 小苹果提现
    public static final String URL_BALANCE_DRAW = BaseUrl
            + "/api/usercenter/balance/withdraw";
    // 用户是否可以绑定支付宝
    public static final String URL_BALANCE_CHECK_ACCOUNT = BaseUrl
            + "/api/usercenter/balance/accountstatus";

    // 新手券相关
    // 获取新手券的金额
    public final static String URL_GET_NEW_USER_COUPON_INFO = BaseUrl
            + "/api/globalconf/businessconfiglist";
    // 获取新手券推荐商品信息
    public final static String URL_GET_COUPON_RECOMMEND_PRODS = BaseUrl
            + "/api/nodesearch/couponrecommendprods";
    // 获取新手券
    public final static String URL_GET_COUPON = BaseUrl
            + "/api/home/addnewusercoupon";


}
