/*
 * Issues the account-area requests: favorites, addresses, account info and profile, logo and sex
 * updates, device unregistration, records, follow status, seller search and nickname. Each one
 * builds query params or a JSON body and hands an anonymous BaseCallback to LegacyRequests, or to
 * the ApiClient builder for the profile. Several of those callbacks unwrap the typed result, often
 * its Result field, so the caller receives a list or an item rather than the response object.
 * Account info and profile values are first written into AccountController's saved values, and
 * only then is the caller told. The class keeps no state beyond the shared instance that
 * getInstance creates.
 */
package com.mimevio.shop.reconstract.mine.manager;

import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataItem;
import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataListResult;
import com.mimevio.shop.reconstract.mine.model.AccountInfoDataItem;
import com.mimevio.shop.reconstract.mine.model.AccountInfoDataResult;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.mine.model.AddressDataResult;
import com.mimevio.shop.reconstract.mine.model.FollowerDataItem;
import com.mimevio.shop.reconstract.mine.model.FollowerDataResult;
import com.mimevio.shop.reconstract.mine.model.MyFavoriteDataItem;
import com.mimevio.shop.reconstract.mine.model.MyFavoriteDataResult;
import com.mimevio.shop.reconstract.mine.model.SingleAddressDataResult;
import com.mimevio.shop.reconstract.settings.model.AddressAddDataResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.request.ApiClient;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiUrls;
import com.mimevio.shop.util.GlobalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineDataManager2 {
    /**
     * Public and static, so it can also be read or replaced directly; getInstance only builds a
     * new object while this is null.
     */
    public static MineDataManager2 instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call, as
     * long as the field is not reassigned.
     */
    public static MineDataManager2 getInstance() {
        if (instance == null) {
            instance = new MineDataManager2();
        }
        return instance;
    }

    /**
     * The caller supplies LastAddTime, which is sent unchanged next to a fixed page size.
     */
    public void loadFavorites(String lastAddTime, final BaseCallback callback) {
        Map<String, String> param = new HashMap<>();
        // PageNum always carries the string "10", whatever the caller wants.
        param.put("PageNum", String.valueOf(10));
        param.put("LastAddTime", lastAddTime);

        LegacyRequests.get(ApiUrls.MY_FAVORITE_LIST, param, MyFavoriteDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object t) {
                MyFavoriteDataResult result = (MyFavoriteDataResult) t;
                // Only Result.FavList reaches the caller, so its onSuccess receives a
                // List<MyFavoriteDataItem> rather than the MyFavoriteDataResult.
                List<MyFavoriteDataItem> list = result.Result.FavList;

                callback.onSuccess(list);
            }

            @Override
            public void onFailed(HttpError error) {
                // Base failure handling runs first, and then the caller's onFailed gets the same
                // HttpError.
                super.onFailed(error);

                callback.onFailed(error);
            }
        });
    }

    /**
     * Sends the address as a JSON body while the query map stays empty; the caller gets the
     * AddressAddDataResult through its own onResponse, not through onSuccess.
     */
    public void addAddress(AddressDataItem item, final BaseCallback callback) {
        HashMap<String, String> param = new HashMap<>();
        JSONObject postParam = new JSONObject();

        // A failing put is only logged, and the request is still sent with whatever keys were
        // added before the failure.
        try {
            // The JSON key is spelled Addressee, and its value is read from getAddresser.
            postParam.put("Addressee", item.getAddresser());
            postParam.put("Area", item.getArea());
            postParam.put("DetailAddress", item.getDetailAddress());
            postParam.put("Phone", item.getPhone());
            postParam.put("Email", item.getEmail());
            postParam.put("PostCode", item.getPostCode());
            // UserId is taken from the current account in AccountController, not from the item.
            postParam.put("UserId", AccountController.getInstance().getUserId());
            postParam.put("IsDefault", item.isDefault());
        } catch (Exception e) {
            LogUtils.log(e.toString());
        }

        // Only onResponse is overridden here, and it hands the response object to the caller's
        // onResponse unchanged.
        LegacyRequests.postJson(ApiUrls.ADD_ADDRESS, param, postParam, AddressAddDataResult.class, new BaseCallback() {
            @Override
            public void onResponse(Object t) {
                callback.onResponse(t);
            }
        });

    }

    /**
     * Builds the same body as addAddress and adds AddressId, which picks the stored address to
     * change; the result also reaches the caller through onResponse.
     */
    public void updateAddress(AddressDataItem item, final BaseCallback callback) {
        HashMap<String, String> param = new HashMap<>();
        JSONObject postParam = new JSONObject();

        try {
            postParam.put("UserId", AccountController.getInstance().getUserId());
            postParam.put("AddressId", item.getAddressId());
            postParam.put("Addressee", item.getAddresser());
            postParam.put("Area", item.getArea());
            postParam.put("DetailAddress", item.getDetailAddress());
            postParam.put("Phone", item.getPhone());
            postParam.put("Email", item.getEmail());
            postParam.put("PostCode", item.getPostCode());
            postParam.put("UserId", AccountController.getInstance().getUserId());
            postParam.put("IsDefault", item.isDefault());
        } catch (Exception e) {
            LogUtils.log(e.toString());
        }

        LegacyRequests.postJson(ApiUrls.UPDATE_ADDRESS, param, postParam, AddressAddDataResult.class, new BaseCallback() {
            @Override
            public void onResponse(Object t) {
                callback.onResponse(t);
            }
        });

    }

    /**
     * Fetches the address list with an empty query map, and the caller's onSuccess receives
     * AddressDataResult.Result.
     */
    public void loadAddresses(final BaseCallback callback) {
        HashMap<String, String> param = new HashMap<>();
        LegacyRequests.get(ApiUrls.ADDRESS_LIST, param, AddressDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                // When the response is null, the caller's callback is not invoked from here.
                if (response != null) {
                    AddressDataResult result = (AddressDataResult) response;

                    List<AddressDataItem> items = result.Result;
                    callback.onSuccess(items);
                }
            }

            @Override
            public void onResponse(Object t) {
                // onResponse only defers to the base class and is not forwarded to the caller.
                super.onResponse(t);
            }

            @Override
            public void onFailed(HttpError error) {
                // Unlike loadFavorites, this skips the base onFailed and passes the error straight
                // to the caller.
                callback.onFailed(error);
            }
        });
    }

    /**
     * Deletes the address chosen by AddressId; UserId is added to the body only while an account
     * is logged in.
     */
    public void deleteAddress(AddressDataItem item, final BaseCallback callback) {
        JSONObject postParam = new JSONObject();

        try {
            if (AccountController.getInstance().isLoggedIn())
                postParam.put("UserId", AccountController.getInstance().getUserId());
            postParam.put("AddressId", item.getAddressId());
        } catch (Exception e) {
        }

        // The query map is null here rather than empty, and the response is parsed as a plain
        // BaseResult.
        LegacyRequests.postJson(ApiUrls.DELETE_ADDRESS, null, postParam, BaseResult.class, new BaseCallback() {
            @Override
            public void onResponse(Object t) {
                // Whatever reaches onResponse goes to the caller's onSuccess unchanged; no Status
                // check is made at this point.
                callback.onSuccess(t);
            }
        });
    }

    /**
     * Marks the item's address as the default by AddressId and, like deleteAddress, hands the
     * response from onResponse to the caller's onSuccess.
     */
    public void setDefaultAddress(AddressDataItem item, final BaseCallback callback) {
        JSONObject postParam = new JSONObject();

        try {
            // As in deleteAddress, UserId is added only when logged in.
            if (AccountController.getInstance().isLoggedIn())
                postParam.put("UserId", AccountController.getInstance().getUserId());
            postParam.put("AddressId", item.getAddressId());
        } catch (Exception e) {
        }

        LegacyRequests.postJson(ApiUrls.SET_DEFAULT_ADDRESS, null, postParam, BaseResult.class, new BaseCallback() {
            @Override
            public void onResponse(Object t) {
                callback.onSuccess(t);
            }
        });
    }

    /**
     * Fetches one address by the item's AddressId and forwards the whole SingleAddressDataResult,
     * not its Result field.
     */
    public void loadAddress(AddressDataItem item, final BaseCallback callback) {
        Map<String, String> param = new HashMap<>();
        param.put("AddressId", item.getAddressId());

        LegacyRequests.get(ApiUrls.ADDRESS_DETAIL, param, SingleAddressDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                // Base handling runs before forwarding, both on success and on failure.
                super.onSuccess(response);

                callback.onSuccess(response);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);

                callback.onFailed(error);
            }
        });
    }

    /**
     * A failure goes to the base handling and then to the caller's onFailed.
     */
    public void loadAccountInfo(final BaseCallback callback) {
        // Requests account balances with no query params; on success the values are cached in
        // AccountController before the caller is called.
        LegacyRequests.get(ApiUrls.ACCOUNT_INFO, null, AccountInfoDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response is read through BaseResult and its Result is cast to
                // AccountInfoDataItem, so the caller receives that item, not the wrapper.
                AccountInfoDataItem result = (AccountInfoDataItem) ((BaseResult) response).Result;
                // If any save throws, the remaining saves in the block are skipped and the trace
                // is printed, but the caller is still told of success.
                try {
                    AccountController.getInstance().saveValue("user_availamount", result.AvailAmount);
                    AccountController.getInstance().saveValue("user_gift_availamount", result.GiftAvailAmount);
                    AccountController.getInstance().saveValue("user_existstradingpassword", result.ExistsTradingPassword);
                    AccountController.getInstance().saveValue("user_coupons_count", result.CouponsCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);

                callback.onFailed(error);
            }
        });
    }

    /**
     * execute is given AccountInfoDataItem.class, and onSuccess casts the response straight to
     * that type, with no Result wrapper to unwrap.
     */
    public void loadAccountProfile(final BaseCallback callback) {
        new ApiClient.Builder(ApiUrls.USER_PROFILE)
                .setCallback(new BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        AccountInfoDataItem result = (AccountInfoDataItem) response;
                        // Sex, hobby flag, counts, mobile, nickname and icon URL are cached under
                        // their keys; a failure part-way through skips the rest but still reaches
                        // the caller.
                        try {
                            AccountController.getInstance().saveValue("user_sex", result.sex);
                            AccountController.getInstance().saveValue("user_issethobby", result.isSetHobby);
                            AccountController.getInstance().saveValue("user_followerqty", result.followerQty);
                            AccountController.getInstance().saveValue("user_ordershowqty", result.orderShowQty);
                            AccountController.getInstance().saveValue("user_attentionqty", result.attentionQty);

                            AccountController.getInstance().saveValue("user_mobile", result.mobile);
                            AccountController.getInstance().saveValue("nickname", result.nickName);
                            AccountController.getInstance().saveValue("user_icon", result.pictureUrl);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);

                        callback.onFailed(error);
                    }
                })
                .execute(AccountInfoDataItem.class);

    }

    /**
     * Posts the user id and the new logo URL.
     */
    public void updateLogoUrl(final String logoUrl, final BaseCallback callback) {
        JSONObject postParam = new JSONObject();

        try {
            postParam.put("UserId", AccountController.getInstance().getUserId());
            postParam.put("LogoUrl", logoUrl);
        } catch (Exception e) {
        }

        LegacyRequests.postJson(ApiUrls.UPDATE_LOGO, null, postParam, BaseResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The caller gets back the logoUrl argument rather than the server response.
                callback.onSuccess(logoUrl);
            }

            @Override
            public void onFailed(HttpError error) {
                // The failure goes to the caller without the base onFailed.
                callback.onFailed(error);
            }
        });
    }

    /**
     * Posts the user id and the new sex value.
     */
    public void updateSex(final int sex, final BaseCallback callback) {
        JSONObject postParam = new JSONObject();

        try {
            postParam.put("UserId", AccountController.getInstance().getUserId());
            postParam.put("Sex", sex);
        } catch (Exception e) {
        }

        LegacyRequests.postJson(ApiUrls.UPDATE_SEX, null, postParam, BaseResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The caller receives the int it passed in, boxed as an Integer, not the server
                // response.
                callback.onSuccess(sex);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Sends the user id, the access token and the device token together in one body.
     */
    public void unregisterDevice(final BaseCallback callback) {
        JSONObject postParam = new JSONObject();

        try {
            postParam.put("UserId", AccountController.getInstance().getUserId());
            postParam.put("AccessToken", AccountController.getInstance().getToken());
            postParam.put("DeviceToken", GlobalUtil.getDeviceToken());
        } catch (Exception e) {
            // A JSON failure here goes through LogUtils.logException, and the request is still
            // sent.
            LogUtils.logException(e);
        }

        LegacyRequests.postJson(ApiUrls.UNREGISTER_DEVICE, null, postParam, BaseResult.class, new BaseCallback() {
            // onResponse is empty, so nothing is done with the server's answer.
            @Override
            public void onResponse(Object t) {
            }
        });
    }

    /**
     * Only onResponse is overridden, so outcomes are split here by Status: 200 sends Result, cast
     * to a list of strings, to the caller's onSuccess, and any other status goes to onFailed.
     */
    public void loadRecordList(final BaseCallback callback) {
        HashMap<String, String> param = new HashMap<>();
        LegacyRequests.get(ApiUrls.RECORD_LIST, param, BaseResult.class, new BaseCallback() {
            @Override
            public void onResponse(Object t) {
                BaseResult response = (BaseResult) t;
                // Result is cast before Status is checked.
                ArrayList<String> dataItems = (ArrayList<String>) response.Result;
                if (response.Status == 200) {
                    callback.onSuccess(dataItems);
                } else {
                    // For example, a response with Status 500 reaches the caller as new
                    // HttpError(500, Msg).
                    HttpError error = new HttpError(response.Status, response.Msg);
                    callback.onFailed(error);
                }
            }
        });
    }

    /**
     * Seller ids go into a JSON array in list order, sent as SellerIds; an empty list sends an
     * empty array, and a null list throws before any request is made.
     */
    public void queryFollowStatus(ArrayList<String> sellers, final BaseCallback callback) {
        JSONObject postParam = new JSONObject();

        JSONArray sellerIds = new JSONArray();
        for (String id : sellers) {
            sellerIds.put(id);
        }

        try {
            postParam.put("SellerIds", sellerIds);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LegacyRequests.postJson(ApiUrls.FOLLOW_STATUS, null, postParam, FollowerDataResult.class, new BaseCallback() {

            @Override
            public void onSuccess(Object t) {
                FollowerDataResult result = (FollowerDataResult) t;
                List<FollowerDataItem> items = result.Result;
                // The caller receives FollowerDataResult.Result, a List<FollowerDataItem>.
                callback.onSuccess(items);
            }

            @Override
            public void onFailed(HttpError error) {
                // The failure goes straight to the caller without the base onFailed.
                callback.onFailed(error);
            }
        });
    }

    /**
     * Searches sellers by the key query parameter and passes SellerInfoDataListResult.Result on to
     * the caller.
     */
    public void searchSellers(String key, final BaseCallback callback) {
        Map<String, String> param = new HashMap<>();
        param.put("key", key);

        LegacyRequests.get(ApiUrls.SEARCH_SELLERS, param, SellerInfoDataListResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object t) {
                SellerInfoDataListResult result = (SellerInfoDataListResult) t;
                List<SellerInfoDataItem> list = result.Result;
                callback.onSuccess(list);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);

                callback.onFailed(error);
            }
        });
    }

    /**
     * Posts only the access token and forwards the whole NicknameInfoResult; base handling runs
     * first for both outcomes.
     */
    public void loadNickname(final BaseCallback callback) {
        JSONObject postParam = new JSONObject();
        try {
            postParam.put("AccessToken", AccountController.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LegacyRequests.postJson(ApiUrls.NICKNAME_INFO, null, postParam, NicknameInfoResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                callback.onSuccess(response);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);

                callback.onFailed(error);
            }
        });
    }
}
