/*
 * Keeps a submit view disabled until every registered EditText holds text. mapping stores the
 * button, first disabled, and attaches a TextWatcher to each field so that validate runs after
 * every edit, plus once after registration. validate sets enabled and clickable on the button and
 * colours its text white when valid, or disableColor otherwise.
 */
package com.tortanix.framework.widget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class InputValidator {

    private String text = null;
    private boolean isValidate;
    /**
     * Registered fields in order; registering the same field again moves it to the end instead of
     * adding a duplicate.
     */
    private List<EditText> ets = null;
    private View button;
    /**
     * Text colour used while the button is disabled; white is used when it is enabled.
     */
    private int disableColor = 0;

    public InputValidator() {
        disableColor = Color.parseColor("#d9d9d9");
    }

    /**
     * 保存提交button控件，并且设定button初始disable
     *
     * @param button
     */
    public void button(View button) {
        this.button = button;
        // The button starts disabled until the first validate call.
        buttonEnabled(false);
    }

    /**
     * 模拟提交button的点击
     */
    public void submit() {
        button.performClick();
    }

    /**
     * 监听文本框的变化
     *
     * @param et
     */
    public void text(final EditText et) {
        // The field is registered before its watcher is added, so the watcher's first validate
        // already includes it.
        addListener(et);
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validate();
            }
        });
    }

    public void mapping(View view, EditText... et) {
        button(view);//公共控件
        for (EditText editText : et) {
            text(editText);
        }
        // Runs once so the button reflects text the fields already contain.
        validate();
    }

    public void mapping(View view, int forecolor, EditText... et) {
        button(view);
        for (EditText editText : et) {
            text(editText);
        }
        validate();
    }

    private void addListener(EditText et) {
        if (ets == null) {
            ets = new ArrayList<EditText>();
        }

        if (ets.contains(et)) {
            ets.remove(et);
        }

        ets.add(et);
    }

    @SuppressLint("ResourceAsColor")
    private boolean validate() {
        // Without a button nothing is changed, and true is returned.
        if (button != null) {

            isValidate = true;
            // Null entries are skipped; every other field must be non-empty, so fields "abc" and
            // "" give false.
            for (EditText et : ets) {
                if (et == null) {
                    continue;
                }
                text = et.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    isValidate = false;
                }
            }

            buttonEnabled(isValidate);

            setTextColor(button, getColor(isValidate));

            return isValidate;
        }
        return true;
    }

    private void buttonEnabled(boolean enabled) {
        if (enabled) {
            button.setClickable(true);
            button.setEnabled(true);
        } else {
            button.setClickable(false);
            button.setEnabled(false);
        }
    }

    /**
     * 将文字置成color对应的颜色
     *
     * @param button
     * @param color
     */
    private void setTextColor(View button, int color) {
        // A TextView subclass such as Button is recoloured directly, while other views have a
        // child TextView recoloured.
        if (button instanceof TextView) {
            setTextViewColor(button, color);
        } else {
            setViewColor(button, color);
        }
    }

    private void setViewColor(View v, int color) {
        // A button that is neither a TextView nor a ViewGroup has no text to recolour.
        ViewGroup vg = v instanceof ViewGroup ? (ViewGroup) v : null;
        if (vg != null) {
            // Only the first TextView child found is recoloured, and the loop stops there.
            for (int i = 0; i < vg.getChildCount(); i++) {
                View childView = vg.getChildAt(i);
                if (childView instanceof TextView) {
                    setTextViewColor(childView, color);
                    break;
                }
            }

        }
    }

    /*
    * 设置视图的文字颜色
    */
    private void setTextViewColor(View v, int color) {
        TextView tv;
        tv = (TextView) v;
        tv.setTextColor(color);
    }

    /**
     * 设置不可点击时候的颜色
     */
    private void setDefaultColor(View v, int color) {
        // Replaces disableColor for later validate calls as well as recolouring the view now.
        disableColor = color;
        setTextColor(v, color);
    }

    private int getColor(boolean isValidate) {
        int color = disableColor;
        if (isValidate) {
            color = Color.WHITE;
        }
        return color;
    }
}
