package com.tortanix.framework.ui.lv_animations.util;

import android.support.annotation.NonNull;

/**
 * An interface for type-specific insertion.
 *
 * @param <T> The type to operate on.
 */
public interface Insertable<T> {

    /**
     * Inserts an item at the given position.
     *
     * @param position The position at which to insert the item.
     * @param item     the new item.
     */
    public void add(int position, @NonNull T item);
}
