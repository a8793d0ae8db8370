/*
 * ListView that caps its measured height: after normal measuring, any height above maxHeight is
 * cut down to maxHeight, except when the parent's height spec is UNSPECIFIED. maxHeight comes from
 * the FixedMaxHeight styleable in pixels, and a zero value falls back to one third of the screen
 * height.
 */
package com.mimevio.shop.reconstract.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.DensityUtils;

/** 带固定最大高度值的Listview控件 */
public class FixedMaxHeightListView extends ListView {

    /**
     * Pixels; 0 means unset and is replaced on the first constrained measure.
     */
    float maxHeight = 0f;

    public FixedMaxHeightListView(Context context) {
        super(context);
    }

    public FixedMaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray is recycled once read. Index 0 is the first attribute of FixedMaxHeight.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedMaxHeight);
        maxHeight = a.getDimension(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // An UNSPECIFIED height, as given by a scrolling parent, keeps the full measured height.
        if (mode != MeasureSpec.UNSPECIFIED) {
            int measureHeight = this.getMeasuredHeight();
            if (maxHeight == 0) {
                // Computed once and kept; for example, a 1920 px screen gives 640.
                maxHeight = DensityUtils.getScreenHeight(getContext()) / 3;
            }
            if (measureHeight > maxHeight) {
                measureHeight = (int) maxHeight;
                // The width comes from the spec size, not from the width measured by super.
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measureHeight);//重新计算大小。
            }
        }
    }
}
