/*
 * Draws a hint bubble: a rounded box around a first line of text with an arc-shaped wedge on its
 * right. In layout type one it also draws a second line and an underline starting at the wedge's
 * bottom-right corner. All geometry comes from a RendererObject, which must be set before
 * measuring or drawing because onMeasure and onDraw both read it. onDraw stores the text baseline
 * offset in that object before any position is computed. The width kept in `width` caps how far
 * text may run before it is ellipsized, and both onMeasure and the global layout callback keep it
 * up to date.
 */
package com.mimevio.shop.reconstract.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.mimevio.shop.R;

/** 自定义商品提示View：绘制文本、直线、圆弧、圆角矩形等 */
public class CustomProductHintView extends View implements ViewTreeObserver.OnGlobalLayoutListener {

    private Paint textPaint;  // 文字画笔
    private Paint secondTextPaint;  // 第二行文字画笔
    private Paint strokePaint;  // 描边画笔

    /**
     * Applied to strokePaint only in initPaints, so a later change no longer alters the paint,
     * though drawUnderline still shifts the line up by half of it.
     */
    public float strokeWidth = 4f;  // 描边线宽度
    /**
     * Pixels, since dpToPx converts it; it extends the underline past each end and puts the second
     * text gap/2 right of the wedge corner.
     */
    public float gap = dpToPx(2);  // 描边和文字的间隔
    /**
     * Degrees; it is both the slope of the wedge's slanted edge and the sweep of the arc drawn for
     * it.
     */
    public float arrowAngle = 65;  // 箭头角度
    /**
     * Used as the box corner radius and also pushes the wedge's top point down by half of it.
     */
    public float cornerRadius = 8f;  // 文本背景框圆角半径
    /**
     * Added to the first text's x and to the measured content height below the box.
     */
    public float padding = 3;  // 文本水平偏移、内容下方留白
    /**
     * Added to both x and y of the first text, so the box top always lands at this value (see
     * getFirstTextBounds).
     */
    public float spacing = 2;  // 文本相对文本背景框的相对距离
    /**
     * Inflates the text box on all four sides and offsets the text inside it by the same amount.
     */
    public float margin = 20;  // 文本背景框与文本之间四周的留白

    /**
     * Filled only when the width spec is UNSPECIFIED.
     */
    private DisplayMetrics displayMetrics; // 屏幕像素尺寸

    /**
     * Written by onMeasure and onGlobalLayout; `width` is the maxLen passed to ellipsize, and
     * while it is 0 no text is truncated.
     */
    private int width, height;

    public CustomProductHintView(Context context) {
        super(context);
        init();
    }

    public CustomProductHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomProductHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Must be non-null before the first measure or draw, since both dereference it without a
     * check.
     */
    private RendererObject rendererObject;

    public void setRendererObject(RendererObject rendererObject) {
        this.rendererObject = rendererObject;
    }

    /** 初始化参数 */
    protected void init() {

        // Also re-registered in onAttachedToWindow, which removes this registration first.
        getViewTreeObserver().addOnGlobalLayoutListener(this);

        /** 初始化画笔 */
        initPaints();

        // Empty holder, filled by getMetrics only for an UNSPECIFIED width.
        displayMetrics = new DisplayMetrics();
    }

