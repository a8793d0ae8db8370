/*
 * Adds nothing to the base chrome client wrapper; it only passes the web view manager to the base
 * constructor.
 */
package com.mimevio.shop.reconstract.web.manager;

import com.tortanix.framework.web.manager.BaseWebChromeClientWrapper;
import com.tortanix.framework.web.manager.BaseWebViewManager;

/**
 * BaseWebChromeClient wrapper.
 * 
 * @see com.tortanix.framework.web.manager.BaseWebChromeClientWrapper
 */
public class WebChromeClientWrapper extends BaseWebChromeClientWrapper {

    public WebChromeClientWrapper(BaseWebViewManager wvManager) {
        super(wvManager);
    }
}
