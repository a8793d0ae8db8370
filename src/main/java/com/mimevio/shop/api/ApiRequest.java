/*
 * Builds the RequestInfo descriptors that the app's request layer uses for each backend call:
 * sign-in, invitation and permission checks, addresses, orders and payment, comments, product
 * upload and editing, activities, counters and version checks. Each static method starts a new
 * NameValuePair list, adds the form fields in a fixed order, and chains setters on a new
 * RequestInfo whose URL is the shared server prefix followed by an endpoint path. Nothing is sent
 * here and no state is shared between calls, so the methods can be called in any order; only the
 * returned object carries the request. Most account calls set auth level 2 and disable the cache,
 * while several listing and detail calls leave the auth level unset.
 */
package com.mimevio.shop.api;

import com.mimevio.shop.cache.RequestInfo;
import com.mimevio.shop.cache.ResMethod;
import com.mimevio.shop.cache.ResType;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Holds only static factories, and every result is a newly built RequestInfo, so changing one
 * returned object never affects a later call.
 */
public final class ApiRequest {

    /**
     * Prefix joined to every endpoint path below by plain string concatenation, so each path must
     * begin with a slash. Changing it moves every API call at once, but not getImageRequest, which
     * uses the caller's URL unchanged.
     */
    private static final String API_SERVER = "https://app.shopapp.example/api";

    /**
     * Private so the class is used only through its static methods and is never instantiated.
     */
    private ApiRequest() {
    }

