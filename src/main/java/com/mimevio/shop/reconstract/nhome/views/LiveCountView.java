/*
 * Shows an integer as a horizontal row of single-character boxes, each a bold white TextView on
 * the bg_live_text drawable, followed by an optional plain black suffix label chosen by a type
 * code. Each setNum call rebuilds the row from scratch, so no digit views carry over between
 * calls.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.DensityUtils;

public class LiveCountView extends LinearLayout{
    public LiveCountView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    public LiveCountView(Context context){
        this(context, null);
    }
    public LiveCountView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }
    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
    }
    
    
    int count = 0;
    
    /**
     * Replaces all children with one boxed view per character of num's decimal text, then the
     * suffix. For num 125 and type 1 the row is '1', '2', '5' plus the type-1 label, four children
     * in all. A negative num also gets a boxed '-'.
     */
    public void setNum(int num, int type){
        String text = String.valueOf(num);
        removeAllViews();
        for(Character c:text.toCharArray()){
            count++;
            createTextView(c.toString());
        }
        // Types 0, 1 and 2 each add one suffix label after the digits. Any other type adds
        // nothing, which leaves the last digit as the last child.
        switch (type) {
        case 0:
            createNormal("场直播 ");
            break;
        case 1:
            createNormal("件商品 ");
            break;
        case 2:
            createNormal("人围观 ");
            break;
        default:
            break;
        }
    }

    
    public void createTextView(String text){
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.bg_live_text);
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(DensityUtils.dip2px(1), 0, 0, 0);
        tv.setPadding(DensityUtils.dip2px(2), 0, DensityUtils.dip2px(2), 0);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundDrawable(drawable);
        tv.setTextColor(Color.WHITE);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setText(text);
        addView(tv, lp);
    }
    
    /**
     * Unlike the digit boxes, the label has no background, and it has a small margin on all four
     * sides.
     */
    public void createNormal(String text){
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(DensityUtils.dip2px(2), DensityUtils.dip2px(1), DensityUtils.dip2px(1), DensityUtils.dip2px(1));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(14);
        tv.setText(text);
        addView(tv, lp);
    }
}
