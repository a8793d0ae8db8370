/*
 * Starts the ask-seller screen for one product: getInstance records the caller's Context, and
 * startAskSeller later builds an Intent from that Context, puts the product, seller and comment
 * details in it as extras, and launches it. startAskSeller needs an earlier getInstance call whose
 * Context is still alive.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import com.mimevio.shop.reconstract.live.ui.LiveAskSellerActivity;

/**
 * 打开询问买手的界面
 */
public class AskSellerLauncher {
    /**
     * Created on the first getInstance call and shared by all callers after that.
     */
    private static AskSellerLauncher instance;
    /**
     * Holds the last Context passed to getInstance weakly; every later launch uses it, and a
     * closed Activity is not kept alive by it.
     */
    private static WeakReference<Context> contextRef;

    private AskSellerLauncher() {
    }

    public static AskSellerLauncher getInstance(Context mContext) {
        if (instance == null) {
            instance = new AskSellerLauncher();
        }
        contextRef = new WeakReference<>(mContext);
        return instance;
    }

    public void startAskSeller(String productId, String sellerId, String sellerName,
                                int commentCount, int objectType, boolean isFromProductDetail) {
        // If getInstance was never called or the Context has been collected, the launch is
        // silently skipped.
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LiveAskSellerActivity.class);
        intent.putExtra("live_ask_buyer_product_id", productId);
        intent.putExtra("live_ask_buyer_seller_name", sellerName);
        intent.putExtra("live_ask_buyer_seller_id", sellerId);
        intent.putExtra("live_ask_buyer_comment_count", commentCount);
        intent.putExtra("live_ask_buyer_comment_object_type", objectType);
        intent.putExtra("live_ask_buyer_is_from_product_detail", isFromProductDetail);
        context.startActivity(intent);
    }
}
