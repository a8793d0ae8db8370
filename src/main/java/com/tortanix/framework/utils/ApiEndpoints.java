package com.tortanix.framework.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Holds every server address as a string built once, when the class is first loaded. Most values
 * carry no scheme and are made absolute by toAbsoluteUrl.
 */
public class ApiEndpoints {

    /**
     * 协议前缀，为空时由 toAbsoluteUrl 补全
     */
    public static String urlPrefix = "";
    
    /**
     * Absolute template with one %s slot, meant to be filled with String.format. Because it
     * already starts with "http", toAbsoluteUrl returns it unchanged.
     */
    public static String shareImageUrl = "http://img.shop.example/app/share/%s.jpg";
    public static String shareWeixinImageUrl = "http://img.shop.example/app/share/weixin/%s.jpg";
    public static String shareWeiboImageUrl = "http://img.shop.example/app/share/weibo/%s.jpg";

    /**
     * Evaluated once, at class initialisation, from the value urlPrefix has at that moment.
     * urlPrefix is not final, so this is not a compile-time constant. Assigning urlPrefix later
     * changes neither this value nor any URL built from it. With the empty prefix the result is
     * "app.shop.example", without a scheme.
     */
    public static final String baseUrl = urlPrefix + "app.shop.example";
    /**
     * Mutable, and rewritten by rotateHost. The URL constants below are built from baseUrl, not
     * from this field, so switching host does not move them.
     */
    public static String host = "app.shop.example";
    /**
     * Path paired with host. rotateHost swaps the two together, so read them as a pair.
     */
    public static String heartbeatPath = "/api/nodehome/heartbeat";
    
    /**
     * Only its parity matters: an even start makes the first rotateHost call pick the s1 host, an
     * odd one the app host. The range depends on RandomUtil.
     */
    public static int hostSwitchCounter = RandomUtil.nextInt();

    /**
     * Every URL built from baseUrl must be declared below baseUrl. Static initialisers run in
     * textual order, so one placed above would see null and begin with "null/api/...".
     */
    public static final String validationCodeUrl = baseUrl
            + "/api/User/GetValidationCode";
    public static final String smsDownlinkSupportUrl = baseUrl
            + "/api/user/IsSmsDownlinkSupportPhone";
    public static final String registerMobileImageCodeUrl = baseUrl
            + "/api/User/RegisterMobileUserImageCode";
    public static final String verifyValidateCodeUrl = baseUrl
            + "/api/user/VerifyValidateCode";
    public static final String registerByMobileUrl = baseUrl
            + "/api/user/RegisterByMobileAndUploadLogo";
    public static final String sendResetPasswordCodeUrl = baseUrl
            + "/api/User/SendResetPasswordValidateCode";
    public static final String verifyResetPasswordCodeUrl = baseUrl
            + "/api/User/VerifyValidateCodeByResetPwd";
    public static final String updateUserPasswordUrl = baseUrl
            + "/api/User/UpdateUserPassword";
    public static final String resetSecurityPasswordUrl = baseUrl
            + "/api/usercenter/security/resetpassword";
    public static final String checkUserByMobileUrl = baseUrl
            + "/api/Order/CheckUserByMobile";
    public static final String changeTradingPasswordUrl = baseUrl
            + "/api/Order/ChangTradingPassword";
    public static final String securityAccountUrl = baseUrl
            + "/api/usercenter/security/account";
    public static final String authApiUrl = baseUrl
            + "/api/v1_1/authapi";
    public static final String wechatAuthorizeUrl = baseUrl
            + "/api/WeiXinAuthApi/WXAuthorize";
    public static final String accessCodeApiUrl = baseUrl
            + "/api/v1_1/accesscodeapi";
    public static final String thirdAuthApiUrl = baseUrl
            + "/api/v1_1/thirdauthapi";
    public static final String deauthorizeUrl = baseUrl
            + "/api/auth/deauthorize";
    public static final String loginAuthUrl = baseUrl
            + "/api/Auth/LoginAuth";
    public static final String thirdRegistBindMobileUrl = baseUrl
            + "/api/Auth/ThirdRegistBindMobileInfo";
    public static final String thirdPartyLoginUrl = baseUrl
            + "/api/usercenter/tplogin";
    public static final String thirdPartyBindUrl = baseUrl
            + "/api/usercenter/tpbind";
    public static final String thirdPartyUnbindUrl = baseUrl
            + "/api/usercenter/tpunbind";
    public static final String thirdPartySendVerifyCodeUrl = baseUrl
            + "/api/usercenter/tpsendverifycode";
    public static final String globalConfigUrl = baseUrl
            + "/api/globalconf/globalconfig";
    /**
     * Not final, unlike its neighbours, so any code may reassign it at run time. The built value
     * starts out as "app.shop.example/api/usercenter/appbind".
     */
    public static String appBindUrl = baseUrl
            + "/api/usercenter/appbind";
    public static String globalConfigListUrl = baseUrl
            + "/api/globalconf/globalconfiglist";
    public static String zipUrlByVersionUrl = baseUrl
            + "/api/label/GetZipUrlByVersion";


    /**
     * Non-final like appBindUrl above. This and the next two can be replaced after class load.
     */
    public static String deviceActivationUrl = baseUrl+"/api/spread/deviceactivationv2";
    public static String attentionSellerUrl = baseUrl + "/api/Seller/AttentionSeller";
    public static String cancelAttentionUrl = baseUrl + "/api/Seller/CancelAttention";
    
    public static final String addSellerNewsTopUrl = baseUrl + "/api/Product/AddSellerNewsTop";

