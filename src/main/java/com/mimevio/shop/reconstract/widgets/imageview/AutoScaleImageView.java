/*
 * ImageView that derives its height from its measured width in one of three ways. It can use a
 * fixed width-to-height ratio, make itself square, or, with autoScale, use the drawable's aspect
 * ratio applied through a scale matrix. The flags come from styleable attributes or the public
 * fields, and the setters request a new layout.
 */
package com.mimevio.shop.reconstract.widgets.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mimevio.shop.R;

public class AutoScaleImageView extends ImageView {

	private Matrix scaleMatrix;

	/**
	 * Width divided by height; 0 or less turns ratio sizing off.
	 */
	public float scaleRatio = 0f;

	public boolean autoScale = false;

	public boolean square = false;

	public boolean centerCrop = true;

	public AutoScaleImageView(Context context) {
		super(context);
	}

	public AutoScaleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		final TypedArray typedArray =
				context.obtainStyledAttributes(attrs, R.styleable.AutoScaleImageView, defStyle, 0);

		// Read by index into the AutoScaleImageView styleable array, with defaults false, false
		// and true.
		autoScale   = typedArray.getBoolean(0, false);
        square      = typedArray.getBoolean(1, false);
        centerCrop  = typedArray.getBoolean(2, true);

		typedArray.recycle();

		// The matrix is built here only when autoScale starts true; setSetAutoScale builds it
		// later if needed.
		if (autoScale) {
			scaleMatrix = new Matrix();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (!autoScale) {
			int w = getMeasuredWidth();
            if (!square) {
                // Example: width 600 with ratio 1.5 gives height 400; without a ratio, super's
                // measurement stands.
                if (scaleRatio <= 0) return ;
                int h = (int) (w / scaleRatio);
                setMeasuredDimension(MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                          MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            } else {
                // When centerCrop is set, the square branch applies CENTER_CROP on every measure.
                if (centerCrop) {
                    setScaleType(ScaleType.CENTER_CROP);
                }
                setMeasuredDimension(MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                          MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY));
            }
			return;
		}
		// Without a drawable or a measured width there is nothing to scale from, so super's
		// measurement stands.
		if((getDrawable() == null) || (getMeasuredWidth() == 0)){
			return;
		}

		setScaleType(ScaleType.MATRIX);

		float vw = getMeasuredWidth();
		float dw = getDrawable().getIntrinsicWidth();
		// Fits the drawable's intrinsic width to the view width, and the height follows. Example:
		// a 1080 px view and a 540x300 drawable give scale 2 and height 600.
		float scale = vw / dw;

		scaleMatrix.setScale(scale, scale);
		setImageMatrix(scaleMatrix);

		int width = getMeasuredWidth();
		int height = (int) (scale * getDrawable().getIntrinsicHeight());

		setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	/**
	 * Builds the matrix even when turning autoScale off, so onMeasure has one after any call here.
	 */
	public void setSetAutoScale(boolean setAutoScale) {
		this.autoScale = setAutoScale;

		if (scaleMatrix == null) {
			scaleMatrix = new Matrix();
		}

		requestLayout();
	}

	public void setScaleRatio(float ratio) {
		this.scaleRatio = ratio;
		requestLayout();
	}
}
