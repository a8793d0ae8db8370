/*
 * Routes error messages to a LoadErrorToastUIHandler, and uses the no-argument show when the
 * message is blank.
 */
package com.mimevio.shop.widgets.load_view.loadtoast;

import android.content.Context;

import com.tortanix.framework.utils.StringUtils;

public class LoadErrorToastEvents {


    private Context context;

    private LoadErrorToastUIHandler loadErrorUIHandler;


    public LoadErrorToastEvents(Context context, LoadErrorToastUIHandler loadErrorUIHandler) {
        this.context = context;
        this.loadErrorUIHandler = loadErrorUIHandler;
    }

    public void show(String errMsg) {
        /*无消息提示*/
        if (StringUtils.isNotBlank(errMsg)) {
            loadErrorUIHandler.show(errMsg);
        } else {
            // A blank message falls back to the handler's show() with no text.
            show();
        }
    }

    public void show() {
        loadErrorUIHandler.show();
    }
}
