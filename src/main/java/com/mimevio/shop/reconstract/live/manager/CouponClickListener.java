/*
 * Handles a tap on a coupon: a signed-out user is sent to the login screen, while a signed-in
 * user's tap asks the server to claim the coupon. On success the coupon's unclaimed count drops by
 * one, the CouponStateListener gets the new count, and a click event is logged with the target set
 * by setTarget.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.view.View;

import com.mimevio.shop.reconstract.live.model.CouponItem;
import com.mimevio.shop.reconstract.live.model.CouponResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.ui.LoginActivity;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.HashMap;

public class CouponClickListener implements View.OnClickListener{

    private CouponItem coupon;
    private final CouponStateListener listener;
    private String targetId;
    private boolean isLive = false;

    public CouponClickListener(CouponItem coupon, CouponStateListener listener){
        this.coupon = coupon;
        this.listener = listener;
    }

    /**
     * Call this before a click can succeed; otherwise targetId is null and isLive is false, so the
     * logged event carries a null sproductid.
     */
    public void setTarget(boolean isLive,String targetId){
        this.isLive = isLive;
        this.targetId = targetId;
    }

    @Override
    public void onClick(View v) {
        // Signed-out users are only routed to login; no claim request is made.
        if(!AccountController.getInstance().isLoggedIn()){
            TitleBarHelper.startActivity(v.getContext(), LoginActivity.class);
        }else{
            //领取优惠券
            UmengEventUtil.onEvent(v.getContext(), "b_btn_coupon_f_p_d_click");
            LiveRequestManager.getInstance().fetchCouponByBatch(new BaseCallback(){
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    CouponResult couponResult = (CouponResult)result;
                    CouponResult.ResultIn data = couponResult.Result;
                    // AddResult decides the outcome, so a request that reaches onSuccess can still
                    // report a failed claim.
                    if(data.AddResult){
                        //领取成功
                        coupon.unReceiveCount--;
                        listener.setState(coupon.unReceiveCount);
                        AndroidUtils.showIconToast("领取成功",true);
                        trackReceive(coupon.id);
                    }else{
                        AndroidUtils.showIconToast("领取失败",true);
                    }
                }
                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    AndroidUtils.showAppToast(error.msg);
                }
            },coupon.id);
        }
    }

    private void trackReceive(String couponId){
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("coupon_id",couponId);
        params.put("sellerid",String.valueOf(coupon.sellerId));
        // isLive picks both the id key and the page name, so a live target logs liveid under page
        // product, and any other target logs sproductid under seller_live.
        params.put( isLive ? "liveid":"sproductid",targetId);
        EventLogger.logClick("coupon", params, isLive ? "product" : "seller_live");
        EventLogger.printEvent(getClass().getName(), params);
    }
}
