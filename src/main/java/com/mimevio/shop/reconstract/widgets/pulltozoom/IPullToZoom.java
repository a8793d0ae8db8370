/*
 * Contract for a pull-to-zoom view: state flags, styled-attribute setup, and access to its root
 * view of type T plus header and zoom views.
 */
package com.mimevio.shop.reconstract.widgets.pulltozoom;

import android.content.res.TypedArray;
import android.view.View;

public interface IPullToZoom<T extends View> {

    public boolean isPullToZoomEnabled();

    public boolean isHideHeader();

    public boolean isParallax();

    public boolean isZooming();

    public void handleStyledAttributes(final TypedArray a);

    public T getPullRootView();

    public View getHeaderView();

    public View getZoomView();
}
