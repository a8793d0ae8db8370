package com.mimevio.diary.recylerbase.drag;

public interface DragDelegate {
}
