package com.mimevio.shop.reconstract.live.manager;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import com.mimevio.shop.reconstract.live.ui.LiveAskSellerActivity;

public class AskSellerController {

    private static AskSellerController askSellerController;

    private static Context mContext;

    private static WeakReference<Context> mCallerRef;

    private AskSellerController() {}

    public static AskSellerController getInstance(Context context) {
        if (askSellerController == null) {
            askSellerController = new AskSellerController();
        }
        // The context is replaced on every call, so intents start from whichever caller asked
        // last; only a weak reference to that context is kept, so it can be collected once it is gone.
        mContext = context.getApplicationContext();
        mCallerRef = new WeakReference<>(context);
        return askSellerController;
    }

    /**
     * 跳转到提问页面
     */
    public void JumpToAskSellerActivity(String productId, String sellerId, String sellerName, int commentCount,
            int commentObjectType) {
        // The extra keys must match the ones the ask-seller activity reads; changing a key here
        // silently drops that value.
        Intent i = new Intent(mContext, LiveAskSellerActivity.class);
        i.putExtra("live_ask_buyer_product_id", productId);
        i.putExtra("live_ask_buyer_seller_name", sellerName);
        i.putExtra("live_ask_buyer_seller_id", sellerId);
        i.putExtra("live_ask_buyer_comment_count", commentCount);
        i.putExtra("live_ask_buyer_comment_object_type", commentObjectType);
        Context caller = mCallerRef != null ? mCallerRef.get() : null;
        if (caller == null) {
            caller = mContext;
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        caller.startActivity(i);
    }
}
