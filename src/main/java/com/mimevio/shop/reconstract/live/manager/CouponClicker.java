/*
 * Handles a tap on a coupon. A signed-out user is sent to the login screen. Otherwise the coupon
 * is claimed through LiveManager, and on a positive answer the item's unclaimed count is lowered,
 * pushed to the row's BaseHolder, and a click event is logged. setFromLiveDetail decides which key
 * and page label that log uses, so it should be called before the first successful claim.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.view.View;

import com.mimevio.shop.reconstract.live.model.CouponItem;
import com.mimevio.shop.reconstract.live.model.CouponResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.ui.LoginActivity;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.HashMap;

/**
 * 优惠券点击
 */
public class CouponClicker implements View.OnClickListener {

    /**
     * 优惠券
     */
    private CouponItem item;
    /**
     * 操作view
     */
    private final BaseHolder viewHolder;

    private boolean fromLiveDetail = false;

    private String targetId;

    /**
     * The CouponItem is held by reference and changed in place, so the caller's object sees each
     * decrement.
     */
    public CouponClicker(CouponItem item, BaseHolder baseViewHolder) {
        this.item = item;
        this.viewHolder = baseViewHolder;
    }

    public void setFromLiveDetail(boolean fromLiveDetail,String targetId) {
        this.fromLiveDetail = fromLiveDetail;
        this.targetId = targetId;
    }

    @Override
    public void onClick(View v) {
        if (!AccountController.getInstance().isLogin()) {
            ActivityHelper.startActivity(v.getContext(), LoginActivity.class);
        } else {
            // 埋点
            UmentEventUtil.onEvent(v.getContext(), "b_btn_coupon_f_p_d_click");
            LiveManager.getInstance().getSellerCoupon(new YMTApiCallback() {

                @Override
                public void onSuccess(Object data) {

                    super.onSuccess(data);
                    CouponResult couponResult = (CouponResult) data;
                    CouponResult.ResultIn addResult = couponResult.Result;
                    // Only a positive AddResult counts as a claim; otherwise the failure toast is
                    // shown and the count is left alone. Example: unReceiveCount 3 becomes 2, and
                    // setState(2) updates the holder.
                    if (addResult.AddResult) {
                        // 领取成功，更新单品状态
                        item.unReceiveCount--;
                        viewHolder.setState(item.unReceiveCount);
                        GlobalUtil.shortToast("领取成功", true);
                        addNativePointClickGetCoupon(item.id);
                    } else {
                        GlobalUtil.shortToast("领取失败", true);
                    }
                }

                @Override
                public void onFailed(YMTAPIStatus status) {

                    super.onFailed(status);
                    GlobalUtil.shortToast(status.Msg);
                }
            }, item.id);
        }

    }

    private void addNativePointClickGetCoupon(String coupon_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("coupon_id", coupon_id);
        params.put("sellerid", String.valueOf(item.sellerId));
        // With fromLiveDetail true, the target id goes under liveid and the page label is product;
        // otherwise it goes under sproductid with seller_live. If setFromLiveDetail was never
        // called, targetId is null and is stored as a null value in the map.
        params.put(fromLiveDetail ? "liveid" : "sproductid", targetId);
        YLoggerFactory.clickEvent("coupon", params, fromLiveDetail ? "product" : "seller_live");
        YLoggerFactory.showLog(getClass().getName(), params);
    }
}
