/*
 * Wraps the shop's profile-area HTTP calls (favorites, notes, delivery addresses, account and user
 * info, avatar, sex, missions, logout and followed sellers) behind one shared instance. Each
 * request method builds either a query map for YMTRequestUtil.get or a JSONObject body for
 * YMTRequestUtil.post. It then passes an anonymous YMTApiCallback that unwraps the typed result
 * and forwards it to the caller's callback. The current user id and access token are read from
 * AccountController at call time, and the account and user info calls also cache selected fields
 * there through saveAccountData. The ID list delivered by requestMyFollowerSellersListIds has the
 * ArrayList<String> type that requestFavoriteFollowerSellersListByIds takes.
 */
package com.mimevio.shop.reconstract.mine.manager;

import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataItem;
import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataListResult;
import com.mimevio.shop.reconstract.mine.model.AccountInfoDataItem;
import com.mimevio.shop.reconstract.mine.model.AccountInfoDataResult;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.mine.model.AddressDataResult;
import com.mimevio.shop.reconstract.mine.model.DiaryDataItem;
import com.mimevio.shop.reconstract.mine.model.FollowerDataItem;
import com.mimevio.shop.reconstract.mine.model.FollowerDataResult;
import com.mimevio.shop.reconstract.mine.model.MineDiaryDataResult;
import com.mimevio.shop.reconstract.mine.model.MineMissionDataItem;
import com.mimevio.shop.reconstract.mine.model.MineMissionDataResult;
import com.mimevio.shop.reconstract.mine.model.MyFavoriteDataItem;
import com.mimevio.shop.reconstract.mine.model.MyFavoriteDataResult;
import com.mimevio.shop.reconstract.mine.model.SingleAddressDataResult;
import com.mimevio.shop.reconstract.settings.model.AddressAddDataResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state of its own, so calls may overlap; each result depends only on its own
 * parameters and on the AccountController values read when the method runs.
 */
public class MineManager {

    /**
     * Shared instance filled lazily by getInstance; it is public and non-final, so any code can
     * read or replace it.
     */
    public static MineManager mMineManager;

    /**
     * Creates the instance on the first call and returns that same object afterwards, unless
     * mMineManager is reassigned elsewhere.
     */
    public static MineManager getInstance() {
        if (mMineManager == null) {
            mMineManager = new MineManager();
        }

        return mMineManager;
    }

    public void requestCollectedProducts(final YMTApiCallback callback) {

    }

