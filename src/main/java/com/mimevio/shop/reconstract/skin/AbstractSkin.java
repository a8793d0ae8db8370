/*
 * Base for skin items, each identified by the tag string its subclass returns.
 */
package com.mimevio.shop.reconstract.skin;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * <pre>
 *    desc   : 换肤抽象类
 * </pre>
 */

public abstract class AbstractSkin implements Serializable {

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof AbstractSkin)) {
            if (obj == null || !(obj instanceof String) || TextUtils.isEmpty((String) obj) ) {
                return super.equals(obj);
            }else {
                return obj.equals(getSkinTag());
            }
        }
        return ((AbstractSkin)obj).getSkinTag().equals(getSkinTag());
    }

    @NonNull
    protected abstract String getSkinTag();
}
