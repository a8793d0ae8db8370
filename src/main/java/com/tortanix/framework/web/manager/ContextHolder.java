/*
 * Base type that only carries a Context field for subclasses to fill and read.
 */
package com.tortanix.framework.web.manager;

import android.content.Context;

/**
 * 用于保存Context的抽象类。
 */

public abstract class ContextHolder {
    protected Context context;
}
