/*
 * Callback interface that reports a float progress together with a position and a name.
 */
package com.mimevio.diary.view;

public interface ChangeListener {
    void onChange(float progress, int position, String name);
}
