/*
 * Receives WeChat SDK results for the app's authorization and share requests and passes them to
 * listeners held in static fields. Both onCreate and onNewIntent hand the current intent to the
 * IWXAPI, which calls back onResp. onResp picks a branch by response type, reports the outcome,
 * and then finishes the activity, so each launch handles one response.
 */
package com.mimevio.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mimevio.shop.callback.ResultCallback;
import com.mimevio.shop.services.IWeiXinShareCallBack;
import com.mimevio.shop.services.IWeixinAuthorizationCallback;

/**
 * 微信平台授权及分享
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	/**
	 * Static, so every instance shares it and it must be assigned before the share response
	 * arrives; when it is null the callback is skipped and only the toast shows.
	 */
	public static IWeiXinShareCallBack weiXinShareCallBack;
	public static IWeixinAuthorizationCallback weixinAuthorizationCallback;
	/**
	 * 绑定微信时设置的授权回调，设置后授权结果交给它
	 */
	public static ResultCallback authResultCallback;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see this response rather than
		// the one that created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == 1) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				authError("取消授权");
				break;
			case BaseResp.ErrCode.ERR_OK:
				// The cast relies on type-1 responses being SendAuth.Resp; its code field is the
				// value passed on to the listener.
				SendAuth.Resp thisResp = (SendAuth.Resp) resp;
				if (authResultCallback != null) {
					authResultCallback.OnSuccess(thisResp.code);
				} else if (weixinAuthorizationCallback != null) {
					weixinAuthorizationCallback.OnSuccess(thisResp.code);
				}
				break;
			default:
				authError("授权失败");
				break;
			}
		}
		/* 授权结束*/
		
		
		
		if (resp.getType() == 2) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Toast.makeText(getBaseContext(), "取消分享", Toast.LENGTH_SHORT).show();
				if(weiXinShareCallBack != null){
					weiXinShareCallBack.shareCancel();;
				}
				break;
			case BaseResp.ErrCode.ERR_OK:
				Toast.makeText(getBaseContext(), "分享成功", Toast.LENGTH_SHORT).show();
				if(weiXinShareCallBack != null){
					weiXinShareCallBack.shareSuccess();
				}
				break;
			default:
				if(weiXinShareCallBack != null){
					weiXinShareCallBack.shareFailed();
				}
				break;
			}
		}
		/* 分享结束*/
		finish();
	}

	private void authError(String error) {
		if (authResultCallback != null) {
			authResultCallback.OnError(error);
		} else if (weixinAuthorizationCallback != null) {
			weixinAuthorizationCallback.OnError(error);
		}
	}

}
