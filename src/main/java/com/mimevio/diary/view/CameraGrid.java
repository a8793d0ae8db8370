/*
 * Overlay that draws two vertical and two horizontal semi-transparent white lines dividing itself
 * into thirds, and while drawing records how much its height exceeds its width for callers of
 * getTopWidth.
 */
package com.mimevio.diary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tortanix.framework.utils.DensityUtils;

public class CameraGrid extends View {

    private Paint gridPaint; //绘制线条

    /**
     * Updated only in onDraw and only when the view is taller than wide, so it stays 0 before the
     * first draw and keeps its old value if the view later becomes wider; e.g. 1080 by 1440 gives
     * 360.
     */
    private int topWidth = 0; //高度超出宽度的部分

    private boolean showGrid = true;


    public CameraGrid(Context context) {
        this(context, null);
    }

    public CameraGrid(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }



    private void initPaint(){
        gridPaint = new Paint();
        gridPaint.setColor(Color.WHITE);
        // Must follow setColor, which replaces the alpha along with the color.
        gridPaint.setAlpha(120); // 透明度范围是0~255
        gridPaint.setStrokeWidth(DensityUtils.dipToPx(1.0F));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        if(width < height){
            topWidth = height - width;
        }

        if(showGrid) {
            //画竖线
            canvas.drawLine(width / 3, 0, width / 3, height, gridPaint);
            canvas.drawLine((width * 2) / 3, 0, (width * 2) / 3, height, gridPaint);


            //画横线
            canvas.drawLine(0, height / 3, width, height / 3, gridPaint);
            canvas.drawLine(0, (height * 2) / 3, width, (height * 2) / 3, gridPaint);
        }

    }

    /**
     * Does not call invalidate, so the change shows on the next redraw.
     */
    public void setShowGrid(boolean show){
        this.showGrid = show;
    }

    public int getTopWidth(){
        return topWidth;
    }


}
