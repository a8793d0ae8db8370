/*
 * ScrollView that caps its height at maxHeight, which is read in pixels from the FixedMaxHeight
 * styleable. It compares the first child's measured height and leaves UNSPECIFIED specs alone.
 * With no attribute, maxHeight stays 0 and there is no fallback. scrollToBottom jumps down and,
 * 300 ms later, back up to the top.
 */
package com.mimevio.shop.reconstract.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.mimevio.shop.R;

/** 带固定最大高度值的ScrollView控件 */
public class FixedMaxHeightScrollView extends ScrollView {

    private float maxHeight = 0;

    public FixedMaxHeightScrollView(Context context) {
        super(context);
    }

    public FixedMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedMaxHeight);
        maxHeight = a.getDimension(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.UNSPECIFIED) {
            int measureHeight = 0;

            // With no child the height stays 0 and is never capped.
            if (getChildCount() > 0) {
                measureHeight = getChildAt(0).getMeasuredHeight();
            }

            if (measureHeight > maxHeight) {
                measureHeight = (int) maxHeight;
                // The width comes from the spec size, not from the width measured by super.
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measureHeight);//重新计算大小。
            }
        }
    }

    public void scrollToBottom() {
        fullScroll(ScrollView.FOCUS_DOWN);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                fullScroll(ScrollView.FOCUS_UP);
            }
        }, 300);
    }
}