    /**
     * Fetches a page of favorites and hands the caller only result.Result.FavList, a
     * List<MyFavoriteDataItem>; failures run the base handler first and are then forwarded.
     */
    public void requestMyFavorites(String lastAddTime, final YMTApiCallback callback) {

        Map<String, String> params = new HashMap<String, String>();

        // The query map only holds strings, so the page size is sent as the text "10".
        params.put("PageNum", String.valueOf(10));
        params.put("LastAddTime", lastAddTime);

        YMTRequestUtil.get(UrlConstants.URL_MINE_FAVORITES, params,
                MyFavoriteDataResult.class, new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        MyFavoriteDataResult result = (MyFavoriteDataResult) data;
                        // Despite its name this list holds full MyFavoriteDataItem objects, not
                        // ids; the code assumes both Result and FavList were filled by the parser.
                        List<MyFavoriteDataItem> productIds = result.Result.FavList;

                        callback.onSuccess(productIds);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        // The base failure handling runs before the caller is told, so any default
                        // behavior of YMTApiCallback happens first.
                        super.onFailed(status);

                        callback.onFailed(status);
                    }
                });
    }

    /**
     * Fetches diary entries with MinTime and a fixed Limit of 10, forwarding result.Result, the
     * List<DiaryDataItem>, on success and the status on failure.
     */
    public void requestMyNotes(String minTime, final YMTApiCallback callback) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("MinTime", minTime);
        params.put("Limit", String.valueOf(10));

        YMTRequestUtil.get(UrlConstants.URL_USER_DIARY_LIST, params,
                MineDiaryDataResult.class, new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        MineDiaryDataResult result = (MineDiaryDataResult) data;
                        List<DiaryDataItem> diaries = result.Result;

                        callback.onSuccess(diaries);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);

                        callback.onFailed(status);
                    }
                });
    }


    /**
     * Copies the ids into a JSONArray in list order, keeping duplicates; an empty list gives an
     * empty array, and a null list throws NullPointerException in the for-each.
     */
    public JSONArray getIdArrays(List<String> ids) {
        JSONArray idArrays = new JSONArray();

        for (String id : ids) {
            idArrays.put(id);
        }
        return idArrays;
    }

    /**
     * Posts a new address as a JSON body built from the item plus the current user id, with an
     * empty query map; only onResponse is overridden, and the raw response object goes to the
     * caller's onResponse.
     */
    public void addNewAddress(AddressDataItem address, final YMTApiCallback callback) {
        Map<String, String> parameters = new HashMap<String, String>();
        JSONObject params = new JSONObject();
        // If any put throws, the remaining fields are skipped and the request is still posted with
        // the fields added so far; the error is only logged at debug level.
        try {
            params.put("Addressee", address.getAddresser());
            params.put("Area", address.getArea());
            params.put("DetailAddress", address.getDetailAddress());
            params.put("Phone", address.getPhone());
            params.put("Email", address.getEmail());
            params.put("PostCode", address.getPostCode());
            params.put("UserId", AccountController.getInstance().getUserId());
            // isDefault goes in as a JSON boolean rather than a string, unlike the string values
            // in the GET query maps.
            params.put("IsDefault", address.isDefault());

        } catch (Exception e) {
            LogUtils.debug(e.toString());
        }

        // The empty map is the query part and params is the body, so every address field travels
        // in the JSON body.
        YMTRequestUtil.post(UrlConstants.URL_ADDRESS_ADD_USER_ADDRESS, parameters, params,
                AddressAddDataResult.class, new YMTApiCallback() {

                    @Override
                    public void onResponse(Object data) {
                        callback.onResponse(data);
                    }
                });
    }


    /**
     * Same body as addNewAddress plus AddressId, which picks the record to change; it posts to the
     * edit URL and forwards the raw response through onResponse in the same way.
     */
    public void editAddress(AddressDataItem address, final YMTApiCallback callback) {
        Map<String, String> parameters = new HashMap<String, String>();
        JSONObject params = new JSONObject();
        try {
            params.put("UserId", AccountController.getInstance().getUserId());
            params.put("AddressId", address.getAddressId());
            params.put("Addressee", address.getAddresser());
            params.put("Area", address.getArea());
            params.put("DetailAddress", address.getDetailAddress());
            params.put("Phone", address.getPhone());
            params.put("Email", address.getEmail());
            params.put("PostCode", address.getPostCode());
            // JSONObject.put replaces the UserId entry written above with the same value, so the
            // body still holds a single UserId.
            params.put("UserId", AccountController.getInstance().getUserId());
            params.put("IsDefault", address.isDefault());

        } catch (Exception e) {
            LogUtils.debug(e.toString());
        }

        YMTRequestUtil.post(UrlConstants.URL_ADDRESS_EDIT_USER_ADDRESS, parameters, params,
                AddressAddDataResult.class, new YMTApiCallback() {

                    @Override
                    public void onResponse(Object data) {
                        callback.onResponse(data);
                    }
                });
    }

    /**
     * Lists every delivery address of the current user with no query parameters and delivers
     * result.Result, the List<AddressDataItem>.
     */
    public void requestListUserDeliveryAddress(final YMTApiCallback callback) {

        Map<String, String> params = new HashMap<String, String>();

        YMTRequestUtil.get(UrlConstants.URL_GET_ALL_RECEIVE_ADDRESSES, params,
                AddressDataResult.class, new YMTApiCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        // When data is null the caller's callback gets neither a success nor a
                        // failure call.
                        if (data != null) {
                            AddressDataResult result = (AddressDataResult) data;
                            List<AddressDataItem> addressList = result.Result;
                            callback.onSuccess(addressList);
                        }
                    }

                    @Override
                    public void onResponse(Object data) {
                        // Only the base handler sees the raw response; the caller's onResponse is
                        // not called here.
                        super.onResponse(data);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        // Unlike requestMyFavorites, failures go straight to the caller without
                        // calling super.onFailed first.
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * Marks an address as default. The body holds AddressId and, only while a user is logged in,
     * UserId. The raw response from onResponse is passed to the caller's onSuccess, so the caller
     * has to check the BaseResult status itself.
     */
    public void requestEditUserDefaultDeliveryAddress(AddressDataItem address, final YMTApiCallback callback) {
        JSONObject params = new JSONObject();
        try {
            // When nobody is logged in, UserId is left out and the body holds only AddressId.
            if (AccountController.getInstance().isLogin()) {
                params.put("UserId", AccountController.getInstance().getUserId());
            }
            params.put("AddressId", address.getAddressId());

        } catch (Exception e) {

        }

        YMTRequestUtil.post(UrlConstants.URL_ADDRESS_SET_DEFAULT_ADDRESS, null, params,
                BaseResult.class, new YMTApiCallback() {

                    @Override
                    public void onResponse(Object data) {
                        callback.onSuccess(data);
                    }
                });

    }

    /**
     * Deletes an address with the same body rules as requestEditUserDefaultDeliveryAddress and
     * also hands the raw BaseResult to the caller's onSuccess.
     */
    public void requestDeleteUserDeliveryAddress(AddressDataItem address, final YMTApiCallback callback) {
        JSONObject params = new JSONObject();
        try {
            if (AccountController.getInstance().isLogin()) {
                params.put("UserId", AccountController.getInstance().getUserId());
            }
            params.put("AddressId", address.getAddressId());

        } catch (Exception e) {

        }

        YMTRequestUtil.post(UrlConstants.URL_ADDRESS_DELETE_USER_ADDRESS, null, params,
                BaseResult.class, new YMTApiCallback() {

                    @Override
                    public void onResponse(Object data) {
                        callback.onSuccess(data);
                    }
                });
    }

    /**
     * Loads one address by its AddressId and forwards the whole SingleAddressDataResult, not an
     * unwrapped item as requestListUserDeliveryAddress does.
     */
    public void requestSingleAddressItem(AddressDataItem address, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("AddressId", address.getAddressId());
        YMTRequestUtil.get(UrlConstants.URL_ADDRESS_GET_SINGLE_ADDRESS, params,
                SingleAddressDataResult.class, new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * Fetches balances and counts with no query map. It caches four of the fields in
     * AccountController and then passes the AccountInfoDataItem on. Only onSuccess is overridden,
     * so this wrapper does not forward failures to the caller.
     */
    public void requestAccountInfo(final YMTApiCallback callback) {

        YMTRequestUtil.get(UrlConstants.URL_USER_ACCOUNT_INFO, null,
                AccountInfoDataResult.class, new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        AccountInfoDataResult result = (AccountInfoDataResult) data;
                        AccountInfoDataItem accountInfoDataItem = result.Result;

                        // A failing save, including a NullPointerException when Result is null, is
                        // printed and skipped, and the caller's onSuccess still runs, possibly
                        // with a null item.
                        try {
                            AccountController.getInstance().saveAccountData("user_availamount",
                                    accountInfoDataItem.AvailAmount);
                            AccountController.getInstance().saveAccountData("user_gift_availamount",
                                    accountInfoDataItem.GiftAvailAmount);
                            AccountController.getInstance().saveAccountData(
                                    "user_existstradingpassword",
                                    accountInfoDataItem.ExistsTradingPassword);
                            AccountController.getInstance().saveAccountData("user_coupons_count",
                                    accountInfoDataItem.CouponsCount);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        callback.onSuccess(accountInfoDataItem);
                    }
                });

    }

    /**
     * Posts the stored UserId and AccessToken and caches six profile fields (sex, hobby flag,
     * follower, order-show and attention counts, mobile) before handing the item to the caller;
     * failures are forwarded after the base handler.
     */
    public void requestUserInfo(final YMTApiCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("UserId", AccountController.getInstance().getUserId());
            params.put("AccessToken", AccountController.getInstance().getAccessToken());
        } catch (Exception e) {
        }
        YMTRequestUtil.post(UrlConstants.URL_USER_INFO, null, params,
                AccountInfoDataResult.class, new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        AccountInfoDataResult result = (AccountInfoDataResult) data;
                        AccountInfoDataItem accountInfoDataItem = result.Result;
                        try {
                            AccountController.getInstance().saveAccountData("user_sex",
                                    accountInfoDataItem.Sex);
                            AccountController.getInstance().saveAccountData("user_issethobby",
                                    accountInfoDataItem.IsSetHobby);
                            AccountController.getInstance().saveAccountData("user_followerqty",
                                    accountInfoDataItem.FollowerQty);
                            AccountController.getInstance().saveAccountData("user_ordershowqty",
                                    accountInfoDataItem.OrderShowQty);
                            AccountController.getInstance().saveAccountData("user_attentionqty",
                                    accountInfoDataItem.AttentionQty);
                            AccountController.getInstance().saveAccountData("user_mobile",
                                    accountInfoDataItem.Mobile);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        callback.onSuccess(accountInfoDataItem);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }


                });
    }

    /**
     * Same endpoint as requestUserInfo but with credentials from the caller. It caches only sex,
     * the hobby flag, follower count and order-show count. Failures are not forwarded, because
     * only onSuccess is overridden.
     */
    public void requestUserInfoByParams(String userId, String accessToken,
                                        final YMTApiCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("UserId", userId);
            params.put("AccessToken", accessToken);
        } catch (Exception e) {
        }
        YMTRequestUtil.post(UrlConstants.URL_USER_INFO, null, params,
                AccountInfoDataResult.class, new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        AccountInfoDataResult result = (AccountInfoDataResult) data;
                        AccountInfoDataItem accountInfoDataItem = result.Result;
                        try {
                            AccountController.getInstance().saveAccountData("user_sex",
                                    accountInfoDataItem.Sex);
                            AccountController.getInstance().saveAccountData("user_issethobby",
                                    accountInfoDataItem.IsSetHobby);
                            AccountController.getInstance().saveAccountData("user_followerqty",
                                    accountInfoDataItem.FollowerQty);
                            AccountController.getInstance().saveAccountData("user_ordershowqty",
                                    accountInfoDataItem.OrderShowQty);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        callback.onSuccess(accountInfoDataItem);
                    }
                });
    }

    /**
     * 更新UserLogo
     *
     * @param logoUrl
     */
    public void updateUserLogs(final String logoUrl, final YMTApiCallback callback) {
        // Body carries the current UserId and the new LogoUrl; a failure while building it leaves
        // the fields added so far and still posts.
        JSONObject params = new JSONObject();
        try {
            params.put("UserId", AccountController.getInstance().getUserId());
            params.put("LogoUrl", logoUrl);
        } catch (Exception e) {

        }

        YMTRequestUtil.post(UrlConstants.URL_UPDATE_USER_LOGO, null, params,
                BaseResult.class, new YMTApiCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        // The caller receives the logoUrl it passed in rather than anything parsed
                        // from the BaseResult, so it can show the new image right away.
                        callback.onSuccess(logoUrl);

                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }

                });
    }

    /**
     * 更新性别
     *
     * @param sex 性别
     */
    public void setUserSex(final int sex, final YMTApiCallback callback) {
        // Body carries the current UserId and Sex; the int goes in as a JSON number.
        JSONObject params = new JSONObject();
        try {
            params.put("UserId", AccountController.getInstance().getUserId());
            params.put("Sex", sex);
        } catch (Exception e) {

        }
        YMTRequestUtil.post(UrlConstants.URL_UPDATE_USER_SEX, null, params,
                BaseResult.class, new YMTApiCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        // The sex value passed in is autoboxed to Integer and handed back on
                        // success, the same echo pattern as updateUserLogs.
                        callback.onSuccess(sex);

                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }

                });
    }

    /**
     * This query names the user with Uid instead of the UserId key used elsewhere and adds the
     * AccessToken. It asks for progress, promotion and mission sections, each flagged with "1".
     */
    public void requestUserMissionList(final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();

        params.put("Uid", AccountController.getInstance().getUserId());
        params.put("AccessToken", AccountController.getInstance().getAccessToken());
        // String.valueOf on a String returns that same string, so each flag is sent as "1".
        params.put("IsNeedProgressInfo", String.valueOf("1"));//是否需要Progress 信息
        params.put("IsNeedPromotionInfo", String.valueOf("1"));//是否需要返回优惠信息
        params.put("IsNeedMissionList", String.valueOf("1"));//是否需要返回mission 信息

        YMTRequestUtil.get(UrlConstants.URL_GET_MISSION_LIST, params, MineMissionDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                MineMissionDataResult result = (MineMissionDataResult) data;

                // Only the ProgressInfo part of the result goes to the caller, although the
                // request also asks for promotion and mission data.
                MineMissionDataItem.ProgressInfo progressInfo = result.Result.ProgressInfo;

                callback.onSuccess(progressInfo);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }

    /**
     * Posts UserId, AccessToken and the device token from GlobalUtil to the logout URL; the empty
     * onResponse ignores whatever the server returns.
     */
    public void logout(final YMTApiCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("UserId", AccountController.getInstance().getUserId());
            json.put("AccessToken", AccountController.getInstance().getAccessToken());
            json.put("DeviceToken", GlobalUtil.getDeviceToken());
        } catch (Exception e) {
            // Unlike most methods here, a failure while building the body is logged at error
            // level; the request is still sent.
            LogUtils.error(e);
        }
        YMTRequestUtil.post(UrlConstants.URL_SETTINGS_LOGOUT, null, json, BaseResult.class,
                new YMTApiCallback() {

                    @Override
                    public void onResponse(Object data) {

                    }
                });

    }

    /**
     * 请求我关注的卖家ID
     *
     * @param callback
     */
    public void requestMyFollowerSellersListIds(final YMTApiCallback callback) {
        // The request sends no query values, so the server returns the followed seller IDs for the
        // current session.
        Map<String, String> params = new HashMap<String, String>();

        YMTRequestUtil.get(UrlConstants.URL_MY_FOLLOWER_SELLERS_IDS, params,
                BaseResult.class, new YMTApiCallback() {

                    @Override
                    public void onResponse(Object data) {
                        // The response is parsed only as a generic BaseResult, so Result is cast
                        // to a list of strings before Status is checked.
                        BaseResult<Object> result = (BaseResult) data;
                        ArrayList<String> ids = (ArrayList<String>) result.Result;
                        // Only status 200 counts as success. For example, status 500 with message
                        // "x" becomes YMTAPIStatus(500, "x") and goes to onFailed, so callers see
                        // the same failure shape as elsewhere.
                        if (result.Status == 200) {
                            callback.onSuccess(ids);
                        } else {
                            YMTAPIStatus status = new YMTAPIStatus(result.Status, result.Msg);
                            callback.onFailed(status);
                        }

                    }

                });
    }

    /**
     * 请求我关注的卖家列表
     *
     * @param ids
     * @param callback
     */
    public void requestFavoriteFollowerSellersListByIds(ArrayList<String> ids, final YMTApiCallback callback) {
        // Copies the ids into a JSONArray under SellerIds in order, with the same loop as
        // getIdArrays; a null list throws NullPointerException before any request is made.
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        for (String str : ids) {
            array.put(str);
        }
        try {
            json.put("SellerIds", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parsed FollowerDataResult is unwrapped to its List<FollowerDataItem> on success;
        // failures are forwarded without the base handler.
        YMTRequestUtil.post(UrlConstants.URL_GET_MY_FOLLOWER_SELLER_BYIDS, null, json, FollowerDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                FollowerDataResult result = (FollowerDataResult) data;
                List<FollowerDataItem> followerDataItemList = result.Result;
                callback.onSuccess(followerDataItemList);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }

    /**
     * 根据卖家名称请求卖家列表
     *
     * @param sellerName
     * @param callback
     */
    public void requestListSellerByName(String sellerName, final YMTApiCallback callback) {
        // The search text goes under the lowercase key "key", unlike the capitalized names the
        // other requests use.
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", sellerName);
        YMTRequestUtil.get(UrlConstants.URL_LIST_SELLERS_BYKEY, params,
                SellerInfoDataListResult.class, new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        SellerInfoDataListResult result = (SellerInfoDataListResult) data;
                        // Despite the variable name this holds SellerInfoDataItem search results,
                        // not followers.
                        List<SellerInfoDataItem> followerDataItemList = result.Result;
                        callback.onSuccess(followerDataItemList);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        // Failures go to the base handler and are then passed on to the caller.
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 获取昵称信息
     *
     * @param callback
     */
    public void requestNicknameInfo(final YMTApiCallback callback) {

        // Only the AccessToken is sent for this request; no UserId is added.
        JSONObject jsonObjectparams = new JSONObject();
        try {

            jsonObjectparams.put("AccessToken", AccountController.getInstance().getAccessToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        YMTRequestUtil.post(UrlConstants.URL_GET_NICKNAME_INFO, null, jsonObjectparams, NicknameInfoResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The whole parsed NicknameInfoResult is forwarded after the base handler runs, so
                // the caller unwraps it itself.
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }
}