    /**
     * 收货地址设置为默认收货地址
     */
    public static final String setDefaultAddressUrl = baseUrl + "/api/user/SetDefaultAddress";
    /**
     * 删除收货地址
     */
    public static final String deleteReceiveAddressUrl = baseUrl + "/api/user/DeleteReceiveAddress";
    /**
     * 新添收货地址
     */
    public static final String addReceiveAddressUrl = baseUrl + "/api/user/AddReceiveAddress";
    /**
     * 编辑收货地址
     */
    public static final String editReceiveAddressUrl = baseUrl + "/api/User/EditReceiveAddress";
    /**
     * 获取收货地址
     */
    public static final String getReceiveAddressUrl = baseUrl + "/api/User/GetReceiveAddress";
    // 用户中心，个人帐号管理
    // 修改手机号
    public static final String modifyMobileUrl = baseUrl + "/api/User/ModifyMobile";
    // 绑定/更换邮箱
    public static final String bindEmailUrl = baseUrl + "/api/User/BindEmail";
    // 获取用户绑定的手机号
    public static final String bindMobileByUserIdUrl = baseUrl + "/api/Order/GetBindMobileByUserId";
    // 获取用户安全信息
    public static final String userSecurityInfoUrl = baseUrl + "/api/User/GetUserSecurityInfoByUserId";
    // 手机账号发送验证码
    public static final String sendValidationCodeUrl = baseUrl + "/api/User/SendValidationCode";
    // 邮箱账号发送验证链接
    public static final String sendValidationLinkUrl = baseUrl + "/api/User/SendValidationLinkToEmail";
    // 验证验证码
    public static final String verifyVCodeUrl = baseUrl + "/api/User/VerifyVCode";
    // 获取绑定的第三方账号信息
    public static final String thirdAccountInfoUrl = baseUrl + "/api/User/GetThirdAccountInfo";
    // 修改密码
    public static final String changePwdUrl = baseUrl + "/api/User/ChangePwd";
    // 管理第三方账号绑定关系
    public static final String manageThirdAccountsUrl = baseUrl + "/api/User/ManageThirdAccounts";
    // 获取账号登录信息
    public static final String accountLoginInfoUrl = baseUrl + "/api/User/GetAccountLoginInfo";
    // 设置账号登录信息
    public static final String setAccountLoginInfoUrl = baseUrl + "/api/User/SetAccountLoginInfo";
    // 修改昵称
    public static final String changeNicknameUrl = baseUrl + "/api/User/ChangeNickname";
    // 绑定微信账号
    public static final String bindWechatUrl = baseUrl + "/api/User/BindWechatAccount";
    // 绑定微博账号
    public static final String bindWeiboUrl = baseUrl + "/api/User/BindWeiboAccount";
    // 绑定QQ账号
    public static final String bindQqUrl = baseUrl + "/api/User/BindQQAccount";
    // 绑定支付宝账号
    public static final String bindAlipayUrl = baseUrl + "/api/User/BindAlipayAccount";

    public static final String loginSecurityCheckUrl = baseUrl
            + "/api/Auth/LoginSecurityCheck";

    public static final String securityQuestionsUrl = baseUrl
            + "/api/usercenter/security/questions";
    /**
     * Holds exactly the same string as securityQuestionsUrl. Changing one path does not change the
     * other.
     */
    public static final String securityQuestionsAltUrl = baseUrl
            + "/api/usercenter/security/questions";
    public static final String verifySecurityQuestionUrl = baseUrl
            + "/api/usercenter/security/verifyquestion";
    /**
     * Same string as verifySecurityQuestionUrl.
     */
    public static final String verifySecurityQuestionAltUrl = baseUrl
            + "/api/usercenter/security/verifyquestion";
    public static final String verifySecurityCodeUrl = baseUrl
            + "/api/usercenter/security/verifycode";
    public static final String sendSecurityCodeUrl = baseUrl
            + "/api/usercenter/security/sendverifycode";
    
    public static final String permissionValidateUrl = baseUrl
            + "/api/permission/validate";
    public static final String doubleVerifyUrl = baseUrl
            + "/api/usercenter/security/doubleverify";
    public static final String loginExceptionUrl = baseUrl
            + "/api/usercenter/security/loginexception";
    
    public static final String hasGradeUrl = baseUrl + "/api/Grade/HasGrade";
    public static final String gradeTipImageUrl = baseUrl + "/api/Grade/TipImage";
    public static final String saveGradeRecordUrl = baseUrl + "/api/Grade/SaveRecord";
    public static final String sendGradeDiscountUrl = baseUrl + "/api/Grade/SendDiscount";
    
    public static final String userInfoUrl = baseUrl +"/api/usercenter/userinfo";
    public static final String userAccountInfoUrl = baseUrl +"/api/order/GetUserAccountInfo";
    public static final String uploadUserLogUrl = baseUrl + "/api/user/UploadUserLog";
    public static final String updateUserLogoUrl = baseUrl +"/api/user/UpdateUserLogo";
    public static final String setUserSexUrl = baseUrl +"/api/user/SetUserSex";
    public static final String allReceiveAddressesUrl = baseUrl +"/api/User/GetAllReceiveAddresses";
    // 买手信息
    public static final String sellerInfoByIdUrl = baseUrl +"/api/seller/SellerInfoById";
    public static final String nicknameInfoUrl = baseUrl +"/api/User/GetNicknameInfo";
    
