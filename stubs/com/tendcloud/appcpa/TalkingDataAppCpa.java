// Stand-in for TalkingData's ad-tracking SDK, com.tendcloud.appcpa.TalkingDataAppCpa. There is no
// tracking server here: the calls are only written to the log.
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

public class TalkingDataAppCpa {
    private static final String TAG = "TalkingDataAppCpa";

    public static void init(Context context, String appId, String channel) {
        Log.d(TAG, "init " + channel);
    }

    public static void onRegister(String accountId) {
        Log.d(TAG, "register " + accountId);
    }

    public static void onLogin(String accountId) {
        Log.d(TAG, "login " + accountId);
    }

    public static void onOrderPaySucc(String accountId, String orderId, int amount, String currencyType,
            String payType) {
        Log.d(TAG, "order paid " + orderId + " " + amount + " " + currencyType + " " + payType);
    }
}
