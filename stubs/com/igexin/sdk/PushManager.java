// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager: there is no push service here, so
// initialize starts nothing and no push message ever arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}