    /**
     * 评论
     */
    public static final String addCommentUrl = baseUrl + "/api/Comment/AddComment";
    public static final String replyCommentUrl = baseUrl + "/api/Comment/ReplyComment";
    public static final String replyCommentListUrl = baseUrl + "/api/Comment/GetReplyCommentList";
    public static final String publishCommentListUrl = baseUrl + "/api/Comment/GetPublishCommentList";
 

    public static final String myFansListUrl = baseUrl + "/api/User/GetMyFansUserList";
    public static final String myAttentionListUrl = baseUrl + "/api/User/GetMyAttentUserList";
    public static final String findUserByMobileUrl = baseUrl + "/api/User/FindUserInfoByMobile";
    public static final String findUserByLoginIdOrMobileUrl = baseUrl + "/api/User/FindUserInfoByLoginIdOrMobile";

    public static final String myFollowerSellerIdsUrl = baseUrl + "/api/Seller/MyFollowerSellersIds";
    public static final String myFollowerSellersByIdsUrl = baseUrl + "/api/Seller/MyFollowerSellerByIds";
    /**
     * 晒单页面基础地址
     */
    public static final String diaryBaseUrl = urlPrefix + "m.shop.example/diary";
    /**
     * Built straight from urlPrefix rather than baseUrl, so it points at the m.shop.example host.
     * With the empty prefix the value has no scheme.
     */
    public static final String noteDetailUrl = urlPrefix + "m.shop.example/note/detail";

    /** 用户主页晒单列表 */
    public static final String userHomePageNoteListUrl = baseUrl + "/api/Feed/GetUserHomePageNoteList";

    /** 晒单详情 */
    public static final String noteDetailAsyncUrl = baseUrl + "/api/CompositeSocial/GetNoteDetailAsync";

    /** 删除晒单 */
    public static final String deleteNoteUrl = baseUrl + "/api/feed/DeleteNote";
    /**
     * 社区
     */
    public static final String noteCommunityUrl = urlPrefix + "m.shop.example/note/community";
    /** 社区-动态 */
    public static final String noteDynamicUrl = urlPrefix + "m.shop.example/note/dynamic";

    /**
     * Path segment is "nodesocial", the same family as noteInfoUrl below.
     */
    public static final String socialMuteUrl = baseUrl
            + "/api/nodesocial/socialmute";

    /** 社区-举报 */
    public static final String noteComplainUrl = urlPrefix + "m.shop.example/note/complain";

    public static final String noteReportUrl = baseUrl + "/api/Feed/NoteReport";

    public static final String latestNoteUserSearchUrl = baseUrl + "/api/Search/SearchLastestNoteUserList";

    public static final String noteFavoriteUserListUrl = baseUrl + "/api/Feed/GetNoteFavoriteUserList";

    public static final String uploadImageUrl = baseUrl + "/api/Social/UploadImage";

    public static final String categoryInfoListUrl = baseUrl + "/api/Social/GetCategoryInfoList";

    public static final String countryListUrl = baseUrl + "/api/System/GetCountryList";
    public static final String brandInfoListUrl = baseUrl + "/api/System/GetBrandInfoList";

    /** 获取晒单品牌列表 */
    public static final String noteBrandListUrl = baseUrl + "/api/tag/GetHaveNoteBrandList";

    /** 新建晒单 */
    public static final String addCompositeNoteUrl = baseUrl + "/api/CompositeSocial/AddCompositeNote";

    /** 编辑晒单 */
    public static final String editCompositeNoteUrl = baseUrl + "/api/CompositeSocial/EditCompositeNote";

    /** 新建晒单获取自定义标签 */
    public static final String customTagsUrl = baseUrl + "/api/tag/getcustomtags";

    /** 新手任务列表 */
    public static final String newUserTasksUrl = diaryBaseUrl + "/forBuyerApp/tasks/newUser";
    /** 兴趣 */
    public static final String interestUrl = diaryBaseUrl + "/forBuyerApp/interest";
    /** 导购首页 */
    public static final String buyerHomeUrl = diaryBaseUrl + "/forBuyerApp/buyerHome";

    /** 搜索品牌标签 */
    public static final String suggestBrandsUrl = baseUrl + "/api/nodesearch/suggestbrands";

    /** 收藏产品 */
    public static final String collectionProdUrl = baseUrl + "/api/usercenter/collection/prod";
    /**
     * Same string as collectionProdUrl and collectionProdThirdUrl. All three are independent
     * constants with equal values.
     */
    public static final String collectionProdCopyUrl = baseUrl + "/api/usercenter/collection/prod";
    public static final String collectionProdsUrl = baseUrl + "/api/usercenter/collection/prods";
    public static final String collectionProdThirdUrl = baseUrl + "/api/usercenter/collection/prod";

    /** 收藏笔记 */
    public static final String collectionNoteUrl = baseUrl + "/api/usercenter/collection/note";
    /**
     * Same string as collectionNoteUrl.
     */
    public static final String collectionNoteAltUrl = baseUrl + "/api/usercenter/collection/note";

    public static final String noteInfoUrl = baseUrl + "/api/nodesocial/noteinfo";

    /** 收藏产品数 */
    public static final String collectionProdCountUrl = baseUrl + "/api/usercenter/collection/prodcount";
    /** 收藏产品列表 */
    public static final String collectionProdListUrl = baseUrl + "/api/usercenter/collection/prodlist";
    /** 收藏笔记数 */
    public static final String collectionNoteCountUrl = baseUrl + "/api/usercenter/collection/notecount";
    /** 收藏笔记列表 */
    public static final String collectionNoteListUrl = baseUrl + "/api/usercenter/collection/notelist";

