/*
 * Defines the contract between a list adapter and a list that shows a pinned section header. The
 * list asks getPinnedHeaderState about the first visible position and, based on the answer, calls
 * configurePinnedHeader to fill the header view. The three constants, 0, 1 and 2, are the only
 * values getPinnedHeaderState may return.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.view.View;

public interface IPinnedHeader {
    int PINNED_HEADER_GONE = 0;

    int PINNED_HEADER_VISIBLE = 1;

    int PINNED_HEADER_PUSHED_UP = 2;

    /**
     * Computes the desired state of the pinned header for the given position of
     * the first visible list item.  Allowed return values are
     * {@link #PINNED_HEADER_GONE}, {@link #PINNED_HEADER_VISIBLE} or
     * {@link #PINNED_HEADER_PUSHED_UP}.
     */
    int getPinnedHeaderState(int position);

    /**
     * Configures the pinned header view to match the first visible list item.
     *
     * @param header pinned header view.
     * @param position position of the first visible list item.
     */
    void configurePinnedHeader(View header, int position);
}
