package com.mimevio.diary.view;

public interface PinnedSectionIndexer {
    /**
     * State of the pinned header for the first visible position: 0 hidden, 1 shown, 2 pushed up.
     */
    public int getPinnedHeaderState(int position);

    public int getSectionForPosition(int position);

    public int getPositionForSection(int sectionIndex);
}