    /**
     * 猜你喜欢笔记
     */
    public static final String guessNoteUrl = baseUrl + "/api/guess/note";
    public static final String guessTopicUrl = baseUrl + "/api/guess/topic";

    /** 关注 */
    public static final String attentionsUrl = baseUrl + "/api/usercenter/attention/attentions";

    public static final String myFavoriteListUrl = baseUrl + "/api/User/GetMyFavoriteList";
    public static final String addFavoriteProductUrl = baseUrl + "/api/User/AddMFavoriteProduct";
    public static final String addFavoriteNoteUrl = baseUrl + "/api/User/AddFavoriteNote";
    public static final String cancelFavoriteNoteUrl = baseUrl + "/api/User/CancelFavoriteNote";
    public static final String addFavoriteActivityUrl = baseUrl + "/api/user/AddFavoriteActivity";
    public static final String deleteFavoriteActivityUrl = baseUrl + "/api/User/DeleteFavoriteActivity";
    public static final String addFavoriteProductAltUrl = baseUrl + "/api/User/AddFavoriteProduct";
    public static final String deleteFavoriteProductUrl = baseUrl + "/api/User/DeleteFavoriteProduct";

    /** 主题 点赞 */
    public static final String praiseSpecialUrl = baseUrl + "/api/Special/PraiseSpecial";

    public static final String specialPraiseInfoUrl = baseUrl + "/api/Special/GetSpecialPraiseInfo";

    public static final String addOrderShowTopUrl = baseUrl + "/api/OrderShow/AddOrderShowTop";

    /**
     * 专辑
     */
    public static final String topicListUrl = baseUrl + "/api/usercenter/topic/topiclist";
    public static final String topicInfoUrl = baseUrl + "/api/usercenter/topic/topicinfo";
    public static final String topicItemsUrl = baseUrl + "/api/usercenter/topic/topicitems";
    public static final String topicUrl = baseUrl + "/api/usercenter/topic/topic";
    /**
     * Same string as topicUrl.
     */
    public static final String topicAltUrl = baseUrl + "/api/usercenter/topic/topic";
    public static final String editTopicInfoUrl = baseUrl + "/api/usercenter/topic/edittopicinfo";
    public static final String addItemsToTopicsUrl = baseUrl + "/api/usercenter/topic/additemstotopics";
    public static final String simpleTopicListUrl = baseUrl + "/api/usercenter/topic/simpletopiclist";

    /**
     * 搜索
     */
    public static final String searchProdUrl = baseUrl + "/api/nodesearch/prod";// 搜索商品
    public static final String searchProdPagedUrl = baseUrl + "/api/nodesearch/prodlistpaged"; // 分页搜索商品

    public static final String noteUrl = baseUrl + "/api/note/note";// 买手圈
    public static final String noteByIdUrl = baseUrl + "/api/note/notebyid";

    public static final String searchSellerUrl = baseUrl
            + "/api/nodesearch/seller";// 搜索买手
    public static final String searchBySellerIdUrl = baseUrl
            + "/api/nodesearch/searchbysellerid";

    public static final String searchProdByAssortmentUrl = baseUrl
            + "/api/nodesearch/prodbyassortment";
    public static final String searchProdByAssortmentPagedUrl = baseUrl
            + "/api/nodesearch/prodbyassortmentpaged";

    public static final String searchProdByCouponUrl = baseUrl
            + "/api/nodesearch/prodbycoupon";
    public static final String suggestWordsUrl = baseUrl
            + "/api/nodesearch/suggestwords";
    public static final String searchCmdUrl = baseUrl
            + "/api/nodesearch/cmd";
    public static final String liveHotWordsUrl = baseUrl
            + "/api/live/hotwords";
    public final static String listSellersByKeyUrl = baseUrl
            + "/api/Seller/ListSellersByKey";
    /** 分页筛选优惠券产品 */
    public final static String searchProdByCouponPagedUrl = baseUrl + "/api/nodesearch/prodbycouponpaged";
    /**
     * 获取任务列表
     */
    public static final String missionListUrl = baseUrl + "/api/mission/GetMissionListByUid";

    /**
     * Banner
     */
    public final static String newBannerListsUrl = baseUrl
            + "/api/Special/NewBannerLists";
    /**
     * 二级banner
     */
    public final static String subBannersUrl = baseUrl
            + "/api/Special/ListSubBanners";
    // 分类下的推荐
    public final static String assortmentActivityInfoUrl = baseUrl
            + "/api/nodesearch/assortment/activityinfo"; // 活动信息
    public final static String assortmentOperationListUrl = baseUrl
            + "/api/nodesearch/assortment/operationlist";
    public final static String assortmentBigListUrl = baseUrl
            + "/api/nodesearch/assortment/biglist"; // 大推荐
    public final static String assortmentSmallListUrl = baseUrl
            + "/api/nodesearch/assortment/smalllist"; // 小推荐
    public final static String assortmentTopicListUrl = baseUrl
            + "/api/nodesearch/assortment/topiclist";
    public final static String assortmentBrandListUrl = baseUrl
            + "/api/nodesearch/assortment/brandlist"; // 品牌标签
    public final static String assortmentSecondCategoryListUrl = baseUrl
            + "/api/nodesearch/assortment/secondcategorylist"; // 分类标签

