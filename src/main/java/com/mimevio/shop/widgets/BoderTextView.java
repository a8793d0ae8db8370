/*
 * Paints a filled background and then a stroked border, as a rounded rectangle when the corner
 * radius is positive and a plain one otherwise, and then lets TextView draw the text on top.
 * setBackgroundColor sets this fill colour instead of the view's own background, and each draw
 * reuses the same Paint, Rect and RectF.
 */
package com.mimevio.shop.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("DrawAllocation")
public class BoderTextView extends TextView {
	/**
	 * The alpha byte is zero, so no fill is visible until setBackgroundColor is called.
	 */
	public static final int DEFAULT_BACK_COLOR = Color.parseColor("#00333333");
	RectF rectf = new RectF();
	Rect clipRect = new Rect();
	Paint paint = new Paint();

	int boderRadius = 10;
	int boderWidth = 2;
	private int boderColor = Color.parseColor("#cccccc");
	private int backgroundColor = DEFAULT_BACK_COLOR;

	public BoderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setBackgroundColor(int color) {
		backgroundColor = color;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Both shapes use the canvas clip bounds, so they cover only the area clipped for this
		// draw, which need not be the whole view.
		canvas.getClipBounds(clipRect);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(backgroundColor);
		if (boderRadius > 0) {
			rectf.set(clipRect);
			canvas.drawRoundRect(rectf, boderRadius, boderRadius, paint);
		} else {
			canvas.drawRect(clipRect, paint);
		}

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(boderWidth);
		paint.setColor(boderColor);
		paint.setAntiAlias(true);
		if (boderRadius > 0) {
			rectf.set(clipRect);
			canvas.drawRoundRect(rectf, boderRadius, boderRadius, paint);
		} else {
			canvas.drawRect(clipRect, paint);
		}
		super.onDraw(canvas);
	}
}
