/*
 * Static wrappers for the promotion endpoints: each method builds its request parameters, sends
 * them through the framework request helpers and forwards the parsed result or HttpError to the
 * caller's BaseCallback. getNewUserCoupon reads coupon settings as keyed config entries,
 * getGuessList fetches one page of recommended products, and receiveCoupon posts account and
 * device details as JSON to claim the new-user coupon. No state is kept between calls, so they can
 * run in any order.
 */
package com.mimevio.shop.reconstract.user.promotion.manager;

import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.cart.channel.model.CartGuessData;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.promotion.model.GetCouponResult;
import com.mimevio.shop.reconstract.user.promotion.model.NewUserCoupon;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.DensityUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponApi {

    /**
     * 获取新用户券信息
     *
     * @param userType 1=新注册的用户,2=老用户
     * @param callback
     */
    public static void getNewUserCoupon(final int userType, final BaseCallback callback) {

        HashMap<String, String> map = new HashMap<>();

        // Indexed keys name the three config entries to fetch; type 1 asks for the new-user set
        // and any other value asks for the old-user set.
        if (userType == 1) {
            map.put("keys[0]", "newUserCouponAmount");
            map.put("keys[1]", "newUserCouponTitle");
            map.put("keys[2]", "newUserCouponRule");
        } else {
            map.put("keys[0]", "oldUserCouponAmount");
            map.put("keys[1]", "oldUserCouponTitle");
            map.put("keys[2]", "oldUserCouponRule");
        }

        ApiRequests.request(ApiEndpoints.businessConfigListUrl, "1.0.0", map, NewUserCoupon.class, new LegacyCallback() {

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }

            @Override
            public void onSuccess(Object obj) {
                NewUserCoupon userCoupon = ((NewUserCoupon) obj);

                // Copying the old-user values into the newUser fields lets callers read the same
                // three fields whatever the user type.
                if (userType == 2) {
                    userCoupon.configs.newUserCouponAmount = userCoupon.configs.oldUserCouponAmount;
                    userCoupon.configs.newUserCouponRule = userCoupon.configs.oldUserCouponRule;
                    userCoupon.configs.newUserCouponTitle = userCoupon.configs.oldUserCouponTitle;
                }

                callback.onSuccess(userCoupon);
            }
        });
    }

    /**
     * 获取猜你喜欢数据
     *
     * @param callback
     */
    public static void getGuessList(int pageSize, int pageIndex, final BaseCallback callback) {

        HashMap<String, String> apiParams = new HashMap<>();
        // Page size and index are sent as decimal strings, e.g. 20 and 0 become "20" and "0".
        apiParams.put("pagesize", String.valueOf(pageSize));
        apiParams.put("pageindex", String.valueOf(pageIndex));

        ApiRequests.request(ApiEndpoints.couponRecommendProdsUrl, "2.0.0", apiParams, CartGuessData.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onFailed(HttpError error) {
                // The base handler runs before the error is forwarded to the caller.
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 领取新人固定券
     */
    public static void receiveCoupon(final BaseCallback callback) {

        JSONObject params = new JSONObject();
        // If a put throws, the later keys are skipped and the body is posted with only the keys
        // added so far.
        try {
            // org.json drops a mapping put with a null value, so a missing token leaves
            // accessToken out of the body.
            params.put("accessToken", AccountController.getInstance().getToken());
            params.put("deviceId", AndroidUtils.getDeviceId2());
            params.put("wifimac", DensityUtils.getWifiMac(MimevioApplication.getInstance2()));
            params.put("mac", DensityUtils.getMacAddress(MimevioApplication.getInstance2()));
            params.put("ip", DensityUtils.getIpAddress(MimevioApplication.getInstance2()));
            params.put("cookieid", AndroidUtils.getDeviceUuid());
            // Sends the same value as deviceId.
            params.put("imei", AndroidUtils.getDeviceId2());
            params.put("clientType", "android");
            params.put("appVersion", "3.0.3");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts the JSON body with null in the parameter slot and parses the reply into
        // GetCouponResult, whose addresult and userReceived flags report the outcome.
        LegacyRequests.postJson(ApiEndpoints.addNewUserCouponUrl, null, params, GetCouponResult.class, new LegacyCallback() {

            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }
}
