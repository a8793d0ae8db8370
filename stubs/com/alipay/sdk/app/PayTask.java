// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. Alipay can't be reached from here, so every
// payment ends unpaid: pay answers result status 6001 (not paid, cancelled) with an empty result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={Alipay is not available};result={}";
    }
}