    // 首页的各个模块
    public final static String homeBannerListUrl = baseUrl
            + "/api/Home/GetBannerList";// 首页Banner
    /**
     * Same string as homeBannerListUrl.
     */
    public final static String homeBannerListAltUrl = baseUrl
            + "/api/Home/GetBannerList";// 首页Banner
    public final static String homeActivityListUrl = baseUrl
            + "/api/Home/GetActivityList";// 首页-活动
    public final static String homeOperationListUrl = baseUrl
            + "/api/Home/GetOperationList";
    public final static String homeLiveListUrl = baseUrl
            + "/api/Home/GetLiveList";// 首页-直播推荐
    public final static String homeSellerListUrl = baseUrl
            + "/api/Home/GetSellerList";// 首页-买手推荐
    public final static String homeProductListUrl = baseUrl
            + "/api/Home/GetProductList";// 首页-产品推荐
    public final static String homeTopicListUrl = baseUrl
            + "/api/Home/GetTopicList";// 主题推荐
    public final static String homeDiaryListUrl = baseUrl
            + "/api/Home/GetDiaryList";// 晒单推荐
    public final static String homeDiaryLabelsUrl = baseUrl
            + "/api/Home/GetDiaryLabels";// 晒单标签
    public final static String homeLikeProductListUrl = baseUrl
            + "/api/Home/GetLikeProductList";// 猜你喜欢
    public final static String homeCategoryListUrl = baseUrl
            + "/api/Home/GetCategoryList";// 品类

    public final static String homeProductsByCategoryUrl = baseUrl
            + "/api/Home/GetProductsByCategoryId";// 品类下的产品
    public final static String homeDataUrl = baseUrl
            + "/api/Home/GetHomeData";// 首页数据

    public final static String homePanicBuyUrl = baseUrl
            + "/api/Home/GetPanicBuy";// 抢购推荐
    public final static String homeBossNoteUrl = baseUrl
            + "/api/Home/GetBossNote";
    public final static String homeBossLiveUrl = baseUrl
            + "/api/Home/GetBossLive";
    public final static String homeFeaturedTopicUrl = baseUrl
            + "/api/Home/GetHomeTopic";
    public final static String homeBossHotPointUrl = baseUrl
            + "/api/Home/GetBossHotPoint";
    public final static String homeWendyLiveUrl = baseUrl
            + "/api/Home/GetWendyLive";
    public final static String homeWendyNoteUrl = baseUrl
            + "/api/Home/GetWendyNote";
    public final static String homeLiveUrl = baseUrl
            + "/api/Home/GetHomeLive";
    public final static String relativeTopicUrl = baseUrl
            + "/api/Home/GetRelativeTopic";// 相关主题

    public final static String homeProdTopicsUrl = baseUrl
            + "/api/nodehome/prodtopics";
    public final static String homeNavUrl = baseUrl + "/api/nodehome/homenav";
    public final static String foreignGroupUrl = baseUrl
            + "/api/nodehome/foreigngroup";
    public final static String homeForeignGroupModuleUrl = baseUrl
            + "/api/nodehome/module/foreigngroup";
    public final static String joinFunUrl = baseUrl + "/api/nodehome/joinfun";
    public final static String homeBargainUrl = baseUrl + "/api/nodehome/homebargain";
    public final static String guessHomeProdUrl = baseUrl
            + "/api/guess/homeprod";
    public final static String guessHomeTabProdUrl = baseUrl
            + "/api/guess/hometabprod";
    public final static String newcomerUrl = baseUrl+"/api/nodehome/newcomer";
    
    public final static String joinFunPageUrl = baseUrl
            + "/api/nodehome/joinfunpage";
    
    public final static String rollBannerUrl = baseUrl
            + "/api/nodehome/module/rollbanner";
    
    public final static String timeLimitForeignGroupUrl = baseUrl
            + "/api/nodehome/module/timelimitforeigngroup";
    
    public final static String discountProductUrl = baseUrl
            + "/api/nodehome/module/discountproduct";
    
    public final static String categoryListModuleUrl = baseUrl
            + "/api/nodehome/module/categorylist";
    
    public final static String brandListModuleUrl = baseUrl
            + "/api/nodehome/module/brandlist";
    
    public final static String channelBannerUrl = baseUrl
            + "/api/nodehome/module/channelbanner";
    
    /**
     * 国家分团列表
     */
    public final static String countryGroupListUrl = baseUrl
            + "/api/activity/GetCountryGroupList";
    // 进行中的活动
    public final static String inProgressActivityIdsUrl = baseUrl
            + "/api/Activity/ListInProgressActivityIds";

    public final static String inProgressActivitiesByIdsUrl = baseUrl
            + "/api/Activity/ListInProgressActivitiesByIds";
    // 直播间
    public final static String liveInfoUrl = baseUrl + "/api/live/liveinfo";
    // 直播间产品列表
    public final static String liveProductIdsUrl = baseUrl + "/api/live/liveproductids";
    // 直播间卖家信息
    public final static String liveSellerInfoUrl = baseUrl + "/api/live/livesellerinfo";
    // 直播间优惠券列表
    public final static String sellerCouponListUrl = baseUrl + "/api/live/sellercouponlist";
    // 领取优惠券
    public final static String addCouponUrl = baseUrl + "/api/User/AddCoupon";
    // 直播间热门信息
    public final static String liveHotInfoUrl = baseUrl + "/api/live/livehotinfo";
    // 直播间列表
    public final static String liveListUrl = baseUrl + "/api/live/list";
    // 直播间分类筛选
    public final static String liveFilterUrl = baseUrl + "/api/live/filter";
    // 直播热门筛选
    public final static String liveHotFilterUrl = baseUrl + "/api/live/hotfilter";
    // 直播间产品列表
    public final static String liveProdListUrl = baseUrl + "/api/live/prodlist";
    //直播产品信息
    public final static String liveProdInfoUrl = baseUrl + "/api/live/liveprodinfo";
    //产品简单信息
    public final static String prodCardInfosUrl = baseUrl + "/api/prod/prodcardinfos";

