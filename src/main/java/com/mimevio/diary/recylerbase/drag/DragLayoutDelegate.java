package com.mimevio.diary.recylerbase.drag;

public interface DragLayoutDelegate {
}
