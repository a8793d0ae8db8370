/*
 * Lays children out left to right and starts a new line when the next child, margins included,
 * would pass the width inside the padding. onMeasure runs this wrapping to size the view from its
 * content, except in a dimension that is EXACTLY. onLayout repeats it against the final width,
 * stores the rows in lines and lineHeights, and places each row at an offset chosen by the gravity
 * string. maxLine, when it is not -1, caps how many lines are measured and placed, and children
 * need MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.mimevio.diary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.diary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {

    /** 每行的控件 */
    protected List<List<View>> lines = new ArrayList<List<View>>();
    /** 每行的最大高度 */
    protected List<Integer> lineHeights = new ArrayList<Integer>();
    /** 最大行数 */
    protected int maxLine = -1;
    /** 放置方式 */
    protected String gravity;
    
    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // gravity is read as plain text and later matched against the gravity string resources; it
        // defaults to the left one.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        gravity = ta.getString(R.styleable.TagFlowLayout_gravity);
        if(gravity == null){
        	gravity = getResources().getString(R.string.gravity_left);
        }
        
        ta.recycle();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FlowLayout(Context context) {
        this(context, null);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 父控件传进来的宽度和高度以及对应的测量模式
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);

        // 如果当前ViewGroup的宽高为wrap_content的话，则用内容撑开,内容的宽和高为子控件的宽和高
        int measuredWidth = 0;
        int measuredHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        // lineCount starts at 1 because the first child opens a line without going through the
        // wrap branch.
        int lineCount = 1;

        int childSumCount = getChildCount();
        for (int i = 0; i < childSumCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() == View.GONE) {
                // 隐藏的控件不参与计算，但若是最后一个，需计入当前行
                if (i == childSumCount - 1) {
                    measuredWidth = Math.max(lineWidth, measuredWidth);
                    measuredHeight += lineHeight;
                }
            } else {
                // Each visible child is measured against this view's specs before its size is
                // read; measureChild takes this view's padding out of the child spec.
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams layoutParams = (MarginLayoutParams) childAt.getLayoutParams();

                int childWidth = childAt.getMeasuredWidth() + layoutParams.leftMargin
                        + layoutParams.rightMargin;
                int childHeight = childAt.getMeasuredHeight() + layoutParams.topMargin
                        + layoutParams.bottomMargin;

                // 判断是否换行，可用宽度需减去左右padding
                if (lineWidth + childWidth > width - getPaddingLeft() - getPaddingRight()) {
                    measuredWidth = Math.max(measuredWidth, lineWidth);// 取最大的值
                    measuredHeight += lineHeight;
                    lineWidth = childWidth;
                    lineHeight = childHeight;
                    lineCount++;

                } else {
                    // 叠加计算当前行的宽度
                    lineWidth += childWidth;
                    // 取当前最大的行高
                    lineHeight = Math.max(lineHeight, childHeight);

                }
                // With maxLine 1 in that example, the wrap makes lineCount 2 and the loop stops at
                // 240 by 50; the line that overflowed adds nothing.
                if (maxLine != -1 && lineCount > maxLine) {
                    break;
                }

                // The last child closes the final line, which no wrap will close; in the example
                // this adds 30, for a height of 80.
                if (i == childSumCount - 1) {
                    measuredWidth = Math.max(measuredWidth, lineWidth);
                    measuredHeight += lineHeight;
                }

            }

        }
        // 加上padding的值
        setMeasuredDimension((widthModel == MeasureSpec.EXACTLY) ? width : getPaddingLeft() + measuredWidth + getPaddingRight(),
                ((heightModel == MeasureSpec.EXACTLY) ? height : getPaddingTop() + measuredHeight + getPaddingBottom()));

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Rows are rebuilt on every layout from the measured sizes, so they follow changes to the
        // children or to the width.
        lines.clear();
        lineHeights.clear();
        // 获取当前ViewGroup的宽度
        int width = this.getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() == View.GONE) {
                continue;
            }
                MarginLayoutParams lp = (MarginLayoutParams) childAt
                        .getLayoutParams();
                int cWidth = childAt.getMeasuredWidth();
                int cHeight = childAt.getMeasuredHeight();
                // 如果需要换行，getPaddingLeft() getPaddingRight()对于左边开头顶进和右边结尾顶进的效果。
                if (cWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft()- getPaddingRight()) {
                    // 对于当前行的child的位置进行确定

                    lineHeights.add(lineHeight);
                    // 记录上一行的childView
                    lines.add(lineViews);

                    lineWidth = 0;
                    lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
                    lineViews = new ArrayList<View>();
                }
                lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
                lineHeight = Math.max(lineHeight, cHeight + lp.topMargin
                        + lp.bottomMargin);
                lineViews.add(childAt);
            
        }
        // The open row is added after the loop, so lines always holds at least one entry, which is
        // empty when every child is GONE.
        lineHeights.add(lineHeight);
        lines.add(lineViews);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        // 获得行的数量
        int lineNum = lines.size();
        // Rows beyond maxLine are not placed in this pass, so their children keep whatever bounds
        // they already had.
        if(lineNum > maxLine && maxLine != -1){
        	lineNum = maxLine;
        }
        for (int i = 0; i < lineNum; i++) {
            // 每一行的views
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);
            
            // left resets for each row to the gravity offset, and top grows by each row's height,
            // which is its tallest child plus that child's vertical margins.
            left = calculateLineStart(lineViews);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // 判断是否显示
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();
                // 计算childView的left,top,right,bottom
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }

            top += lineHeight;
        }
    }
    
    /**
     * Returns the x at which a row starts. The row width sums the visible children with their
     * margins, and both paddings are added to compare it with the measured width. Example:
     * measured width 400, padding 10 on each side and a row of 240 give sumWidth 260, so centre
     * starts at 10 + 70 = 80 and right starts at 10 + 140 = 150, which ends the row at 390. Any
     * other gravity, or a row that fills the space or is wider, starts at the left padding.
     */
    protected int calculateLineStart(List<View> lineViews){
    	 int left = getPaddingLeft();
    	 int sumLineWidth = 0;
    	 for(int i = 0; i < lineViews.size(); i ++){
    		 View v = lineViews.get(i);
    		 if (v.getVisibility() == View.GONE) {
                 continue;
             }
    		 MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
    		 sumLineWidth += v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    	}
    	int sumWidth = getPaddingLeft() + getPaddingRight() + sumLineWidth;
    	 if(gravity.equals(getResources().getString(R.string.gravity_center))){
         	if(getMeasuredWidth() > sumWidth){
         		left += (getMeasuredWidth() - sumWidth)/2;
         	}
         } else if(gravity.equals(getResources().getString(R.string.gravity_right))){
         	if(getMeasuredWidth() > sumWidth){
         		left += getMeasuredWidth() - sumWidth;
         	}
         }
    	 return left;
    }
    

    /**
     * 与当前ViewGroup对应的LayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {

        // onMeasure and onLayout cast each child's params to MarginLayoutParams; inflated children
        // get them here, with margins read from XML.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {

        // Children added without params get wrap_content sizes and zero margins.
        return new MarginLayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {

        return new MarginLayoutParams(p);
    }

    /**
     * -1 means no limit; the new value applies from the next measure and layout.
     */
    public void setMaxLine(int maxLine){
        this.maxLine = maxLine;
    }
}
