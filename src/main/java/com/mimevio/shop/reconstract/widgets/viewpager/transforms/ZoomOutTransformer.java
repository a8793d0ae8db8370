/*
 * Page transformer that fades pages as they move from centre and, through translationX and
 * translationY, turns the pager's sideways slide into a vertical one; pages left of centre also
 * shrink to no less than 90%.
 */
package com.mimevio.shop.reconstract.widgets.viewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutTransformer implements ViewPager.PageTransformer{
	@Override
	public void transformPage(View page, float position) {
		int pageWidth = page.getWidth();
		int pageHeight = page.getHeight();
		float alpha = 0;
		// Pages from 0 to 1 fade from alpha 1 to 0; pages between -1 and 0 shrink and fade from 0
		// at -1 to 1 at 0; pages at or beyond -1, or past 1, keep alpha 0.
		if (0 <= position && position <= 1) {
			alpha = 1 - position;
		} else if (-1 < position && position < 0) {
			float scaleFactor = Math.max(0.9f, 1 - Math.abs(position));
			float vertMargin = pageHeight * (1 - scaleFactor) / 2;
			float horzMargin = pageWidth * (1 - scaleFactor) / 2;
			if (position < 0) {
				page.setTranslationX(horzMargin - vertMargin / 2);
			} else {
				page.setTranslationX(-horzMargin + vertMargin / 2);
			}

			page.setScaleX(scaleFactor);
			page.setScaleY(scaleFactor);

			alpha = position + 1;
		}
		page.setAlpha(alpha);
		// Cancels the pager's horizontal offset (e.g. position 0.5 on a 400 px page gives -200)
		// and moves the page down by the same fraction of its height.
		page.setTranslationX(page.getWidth() * -position);
		page.setTranslationY(page.getHeight() * position);
	}
}
