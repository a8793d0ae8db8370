/*
 * Forwards retry prompts to a LoadErrorRetryUIHandler. setLoadRetryHandler gives it the
 * LoadErrorRetryHandler for its retry and exit actions, and show displays it with a hint message.
 * The UI handler is called without a null check.
 */
package com.mimevio.shop.widgets.load_view.loadretry;

import android.content.Context;

public class LoadErrorRetryEvents {

    private Context mCotext;
    private LoadErrorRetryUIHandler loadErrorRetryUIHandler;

    public LoadErrorRetryEvents(Context context, LoadErrorRetryUIHandler loadErrorRetryUIHandler) {
        super();
        this.mCotext = context;
        this.loadErrorRetryUIHandler = loadErrorRetryUIHandler;
    }

    /*失败重试*/
    public void setLoadRetryHandler(LoadErrorRetryHandler loadErrorRetryHandler) {
        loadErrorRetryUIHandler.setOnRetryListenner(loadErrorRetryHandler);
    }

    public void show(String hintMessage) {
        loadErrorRetryUIHandler.show(hintMessage);
    }

}
