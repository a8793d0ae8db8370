/*
 * An AutoCompleteTextView that shows a clear icon at its right edge while it holds text and
 * empties the field when that icon is tapped. Text-watcher callbacks and focus changes decide
 * whether the icon is drawn, and touch handling swaps in a pressed variant on down and clears the
 * text on up. Focus loss always removes the icon. After each edit, an optional listener is asked
 * to show its match window.
 */
package com.mimevio.shop.reconstract.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.mimevio.shop.R;

/**
 * 可清除的Clear的AutoCompleteTextView
 */
public class AutoCompleteTextWithClear extends AutoCompleteTextView implements
        TextWatcher, View.OnFocusChangeListener {
    /**
     * 绘制清除按钮的画笔
     */
    private Paint textPaint;
    /**
     * 字体颜色
     */
    private int textColor;
    /**
     * 状态：常态、获取焦点、输入内容
     */
    private int status = 2;
    /**
     * 左侧图标
     */
    private Drawable leftDrawable = null;
    /**
     * 清除按钮
     */
    private Drawable clearDrawable;
    /**
     * 是否获得焦点
     */
    private boolean hasFocus = false;
    /**
     * 抬起时的X坐标
     */
    private int touchX = 0;
    /**
     * Loaded from the same resource as clearDrawable, so down and up show the same image.
     */
    private Drawable pressedClearDrawable;
    private TextWatcherEnhanceListener matchListener;
    /**
     * 上下文
     */
    private Context context;

    public AutoCompleteTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AutoCompleteTextWithClear(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // 初使化画笔
        textPaint = new Paint();

        // Default colour for textPaint, which onDraw applies; setColor replaces it.
        textColor = Color.parseColor("#bfbfbf");

        // 设置输入的普通状态
        setStatus(status);
        // 获得EditText的清除按钮
        clearDrawable = context.getResources().getDrawable(
                R.drawable.sel_edittext_delete);
        pressedClearDrawable = context.getResources().getDrawable(
                R.drawable.sel_edittext_delete);
        // 设置一些监听
        addListeners();
        // setLeft only stores the drawable; it appears the next time compound drawables are reset
        // by a text, focus or touch change.
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 设置颜色
        textPaint.setColor(textColor);
    }

    /**
     * On up, a tap counts as hitting the clear icon when its distance from the right edge is at
     * most the right compound padding; with width 300 and padding 40, any x from 260 on clears.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            // 记录抬起时的X坐标
            touchX = (int) event.getX();
            Log.e("xUp", touchX + "");
            // 小于距右+ padding值即可
            if (getWidth() - touchX <= getCompoundPaddingRight()) {
                // With empty text, the tap is handled as a normal touch.
                if (TextUtils.isEmpty(getText().toString())) {
                    return super.onTouchEvent(event);// 如果为空，则什么也不干
                } else {
                    // 设置EditText中的内容为：空
                    setText("");
                }
            }
        } else if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down action shows the pressed icon only when there is text to clear.
            if (getText().length() != 0) {
                setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, pressedClearDrawable, null);
            }
        } else {

            // Any other action, such as move or cancel, puts back the normal clear icon while text
            // remains.
            if (getText().length() != 0) {
                setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, clearDrawable, null);

            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置输入框的状态：常态、获取焦点、输入内容
     */
    public void setStatus(int leftStatus) {
        this.status = leftStatus;

        if (leftDrawable != null) {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }
        postInvalidate();
    }

    /**
     * 增加一些监听
     */
    private void addListeners() {
        try {
            // 设置焦点改变的监听
            this.setOnFocusChangeListener(this);
            // 输入框内容发生变化的监听
            this.addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the icon on focus loss even with text left, so the icon shows only while the field
     * is focused.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;

        if (focused) {
            setStatus(1);
        } else {
            setStatus(2);
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);

        }

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * 设置字体颜色
     */
    public void setColor(int color) {
        // Sets both the paint colour and the widget's text colour.
        this.textColor = color;
        this.setTextColor(color);
        // 刷新状态
        invalidate();
    }


    /**
     * Every edit asks matchListener, when set, to show its match window.
     */
    @Override
    public void afterTextChanged(Editable edit) {
        // 刷新状态
        postInvalidate();
        if (matchListener != null) {
            matchListener.showMatchWindow();
        }

    }

    /**
     * Decides from the text before the change. onTextChanged runs next with the new text, but only
     * while focused, so its choice wins when the field has focus.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
                                  int after) {

        if (TextUtils.isEmpty(text)) {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, clearDrawable, null);
        }

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before,
                              int count) {
        if (hasFocus) {
            if (TextUtils.isEmpty(text)) {
                setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, clearDrawable, null);
            }
        }
    }

    /**
     * Registered on this view itself in addListeners; it records the same flag as onFocusChanged.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        try {
            this.hasFocus = hasFocus;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setLeft(Drawable left) {
        this.leftDrawable = left;
    }

    /**
     * Callback used by afterTextChanged to show suggestions after each edit.
     */
    public interface TextWatcherEnhanceListener {
        void showMatchWindow();

    }

}
