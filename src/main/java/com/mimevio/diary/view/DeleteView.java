package com.mimevio.diary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mimevio.diary.R;
import com.tortanix.framework.utils.DensityUtils;

/**
 * Draws a filled circle, a stroked ring of the same radius and an X across it. The three colours
 * come from the DeleteView attributes.
 */
public class DeleteView extends View {

    private int viewWidth;
    private int viewHeight;
    private float centerX;
    private float centerY;
    private float radius;
    private float crossInset;
    int crossColor, innerCircleColor, outerCircleColor;

    public DeleteView(Context context) {
        this(context, null);
    }

    public DeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        TypedArray typedAttay = null;
        try {
        	// The attributes are read with defStyleAttr. The finally block recycles the TypedArray
        	// even if a colour lookup throws.
        	typedAttay = context.obtainStyledAttributes(attrs,  R.styleable.DeleteView, defStyleAttr, 0);
        	
        	crossColor = typedAttay.getColor(R.styleable.DeleteView_deleteColor, getResources().getColor(R.color.c9));
        	innerCircleColor = typedAttay.getColor(R.styleable.DeleteView_innerCircleColor, getResources().getColor(R.color.background_white));
        	outerCircleColor = typedAttay.getColor(R.styleable.DeleteView_outCircleColor, getResources().getColor(R.color.c9));
        	
        	setBackgroundColor(Color.TRANSPARENT);
		} finally {
			if(typedAttay != null)
				typedAttay.recycle();
		}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The centre is the middle of the view. A 75x60 view gets its centre at (37.5,30).
        centerX = viewWidth / 2f;// View中心点的X坐标
        centerY = viewHeight / 2f;// View中心点的Y坐标
        int paddings[] = {getPaddingLeft(), getPaddingRight(), getPaddingBottom(), getPaddingTop()};//获取内边距
        int max = 0;
        for(int i = 0; i < 4; i ++)
        	max = Math.max(max, paddings[i]);
        // This subtracts the largest single padding, not the padding on each side, plus 2 px. A 60
        // px side with 4 px padding gives 30 - 4 - 2 = 24.
        radius = Math.min(viewWidth, viewHeight) / 2 - max - 2;
        // The inset comes from half the shorter side, not from the radius. A half side of 30 gives 7.5.
        crossInset = (float) (Math.min(viewWidth, viewHeight) / 2) / 4;// 交叉线两端相对圆周的内缩距离
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);// 抗锯齿
        paint.setStrokeWidth(DensityUtils.dp2px(1.0F));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);// 设置该项就是没有锯齿
        paint.setColor(innerCircleColor);
        paint.setStyle(Paint.Style.FILL);// 填充内部
        canvas.drawCircle(centerX, centerY, radius, paint);// 小圆

        paint.setColor(outerCircleColor);
        paint.setStyle(Paint.Style.STROKE);// 设置空心
        canvas.drawCircle(centerX, centerY, radius, paint);// 小圆

        // Multiplying by sin(pi/4) of about 0.707 puts the line ends on the 45 degree diagonals.
        // With radius 24 and inset 7.5 the ends are 11.67 from the centre, at 18.33 and 41.67.
        // The ends are placed around (centerX, centerY) on both axes.
        float half = (float) ((radius - crossInset) * Math.sin(Math.PI / 4));// 叉子两端相对圆心的偏移
        paint.setColor(crossColor);
        canvas.drawLine(centerX - half, centerY - half, centerX + half, centerY + half, paint);
        canvas.drawLine(centerX + half, centerY - half, centerX - half, centerY + half, paint);

        paint.reset();
    }


}
