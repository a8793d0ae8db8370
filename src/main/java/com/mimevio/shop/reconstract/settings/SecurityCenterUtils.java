/*
 * Opens the security-center screen for one task after first fetching the user's security info.
 * Each method asks SecurityCenterManager for an AccountSecurityEntity. On success it starts
 * SecurityMainEntranceActivity with that entity and a type number as extras; on failure it shows
 * the server message in a short toast. Nothing is shown until the request returns.
 */
package com.mimevio.shop.reconstract.settings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.settings.manager.SecurityCenterManager;
import com.mimevio.shop.reconstract.settings.model.AccountSecurityEntity;
import com.mimevio.shop.reconstract.settings.ui.SecurityMainEntranceActivity;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

/**
 * 安全中心跳转帮助类
 */
public class SecurityCenterUtils {

    /**
     * 请求用户安全信息后跳转到绑定手机页面
     */
    public static void goToBindMobile(Context context) {
        // Copied into a final local so the anonymous callback can capture it; the activity is
        // started from this context only when the response arrives.
        final Context act = context;
        SecurityCenterManager.getInstance().RequestUserSecurityInfo(new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The cast holds because RequestUserSecurityInfo forwards the unwrapped entity,
                // not the parsed wrapper object.
                AccountSecurityEntity accountSecurityEntity = (AccountSecurityEntity) result;
                Intent intent = new Intent();
                intent.putExtra("extra_to_account_security_bind_fragment_entity", accountSecurityEntity);
                intent.putExtra("extra_to_account_security_bind_fragment_type", 3);
                intent.setClass(act, SecurityMainEntranceActivity.class);
                act.startActivity(intent);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                GlobalUtil.shortToast(status.Msg);
            }
        });
    }

    /**
     * 请求用户安全信息后跳转到设置交易密码页面
     */
    public static void goToSetTraddingPwd(Context context) {
        final Context act = context;
        SecurityCenterManager.getInstance().RequestUserSecurityInfo(new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                AccountSecurityEntity accountSecurityEntity = (AccountSecurityEntity) result;
                Intent intent = new Intent();
                intent.putExtra("extra_to_account_security_bind_fragment_entity", accountSecurityEntity);
                // Type 10 when no mobile is bound (BindMobile null or empty), otherwise 6;
                // goToBindMobile always sends 3.
                intent.putExtra("extra_to_account_security_bind_fragment_type", TextUtils.isEmpty(accountSecurityEntity.BindMobile) ? 10 : 6);
                intent.setClass(act, SecurityMainEntranceActivity.class);
                act.startActivity(intent);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                GlobalUtil.shortToast(status.Msg);
            }
        });
    }
}
