/*
 * Chrome client for web pages that adds nothing of its own and only passes the WebManager to
 * WebChromeClientImpl.
 */
package com.mimevio.shop.reconstract.web.manager;

import com.tortanix.framework.web.manager.WebChromeClientImpl;
import com.tortanix.framework.web.manager.WebManager;

public class WebLoaderManager extends WebChromeClientImpl {

    public WebLoaderManager(WebManager webManager) {
        super(webManager);
    }

}
