/*
 * Stateless static request builders for the new-user coupon feature. They fetch the coupon's
 * display settings by key, fetch a page of recommended products, and claim the coupon with the
 * account and device details. Each method builds query parameters or a JSON body and passes it,
 * with a result class for parsing, to YMTAPIRequestUtil or YMTRequestUtil. Each then relays the
 * parsed object or the failure status to the caller's callback. Only the claim call judges the
 * response itself: a parsed result whose addresult is false becomes a failure.
 */
package com.mimevio.shop.reconstract.user.promotion.manager;

import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.base.YMTAPIRequestUtil;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.cart.channel.model.CartRecData;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.promotion.model.GetCouponResult;
import com.mimevio.shop.reconstract.user.promotion.model.NewUserCoupon;
import com.tortanix.framework.utils.DensityUtils;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUserCouponManager{

    public static void getNewUserCouponInfo(final YMTApiCallback callback){
        // The three setting names are sent as indexed parameters keys[0] to keys[2]. The response
        // is parsed into one NewUserCoupon.
        HashMap<String,String> map=new HashMap<>();
        map.put("keys[0]","newUserCouponAmount");
        map.put("keys[1]","newUserCouponTitle");
        map.put("keys[2]","newUserCouponRule");
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_NEW_USER_COUPON_INFO, "1.0.0", map, NewUserCoupon.class, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object result) {
                NewUserCoupon newUserCoupon=(NewUserCoupon)result;
                callback.onSuccess(newUserCoupon);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }

    public static void getPromotionProdList(int pagesize, int pageindex,final YMTApiCallback callback){
        HashMap<String,String> map=new HashMap<>();
        // Both paging values are sent as decimal strings without checks, so zero or negative
        // values reach the server as given.
        map.put("pagesize", String.valueOf(pagesize));
        map.put("pageindex",String.valueOf(pageindex));
        // The response is parsed as CartRecData, and the parsed object goes to the caller without
        // a cast.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_COUPON_RECOMMEND_PRODS,"1.0.0", map, CartRecData.class,new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                // The base class's failure handling runs first, then the status is relayed
                // unchanged.
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    public static void getNewUserCoupon(final YMTApiCallback callback){
        JSONObject params=new JSONObject();
        // A JSONException is only printed. The post still goes out with whatever fields were added
        // before it.
        try {
            params.put("accessToken", AccountController.getInstance().getAccessToken());
            // deviceId and imei both come from GlobalUtil.getUniqueId, so the two fields always
            // carry the same value.
            params.put("deviceId", GlobalUtil.getUniqueId());
            params.put("wifimac", DensityUtils.getWifiMac(MimevioApplication.getInstance2()));
            params.put("mac",DensityUtils.getMacAddress(MimevioApplication.getInstance2()));
            params.put("ip",DensityUtils.getIpAddress(MimevioApplication.getInstance2()));
            params.put("imei",GlobalUtil.getUniqueId());
            params.put("clientType","android");
            // The client version is sent as a fixed string, not read from the installed package.
            params.put("appVersion","3.0.3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YMTRequestUtil.post(UrlConstants.URL_GET_COUPON,null,params, GetCouponResult.class,new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object result) {
                GetCouponResult getCouponResult=(GetCouponResult)result;
                // A response that parses but has addresult false is reported through onFailed with
                // code -1 and a "claim failed" message. The caller then sees one failure path for
                // both a rejected claim and a network or server error.
                if(getCouponResult.addresult){
                    callback.onSuccess(result);
                }else{
                    YMTAPIStatus status=new YMTAPIStatus(-1,"领取失败");
                    callback.onFailed(status);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                // Network or server failures reach the caller with the framework's own status
                // after the base handling runs.
                callback.onFailed(status);
            }
        });
    }


}
