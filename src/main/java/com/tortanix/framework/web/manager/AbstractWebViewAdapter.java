/*
 * Abstract base that holds an Android Context for adapters, which subclasses prepare in init.
 */
package com.tortanix.framework.web.manager;

import android.content.Context;

public abstract class AbstractWebViewAdapter {
    protected Context context;

    public abstract void init();
}
