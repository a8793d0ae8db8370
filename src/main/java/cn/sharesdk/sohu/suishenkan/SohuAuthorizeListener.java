/*
 * Receives the outcome of the Sohu web login and turns it into platform state. Errors and cancels
 * are forwarded to the platform listener with action code 1. Success stores the token, expiry and
 * open id in db, puts the token into the shared client and then calls afterRegister.
 */
package cn.sharesdk.sohu.suishenkan;

import android.os.Bundle;

import cn.sharesdk.framework.authorize.AuthorizeListener;

class SohuAuthorizeListener implements AuthorizeListener {
    final SohuSuishenkan platform;

    SohuAuthorizeListener(SohuSuishenkan sohuSuishenkan) {
        this.platform = sohuSuishenkan;
    }

    public void onError(Throwable throwable) {
        if (this.platform.listener != null)
            this.platform.listener.onError(this.platform, 1, throwable);
    }

    public void onCancel() {
        if (this.platform.listener != null)
            this.platform.listener.onCancel(this.platform, 1);
    }

    public void onComplete(Bundle bundle) {
        String accessToken = bundle.getString("access_token");
        this.platform.db.putToken(accessToken);
        // Expiry stays 0 when expires_in is missing or not a number, because the parse failure is
        // swallowed.
        long expiresIn = 0L;
        try {
            expiresIn = Long.parseLong(bundle.getString("expires_in"));
        } catch (Throwable localThrowable) {
        }
        this.platform.db.putExpiresIn(expiresIn);
        this.platform.db.putUserId(bundle.getString("open_id"));
        this.platform.api.setAccessToken(accessToken);
        this.platform.afterRegister(1, null);
    }
}
