/*
 * Search input with a left search icon that shows a right delete icon while it holds text. A touch
 * released over the right compound padding clears the field. Edits are forwarded to a
 * SearchRequester: empty text switches it to history mode, and other text runs search(text).
 * Changes made through setText are excluded by the isSettingText flag, and each caller that uses
 * setText notifies the requester itself. Every change also reaches the optional
 * AfterTextChangedListener.
 */
package com.mimevio.shop.reconstract.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.listener.SearchRequester;
import com.tortanix.framework.utils.UmengEventUtil;

public class EnhanceEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    /** 搜索监听器 */
    public SearchRequester jumper;
    private Context context;
    private int status = 2;
    public AfterTextChangedListener afterTextChangedListener;

    public EnhanceEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EnhanceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public EnhanceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private Paint paint;
    private int color;
    /**
     * Stays null until setStatus in init loads the default search icon.
     */
    private Drawable leftDrawable = null;
    private Drawable deleteDrawable;
    private Drawable deleteDrawablePressed;
    /**
     * Never set to true in this class, so updateDrawables always keeps leftDrawable.
     */
    private boolean hideLeftIcon = false;
    private int lastTouchX = 0;

    private void init() {
        paint = new Paint();

        color = Color.parseColor("#bfbfbf");
        // Loads the default left icon before the listeners are registered.
        setStatus(status);
        // Both drawables come from the same resource.
        deleteDrawable = context.getResources().getDrawable(R.drawable.sel_edittext_delete);
        deleteDrawablePressed = context.getResources().getDrawable(R.drawable.sel_edittext_delete);

        //增加监听器
        registerListeners();

        //做初始化更新
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release counts as a delete tap when it falls inside the rightmost
        // getCompoundPaddingRight() pixels; for example, width 600 and padding 60 accept x ≥ 540.
        // The event is logged even when the text is already empty.
        if (deleteDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            lastTouchX = (int) event.getX();
            if (getWidth() - lastTouchX <= getCompoundPaddingRight()) {
                UmengEventUtil.onEvent(context, "b_btn_empty_f_g_z_s_click");
                if (!TextUtils.isEmpty(getText().toString())) {
                    setText("");
                    if (jumper != null) {
                        // setText suppresses the watcher's own requester call, so history mode is
                        // requested here.
                        jumper.isHistoryMode();
                    }
                }
            }
        } else if (deleteDrawable != null && event.getAction() == MotionEvent.ACTION_DOWN && getText().length() != 0) {
            // A press with text shows the pressed icon, and any other non-release event with text
            // restores the normal one.
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, deleteDrawablePressed, null);
        } else if (getText().length() != 0) {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, deleteDrawable, null);
        }
        // Always passed on so normal cursor and selection handling still runs.
        return super.onTouchEvent(event);
    }


    public void setStatus(int status) {
        this.status = status;
        if (leftDrawable == null) {
            leftDrawable = context.getResources().getDrawable(R.drawable.ic_search_grey_34x34);
        }
        // Shows only the left icon, clearing any delete icon until the next text change.
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);

        postInvalidate();
    }

    private void registerListeners() {
        try {
            setOnFocusChangeListener(this);
            addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /** 设置文本颜色 */
    public void setColor(int colorHex) {
        // Sets the text color and the paint color used in onDraw.
        color = colorHex;
        setTextColor(color);
        invalidate();
    }

    /**
     * True only while super.setText runs. The text watchers fire inside that call, so
     * afterTextChanged sees the flag.
     */
    boolean isSettingText;

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        isSettingText = true;
        super.setText(text, type);
        isSettingText = false;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Icons update before the requester and listener are notified, including for setText
        // changes.
        updateDrawables(text);
        if (!isSettingText) {
            if (text.toString().equals("")) {
                if (jumper != null) {
                    jumper.isHistoryMode();
                }
            } else {
                if (jumper != null) {
                    jumper.search(text.toString());
                }
            }
        }
        // Called for every change, including those made by setText.
        if (afterTextChangedListener != null) {
            afterTextChangedListener.onAfterTextChanged(text.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Receives the old text; the later callbacks replace the icons according to the new text.
        updateDrawables(text);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        updateDrawables(text);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The setText call below runs the watcher callbacks, whose updateDrawables then resets the
        // icons from the stripped text.
        updateFocusDrawable(hasFocus);

        if (hasFocus) {
            // Removes every occurrence of a space followed by one of the three listed words before
            // searching again.
            String str = getText().toString().replaceAll(" (?:买手|笔记|商品)", "");
            setText(str);
            if (str.toString().equals("")) {
                if (jumper != null) {
                    jumper.isHistoryMode();
                }
            } else {

                if (jumper != null) {
                    jumper.search(str);
                }
            }
        }
    }

    /** 更新焦点状态改变时的图标 */
    private void updateFocusDrawable(boolean hasFocus) {
        if (hasFocus) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, deleteDrawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, deleteDrawable, null);
        }
    }

    /**
     * Only stores the drawable; it appears at the next icon update.
     */
    public void setLeft(Drawable drawable) {
        leftDrawable = drawable;
    }

    /** 更新文本状态改变时的图标 */
    private void updateDrawables(CharSequence text) {
        // Empty text hides the delete icon, so a tap at the right edge has nothing visible to hit.
        if (TextUtils.isEmpty(text)) {
            setCompoundDrawablesWithIntrinsicBounds(hideLeftIcon ? null : leftDrawable, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(hideLeftIcon ? null : leftDrawable, null, deleteDrawable, null);
        }
        postInvalidate();
    }

    public void setJumper(SearchRequester jumper) {
        this.jumper = jumper;
    }

    public AfterTextChangedListener getAfterTextChangedListener() {
        return afterTextChangedListener;
    }

    public void setAfterTextChangedListener(AfterTextChangedListener afterTextChangedListener) {
        this.afterTextChangedListener = afterTextChangedListener;
    }

    public interface AfterTextChangedListener {
        void onAfterTextChanged(String s);
    }
}
