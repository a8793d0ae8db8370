/*
 * Page transformer that hides pages more than one page from centre. Pages within one page of
 * centre shrink to no less than 75%, shift vertically and fade down to 0.75 alpha.
 */
package com.mimevio.shop.reconstract.widgets.viewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomAndScalTransformer implements ViewPager.PageTransformer{
	
	@Override
	public void transformPage(View view, float position) {

		int pageWidth = view.getWidth();
		int pageHeight = view.getHeight();

		if (position < -1) {
			view.setAlpha(0);

		} else if (position <= 1) {
			// e.g. position 0.1 gives 0.9 and position 0.5 gives the 0.75 floor, so pages stop
			// shrinking halfway out.
			float scaleFactor = Math.max(0.75f, 1 - Math.abs(position));

			float vertMargin = pageHeight * (1 - scaleFactor) / 2;
			float horzMargin = pageWidth * (1 - scaleFactor) / 2;
			// e.g. a 400x800 page at -0.25 has scale 0.75 and margins 100 and 50, so translationY
			// is 100 - 25 = 75.
			if (position < 0) {
				view.setTranslationY(vertMargin - horzMargin / 2);
			} else {
				view.setTranslationY(-vertMargin + horzMargin / 2);
			}

			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);

			// Maps scale 0.75..1 linearly onto alpha 0.75..1, which works out to alpha equal to
			// scaleFactor.
			view.setAlpha(0.75f + (scaleFactor - 0.75f) / 0.25f * 0.25f);
		} else {
			view.setAlpha(0);
		}
	}
}