    // 产品详情
    public final static String prodDetailUrl = baseUrl + "/api/prod/detail";
    // 产品快照详情
    public final static String prodSnapshotDetailUrl = baseUrl + "/api/prod/snapshotdetail";
    // 获取产品描述
    public final static String prodDescriptionUrl = baseUrl + "/api/prod/description";
    // 获取产品描述扩展
    public final static String prodDescExtraUrl = baseUrl + "/api/prod/productdescextra";
    // 获取扩展信息
    public final static String prodExtraInfoUrl = baseUrl + "/api/prodextra/extrainfo";
    // 相关产品
    public final static String relatedProductUrl = baseUrl + "/api/guess/relatedproduct";
    // 买手信息
    public final static String prodSellerInfoUrl = baseUrl + "/api/prod/sellerinfo";
    // 相似推荐
    public final static String similarProductUrl = baseUrl + "/api/guess/similarproduct";
    // 买家秀列表
    public final static String prodBuyerShowUrl = baseUrl + "/api/prod/buyershow";
    // 产品评价
    public final static String prodEvaluationUrl = baseUrl + "/api/prodextra/evaluation";
    // 获取买手关联的活动信息
    public final static String sellerPromotionInfoUrl = baseUrl + "/api/prod/sellerpromotioninfo";
    // 获取买手活动下的所有产品
    public final static String promotionProductListUrl = baseUrl + "/api/prod/getpromotionproductlist";

    public static final String buyerOrderListPrdsUrl = baseUrl + "/api/Order/GetBuyerOrderListPrds";

    // 订单中心-订单列表
    public static final String orderListUrl = baseUrl + "/api/trading/ordercenter/orderlist";
    // 订单中心-退货列表
    public static final String refundListUrl = baseUrl + "/api/trading/ordercenter/refundlist";

    // 订单详情
    public static final String orderDetailInfoPrdsUrl = baseUrl + "/api/Order/GetOrderDetailInfoPrds";

    // 订单中心-订单详情
    public static final String orderInfoUrl = baseUrl + "/api/trading/ordercenter/orderinfo";
    
    // 订单中心-订单
    public static final String orderUrl = baseUrl + "/api/trading/ordercenter/order";
    // 订单中心-确认收货
    public static final String receiveOrderUrl = baseUrl + "/api/trading/ordercenter/receiveorder";
    // 订单中心-延迟确认收货
    public static final String delayReceiveOrderUrl = baseUrl + "/api/trading/ordercenter/delayreceiveorder";
    
    // 订单中心-获取订单列表数
    public static final String buyerOrderListCountUrl = baseUrl + "/api/ordercenter/buyerorderlistcount";
    
    // 优惠券兑换
    public static final String couponConvertUrl = baseUrl + "/api/trading/couponconvert";
    // 搜索订单
    public static final String searchOrderUrl = baseUrl + "/api/ordercenter/searchorder";
    //获取产品快照 
    public static final String showSnapshotUrl = baseUrl + "/api/prod/getshowsnapshot";

    /**
     * 购物车批量添加商品
     */
    public static final String scartProdBatchUrl = baseUrl
            + "/api/trading/scartprodbatch";
    /**
     * 提交订单前的产品检查
     */
    public static final String checkOrderProductUrl = baseUrl
            + "/api/trading/checkorderproduct";
    /**
     * 提交订单前获取订单信息
     */
    public static final String preOrderInfoUrl = baseUrl
            + "/api/trading/preorderinfo";
    /**
     * 验证优惠券
     */
    public static final String checkCouponUrl = baseUrl
            + "/api/trading/checkcoupon";
    /**
     * 验证身份证
     */
    public static final String checkIdCardUrl = baseUrl
            + "/api/trading/checkidcard";
    /**
     * 订单提交
     */
    public static final String saveOrderUrl = baseUrl
            + "/api/trading/saveorder";

    /**
     * 查看用户优惠券
     */
    public static final String userCouponsUrl = baseUrl
            + "/api/Order/GetUserCoupons";

    public static final String paymentInfoPrdsUrl = baseUrl
            + "/api/Order/GetPaymentInfoPrds";

    // 订单中心-支付信息
    public static final String paymentInfoUrl = baseUrl
            + "/api/trading/ordercenter/paymentinfo";
    // 订单中心-订单支付
    public static final String payOrderUrl = baseUrl
            + "/api/trading/ordercenter/payorder";

    // 支付订单
    public static final String payOrderLegacyUrl = baseUrl
            + "/api/Order/PayOrder";

    // 后付款
    public static final String payOrderPostPayUrl = baseUrl
            + "/api/Order/PayOrderPostPay";

    // 检查商品库存限制
    public static final String checkProductStockLimitUrl = baseUrl
            + "/api/Order/CheckProductStockLimit";

    // 获取后付款信息
    public static final String orderPostPayInfoUrl = baseUrl
            + "/api/Order/GetOrderPostPayInfo";

    // 首单支付信息
    public static final String firstPayInfoUrl = baseUrl
            + "/api/order/GetFirstPayInfo";

    // 订单中心-订单评价
    public static final String orderEvaluateUrl = baseUrl
            + "/api/trading/ordercenter/orderevaluate";

