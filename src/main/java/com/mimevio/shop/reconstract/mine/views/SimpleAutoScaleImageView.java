/*
 * An ImageView whose height follows its measured width divided by scaleRatio; a ratio of zero or
 * less keeps normal measurement. setScaleRatio stores a new ratio and asks for a layout pass so
 * the height is recomputed.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleAutoScaleImageView extends ImageView {

    /**
     * Public, so it can be written directly, but only setScaleRatio also triggers a new layout.
     */
    public float scaleRatio = 0;

    public SimpleAutoScaleImageView(Context context) {
        super(context);
    }

    public SimpleAutoScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleAutoScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (scaleRatio <= 0) {
            return;
        }

        int parentWidth = getMeasuredWidth(); //只能根据宽度来计算高度
        // Height is width over ratio, truncated to int: a width of 300 with ratio 1.5 gives 200.
        int parentHeight = (int) (parentWidth / scaleRatio);

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    public void setScaleRatio(float ratio) {
        this.scaleRatio = ratio;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
    }
}
