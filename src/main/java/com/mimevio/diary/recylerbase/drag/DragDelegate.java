package com.mimevio.diary.recylerbase.drag;

import android.view.View;

import java.util.List;

/**
 * Callbacks of a DragLayout: the add cell, and a tap on a photo.
 */
public interface DragDelegate {
    void addPhotoItem(DragLayout dragLayout, View child, int position, List data);

    void onDeletePhotoItem(DragLayout dragLayout, View child, int position, Object data, List data2);

    void onClickPhotoItem(DragLayout dragLayout, View child, int position, Object data, List data2);
}
