/*
 * Draws a round delete badge: a filled circle with an outlined rim and an X inside it, in colors
 * taken from XML attributes. onMeasure derives the center, radius and cross inset from the smaller
 * side and the largest padding. onDraw uses those stored values, so a measure pass must come
 * before drawing.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.DensityUtils;

/**
 * Delete View
 */
public class DeleteView extends View {
    int deleteColor;
    int innerCircleColor;
    int outCircleColor;

    /**
     * GAP is how far each end of the cross stays inside the rim, measured along the diagonal. It
     * is set to a quarter of centerY.
     */
    private float GAP;
    private float radius;
    private float centerX;
    private float centerY;
    private int width;
    private int height;

    public DeleteView(Context context) {
        this(context, null);
    }

    public DeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray mTypedArray = null;
        try {
            mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.DeleteView, defStyle, 0);
            // Attributes are read by position in the DeleteView styleable: index 2 for the cross,
            // 1 for the fill and 0 for the rim. Each one falls back to a resource color.
            deleteColor = mTypedArray.getColor(2, getResources().getColor(R.color.c9));
            innerCircleColor = mTypedArray.getColor(1, getResources().getColor(R.color.background_white));
            outCircleColor = mTypedArray.getColor(0, getResources().getColor(R.color.c9));
            setBackgroundColor(Color.TRANSPARENT);
        } finally {
            if (mTypedArray != null) {
                mTypedArray.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        // The division is done on ints before the result becomes a float, so a smaller side of 45
        // gives a center of 22. Because both coordinates use the smaller side, a non-square view
        // draws in its top-left square.
        centerX = Math.min(width, height) / 2;
        centerY = Math.min(width, height) / 2;
        // Only the largest of the four paddings is used, and it is taken off evenly on every side.
        int[] padding = new int[]{getPaddingLeft(), getPaddingRight(), getPaddingBottom(), getPaddingTop()};
        int max = 0;
        for (int i = 0; i < 4; i++) {
            max = Math.max(max, padding[i]);
        }
        // For example, a 48x48 view with padding 4 gives radius = 24 - 4 - 2 = 18 and GAP = 24 / 4
        // = 6.
        radius = Math.min(width, height) / 2 - max - 2;
        GAP = centerY / 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The 1dp stroke is converted to pixels and used for both the rim and the cross.
        mPaint.setStrokeWidth(DensityUtils.dip2px(1));
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mPaint.setColor(innerCircleColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, mPaint);
        mPaint.setColor(outCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // The rim is drawn after the fill at the same radius, so the outline sits on top of the
        // fill's edge.
        canvas.drawCircle(centerX, centerY, radius, mPaint);

        // Cross ends sit on the 45° diagonals; the view is square so x and y share the same values
        float startX = (float) (centerX - (radius - GAP) * Math.sin(Math.PI / 4));
        // Continuing the example, (18 - 6) * 0.7071 ≈ 8.49, so startX ≈ 15.51 and endX ≈ 32.49.
        float endX = (float) (centerX + (radius - GAP) * Math.sin(Math.PI / 4));
        mPaint.setColor(deleteColor);
        // Both strokes reuse the one coordinate pair. The first runs from top-left to bottom-right
        // and the second from top-right to bottom-left.
        canvas.drawLine(startX, startX, endX, endX, mPaint);
        canvas.drawLine(endX, startX, startX, endX, mPaint);

        mPaint.reset();
    }
}
