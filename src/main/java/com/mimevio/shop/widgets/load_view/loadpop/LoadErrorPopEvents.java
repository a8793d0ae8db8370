/*
 * Thin wrapper that passes show calls, with or without a NetworkErrorViewType, to the
 * LoadErrorPopUIHandler given at construction. That handler is called without a null check, so it
 * must be non-null.
 */
package com.mimevio.shop.widgets.load_view.loadpop;

import android.content.Context;
import android.view.View;

public class LoadErrorPopEvents {

    Context context;

    LoadErrorPopUIHandler loadErrorPopUIHandler;

    public LoadErrorPopEvents(Context context, LoadErrorPopUIHandler loadErrorPopUIHandler) {
        super();
        this.context = context;
        this.loadErrorPopUIHandler = loadErrorPopUIHandler;
    }

    public void show(View anchor) {
        loadErrorPopUIHandler.show(anchor);
    }

    public void show(View anchor, LoadErrorPopupWindow.NetworkErrorViewType loadingFailedViewType) {
        loadErrorPopUIHandler.show(anchor, loadingFailedViewType);
    }

}
