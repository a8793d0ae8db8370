package com.mimevio.diary.recylerbase.drag;

import android.view.View;

import java.util.List;

/**
 * DragDelegate for callers that only handle taps and the add cell.
 */
public abstract class DragLayoutDelegate implements DragDelegate {
    @Override
    public void onDeletePhotoItem(DragLayout dragLayout, View child, int position, Object data, List data2) {
    }
}
