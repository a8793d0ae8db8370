/*
 * A plus/minus counter: the two buttons step the integer in a text field by one, and every text
 * change runs updateViews. A change can come from a button, a setter or the max clamp. updateViews
 * reports the value to the listener and enables each button only while the value is strictly
 * inside the range. The field uses TYPE_NULL, so the value is changed through the buttons and
 * setters rather than the soft keyboard. ButterKnife.bind in init fills the three view fields, and
 * every other method relies on them.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.NumberUtils;

/**
 * 数值输入框
 */

public class NumericalInputView extends LinearLayout {

    @BindView(R.id.btn_numerical_dec) Button btn_numerical_dec;
    @BindView(R.id.edit_numerical_input) EditText edit_numerical_input;
    @BindView(R.id.btn_numerical_asc) Button btn_numerical_asc;

    private Context context;
    private View rootView;
    public interface TextChangedListener{
        void onAfterTextChanged(int inputValue);
    }
    private TextChangedListener textChangedListener;

    /**
     * Inclusive lower bound, default 1; the minus button is disabled once the value is at or below
     * it.
     */
    private int minValue = 1;
    /**
     * Inclusive upper bound; updateViews rewrites any larger value to it.
     */
    private int maxValue = Integer.MAX_VALUE;

    private int enabledTextColor = -1;
    private int disabledTextColor = -1;

    public NumericalInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        this.context = context;
        // Inflated with no parent, so the layout root's own XML layout params are dropped; addView
        // below gives it MATCH_PARENT in both directions.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_numerical_input_view, null);

        enabledTextColor = context.getResources().getColor(R.color.color_c6);
        disabledTextColor = context.getResources().getColor(R.color.color_c16);

        // Must run before the watcher and setInputType below, which use the bound edit field.
        ButterKnife.bind(this, rootView);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(rootView, lp);

        edit_numerical_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                updateViews();
            }
        });

        edit_numerical_input.setInputType(InputType.TYPE_NULL);
    }

    /**
     * 获取当前数值的输入框的值
     */
    public int getInputNumericalValue(){
        return NumberUtils.parseIntPart(edit_numerical_input.getText().toString());
    }

    public int getMinNumericalValue() {
        return minValue;
    }

    public void setMinNumericalValue(int minValue) {
        this.minValue = minValue;
        // Setting the text fires the watcher, so updateViews re-checks both buttons against the
        // new minimum and the current maxValue.
        edit_numerical_input.setText(String.valueOf(minValue));
    }

    public int getMaxNumericalValue() {
        return maxValue;
    }

    public void setMaxNumericalValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setRange(int min, int max){
        // Max is set first because setMinNumericalValue writes the text, and the updateViews that
        // follows compares against maxValue. Example: with old max 10, setRange(20, 30) in the
        // other order would show 20, find it above 10 and clamp the text to 10.
        setMaxNumericalValue(max);
        setMinNumericalValue(min);
    }
    @OnClick(R.id.btn_numerical_dec)
    public void decNumericalValue(){
        int originInt = getInputNumericalValue();
        // There is no bound check here; updateViews disables the minus button at or below
        // minValue, and that keeps clicks from going under it.
        int changedInt = originInt-1;
        edit_numerical_input.setText(String.valueOf(changedInt));
    }

    @OnClick(R.id.btn_numerical_asc)
    public void ascNumericalValue(){
        int originInt = getInputNumericalValue();
        int changedInt = originInt+1;
        edit_numerical_input.setText(String.valueOf(changedInt));
    }

    public TextChangedListener getTextChangedListener() {
        return textChangedListener;
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    /**
     * 重置到最小
     */
    public void resetToMin(){

        edit_numerical_input.setText(String.valueOf(minValue));
    }
    private void updateViews() {


        int inputValue = getInputNumericalValue();

        // Runs before any clamping. For a value above maxValue the listener first sees the raw
        // value and then the clamped one through the re-entered watcher. Example: max 5 and text
        // "7" give the listener 7, then 5.
        if (textChangedListener != null)
            textChangedListener.onAfterTextChanged(inputValue);

        // 设置是否可按
        boolean btn_numerical_dec_enabled = inputValue > minValue;
        boolean btn_numerical_asc_enabled = inputValue < maxValue;

        // Example: min 1, max 3, value 1 leaves minus disabled and grey and plus enabled; min ==
        // max == value disables both buttons and then the field itself.
        btn_numerical_dec.setEnabled(btn_numerical_dec_enabled);
        btn_numerical_asc.setEnabled(btn_numerical_asc_enabled);

        // 设置字体颜色
        btn_numerical_dec.setTextColor(btn_numerical_dec_enabled ? enabledTextColor : disabledTextColor);
        btn_numerical_asc.setTextColor(btn_numerical_asc_enabled ? enabledTextColor : disabledTextColor);

        // 恢复到最大
        if (inputValue > maxValue) {
            edit_numerical_input.setText(String.valueOf(maxValue));
        }

        // 设置 selection 居最右
        edit_numerical_input.setSelection(edit_numerical_input.getText().length());

        //增减均不可操作，则禁用编辑框
        edit_numerical_input.setEnabled( btn_numerical_dec.isEnabled()
                ||  btn_numerical_asc.isEnabled());

    }

}
