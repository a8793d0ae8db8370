/*
 * Marker type for page indicators; it adds nothing to ViewPager.OnPageChangeListener.
 */
package com.mimevio.shop.reconstract.widgets.vp_indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
