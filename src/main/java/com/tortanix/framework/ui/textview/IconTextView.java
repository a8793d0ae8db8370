/*
 * Extends TextView so that left, top and right compound drawables can have explicit sizes, taken
 * from XML attributes or passed to setters. The constructor reads the drawables and sizes. Each
 * change then goes through resizeDrawables, which sets bounds from the stored sizes, before
 * setCompoundDrawables runs. The bottom slot is always passed as null.
 */
package com.tortanix.framework.ui.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tortanix.framework.ui.R;

/**
 * <p>
 * desp:带有可设置大小的左右上drawable图标的TextView扩展
 * </p>
 */
public class IconTextView extends TextView {
	/**
	 * These stored drawables are passed back together on every setCompoundDrawables call, so one
	 * setter keeps the other two slots in place.
	 */
	private Drawable leftDrawable;
	private Drawable rightDrawable;
	private Drawable topDrawable;

	/**
	 * Sizes are in pixels. A size stays 0 unless its drawable was given in XML or
	 * setDrawableRightSized sets it, and a drawable with a 0 size gets empty bounds.
	 */
	private int leftDrawableWidth;
	private int rightDrawableWidth;
	private int topDrawableWidth;
	private int leftDrawableHeight;
	private int rightDrawableHeight;
	private int topDrawableHeight;

	public IconTextView(Context context) {
		this(context, null);
	}

	public IconTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		// dimens_20 is the fallback size for any drawable whose width or height attribute is
		// missing.
		int defaultDrawableSize = context.getResources()
				.getDimensionPixelSize(R.dimen.dimens_20);
		final TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.IconTextView);
		leftDrawable = a
				.getDrawable(R.styleable.IconTextView_leftDrawable);
		rightDrawable = a
				.getDrawable(R.styleable.IconTextView_rightDrawable);
		topDrawable = a
				.getDrawable(R.styleable.IconTextView_topDrawable);

		if (leftDrawable != null) {
			leftDrawableWidth = a
					.getDimensionPixelOffset(
							R.styleable.IconTextView_leftDrawableWidth,
							defaultDrawableSize);
			leftDrawableHeight = a
					.getDimensionPixelOffset(
							R.styleable.IconTextView_leftDrawableHeight,
							defaultDrawableSize);
		}

		if (rightDrawable != null) {
			rightDrawableWidth = a
					.getDimensionPixelOffset(
							R.styleable.IconTextView_rightDrawableWidth,
							defaultDrawableSize);
			rightDrawableHeight = a
					.getDimensionPixelOffset(
							R.styleable.IconTextView_rightDrawableHeight,
							defaultDrawableSize);
		}

		if (topDrawable != null) {
			topDrawableWidth = a
					.getDimensionPixelOffset(
							R.styleable.IconTextView_topDrawableWidth,
							defaultDrawableSize);
			topDrawableHeight = a
					.getDimensionPixelOffset(
							R.styleable.IconTextView_topDrawableHeight,
							defaultDrawableSize);
		}

		// The array is recycled once all values are read, before the drawables are applied.
		a.recycle();

		applyDrawables();
	}

	public void setDrawableLeft(Drawable dra) {
		this.leftDrawable = dra;
		resizeDrawables();
		setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, null);
	}

	public void applyDrawables() {
		resizeDrawables();
		setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, null);
	}

	/**
	 * Bounds start at 0,0, so each drawable is drawn at its stored width and height, whatever its
	 * intrinsic size.
	 */
	public void resizeDrawables() {
		if (leftDrawable != null) {
			leftDrawable.setBounds(0, 0, leftDrawableWidth, leftDrawableHeight);
		}

		if (rightDrawable != null) {
			rightDrawable.setBounds(0, 0, rightDrawableWidth,
					rightDrawableHeight);
		}

		if (topDrawable != null) {
			topDrawable.setBounds(0, 0, topDrawableWidth, topDrawableHeight);
		}
	}

	public void setDrawableLeft(int resId) {
		leftDrawable = getResources().getDrawable(resId);
		resizeDrawables();
		setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, null);
	}

	public void setDrawableRight(Drawable dra) {
		rightDrawable = dra;
		resizeDrawables();
		setCompoundDrawables(leftDrawable, topDrawable, dra, null);
	}

	public void setDrawableRight(int resId) {
		rightDrawable = getResources().getDrawable(resId);
		resizeDrawables();
		setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, null);
	}

	/**
	 * Width and height are in pixels and are kept for later resizes of the right drawable.
	 */
	public void setDrawableRightSized(int resId, int width, int height) {
		rightDrawable = getResources().getDrawable(resId);
		rightDrawableWidth = width;
		rightDrawableHeight = height;
		resizeDrawables();
		setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, null);
	}

	public void setDrawableTop(Drawable dra) {
		this.topDrawable = dra;
		resizeDrawables();
		setCompoundDrawables(leftDrawable, dra, rightDrawable, null);
	}

	public void setDrawableTop(int resId) {
		topDrawable = getResources().getDrawable(resId);
		resizeDrawables();
		setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, null);
	}

}