    /**
     * No style is set, so the paints use Paint's default FILL: strokePaint fills the box and
     * wedge, and its stroke width matters only for drawLine.
     */
    protected void initPaints() {
        /** 初始化文字画笔 */
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(dpToPx(12));

        /** 初始化第二行文字画笔 */
        secondTextPaint = new Paint();
        secondTextPaint.setAntiAlias(true);
        secondTextPaint.setColor(Color.parseColor("#CC3333"));
        secondTextPaint.setTextSize(dpToPx(12));

        /** 初始化描边画笔 */
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paint colors are reassigned on every draw, so each layout type sets its own. An unknown
        // type draws nothing.
        switch (rendererObject.currentType) {
            case RendererObject.LAYOUT_TYPE_ONE: {
                strokePaint.setColor(Color.parseColor("#CC3333"));
                textPaint.setColor(getContext().getResources().getColor(R.color.color_c12));
                // Must run before getFirstTextPosition, whose y includes this baseline.
                rendererObject.baseLine = textBaselineOffset(textPaint);
                /** 计算第一行文本位置 */
                PointF firstText = getFirstTextPosition(rendererObject);

                // Returns the wedge's bottom-right corner, or (0,0) when the first text is empty.
                PointF secondText = drawBubble(canvas); //绘制描边

                drawFirstText(canvas, firstText.x, firstText.y);  // 绘制第一行文字
                // The second text shares the first text's baseline y and starts gap/2 right of the
                // corner; for example, corner x 120 and gap 4 give x 122. The underline is
                // anchored at the corner itself.
                drawSecondText(canvas, secondText.x + gap / 2, firstText.y, secondText.x, secondText.y);  // 绘制第二行文本

                break;
            }
            // Draws only the bubble and the unellipsized first text, with no second line or
            // underline.
            case RendererObject.LAYOUT_TYPE_TWO:
                textPaint.setColor(getContext().getResources().getColor(R.color.color_c12));
                strokePaint.setColor(getContext().getResources().getColor(R.color.color_c4));
                rendererObject.baseLine = textBaselineOffset(textPaint);
                PointF firstTextII = getFirstTextPosition(rendererObject);
                drawBubble(canvas); //绘制描边
                canvas.drawText(rendererObject.firstText, firstTextII.x, firstTextII.y, textPaint);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGlobalLayout() {
        // Keeps the stored size equal to the laid-out size, which can differ from the last
        // measured values.
        this.width = getWidth();
        this.height = getHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding leaves a single registration, because init has already added this
        // listener once.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int width, int height) {
        // 宽度
        int wMode = MeasureSpec.getMode(width);
        int hMode = MeasureSpec.getMode(height);
        int w = MeasureSpec.getSize(width);
        int h = MeasureSpec.getSize(height);
        int finalWidth, finalHeight;
        // AT_MOST and EXACTLY both take the full spec size, so the view never shrinks to its text
        // width.
        switch (wMode) {
            case MeasureSpec.AT_MOST:
                finalWidth = w;
                break;

            case MeasureSpec.EXACTLY:
                finalWidth = w;
                break;

            case MeasureSpec.UNSPECIFIED:
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                finalWidth = displayMetrics.widthPixels;
                break;
            default:
                finalWidth = 0;
        }
        // The result does not depend on the baseline, which cancels out (see
        // computeContentHeight).
        int contentHeight = computeContentHeight();
        switch (hMode) {
            case MeasureSpec.EXACTLY:
                finalHeight = h;
                break;
            // The content height is used even if it exceeds the AT_MOST limit h.
            case MeasureSpec.AT_MOST:
                finalHeight = contentHeight;
                break;
            case MeasureSpec.UNSPECIFIED:
                finalHeight = contentHeight;
                break;
            default:
                finalHeight = 0;
                break;
        }
        // Padding is added to the height; the width already includes it.
        finalHeight += getPaddingTop() + getPaddingBottom();
        // Stored so that later draws ellipsize against the measured width.
        this.width = finalWidth;
        this.height = finalHeight;
        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * Equals spacing + 2·margin + ascent + padding, because the baseline cancels; with ascent 30
     * and the defaults that is 2 + 40 + 30 + 3 = 75.
     */
    private int computeContentHeight() {
        PointF firstText = getFirstTextPosition(rendererObject);
        RectF rectF = getFirstTextBounds(firstText.x, firstText.y, rendererObject);
        return (int) (rectF.bottom + padding);//加padding，下方留白
    }

    /**
     * 绘制文本背景框
     *
     * @return 绘制的描边右下角点
     */
    private PointF drawBubble(Canvas canvas) {
        RectF bounds;  //第一行文本背景框
        float startX, startY;  //箭头起点(文本背景框右侧)
        float endX, endY;  //描边右下角顶点(箭头右顶点)
        float arrowHeight;  //箭头高度
        float arrowBound;  //箭头矩形边界
        RectF arrowRect;  //箭头外界矩形（用于绘制圆弧）
        PointF result;

        // With an empty first text nothing is drawn and (0,0) is returned, which drawSecondText
        // treats as "no corner".
        if (rendererObject.firstText != null && !rendererObject.firstText.equals("")) {
            PointF firstText = getFirstTextPosition(rendererObject);
            bounds = getFirstTextBounds(firstText.x, firstText.y, rendererObject);
            startX = bounds.right;
            startY = bounds.top + cornerRadius / 2;

            //描边右下角精确位置
            arrowHeight = bounds.bottom - startY;
            // The slanted edge from (startX, startY) down to (endX, endY) meets the bottom line at
            // arrowAngle. For example, a box spanning 2 to 72 with cornerRadius 8 gives startY 6,
            // arrowHeight 66 and endX ≈ right + 66/tan65° ≈ right + 30.8.
            endX = (float) (bounds.right + (arrowHeight / Math.tan(Math.toRadians(arrowAngle))));
            endY = bounds.bottom;

            //计算箭头描边矩形，用于确定圆弧半径
            arrowBound = (float) ((endX - startX) / Math.sin(Math.toRadians(90 - arrowAngle)));

            // sin(90−angle) equals cos(angle), so the radius r = dx/cos(angle) puts the arc's 245°
            // point (180 + 65) exactly at (startX, startY). With dx 30.8 this gives r ≈ 72.8, and
            // the wedge's lower edge runs left along endY, overlapping the box.
            arrowRect = new RectF();
            arrowRect.left = endX - arrowBound;
            arrowRect.right = endX + arrowBound;
            arrowRect.top = endY - arrowBound;
            arrowRect.bottom = endY + arrowBound;

            // 文本背景框：绘制文本矩形
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);

            // 绘制弧形箭头
            canvas.drawArc(arrowRect, 180, arrowAngle, true, strokePaint);

            // The caller uses this corner to place the second text and the underline.
            result = new PointF(endX, endY);
        } else {
            result = new PointF();
        }

        return result;
    }

    /**
     * 绘制下划线
     *
     * @param line 当前行
     * @param x    文本左侧位置
     * @param y    文本底部位置
     */
    private void drawUnderline(Canvas canvas, String line, float x, float y) {
        // The line runs from x − gap to x + textWidth + gap + 8dp at y − strokeWidth/2, so its
        // lower edge sits on y. For example, x 120, width 60, gap 4 and 8dp = 16 give a line from
        // 116 to 200.
        if (line != null && !line.equals("")) {
            float textWidth = measureTextWidth(textPaint, line);
            float startX = x + textWidth;
            float startY = y - strokeWidth / 2;
            float stopX = x - gap;
            float stopY = y - strokeWidth / 2;
            canvas.drawLine(stopX, stopY, startX + gap + dpToPx(8), startY, strokePaint);
        }
    }

    /** 绘制第一行文字 */
    private void drawFirstText(Canvas canvas, float x, float y) {
        // The text is cut against the view width, starting from x.
        if (rendererObject.firstText != null && !rendererObject.firstText.equals("")) {
            String showContent = ellipsize(x, rendererObject.firstText, textPaint, width);
            canvas.drawText(showContent, x, y, textPaint);
        }
    }

    /** 绘制第二行文本 */
    private void drawSecondText(Canvas canvas, float x, float y, float startX, float startY) {
        // Ellipsized from the text's own x, which is gap/2 right of the underline's start.
        String showContent = ellipsize(x, rendererObject.secondText, secondTextPaint, width);
        canvas.drawText(showContent, x, y, secondTextPaint);

        /** 若startX,startY值为0，则使用默认的下划线Y轴位置 */
        if (startX == 0 && startY == 0) {
            // The baseline cancels out, leaving spacing + 2·margin + ascent, which is where the
            // box bottom would be (72 with ascent 30). In that case the underline also starts at x
            // 0.
            startY = rendererObject.baseLine + spacing + margin + getTextAscent(secondTextPaint) - rendererObject.baseLine + margin;
        }
        drawUnderline(canvas, showContent, startX, startY);
    }

    /**
     * 校正文本长度
     *
     * @param originX  文本起始X轴位置
     * @param textLine 原始文本
     * @param paint    做画笔
     * @param maxLen   最大绘制长度
     */
    private String ellipsize(float originX, String textLine, Paint paint, int maxLen) {
        // A zero maxLen means the view is not yet measured, so the text is returned unchanged.
        if (maxLen == 0)//未设置最大宽度
            return textLine;

        // The count includes the character that just overflowed.
        int subIndex = 4;//超长时截掉的字符数
        String out = "";
        char[] chars = textLine.toCharArray();
        //对需要绘制的文本逐个字符压入缓冲区，根据measureTextWidth的绘制宽度判断是否超出最大宽度
        for (char c : chars) {
            // Each prefix is measured again in full, so the work grows with the square of the text
            // length.
            out += c;

            float len = measureTextWidth(paint, out);
            // Uses >=, so text that ends exactly at maxLen is also cut. For example, originX 25,
            // maxLen 100 and 12 px per character overflow at the 7th character (109), keeping 3
            // characters plus "...".
            if (originX + len >= maxLen) {
                //超出了最大长度，故丢掉末尾字符并加省略号
                if (out.length() > subIndex) {
                    out = out.substring(0, out.length() - subIndex) + "...";
                } else {
                    // Four or fewer characters at the overflow point leave nothing to show.
                    out = "";
                }
                break;
            }

        }

        return out;
    }

    private PointF getFirstTextPosition(RendererObject rendererObject) {
        PointF result = new PointF(0, 0);

        // With the defaults x is 2 + 3 + 20 = 25.
        result.x = spacing + padding + margin;
        result.y = rendererObject.baseLine + spacing + margin;

        return result;
    }

    /**
     * 获取第一行文本区域
     * @param x 第一行文本绘制左下角X轴坐标
     * @param y 第一行文本绘制左下角Y轴坐标
     */
    private RectF getFirstTextBounds(float x, float y, RendererObject rendererObject) {
        RectF bounds;

        //文本处理
        String showContent = ellipsize(x, rendererObject.firstText, textPaint, width);

        //文本背景框边界矩形
        float left = x - margin;
        // y − baseLine − margin reduces to spacing, so the box top stays fixed whatever the
        // baseline.
        float top = y - rendererObject.baseLine - margin;
        float right = x + measureTextWidth(textPaint, showContent) + margin;
        // Reduces to spacing + 2·margin + ascent, for example 2 + 40 + 30 = 72.
        float bottom = y + getTextAscent(textPaint) - rendererObject.baseLine + margin;
        bounds = new RectF(left, top, right, bottom);

        return bounds;
    }

    /**
     * 使文本的垂直中心线与绘图中心线重叠
     *
     * @param textP 画笔
     */
    private int textBaselineOffset(Paint textP) {
        int result = 0;

        if (textP != null) {
            float textAscent = getTextAscent(textP);
            Paint.FontMetricsInt fm_int = textP.getFontMetricsInt();
            // fm_int.top is negative. For example, ascent 30, top −33 and bottom 9 give (30 − 9 −
            // 33)/2 + 33 = 27.
            result = (int) ((textAscent - fm_int.bottom + fm_int.top) / 2 - fm_int.top);
        }

        return result;
    }

    /**
     * 计算文本的宽度
     *
     * @param textP 画笔
     * @param line  原始文本
     */
    private float measureTextWidth(Paint textP, String line) {
        // Null or empty text measures as 0.
        if (textP != null && line != null && !line.equals("")) {
            return textP.measureText(line);
        }
        return 0;
    }

    private float getTextAscent(Paint textP) {
        if (textP != null) {
            Paint.FontMetrics fontMetrics = textP.getFontMetrics();
            float ascent = Math.abs(fontMetrics.ascent);
            // The absolute ascent is rounded to a whole pixel but returned as a float.
            return Math.round(ascent);
        }
        return 0;
    }

    /**
     * 绘制对象类：坐标点、文字等
     */
    public static class RendererObject {
        /**
         * currentType defaults to 0, which selects layout type one.
         */
        public static final int LAYOUT_TYPE_TWO = 1;
        public static final int LAYOUT_TYPE_ONE = 0;

        // View中的位置
        public float drawX;
        public float drawY;

        public String firstText;

        // 文本
        public String secondText;

        /**
         * Written by onDraw and read when computing positions.
         */
        public int baseLine;

        //当前布局状态
        public int currentType;

        /**
         * @param firstText 第一行提示文本
         * @param secondText 第二行提示文本
         */
        public RendererObject(String firstText, String secondText, int currentType) {
            // Null texts become "", so the empty checks in the drawing code hold.
            this.firstText = firstText;
            this.secondText = secondText;
            this.currentType = currentType;

            if (this.firstText == null) {
                this.firstText = "";
            }

            if (this.secondText == null) {
                this.secondText = "";
            }
        }

        /**
         * @param firstText 第一行提示文本
         */
        public RendererObject(String firstText, int currentType) {
            // Leaves secondText null; layout type two never reads it.
            this.firstText = firstText;
            this.currentType = currentType;

            if (this.firstText == null) {
                this.firstText = "";
            }
        }
    }

    /**
     * 将dp类型的量转换为像素类型
     */
    private int dpToPx(int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel; for example, density 2.625 ×
        // 12dp = 31.5 becomes 32.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
