package com.mimevio.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimevio.shop.callback.RechargeCallback;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：交给payCallback后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 发起支付时设置
     */
    public static RechargeCallback payCallback;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (payCallback != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                payCallback.OnRechargeSuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                payCallback.OnCancelRecharge();
            } else {
                payCallback.OnRechargeFail(resp.errStr);
            }
        }
        finish();
    }
}