    /**
     * Posts the username and password as form fields in that order. Like thirdAuth, weixinAuth and
     * swapRealToken, it sets no auth level, unlike the account calls further down that use level
     * 2.
     */
    public static RequestInfo getLoginRequest(String username, String password) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("Username", username));
        params.add(new BasicNameValuePair("Password", password));
        // The -3 expiry and the disabled cache appear together on most calls in this class. Keep
        // both when adding a similar endpoint so it is configured like its neighbours.
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/v1_1/authapi").setExpires(-3)
                .setUseCache(false).setMethod(ResMethod.post).setParams(params);
        return req;
    }

    /**
     * 验证邀请码
     *
     * @param invitationCode
     * @return
     */
    public static RequestInfo invitationCode(String invitationCode) {
        // Single-field POST at auth level 2. A null code still adds the pair; how a null value is
        // encoded is left to the request layer.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("InvitationCode", invitationCode));
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/invitationCode/validate")
                .setAuthLevel(2).setMethod(ResMethod.post).setExpires(-3).setUseCache(false).setParams(params);
        return req;
    }

    /**
     * 授权申请验证
     */
    public static RequestInfo permission() {
        // Adds no form fields, so the request carries only the URL, the POST method and the auth
        // level 2 setting.
        return new RequestInfo(ResType.api, API_SERVER + "/permission/validate").setAuthLevel(2)
                .setMethod(ResMethod.post).setExpires(-3).setUseCache(false);
    }

    /**
     * Both third-party identifiers go in one POST, ThirdUserId first. As with the password login,
     * no auth level is set.
     */
    public static RequestInfo thirdAuth(String thirdUserId, String thirdToken) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ThirdUserId", thirdUserId));
        params.add(new BasicNameValuePair("ThirdToken", thirdToken));
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/v1_1/thirdauthapi")
                .setParams(params).setMethod(ResMethod.post).setExpires(-3).setUseCache(false);
        return req;
    }

    /**
     * The wxCode value is sent under the lowercase key code, unlike the capitalised keys used
     * elsewhere. The key must stay exactly as written for the server to find it.
     */
    public static RequestInfo weixinAuth(String wxCode) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("code", wxCode));
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/WeiXinAuthApi/WXAuthorize")
                .setParams(params).setMethod(ResMethod.post).setExpires(-3).setUseCache(false);
        return req;
    }

    /**
     * Posts the user id and the access code together in one request. Like the other sign-in calls
     * it sets no auth level.
     */
    public static RequestInfo swapRealToken(String userId, String accessCode) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("UserId", userId));
        params.add(new BasicNameValuePair("AccessCode", accessCode));
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/v1_1/accesscodeapi")
                .setParams(params).setMethod(ResMethod.post).setExpires(-3).setUseCache(false);
        return req;
    }

    /**
     * 取消授权
     */
    public static RequestInfo cancelPermission() {
        // Same shape as permission(): a bare POST at auth level 2 with no fields, aimed at the
        // deauthorize path.
        return new RequestInfo(ResType.api, API_SERVER + "/auth/deauthorize").setAuthLevel(2)
                .setMethod(ResMethod.post).setExpires(-3).setUseCache(false);
    }

    /**
     * 根据活动ID获取卖家活动信息
     *
     * @param activityId
     * @return
     */
    public static RequestInfo getSellerInfoByActivityId(String activityId) {
        // GET with the activity id as its only field. It sets neither an auth level nor an expiry,
        // so RequestInfo's defaults apply to both.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ActivityId", activityId));
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/activity/GetActivityInfo")
                .setUseCache(false).setMethod(ResMethod.get).setParams(params);
        return req;
    }

    /**
     * 获取卖家活动信息
     *
     * @param sellerId
     * @return
     */
    public static RequestInfo getSellerInfo(String sellerId) {
        // Same configuration as getSellerInfoByActivityId, keyed by SellerId instead and using a
        // different path under activity.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("SellerId", sellerId));
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/activity/GetSellerInfo")
                .setUseCache(false).setMethod(ResMethod.get).setParams(params);
        return req;
    }

    public static RequestInfo getUserinfo() {
        // Takes no arguments and adds no fields, so nothing in the request names the user apart
        // from what the auth level 2 setting contributes.
        return new RequestInfo(ResType.api, API_SERVER + "/userinfo").setAuthLevel(2)
                .setMethod(ResMethod.post).setExpires(-3).setUseCache(false);
    }

    /**
     * 添加收货地址
     *
     * @param addressName
     * @param area
     * @param detailAddress
     * @param phone
     * @param email
     * @param postCode
     * @return
     */
    public static RequestInfo addUserAddress(String addressName, String area, String detailAddress, String phone,
                                             String email, String postCode) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // The six fields are added in argument order, and addressName goes out under the key
        // Addressee. Null arguments are not filtered out, so all six keys are always present.
        params.add(new BasicNameValuePair("Addressee", addressName));
        params.add(new BasicNameValuePair("Area", area));
        params.add(new BasicNameValuePair("DetailAddress", detailAddress));
        params.add(new BasicNameValuePair("Phone", phone));
        params.add(new BasicNameValuePair("Email", email));
        params.add(new BasicNameValuePair("PostCode", postCode));

        // Unlike most POSTs in this class, no expiry is set, so RequestInfo's default expiry
        // applies.
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/user/AddReceiveAddress")
                .setAuthLevel(2).setParams(params).setUseCache(false).setMethod(ResMethod.post);
        return req;
    }

    /**
     * 下单
     *
     * @param productId
     * @param productNum
     * @param addressId
     * @param leaveword
     * @param useGiftAmount
     * @param catelogId
     * @param userCoupon
     * @return
     */
    public static RequestInfo saveOrder(String productId, String productNum, String addressId, String leaveword,
                                        String useGiftAmount, String catelogId, String userCoupon) {
        // Every argument is already a String, so the caller must format quantities and the
        // gift-amount value. catelogId is sent under the key CatalogId.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ProductId", productId));
        params.add(new BasicNameValuePair("ProductNum", productNum));
        params.add(new BasicNameValuePair("AddressId", addressId));
        params.add(new BasicNameValuePair("LeaveWord", leaveword));
        params.add(new BasicNameValuePair("UseGiftAmount", useGiftAmount));
        params.add(new BasicNameValuePair("CatalogId", catelogId));
        // CouponCode is optional. A null coupon leaves the key out entirely, but an empty string
        // is still sent as an empty value, because only null is tested.
        if (userCoupon != null) {
            params.add(new BasicNameValuePair("CouponCode", userCoupon));
        }

        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/order/SaveOrder").setAuthLevel(2)
                .setParams(params).setExpires(-3).setUseCache(false).setMethod(ResMethod.post);
        return req;
    }

    /**
     * 支付订单
     *
     * @param orderId
     * @param userAccount
     * @param tradingPassword
     * @return
     */
    public static RequestInfo payOrder(String orderId, Boolean userAccount, String tradingPassword) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("OrderId", orderId));
        // userAccount is a boxed Boolean dereferenced here, so a null throws NullPointerException.
        // Otherwise it is sent as the text "true" or "false" under the key UseAccount.
        params.add(new BasicNameValuePair("UseAccount", userAccount.toString()));
        // The trading password is added only when StringUtil.isNotEmpty accepts it, so a missing
        // password leaves the key out rather than sending an empty value.
        if (StringUtil.isNotEmpty(tradingPassword)) {
            params.add(new BasicNameValuePair("TradingPassword", tradingPassword));
        }
        // No expiry is set, unlike saveOrder, which uses -3.
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/order/PayOrder")
                .setAuthLevel(2).setParams(params).setUseCache(false).setMethod(ResMethod.post);
        return req;
    }

    public static RequestInfo getOrderCloseTime(String orderId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("OrderId", orderId));
        // GET at auth level 2 with the cache disabled but no expiry set, configured the same way
        // as getOrderInfo below.
        return new RequestInfo(ResType.api, API_SERVER + "/order/GetPaymentClosedTime")
                .setAuthLevel(2).setParams(params).setUseCache(false).setMethod(ResMethod.get);
    }

    /**
     * 获取订单信息
     *
     * @param orderId
     * @return
     */
    public static RequestInfo getOrderInfo(String orderId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("OrderId", orderId));
        // Single OrderId field sent as a GET. Any order id string is passed through without a
        // check.
        return new RequestInfo(ResType.api, API_SERVER + "/order/GetOrderInfo").setAuthLevel(2)
                .setParams(params).setUseCache(false).setMethod(ResMethod.get);
    }

    /**
     * 删除收货地址
     *
     * @param AddressId
     * @return
     */
    public static RequestInfo deleteUserAddress(String AddressId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The caller's AddressId is posted as-is. setDefaultAddress below has the same shape and
        // differs only in its path.
        params.add(new BasicNameValuePair("AddressId", AddressId));
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/user/DeleteReceiveAddress")
                .setAuthLevel(2).setParams(params).setUseCache(false).setMethod(ResMethod.post);
        return req;
    }

    /**
     * 设置默认收货地址
     *
     * @param AddressId
     * @return
     */
    public static RequestInfo setDefaultAddress(String AddressId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("AddressId", AddressId));
        // Same single-field POST as deleteUserAddress, aimed at the default-address path.
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/user/SetDefaultAddress")
                .setAuthLevel(2).setParams(params).setUseCache(false).setMethod(ResMethod.post);
        return req;
    }

    /**
     * 写评论
     *
     * @param isAnonymity
     * @param productId
     * @param content
     * @return
     */
    public static RequestInfo sendComment(boolean isAnonymity, String productId, String content) {
        // The product id and content go first, then the Anonymity flag. The four comment builders
        // below follow this exact pattern and differ only in the id key and the path.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ProductId", productId));
        params.add(new BasicNameValuePair("Content", content));
        // The boolean becomes the text "1" for true and "0" for false, rather than the
        // "true"/"false" text that payOrder sends. For example, an anonymous comment sends
        // Anonymity=1.
        if (isAnonymity) {
            params.add(new BasicNameValuePair("Anonymity", "1"));
        } else {
            params.add(new BasicNameValuePair("Anonymity", "0"));
        }
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/message/AddComment")
                .setAuthLevel(2).setMethod(ResMethod.post).setExpires(-3).setParams(params).setUseCache(false);
        return req;
    }

    /**
     * 写卖家动态评论
     *
     * @param isAnonymity
     * @param newsId
     * @param content
     * @return
     */
    public static RequestInfo sendNewsComment(boolean isAnonymity, String newsId, String content) {
        // Same as sendComment, but the target id is sent under SellerNewsId and the path begins
        // with a capitalised Message segment.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("SellerNewsId", newsId));
        params.add(new BasicNameValuePair("Content", content));
        if (isAnonymity) {
            params.add(new BasicNameValuePair("Anonymity", "1"));
        } else {
            params.add(new BasicNameValuePair("Anonymity", "0"));
        }
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/Message/AddSellerNewsComment")
                .setAuthLevel(2).setMethod(ResMethod.post).setExpires(-3).setParams(params).setUseCache(false);
        return req;
    }

    /**
     * 回复评论
     *
     * @param isAnonymity
     * @param commentId
     * @param content
     * @return
     */
    public static RequestInfo sendCommentReply(boolean isAnonymity, String commentId, String content) {
        // A reply sends the id of the parent comment under CommentId, followed by the content and
        // the same "1"/"0" Anonymity flag.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("CommentId", commentId));
        params.add(new BasicNameValuePair("Content", content));
        if (isAnonymity) {
            params.add(new BasicNameValuePair("Anonymity", "1"));
        } else {
            params.add(new BasicNameValuePair("Anonymity", "0"));
        }
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/message/ReplyComment")
                .setAuthLevel(2).setMethod(ResMethod.post).setExpires(-3).setParams(params).setUseCache(false);
        return req;
    }

    /**
     * 晒单评论
     *
     * @param isAnonymity
     * @param shareOrderId
     * @param content
     * @return
     */
    public static RequestInfo sendCommentShareOrder(boolean isAnonymity, String shareOrderId, String content) {
        // shareOrderId is sent under the key OrderShowId. The content and anonymity handling match
        // the other comment builders.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("OrderShowId", shareOrderId));
        params.add(new BasicNameValuePair("Content", content));
        if (isAnonymity) {
            params.add(new BasicNameValuePair("Anonymity", "1"));
        } else {
            params.add(new BasicNameValuePair("Anonymity", "0"));
        }
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/Message/AddOrderShowComment")
                .setAuthLevel(2).setMethod(ResMethod.post).setExpires(-3).setParams(params).setUseCache(false);
        return req;
    }

    /**
     * 加专题评论
     *
     * @param isAnonymity
     * @param SpecialId
     * @param content
     * @return
     */
    public static RequestInfo sendCommentSpecial(boolean isAnonymity, String SpecialId, String content) {
        // The special id is sent under SpecialId to a Special path. The Anonymity mapping is the
        // same "1"/"0" as in the other comment builders.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("SpecialId", SpecialId));
        params.add(new BasicNameValuePair("Content", content));
        if (isAnonymity) {
            params.add(new BasicNameValuePair("Anonymity", "1"));
        } else {
            params.add(new BasicNameValuePair("Anonymity", "0"));
        }
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/Special/AddSpecialComment")
                .setAuthLevel(2).setMethod(ResMethod.post).setExpires(-3).setParams(params).setUseCache(false);
        return req;
    }

    /**
     * 获取用户账户信息
     *
     * @return
     */
    public static RequestInfo getAccountInfo() {
        // Queries the account with no fields. The overload below hits the same path and adds
        // product details as GET parameters.
        return new RequestInfo(ResType.api, API_SERVER + "/order/GetUserAccountInfo").setAuthLevel(2)
                .setMethod(ResMethod.get).setExpires(-3).setUseCache(false);
    }

    /**
     * 获取用户账户信息
     *
     * @param productId
     * @param productAmount
     * @return
     */
    public static RequestInfo getAccountInfo(String productId, String productAmount) {
        // ProductAmount is added before ProductId, the reverse of the argument order. Both strings
        // are passed through without checks.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ProductAmount", productAmount));
        params.add(new BasicNameValuePair("ProductId", productId));
        return new RequestInfo(ResType.api, API_SERVER + "/order/GetUserAccountInfo").setAuthLevel(2)
                .setMethod(ResMethod.get).setExpires(-3).setParams(params).setUseCache(false);
    }

    /**
     * 上传宝贝接口
     *
     * @param userPosition
     * @param productPics
     * @param productDesc
     * @param stockNum
     * @param price
     * @param expireTime
     * @param tariffType
     * @param freeShipping
     * @param onShelfNow
     * @param riskNotice
     * @param catalogs
     * @param currLiveId   关联的活动ID
     * @return
     */
    public static RequestInfo addProduct(String userPosition, String[] productPics, String productDesc, String stockNum,
                                         String price, String expireTime, int tariffType, String freeShipping, String onShelfNow, String riskNotice,
                                         List<String> catalogs, int currLiveId) {
        // Field keys use mixed casing (userPosition, stockNum, ExpireHours, NoticeRisk, Catalogs).
        // Each key must be kept exactly as written when editing.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("userPosition", userPosition));
        // Each picture URL becomes its own productPics pair, so three pictures send the key three
        // times in array order. productPics must not be null, because the enhanced for loop
        // dereferences it; an empty array sends no picture pairs.
        for (String s : productPics) {
            params.add(new BasicNameValuePair("productPics", s));
        }
        params.add(new BasicNameValuePair("stockNum", stockNum));
        params.add(new BasicNameValuePair("productDesc", productDesc));
        params.add(new BasicNameValuePair("price", price));
        // The expireTime argument is sent under the key ExpireHours, so the caller supplies it in
        // whatever unit that key expects.
        params.add(new BasicNameValuePair("ExpireHours", expireTime));
        // tariffType is converted to decimal text. For example, 2 goes out as "2".
        params.add(new BasicNameValuePair("tariffType", String.valueOf(tariffType)));
        params.add(new BasicNameValuePair("FreeShipping", freeShipping));
        params.add(new BasicNameValuePair("OnShelfNow", onShelfNow));
        params.add(new BasicNameValuePair("NoticeRisk", riskNotice));
        // A null or empty catalog list sends no Catalogs pair. Otherwise each entry repeats the
        // Catalogs key, in list order.
        if (catalogs != null && catalogs.size() > 0) {
            for (String catalog : catalogs) {
                params.add(new BasicNameValuePair("Catalogs", catalog));
            }
        }
        // ActivityId is always sent, even when currLiveId is 0, which goes out as "0". Negative
        // ids are converted the same way.
        params.add(new BasicNameValuePair("ActivityId", String.valueOf(currLiveId)));

        // No expiry is set, so RequestInfo's default applies to this upload request.
        return new RequestInfo(ResType.api, API_SERVER + "/Product/AddProduct").setAuthLevel(2)
                .setMethod(ResMethod.post).setParams(params).setUseCache(false);
    }

    /**
     * 单独上传图片
     *
     * @param productPics
     * @param productId
     * @return
     */
    public static RequestInfo addProductImages(String[] productPics, String productId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Each picture becomes a repeated PicsUrl pair, followed by a single ProductId. As in
        // addProduct, a null array throws, while an empty array sends only the product id.
        for (String s : productPics) {
            params.add(new BasicNameValuePair("PicsUrl", s));
        }
        params.add(new BasicNameValuePair("ProductId", productId));
        return new RequestInfo(ResType.api, API_SERVER + "/product/AddProductPics").setAuthLevel(2)
                .setMethod(ResMethod.post).setUseCache(false).setParams(params);
    }

    /**
     * 修改价格
     *
     * @param productId
     * @param price
     * @return
     */
    public static RequestInfo changePrice(String productId, int price) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ProductId", productId));
        // The price is an int, so only whole values can be sent. For example, 199 goes out as the
        // text "199".
        params.add(new BasicNameValuePair("ProductPrice", String.valueOf(price)));
        return new RequestInfo(ResType.api, API_SERVER + "/Product/ModifyProductPrice")
                .setAuthLevel(2).setMethod(ResMethod.post).setParams(params).setUseCache(false);
    }

    /**
     * 修改库存
     *
     * @param productId
     * @param stockNum
     * @return
     */
    public static RequestInfo changeStock(String productId, int stockNum) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ProductId", productId));
        // The stock count is sent under the lowercase key stockNum, the same key addProduct uses.
        params.add(new BasicNameValuePair("stockNum", String.valueOf(stockNum)));
        return new RequestInfo(ResType.api, API_SERVER + "/Product/ChangeStock")
                .setAuthLevel(2).setMethod(ResMethod.post).setParams(params).setUseCache(false);
    }

    /**
     * 申请活动
     *
     * @param position
     * @return
     */
    public static RequestInfo createActivity(String position) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The position string is sent under the lowercase key position. This call combines the -3
        // expiry with auth level 2.
        params.add(new BasicNameValuePair("position", position));
        return new RequestInfo(ResType.api, API_SERVER + "/activity/CreateActivity").setExpires(-3)
                .setUseCache(false).setAuthLevel(2).setMethod(ResMethod.post).setParams(params);
    }

    /**
     * 删除宝贝
     *
     * @param productId
     * @return
     */
    public static RequestInfo deleteProduct(String productId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Delete, set-off-shelf and set-on-shelf below all post just ProductId at auth level 2
        // with no expiry set. They differ only in their Product path.
        params.add(new BasicNameValuePair("ProductId", productId));
        return new RequestInfo(ResType.api, API_SERVER + "/Product/Delete").setAuthLevel(2)
                .setMethod(ResMethod.post).setParams(params).setUseCache(false);
    }

    /**
     * 下架宝贝
     *
     * @param productId
     * @return
     */
    public static RequestInfo setOffProduct(String productId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Same single ProductId POST as deleteProduct, aimed at the off-shelf path.
        params.add(new BasicNameValuePair("ProductId", productId));
        return new RequestInfo(ResType.api, API_SERVER + "/Product/SetOffShelf").setAuthLevel(2)
                .setMethod(ResMethod.post).setParams(params).setUseCache(false);
    }

    /**
     * 上架宝贝
     *
     * @param productId
     * @return
     */
    public static RequestInfo setOnProduct(String productId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Same single ProductId POST, aimed at the on-shelf path.
        params.add(new BasicNameValuePair("ProductId", productId));
        return new RequestInfo(ResType.api, API_SERVER + "/Product/SetOnShelf").setAuthLevel(2)
                .setMethod(ResMethod.post).setParams(params).setUseCache(false);
    }

    /**
     * 关闭活动
     *
     * @param liveId
     * @return
     */
    public static RequestInfo closeActivity(String liveId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // liveId is sent under the key ActivityId. The setter order here differs from its
        // neighbours, but the resulting settings are the same cache-off, -3 expiry, level 2 POST.
        params.add(new BasicNameValuePair("ActivityId", liveId));
        return new RequestInfo(ResType.api, API_SERVER + "/activity/CloseActivity")
                .setUseCache(false).setExpires(-3).setAuthLevel(2).setParams(params).setMethod(ResMethod.post);
    }

    /**
     * 获取直播中卖家的宝贝列表
     *
     * @param lastProductId
     * @param pageSize
     * @param liveId
     * @return
     */
    public static RequestInfo getSellerCurrentProductList(String lastProductId, int pageSize, String liveId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Paging fields: ProductNum carries the page size (for example, 20 becomes "20"), and
        // LastProductId is the cursor.
        params.add(new BasicNameValuePair("ProductNum", Integer.toString(pageSize)));
        // On the first page an empty or null cursor leaves LastProductId out. Once a last product
        // id is supplied, it is sent so the next page follows it.
        if (StringUtil.isNotEmpty(lastProductId)) {
            params.add(new BasicNameValuePair("LastProductId", lastProductId));
        }
        // ActivityId is added after the cursor and is not checked, so a null liveId still adds the
        // pair.
        params.add(new BasicNameValuePair("ActivityId", liveId));
        return new RequestInfo(ResType.api, API_SERVER + "/Product/List").setAuthLevel(2)
                .setUseCache(false).setExpires(-3).setMethod(ResMethod.get).setParams(params);
    }

    /**
     * 获取卖家的历史宝贝列表
     *
     * @param lastProductId
     * @param pageSize
     * @return
     */
    public static RequestInfo getSellerHistoryProductList(String lastProductId, int pageSize) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Uses the same ProductNum and optional LastProductId paging as the current list, but
        // without an activity filter.
        params.add(new BasicNameValuePair("ProductNum", Integer.toString(pageSize)));
        if (StringUtil.isNotEmpty(lastProductId)) {
            params.add(new BasicNameValuePair("LastProductId", lastProductId));
        }
        return new RequestInfo(ResType.api, API_SERVER + "/Product/ListHistoryProducts")
                .setAuthLevel(2).setUseCache(false).setExpires(-3).setMethod(ResMethod.get).setParams(params);
    }

    /**
     * 获取新评论数
     *
     * @param lastCheckTime
     * @return
     */
    public static RequestInfo getNewCommentNum(String lastCheckTime) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        String time = "";
        // When no previous check time is given, the device's current time is formatted as
        // "yyyy-MM-dd HH:mm:ss", so the statistic time is the moment the request is built.
        if (StringUtil.isEmpty(lastCheckTime)) {
            time = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        } else {
            // A non-empty caller string is passed through unchanged, so it must already be in the
            // format the server expects.
            time = lastCheckTime;
        }
        params.add(new BasicNameValuePair("StatisticTime", time));
        return new RequestInfo(ResType.api, API_SERVER + "/message/GetNewCommentNum").setAuthLevel(2)
                .setExpires(-3).setUseCache(false).setMethod(ResMethod.get).setParams(params);
    }

    /**
     * 获取买家补款订单数
     *
     * @return
     */
    public static RequestInfo getBuyerOrderNum() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // An empty list is still passed to setParams, so the request always carries a non-null
        // parameter list.
        return new RequestInfo(ResType.api, API_SERVER + "/order/GetBuyerPostpayOrderNum")
                .setAuthLevel(2).setExpires(-3).setUseCache(false).setMethod(ResMethod.get).setParams(params);
    }

    /**
     * 获取新评论数
     *
     * @param lastCheckTime
     * @return
     */
    public static RequestInfo getNewCommentNum(long lastCheckTime) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        long time = 0;
        // Zero or a negative value means no previous check, and the current millisecond time is
        // used instead. Any positive millisecond value is formatted with the same pattern, so both
        // overloads send StatisticTime in the same textual form.
        if (lastCheckTime <= 0) {
            time = System.currentTimeMillis();
        } else {
            time = lastCheckTime;
        }
        params.add(new BasicNameValuePair("StatisticTime", DateUtil.format(time, "yyyy-MM-dd HH:mm:ss")));
        return new RequestInfo(ResType.api, API_SERVER + "/message/GetNewCommentNum").setAuthLevel(2)
                .setExpires(-3).setUseCache(false).setMethod(ResMethod.get).setParams(params);
    }

    public static RequestInfo getNewProductNumOfMyFollower(String feedId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // feedId is sent as LastFeedId on every call. Unlike the paging cursors elsewhere, it is
        // not checked for empty.
        params.add(new BasicNameValuePair("LastFeedId", feedId));
        return new RequestInfo(ResType.api, API_SERVER + "/User/GetLatestFeedNum").setAuthLevel(2)
                .setExpires(-3).setUseCache(false).setMethod(ResMethod.get).setParams(params);
    }

    /**
     * 获取宝贝评论
     *
     * @param productId
     * @param commentNum
     * @param lastCommentId
     * @return
     */
    public static RequestInfo getCommentList(String productId, String commentNum, String lastCommentId) {
        // No auth level is set. commentNum is the page size string, and LastCommentId is included
        // only when non-empty, so the first page omits it.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ProductId", productId));
        params.add(new BasicNameValuePair("CommentNum", commentNum));
        if (StringUtil.isNotEmpty(lastCommentId)) {
            params.add(new BasicNameValuePair("LastCommentId", lastCommentId));
        }
        return new RequestInfo(ResType.api, API_SERVER + "/product/ListComments")
                .setMethod(ResMethod.get).setUseCache(false).setExpires(-3).setParams(params);
    }

    /**
     * 获取卖家新订单数
     *
     * @param serverTime
     * @return
     */
    public static RequestInfo getNewOrderNum(String serverTime) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        String time = "";
        // Uses the same empty-string fallback to the current time as getNewCommentNum(String), but
        // this request sets no expiry.
        if (StringUtil.isEmpty(serverTime)) {
            time = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        } else {
            time = serverTime;
        }
        params.add(new BasicNameValuePair("StatisticTime", time));
        return new RequestInfo(ResType.api, API_SERVER + "/user/GetNewOrderNum").setAuthLevel(2)
                .setMethod(ResMethod.get).setUseCache(false).setParams(params);
    }

    /**
     * 获取首页活动列表
     *
     * @return
     */
    public static RequestInfo getHomeList() {
        // Sends no fields and no auth level. It is configured only with GET, the cache off and the
        // -3 expiry.
        return new RequestInfo(ResType.api, API_SERVER + "/activity/list").setMethod(ResMethod.get)
                .setUseCache(false).setExpires(-3);
    }

    /**
     * 查看卖家新宝贝数
     *
     * @param sellerId
     * @param time
     * @return
     */
    public static RequestInfo getSellerNewProductNum(String sellerId, long time) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("SellerId", sellerId));
        // A time of zero or less leaves StatisticTime out entirely, unlike getNewCommentNum(long),
        // which substitutes the current time.
        if (time > 0) {
            params.add(new BasicNameValuePair("StatisticTime", DateUtil.format(time, "yyyy-MM-dd HH:mm:ss")));
        }
        return new RequestInfo(ResType.api, API_SERVER + "/activity/GetNewProductsNum")
                .setMethod(ResMethod.get).setParams(params).setUseCache(false);
    }

    /**
     * 获取商品详情
     *
     * @param productId
     * @return
     */
    public static RequestInfo getSellerEventDetail(String productId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ProductId", productId));
        // Neither a method nor an auth level is set, so RequestInfo's defaults decide both for
        // this product lookup.
        return new RequestInfo(ResType.api, API_SERVER + "/product/show").setParams(params)
                .setUseCache(false);
    }

    /**
     * 获取版本更新信息
     *
     * @param currentVersion
     * @param type
     * @param appType
     * @return
     */
    public static RequestInfo getNewVersion(String currentVersion, String type, String appType) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Version check keys are CurrentVersion, Type and App. The method is not set, so
        // RequestInfo's default applies.
        params.add(new BasicNameValuePair("CurrentVersion", currentVersion));
        params.add(new BasicNameValuePair("Type", type));
        params.add(new BasicNameValuePair("App", appType));
        return new RequestInfo(ResType.api, API_SERVER + "/system/CheckVersion")
                .setParams(params).setUseCache(false).setExpires(-3);
    }

    /**
     * 获取系统设置
     *
     * @param versionType
     *            版本类型
     * @param currentVersion
     *            当前版本
     * @param appType
     *            app类型
     * @return
     */
    public static RequestInfo getSystemSetting(String versionType, String currentVersion, String appType) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Targets the same CheckVersion path as getNewVersion but with different keys: lowercase
        // currentVersion, and versionType instead of Type. Note that the arguments come in a
        // different order from getNewVersion's, with versionType first.
        params.add(new BasicNameValuePair("currentVersion", currentVersion));
        params.add(new BasicNameValuePair("versionType", versionType));
        params.add(new BasicNameValuePair("App", appType));
        return new RequestInfo(ResType.api, API_SERVER + "/system/CheckVersion")
                .setParams(params).setUseCache(false).setExpires(-3);
    }

    /**
     * 获取活动下的宝贝推荐列表
     *
     * @param activityId
     * @param lastProductId
     * @param pageSize
     * @return
     */
    public static RequestInfo getActivityEventProductList(int activityId, String lastProductId, int pageSize) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The int activity id becomes decimal text. The cursor is added only when non-empty.
        params.add(new BasicNameValuePair("ActivityId", String.valueOf(activityId)));
        if (StringUtil.isNotEmpty(lastProductId)) {
            params.add(new BasicNameValuePair("LastProductId", lastProductId));
        }
        // A pageSize of zero or less leaves ProductNum out, so no page size is sent with the
        // request.
        if (pageSize > 0) {
            params.add(new BasicNameValuePair("ProductNum", String.valueOf(pageSize)));
        }
        return new RequestInfo(ResType.api, API_SERVER + "/activity/ListAcivityProducts")
                .setMethod(ResMethod.get).setUseCache(false).setExpires(-3).setParams(params);
    }

    /**
     * 获取活动下的宝贝列表
     *
     * @param activityId
     * @param lastProductId
     * @param pageSize
     * @return
     */
    public static RequestInfo getEventProductList(int activityId, String lastProductId, int pageSize) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Same ActivityId, optional cursor and positive-only ProductNum handling as
        // getActivityEventProductList; only the path differs.
        params.add(new BasicNameValuePair("ActivityId", String.valueOf(activityId)));
        if (StringUtil.isNotEmpty(lastProductId)) {
            params.add(new BasicNameValuePair("LastProductId", lastProductId));
        }
        if (pageSize > 0) {
            params.add(new BasicNameValuePair("ProductNum", String.valueOf(pageSize)));
        }
        return new RequestInfo(ResType.api, API_SERVER + "/activity/ListProducts")
                .setMethod(ResMethod.get).setUseCache(false).setExpires(-3).setParams(params);
    }

    public static RequestInfo getBuyerOrderList(String lastId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // LastOrderId is added only when a previous last id is non-empty, so the first call omits
        // it.
        if (StringUtil.isNotEmpty(lastId)) {
            params.add(new BasicNameValuePair("LastOrderId", lastId));
        }
        params.add(new BasicNameValuePair("OrderNum", "10")); // 每屏的订单数
        return new RequestInfo(ResType.api, API_SERVER + "/order/ListBuyerOrders")
                .setMethod(ResMethod.get).setAuthLevel(2).setExpires(-3).setUseCache(false).setParams(params);
    }

    /**
     * 获取卖家宝贝的当前订单列表
     *
     * @param productId
     * @return
     */
    public static RequestInfo getSellerProductLeaveMessageList(String productId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // GET at auth level 2 with ProductId as its only field, sent to the
        // ListSellerOrdersByProduct path.
        params.add(new BasicNameValuePair("ProductId", productId));
        return new RequestInfo(ResType.api, API_SERVER + "/order/ListSellerOrdersByProduct")
                .setMethod(ResMethod.get).setAuthLevel(2).setParams(params).setExpires(-3).setUseCache(false);
    }

    /**
     * 获取卖家订单列表
     *
     * @param lastId
     * @param pageSize
     * @return
     */
    public static RequestInfo getSellerOrderList(String lastId, int pageSize) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("OrderNum", String.valueOf(pageSize)));
        if (StringUtil.isNotEmpty(lastId)) {
            params.add(new BasicNameValuePair("LastProductId", lastId));
        }
        return new RequestInfo(ResType.api, API_SERVER + "/order/ListSellerOrders")
                .setMethod(ResMethod.get).setAuthLevel(2).setExpires(-3).setUseCache(false).setParams(params);
    }

    /**
     * 获取卖家历史订单列表
     *
     * @param lastId
     * @param pageSize
     * @return
     */
    public static RequestInfo getSellerHistoryOrderList(String lastId, int pageSize) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // OrderNum always carries the page size as text. The optional cursor that follows is added
        // only when StringUtil.isNotEmpty accepts lastId.
        params.add(new BasicNameValuePair("OrderNum", String.valueOf(pageSize)));
        if (StringUtil.isNotEmpty(lastId)) {
            params.add(new BasicNameValuePair("LastProductId", lastId));
        }
        return new RequestInfo(ResType.api, API_SERVER + "/order/ListSellerHistoryOrders")
                .setMethod(ResMethod.get).setAuthLevel(2).setExpires(-3).setUseCache(false).setParams(params);
    }

    /**
     * 描述：与我相关信息列表请求.
     *
     * @return 请求返回内容
     */
    public static RequestInfo getMessageToMeListRequest(int pageSize, String lastId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // CommentNum carries the page size as decimal text.
        params.add(new BasicNameValuePair("CommentNum", String.valueOf(pageSize)));
        // LastCommentId is sent on every call, because there is no empty-cursor check here, unlike
        // getCommentList.
        params.add(new BasicNameValuePair("LastCommentId", String.valueOf(lastId)));
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/message/ListReplyComments")
                .setAuthLevel(2).setExpires(-3).setUseCache(false).setMethod(ResMethod.get).setParams(params);
        return req;
    }

    /**
     * 获取环境常量列表
     *
     * @param versionType
     * @param currentVersion
     * @param appType
     * @return
     */
    public static RequestInfo getListEnvironmentConstant(String versionType, String currentVersion, String appType) {
        // Uses auth level 1, the only builder in this class with that value. versionType is sent
        // under the key Type.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("Type", versionType));
        params.add(new BasicNameValuePair("currentVersion", currentVersion));
        params.add(new BasicNameValuePair("App", appType));
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/system/ListEnvironmentConstant")
                .setAuthLevel(1).setExpires(-3).setUseCache(false).setMethod(ResMethod.get).setParams(params);
        return req;
    }

    /**
     * 修改宝贝说明
     *
     * @param ProductId
     * @param ProductDesc
     * @return
     */
    public static RequestInfo changeDescription(String ProductId, String ProductDesc) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Posts the product id and the new description together, with the usual -3 expiry and auth
        // level 2.
        params.add(new BasicNameValuePair("ProductId", ProductId));
        params.add(new BasicNameValuePair("ProductDesc", ProductDesc));
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/Product/UpdateProductDesc")
                .setAuthLevel(2).setExpires(-3).setUseCache(false).setMethod(ResMethod.post).setParams(params);
        return req;
    }

    /**
     * 获取我发布的评论列表
     *
     * @param pageSize
     * @param lastId
     * @return
     */
    public static RequestInfo getMessageMeSendListRequest(int pageSize, String lastId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Same paging fields and configuration as getMessageToMeListRequest, pointed at the path
        // for comments the user published.
        params.add(new BasicNameValuePair("CommentNum", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("LastCommentId", String.valueOf(lastId)));
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/message/ListPublishComments")
                .setAuthLevel(2).setExpires(-3).setUseCache(false).setMethod(ResMethod.get).setParams(params);
        return req;
    }

    /**
     * 获取用户的评论列表
     *
     * @param user
     * @return
     */
    public static RequestInfo getMessagesByUser(String user) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // A single User field sent as a GET at auth level 2. The value is passed through without a
        // check.
        params.add(new BasicNameValuePair("User", user));
        RequestInfo req = new RequestInfo(ResType.api, API_SERVER + "/Message/ListCommentsByUser")
                .setAuthLevel(2).setExpires(-3).setUseCache(false).setMethod(ResMethod.get).setParams(params);
        return req;
    }

    public static RequestInfo getImageRequest(String url) {
        // Uses ResType.image with the caller's URL exactly as given, not prefixed with the server
        // constant. No fields, cache flag, expiry or auth level are set, so RequestInfo's defaults
        // apply.
        return new RequestInfo(ResType.image, url);
    }

    /**
     * 根据订单号获取订单补款信息
     *
     * @param orderId
     * @return
     */
    public static RequestInfo getBuyerOrderBalance(String orderId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // GET at auth level 2 carrying only OrderId.
        params.add(new BasicNameValuePair("OrderId", orderId));
        return new RequestInfo(ResType.api, API_SERVER + "/order/GetOrderPostPayInfo").setAuthLevel(2)
                .setExpires(-3).setUseCache(false).setMethod(ResMethod.get).setParams(params);
    }

    public static RequestInfo getBuyerPayOrderBalance(String orderId, int useGiftAmount, int useAccount,
                                                      String tradingPassword) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("OrderId", orderId));
        // The two int options are sent as decimal text. For example, useGiftAmount 1 and
        // useAccount 0 become "1" and "0".
        params.add(new BasicNameValuePair("UseGiftAmount", String.valueOf(useGiftAmount)));
        params.add(new BasicNameValuePair("UseAccount", String.valueOf(useAccount)));
        // TradingPassword is always added here, even when empty or null, unlike payOrder, which
        // leaves it out when StringUtil.isNotEmpty rejects it.
        params.add(new BasicNameValuePair("TradingPassword", tradingPassword));
        return new RequestInfo(ResType.api, API_SERVER + "/order/PayOrderPostPay").setAuthLevel(2)
                .setExpires(-3).setUseCache(false).setMethod(ResMethod.post).setParams(params);
    }

    /**
     * 确认收货
     *
     * @param orderId
     * @return
     */
    public static RequestInfo getEnsureOrderReceived(String orderId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("OrderId", orderId));
        // POST at auth level 2 with only OrderId, sent to a path with a capitalised Order segment.
        return new RequestInfo(ResType.api, API_SERVER + "/Order/ReceiveOrder").setAuthLevel(2)
                .setExpires(-3).setUseCache(false).setMethod(ResMethod.post).setParams(params);
    }
}
