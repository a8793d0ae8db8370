package com.mimevio.shop.reconstract.cart.order.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.reconstract.cart.order.model.new_model.Step;

import java.util.List;

/**
 * Progress bar of an order in the order details head: one cell a step, in order; the steps the
 * order has reached are shown in the highlight color.
 */
public class StepViewLayout extends LinearLayout {

    public StepViewLayout(Context context) {
        this(context, null);
    }

    public StepViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSteps(List<Step> steps) {
        removeAllViews();
        if (steps == null) {
            return;
        }
        for (Step step : steps) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(step.name);
            cell.setTextColor(step.complete ? Color.parseColor("#cc3333") : Color.GRAY);
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
