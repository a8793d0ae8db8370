/*
 * Badge view that draws a count as a dot, a circle or a pill. setCount picks the shape and text
 * from the number, measures the text and asks for a new layout; onMeasure then sizes the view from
 * that shape and the text bounds, and onDraw paints the shape with centered text. Before the first
 * setCount the shape is POINT and only a dot of the configured radius is drawn.
 */
package com.mimevio.diary.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mimevio.diary.R;
import com.tortanix.framework.utils.DensityUtils;

public class CountView extends View {

    private int textSize; //字号
    private int textColor; //默认白色
    private int bgColor; //默认红色背景

    private Paint textPaint = null; //文字画笔
    private Paint bgPaint = null; //背景画笔

    private String text = null; //要显示的角标数字

    private float textWidth; //文字宽度
    private float textHeight; //文字高度


    private Shape shape = Shape.POINT;

    private float contentWidth = 0;  //显示的内容宽度
    private float contentHeight = 0; //显示的内容高度

    /**
     * The one-argument constructor keeps these raw pixel values; the attribute-reading
     * constructors replace them with cvPadding and cvRadius or with 10dp and 5dp.
     */
    private float padding = 12.0F; //内容和背景间隙
    private float radius = 8.0F;

    /**
     * Read once in initPaints at the base text size, so the baseline math does not follow the
     * smaller size used for '99+'.
     */
    private Paint.FontMetrics fontMetrics = null;
    private float baseline = 0;

    public CountView(Context context) {
        super(context);
        bgColor = Color.parseColor("#FF0000");
        textColor = Color.parseColor("#FFFFFF");
        textSize = DensityUtils.dipToPx(12.0F);
        initPaints();
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
        initPaints();
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
        initPaints();
    }

    @TargetApi(21)
    public CountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs, defStyleAttr);
        initPaints();
    }


    private void readAttributes(AttributeSet attributeSet, int defStyleAttr){
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet,
                R.styleable.CountView, defStyleAttr, 0);

        bgColor = typedArray.getColor(R.styleable.CountView_bgColor, Color.parseColor("#FF0000"));
        textColor = typedArray.getColor(R.styleable.CountView_textColor, Color.parseColor("#FFFFFF"));
        // getDimension returns pixels; the cast drops the fraction.
        textSize = (int)
        typedArray.getDimension(R.styleable.CountView_textSize, DensityUtils.dipToPx(12.0F));

        padding = (int) typedArray.getDimension(R.styleable.CountView_cvPadding, DensityUtils.dipToPx(10.0F)); //内边距
        radius = (int) typedArray.getDimension(R.styleable.CountView_cvRadius, DensityUtils.dipToPx(5.0F));

        // Releases the TypedArray; no attribute may be read from it after this.
        typedArray.recycle();
    }

    private void initPaints(){

        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);



        textPaint = new Paint();
        textPaint.setAlpha(255);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Centered alignment makes the x passed to drawText the middle of the text, which every
        // draw method relies on.
        textPaint.setTextAlign(Paint.Align.CENTER);

        fontMetrics = textPaint.getFontMetrics();

    }


    /**
     * Counts of zero or less hide the view, but shape and text are still updated. E.g. 5 gives
     * CICLE with '5', 42 gives OVAL with '42', and 150 gives OVAL with '99+'.
     */
    public void setCount(int count){
        if(count <= 0){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
        }

        if(count < 10){
            shape = Shape.CICLE;
        }else{
            shape = Shape.OVAL;
        }


        text = String.valueOf(count);

        if(count > 99){
            text = "99+";
            // One pixel smaller so the three characters fit. Shorter counts go back to the normal
            // size.
            textPaint.setTextSize(textSize - 1);
        }else{
            textPaint.setTextSize(textSize);
        }

        measureText();

        // Both calls are needed: the size depends on the new text, and the content must be
        // repainted.
        invalidate();
        requestLayout();
    }


    private void measureText(){
        Rect bounds = new Rect();
        // Tight bounds of the glyphs, not the font's line height; text must already be set, so
        // this runs only after setCount assigns it.
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        textWidth = bounds.width();
        textHeight = bounds.height();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are discarded by the setMeasuredDimension call below, so the
        // badge always takes its content size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        switch (shape){
            case POINT:
                contentWidth = radius * 2;
                contentHeight = radius * 2;
                break;
            case CICLE:
                // A square whose side is the larger text dimension plus padding; text 20 by 30 px
                // with padding 10 gives 40 by 40.
                contentWidth = (textWidth > textHeight ? textWidth : textHeight) + padding;
                contentHeight = contentWidth;
                break;
            case OVAL:
                contentHeight = textHeight + padding;
                // Width is text width plus text height, height is text height plus padding; text
                // 40 by 30 with padding 30 gives 70 wide and 60 high.
                contentWidth = textWidth + textHeight;
                break;
        }


        setMeasuredDimension((int) contentWidth, (int) contentHeight);

        // Centers the text vertically: ascent is negative, so with height 40, ascent -28 and
        // descent 7 the baseline is (40 + 28 - 7) / 2 = 30.5.
        baseline = (contentHeight - fontMetrics.ascent - fontMetrics.descent) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (shape){
            case POINT: drawPoint(canvas);
                break;
            case CICLE: drawCircleText(canvas);
                break;
            case OVAL: drawPill(canvas);
                break;
        }
    }


    private void drawPoint(Canvas canvas){
        // The dot uses radius directly, which matches the 2 * radius size measured for POINT.
        canvas.drawCircle(contentWidth/2, contentHeight/2, radius, bgPaint);
    }

    private void drawCircleText(Canvas canvas){
        canvas.drawCircle(contentWidth/2, contentHeight/2, contentHeight/2, bgPaint);
        canvas.drawText(text, contentWidth/2, baseline, textPaint);
    }

    private void drawPill(Canvas canvas){
        Path path = new Path();
        // The pill is the union of two end circles of half the height and the rectangle between
        // their centers; that rectangle's center equals contentWidth / 2, where the text goes.
        float radiusPillHalf = contentHeight/2;
        path.addCircle(radiusPillHalf, radiusPillHalf, radiusPillHalf, Path.Direction.CW);
        path.addCircle(contentWidth - radiusPillHalf, radiusPillHalf, radiusPillHalf, Path.Direction.CW);
        RectF area = new RectF(radiusPillHalf, 0, contentWidth - radiusPillHalf, contentHeight);
        path.addRect(area, Path.Direction.CW);
        canvas.drawPath(path, bgPaint);
        canvas.drawText(text, area.centerX(), baseline, textPaint);
    }


    /**
     * Does not invalidate; the new color appears on the next draw.
     */
    public void setBgColor(int color){
        this.bgColor = color;
        bgPaint.setColor(bgColor);
    }


    /**
     * Like setBgColor, this takes effect on the next redraw.
     */
    public void setTextColor(int color){
        this.textColor = color;
        textPaint.setColor(textColor);
    }


    public enum Shape{
        POINT, // 小圆点
        CICLE, // 只有一位数字
        OVAL  // 两位及以上数字，包括'99+'

    }
}