    /**
     * 订单中心-发送短信验证码
     */
    public static final String sendMobileCodeUrl = baseUrl
            + "/api/Order/SendMobileCode";
    /**
     * 订单中心-校验短信验证码
     */
    public static final String confirmMobileCodeUrl = baseUrl
            + "/api/Order/ConfirmMobileCode";
    /**
     * 订单中心-删除订单
     */
    public static final String deleteOrderUrl = baseUrl
            + "/api/ordercenter/delorder";

    /**
     * 订单中心-查看订单状态
     */
    public static final String orderStatusUrl = baseUrl
            + "/api/ordercenter/orderstatus";
    /**
     * 图片上传
     */
    public static final String uploadImgsUrl = baseUrl
            + "/api/uploadimgs/upload";
    /* 消息中心 */
    /**
     * 查看评论消息
     */
    public static final String messageCommentsUrl = baseUrl
            + "/api/message/ListComments";
    /**
     * 查看动态评论消息
     */
    public static final String sellerNewsCommentsUrl = baseUrl
            + "/api/message/ListSellerNewsComments";
    /**
     * 消息会话列表
     */
    public static final String messageSessionListUrl = baseUrl
            + "/api/nodeim/messagesessionlist";

    /**
     * 私信消息列表
     */
    public static final String letterMessageListUrl = baseUrl
            + "/api/Letter/GetMessageList";

    /**
     * 添加私信消息
     */
    public static final String addLetterMessageUrl = baseUrl
            + "/api/Letter/AddMessage";
    /**
     * 获取消息计数
     */
    public static final String messageCounterUrl = baseUrl
            + "/api/nodeim/messagecounter";
    /**
     * 标记消息会话
     */
    public static final String markMessageSessionUrl = baseUrl
            + "/api/Letter/MarkMessageSession";
    /**
     * 获取消息
     */
    public static final String messageListUrl = baseUrl
            + "/api/nodeim/messagelist";
    /**
     * 发送消息
     */
    public static final String messageUrl = baseUrl
            + "/api/nodeim/message";

    public static final String addScoreUrl = baseUrl + "/api/Letter/AddScore";

    /**
     * app推送配置
     */
    public static final String pushConfigUrl = baseUrl
            + "/api/nodeim/pushconfig";
    /**
     * Same string as pushConfigUrl.
     */
    public static final String pushConfigAltUrl = baseUrl
            + "/api/nodeim/pushconfig";

    /**
     * 消息中心 公告接口
     */
    public static final String announcementUrl = baseUrl
            + "/api/nodeim/announcement";

    /** 购物车添加商品 */
    public static final String scartProdUrl = baseUrl
            + "/api/trading/scartprod";

    /** 获取购物车商品总价 */
    public static final String scartProdTotalPriceUrl = baseUrl
            + "/api/trading/scartprodtotalprice";
    /**
     * Same string as scartProdUrl. scartProdNumAltUrl and checkOrderProductAltUrl below likewise
     * repeat earlier values.
     */
    public static final String scartProdAltUrl = baseUrl
            + "/api/trading/scartprod";
    /** 获取购物车商品数 */
    public static final String scartProdNumUrl = baseUrl
            + "/api/trading/scartprodnum";
    /** 获取购物车商品目录 */
    public static final String scartProdCatalogUrl = baseUrl
            + "/api/trading/scartprodcatalog";
    /** 获取购物车信息 */
    public static final String scartUrl = baseUrl + "/api/trading/scart";
    /** 购物车无效商品 */
    public static final String scartInvalidProdUrl = baseUrl
            + "/api/trading/scartinvalidprod";
    public static final String scartProdNumAltUrl = baseUrl
            + "/api/trading/scartprodnum";
    public static final String checkOrderProductAltUrl = baseUrl
            + "/api/trading/checkorderproduct";

    /** 推荐产品 */
    public static final String recommendProdsUrl = baseUrl
            + "/api/guess/recommendprods";
    /** 相关推荐-购物车页 */
    public static final String scRelatedProductUrl = baseUrl
            + "/api/guess/screlatedproduct";

    /** 关注 */
    public static final String attentionUrl = baseUrl
            + "/api/usercenter/attention/attention";
    public static final String attentionCountUrl = baseUrl
            + "/api/usercenter/attention/attentioncount";

    public static final String attentionUserListUrl = baseUrl
            + "/api/usercenter/attention/userlist";
    public static final String attentionTopicListUrl = baseUrl
            + "/api/usercenter/attention/topiclist";
    public static final String attentionBrandListUrl = baseUrl
            + "/api/usercenter/attention/brandlist";
    public static final String attentionCategoryListUrl = baseUrl
            + "/api/usercenter/attention/categorylist";
    public static final String attentionSubjectListUrl = baseUrl
            + "/api/usercenter/attention/subjectlist";
    /**
     * 获取专辑详情
     */
    public static final String topicShowInfoUrl = baseUrl + "/api/usercenter/topic/topicshowinfo";
    public static final String attentionCategoryUrl = baseUrl
            + "/api/usercenter/attentioncategory";

    /**
     * Same string as attentionCategoryUrl.
     */
    public static final String attentionCategoryAltUrl = baseUrl
            + "/api/usercenter/attentioncategory";

    /**
     * 钱包余额
     */
    public static final String balanceUrl = baseUrl
            + "/api/usercenter/balance";
    public static final String balanceAccountUrl = baseUrl
            + "/api/usercenter/balance/account";
    public static final String balanceWithdrawUrl = baseUrl
            + "/api/usercenter/balance/withdraw";
    public static final String balanceAccountStatusUrl = baseUrl
            + "/api/usercenter/balance/accountstatus";

