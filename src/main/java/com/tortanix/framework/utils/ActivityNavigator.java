/*
 * Centralizes starting screens. A generic helper wraps an optional Bundle into an explicit Intent.
 * The other methods each resolve a target activity class from a fully qualified name string
 * through ClassUtils.loadClass, attach extras under fixed string keys, and start it from the
 * caller's Activity or Context. The methods share no state and can be called in any order, and
 * each call builds its own Intent.
 */
package com.tortanix.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tortanix.framework.model.cart.BatchAddCartResult;
import com.tortanix.framework.model.compat.SimpleOrderData;

/**
 * Activity跳转集中管理
 * 
 */
public class ActivityNavigator {
    
    /**
     * A null bundle is allowed; no extras are added then.
     */
    public static void startActivity(Context context, Class<? extends Activity> actClass, Bundle bundle) {
        // The Intent is explicit, so the component is fixed by actClass and nothing is resolved by
        // action or category.
        Intent intent = new Intent(context, actClass);
        if (bundle != null) {
            // putExtras merges the bundle's entries into the Intent; on this new Intent there are
            // no earlier extras for them to replace.
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
    /*********************************************信息获取**************************************************/

    public static void openAddCardInfo(Activity context, String mName, String mOrderId, String mRecipientAreaId) {

        // The target class is named only by this string, so this module has no compile-time
        // reference to it, and a renamed or moved target class must be updated in this literal.
        Class<?> actClass = ClassUtils.loadClass("com.mimevio.infoacqu.ui.AddCardInfoActivity");
        Intent intent = new Intent(context, actClass);
        // Extras are keyed by plain string literals, so whatever reads this Intent must use
        // exactly the same strings; a null argument is still stored under its key, as a null
        // value.
        intent.putExtra("extra_name", mName);
        intent.putExtra("extra_address_id", mRecipientAreaId);
        intent.putExtra("extra_order_id", mOrderId);
        context.startActivity(intent);
    }


    public static void openUserProfile(Activity activity) {
        Class<?> actClass = ClassUtils.loadClass("com.mimevio.shop.reconstract.settings.ui.UserProfileActivity");
        activity.startActivity(new Intent(activity, actClass));
    }


    public static void openCustomsInfo(Activity activity, int mCode, int mType, int type, String mSession) {
        Class<?> actClass = ClassUtils.loadClass("com.mimevio.infoacqu.ui.CustomsInfoActivity");
        Intent intent = new Intent(activity, actClass);
        // Four extras travel together: two int codes and a String session, under keys with
        // different prefixes. Keep each key paired with the matching argument, in the order mCode,
        // mType, type, mSession.
        intent.putExtra("extra_code", mCode);
        intent.putExtra("extra_type", mType);
        intent.putExtra("verify_type", type);
        intent.putExtra("verify_session", mSession);
        activity.startActivity(intent);
    }

    public static void openCart(Activity activity, BatchAddCartResult data) {
        Class<?> actClass = ClassUtils.loadClass("com.mimevio.shop.reconstract.cart.channel.ui.CartActivity");
        Intent intent = new Intent(activity, actClass);
        // BatchAddCartResult must be Parcelable or Serializable for this putExtra overload to
        // compile; openOrderComment stores a different type under the same extra_data key.
        intent.putExtra("extra_data", data);
        activity.startActivity(intent);
    }
    public static void openNotifySetting(Activity activity) {
        Class<?> actClass = ClassUtils.loadClass("com.mimevio.shop.ui.msg.activity.NotifySettingActivity");
        activity.startActivity(new Intent(activity, actClass));
    }

    public static void openOrderComment(Context context, SimpleOrderData orderData) {
        Class<?> actClass = ClassUtils.loadClass("com.mimevio.shop.reconstract.cart.comment.OrderCommentActivity");
        Intent intent = new Intent(context, actClass);
        intent.putExtra("extra_data", orderData);
        context.startActivity(intent);
    }
}
