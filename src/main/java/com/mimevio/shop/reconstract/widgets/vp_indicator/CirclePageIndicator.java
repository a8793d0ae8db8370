package com.mimevio.shop.reconstract.widgets.vp_indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.mimevio.shop.reconstract.widgets.vp_autoscroll.AutoScrollViewPager;

/**
 * 圆点页码指示器；绑定循环翻页的AutoScrollViewPager时按真实页数画点
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private ViewPager viewPager;
    private int current;
    private float radius;
    private float gap;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 2 * radius;
        fillPaint.setColor(Color.WHITE);
        pagePaint.setColor(Color.parseColor("#80FFFFFF"));
    }

    /**
     * 圆点之间再多留出的间距，单位dp
     */
    public void setExtraOffset(int offsetDp) {
        gap = 2 * radius + offsetDp * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != pager) {
            viewPager = pager;
            if (pager instanceof AutoScrollViewPager) {
                ((AutoScrollViewPager) pager).addPageChangeListener(this);
            } else {
                pager.addOnPageChangeListener(this);
            }
        }
        current = getCount() == 0 ? 0 : pager.getCurrentItem() % getCount();
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) return 0;
        if (viewPager instanceof AutoScrollViewPager) {
            int count = viewPager.getAdapter().getCount();
            return count > 1 ? count - 2 : count;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * (gap - 2 * radius)) + getPaddingLeft() + getPaddingRight() + 1;
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count <= 1) return;
        float total = count * 2 * radius + (count - 1) * (gap - 2 * radius);
        float startX = (getWidth() - total) / 2 + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, cy, radius, i == current ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
