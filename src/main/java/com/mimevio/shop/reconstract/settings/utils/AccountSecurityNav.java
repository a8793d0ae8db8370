/*
 * Looks up the account's security settings through AccountSettingsManager, then acts on the result
 * in a callback. Whether a mobile number is bound depends on whether the entity's BindMobile is
 * empty. checkBindMobile reports that as a boolean. openBindMobile either notifies the web side
 * through EventBus or opens the bind screen. openAccountSecurity opens
 * SecurityMainEntranceActivity with a page type that depends on the binding. The two opening
 * methods pass the entity and the type under the same two intent extra keys, which
 * SecurityMainEntranceActivity must read.
 */
package com.mimevio.shop.reconstract.settings.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.settings.model.AccountSecurityEntity;
import com.mimevio.shop.reconstract.settings.ui.SecurityMainEntranceActivity;
import com.mimevio.shop.reconstract.web.BridgeEnum;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.web.model.WebBusItem;

import de.greenrobot.event.EventBus;

public class AccountSecurityNav {

    /**
     * 检查是否绑定了手机
     *
     * @param callback (true:绑定; false:未绑定)
     */
    public static void checkBindMobile(final Callback2 callback) {
        // checkBindMobile returns nothing itself; the answer reaches the caller only through
        // callback.call.
        AccountSettingsManager.getInstance().getAccountSecurity(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                AccountSecurityEntity entity = (AccountSecurityEntity) result;
                // A null entity counts as not bound, and so does a null or empty BindMobile,
                // because TextUtils.isEmpty treats null and "" alike.
                if (entity != null && !TextUtils.isEmpty(entity.BindMobile)) {
                    callback.call(true);
                } else {
                    callback.call(false);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                // A failed request also reports false, so the caller cannot tell a failed lookup
                // from an unbound account.
                callback.call(false);
            }
        });
    }

    /**
     * 绑定手机
     *
     * @param context context
     */
    public static void openBindMobile(final Context context) {
        AccountSettingsManager.getInstance().getAccountSecurity(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                final AccountSecurityEntity entity = (AccountSecurityEntity) result;
                // The flag is set before either branch, so the entity carried in the intent below
                // already has fromWeb set to true.
                entity.fromWeb = true;
                if (!TextUtils.isEmpty(entity.BindMobile)) {
                    //已绑定手机，通知web端
                    EventBus.getDefault().post(new WebBusItem(BridgeEnum.bindMobile.getType(), true));
                } else {
                    //未绑定手机，打开绑定页面
                    Intent intent = new Intent();
                    // These extra keys must match the ones SecurityMainEntranceActivity reads.
                    // This path always sends type 3, while openAccountSecurity sends 10 or 6.
                    intent.putExtra("extra_to_account_security_bind_fragment_entity", entity);
                    intent.putExtra("extra_to_account_security_bind_fragment_type", 3);
                    intent.setClass(context, SecurityMainEntranceActivity.class);
                    context.startActivity(intent);
                }

            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                // On failure the user sees only error.msg as a toast; no WebBusItem is posted and
                // no screen opens.
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    /**
     * 打开原生账号安全页
     *
     * @param context context
     */
    public static void openAccountSecurity(final Context context) {
        AccountSettingsManager.getInstance().getAccountSecurity(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                AccountSecurityEntity entity = (AccountSecurityEntity) result;
                Intent intent = new Intent();
                intent.putExtra("extra_to_account_security_bind_fragment_entity", entity);
                // Type is chosen by the binding: BindMobile null or "" gives 10, and a number such
                // as "138..." gives 6. Unlike openBindMobile, fromWeb is left as received.
                intent.putExtra("extra_to_account_security_bind_fragment_type", TextUtils.isEmpty(entity.BindMobile) ? 10 : 6);
                intent.setClass(context, SecurityMainEntranceActivity.class);
                context.startActivity(intent);

            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }
}
