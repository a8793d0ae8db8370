package com.mimevio.diary.view;

public interface PinnedSectionIndexer {
    /**
     * Converts one position into another index.
     */
    public int map(int position);
}
