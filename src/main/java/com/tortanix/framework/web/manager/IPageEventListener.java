/*
 * Callbacks a page host receives for page start, page completion, scrolling and overscroll.
 */
package com.tortanix.framework.web.manager;

public interface IPageEventListener {

    void onPageStartEvent(Object object);

    void onPageCompletedEvent();

    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
}
