/*
 * Receives a selected page index; Serializable so it can travel inside a GalleryBuilder.
 */
package com.tortanix.framework.ui.preview;

import java.io.Serializable;

public interface PageChangeCallback extends Serializable {
    void onPageSelected(int currentPosition);
}
