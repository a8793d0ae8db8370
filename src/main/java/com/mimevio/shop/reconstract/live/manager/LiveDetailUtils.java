/*
 * Opens LiveDetailActivity for a live room. The shorter overloads fill in a null target product
 * and a false replay flag.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.content.Context;
import android.content.Intent;

import com.mimevio.shop.reconstract.live.ui.LiveDetailActivity;

public class LiveDetailUtils {

    public static void goToProductList(Context context, String liveActivityId) {
        goToProductList(context, liveActivityId, null, false);
    }

    public static void goToProductList(Context context, String liveActivityId, String targetProdId) {
        goToProductList(context, liveActivityId, targetProdId, false);
    }

    public static void goToProductList(Context context, String liveActivityId, boolean isReplay) {
        goToProductList(context, liveActivityId, null, isReplay);
    }


    public static void goToProductList(Context context, String liveActivityId, String targetProdId, boolean isReplay) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        // NEW_TASK lets the activity start from a context that is not itself an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The live id, target product id (possibly null) and replay flag travel as extras under
        // these keys.
        intent.putExtra("cur_live_id", liveActivityId);
        intent.putExtra("target_product_id", targetProdId);
        intent.putExtra("is_replay", isReplay);
        context.startActivity(intent);
    }
}