    public static final String businessConfigListUrl = baseUrl
            + "/api/globalconf/businessconfiglist";
    /**
     * 优惠券专属推荐
     */
    public static final String couponRecommendProdsUrl = baseUrl
            + "/api/nodesearch/couponrecommendprods";
    /**
     * 新用户领取优惠券
     */
    public static final String addNewUserCouponUrl = baseUrl
            + "/api/home/addnewusercoupon";
    /**
     * Same string as addNewUserCouponUrl.
     */
    public static final String addNewUserCouponAltUrl = baseUrl
            + "/api/home/addnewusercoupon";

    /**
     * 获取签名信息
     */
    public static final String signatureInfoUrl = urlPrefix + "app.shop.example/api/media/GetSignatureInfo";
    
    /**
     * Same string as businessConfigListUrl.
     */
    public static final String businessConfigListAltUrl = baseUrl
            + "/api/globalconf/businessconfiglist";
    /**
     * 商品收藏、取消收藏
     */
    public static final String collectProdUrl = baseUrl + "/api/guess/collectprod";

    /**
     * 获取皮肤
     */
    public static final String appSkinUrl = baseUrl + "/api/appskin";
    /** 订单评价中心-获取订单评价 */
    public static final String orderEvaluationUrl = baseUrl + "/api/ordercenter/evaluation";
    /** 用户中心-意见建议 */
    public static final String feedbackUrl = baseUrl + "/api/usercenter/feedback";
    /** 用户中心-意见建议-类型 */
    public static final String feedbackTypeUrl = baseUrl + "/api/usercenter/feedbacktype";

    /**
     * 实名认证
     */
    public static final String idCardUrl = baseUrl+"/api/usercenter/security/idcard";

    public static final String idCardUploadUrl = baseUrl+"/api/usercenter/security/idcardu";

    public static final String idCardDetailUrl = baseUrl+"/api/usercenter/security/idcarddetail";

    public static final String idCardCountUrl = baseUrl+"/api/usercenter/security/idcardcount";

    public static final String idCardImgDetailUrl = baseUrl+"/api/usercenter/security/idcardimgdetail";
    public static final String uninterestedUrl = baseUrl+"/api/usercenter/uninterested";

    public static final String checkMobileUrl = baseUrl
            + "/api/Auth/CheckMobile";

    public static final String wechatAuthUrl = baseUrl + "/api/Auth/WechatAuth";
    public static final String weiboAuthUrl = baseUrl + "/api/Auth/WeiboAuth";
    public static final String alipayAuthUrl = baseUrl + "/api/Auth/AlipayAuth";

    /**
     * Returns the current value, which rotateHost may have swapped. Two reads around a rotate call
     * can therefore differ.
     */
    public static String getHeartbeatPath() {
        return heartbeatPath;
    }

    public static String getDynamicUrl()
    {
        return toAbsoluteUrl(noteDynamicUrl) + "?tab_id=follow&pagetype=shequ";
    }
    
    public static String buildComplainUrl(String noteId) {
        // The locale is fixed, so the format does not follow the device locale.
        String queryString = String.format(Locale.CHINA, "?NoteId=%s", noteId);
        return toAbsoluteUrl(noteComplainUrl) + queryString;
    }

	/**
	 * Read from preferences on every call, so a change to the setting affects the next
	 * toAbsoluteUrl call. True is passed as the fallback value.
	 */
	public static boolean isHttpsEnabled() {
	    return PreferenceUtil.getBoolean("sp://config//https", true);
	}
	
	/**
	 * Adds a scheme to a host-relative address. Null or empty input gives "", never null.
	 */
	public static String toAbsoluteUrl(String relativeUrl) {
        if (TextUtils.isEmpty(relativeUrl)) {
            return "";
        }

	    if (relativeUrl.startsWith("http")) {
	        return relativeUrl; // DO NOT change absolute URL
	    }

	    if (isHttpsEnabled()) {
	        return "https://" + relativeUrl;
	    } else {
	        return "http://" + relativeUrl;
	    }
	}

    /**
     * The result has no scheme, because diaryBaseUrl carries none, so pass it through
     * toAbsoluteUrl before loading it. The id is inserted as is and the title URL-encoded;
     * null becomes "null". Example: ("7", "abc") gives
     * "m.shop.example/diary/forBuyerApp/tags/brand/7?title=abc&msgFlag=1".
     */
    public static String buildBrandTagUrl(String tagId, String labelName) {
		// Uses the default locale, unlike buildComplainUrl.
		String params = String.format("/forBuyerApp/tags/brand/%s?title=%s&msgFlag=1", tagId, Uri.encode(String.valueOf(labelName)));
		return diaryBaseUrl + params;
	}

	// 在两组主机与路径之间交替切换
	public static String rotateHost() {
		// The check is "== 0", not "== 1". A negative odd counter gives -1 here, which still falls
		// to the else branch, so strict alternation holds for negative starts. At
		// Integer.MAX_VALUE, which is odd, the increment wraps to MIN_VALUE, which is even, so
		// alternation also survives overflow.
		if (hostSwitchCounter % 2 == 0) {
			// host and heartbeatPath are written as separate, unsynchronised steps. A reader on
			// another thread can see the new host with the old path.
			host = "s1.shop.example";
			heartbeatPath = "/seller/helpcenter/punishRule.html";
			// Both branches increment the counter, so each call flips the parity and the next call
			// picks the other host.
			hostSwitchCounter++;
		} else {
		    heartbeatPath = "/api/nodehome/heartbeat";
			host = "app.shop.example";
            hostSwitchCounter++;
		}
		// Returns the host just chosen, which is also kept in the static field for later reads.
		return host;
	}

	
}
