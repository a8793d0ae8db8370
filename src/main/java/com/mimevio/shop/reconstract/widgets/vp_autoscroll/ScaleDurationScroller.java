/*
 * Scroller whose five-argument startScroll multiplies the requested duration by a settable factor,
 * to slow down or speed up scroll animations.
 */
package com.mimevio.shop.reconstract.widgets.vp_autoscroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaleDurationScroller extends Scroller {

	/**
	 * Duration multiplier; 1 keeps the requested duration.
	 */
	private double scaleFactor = 1D;

	public ScaleDurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setScaleFactor(double factor) {
		this.scaleFactor = factor;
	}

	public double getScaleFactor() {
		return this.scaleFactor;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// e.g. duration 250 with factor 2.5 becomes 625 ms; the product is truncated to an int.
		super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
	}
}
