/*
 * Turns one view, such as a submit button, on or off depending on whether every bound EditText
 * holds text and every added regex validator matches. bind sets the target view, which starts
 * disabled. It then attaches one shared TextWatcher to each field and validates once. After that,
 * any edit in a watched field reruns validateAll, which passes its result to updateViewState.
 * updateViewState swaps the background and text colour and sets the enabled and clickable flags.
 * The two constructors pick a styling mode: text colour only, or background plus a fixed text
 * colour. Any resource ID left at 0 is skipped.
 */
package com.tortanix.framework.widget;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 登录/注册页面 按钮是否可用 处理
 * <p>
 */
public class InputValidatorGeneral {

    /**
     * Fields that must be non-empty; registerEditText keeps each field in this list only once.
     */
    private List<EditText> editTexts;
    /**
     * Pattern checks applied on top of the non-empty rule; each validator's own EditText also
     * triggers revalidation.
     */
    private List<RegexValidator> validators;
    private String text = null;
    private View view;
    /**
     * Result of the latest validateAll pass.
     */
    private boolean valid;
    /**
     * Colour and background fields hold resource IDs; 0 means "not set", and the matching change
     * is then skipped.
     */
    private int validTextColor;
    private int invalidTextColor;
    private int fixedTextColor;
    private int validBackground;
    private int invalidBackground;

    /**
     * @param view             要使用使能或者失能的view
     * @param validTextColor   view使能时文字的颜色
     * @param invalidTextColor view失能时文字的颜色
     */
    public InputValidatorGeneral(View view, int validTextColor, int invalidTextColor) {
        editTexts = new ArrayList<>();
        validators = new ArrayList<>();
        this.view = view;
        this.validTextColor = validTextColor;
        this.invalidTextColor = invalidTextColor;
    }

    /**
     * @param view              要使用使能或者失能的view
     * @param validBackground   view使能时的背景
     * @param invalidBackground view失能时的背景
     * @param fixedTextColor    view文字的固定颜色
     */
    public InputValidatorGeneral(View view, int validBackground, int invalidBackground, int fixedTextColor) {
        editTexts = new ArrayList<>();
        validators = new ArrayList<>();
        this.view = view;
        this.validBackground = validBackground;
        this.invalidBackground = invalidBackground;
        this.fixedTextColor = fixedTextColor;
    }

    /**
     * Starts the new view disabled until the next validation. The view must be non-null, because
     * setViewEnabled dereferences it.
     */
    public void setView(View view) {
        this.view = view;
        setViewEnabled(false);
    }

    /**
     * A single watcher is shared by all fields, so an edit in any of them re-checks every field
     * and validator.
     */
    ValidatorWatcher watcher = new ValidatorWatcher();

    /**
     * Does not validate by itself. Binding the same field twice keeps one list entry but attaches
     * the watcher twice, so each edit then validates twice.
     */
    public void bindEditText(EditText editText) {
        registerEditText(editText);
        editText.addTextChangedListener(watcher);
    }

    /**
     * The view is set and disabled before the fields are watched. The final validateAll makes the
     * initial state reflect any text already present.
     */
    public void bind(View view, EditText... editTextArray) {
        setView(view);
        for (EditText e : editTextArray) {
            bindEditText(e);
        }
        validateAll();
    }

    class ValidatorWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the after-change callback revalidates, so the check reads the final text of the
            // edit.
            validateAll();
        }
    }

    /**
     * Remove-then-add moves a field that is already registered to the end of the list instead of
     * storing it twice.
     */
    private void registerEditText(EditText editText) {
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        }

        if (editTexts.contains(editText)) {
            editTexts.remove(editText);
        }
        editTexts.add(editText);
    }

    @SuppressLint("ResourceAsColor")
    private boolean validateAll() {
        // With no target view, nothing is updated and the check reports valid.
        if (view == null) {
            return true;
        }

        // Starts true, and any failure flips it. There is no early exit, so every entry is
        // visited. Example: fields "abc" and "" give false.
        valid = true;
        for (EditText editText : editTexts) {
            if (editText != null) {
                text = editText.getText().toString();
                // Only null or "" counts as empty; a field holding just " " passes this step.
                if (TextUtils.isEmpty(text)) {
                    valid = false;
                }
            }
        }

        // Example with PhoneNum: "13800000000" (11 digits) passes, while "1380000000" (10 digits)
        // sets valid to false.
        for (RegexValidator validator : validators) {
            if (validator == null) {
                continue;
            }
            if (!validator.matches2()) {
                valid = false;
            }
        }

        updateViewState(valid);
        return valid;
    }

    /**
     * The clickable and enabled flags both follow the argument, then the text colour is updated.
     */
    private void setViewEnabled(boolean enabled) {
        if (enabled) {
            view.setClickable(true);
            view.setEnabled(true);
            updateTextColor(enabled);
        } else {
            view.setClickable(false);
            view.setEnabled(false);
            updateTextColor(enabled);
        }
    }

    /**
     * fixedTextColor takes precedence over the valid/invalid pair. The TextView branch resolves
     * colours through Resources.getColor, so those fields are colour resource IDs.
     */
    private void updateTextColor(boolean enabled) {
        if (view instanceof Button && fixedTextColor != 0) {
            ((Button) view).setTextColor(fixedTextColor);
        }
        if (view instanceof TextView) {
            if (fixedTextColor != 0) {
                ((TextView) view).setTextColor(view.getContext().getResources().getColor(fixedTextColor));
            } else {
                if (enabled) {
                    if (validTextColor != 0) {
                        ((TextView) view).setTextColor(view.getContext().getResources().getColor(validTextColor));
                    }
                } else {
                    if (invalidTextColor != 0) {
                        ((TextView) view).setTextColor(view.getContext().getResources().getColor(invalidTextColor));
                    }
                }
            }
        }
    }

    /**
     * Public, so callers can force a state. Each background changes only when its resource ID is
     * non-zero; the text colour and enabled state always follow.
     */
    public void updateViewState(boolean enabled) {
        if (view != null && enabled) {
            if (validBackground != 0) {
                view.setBackgroundResource(validBackground);
            }
        } else {
            if (invalidBackground != 0) {
                view.setBackgroundResource(invalidBackground);
            }
        }
        updateTextColor(enabled);
        setViewEnabled(enabled);
    }

    /**
     * Re-adding the same validator object keeps one entry. Its EditText gets the shared watcher,
     * and the state is recomputed immediately.
     */
    public void addValidator(RegexValidator validator) {
        if (editTexts == null) {
            validators = new ArrayList<>();
        }

        if (validators.contains(validator)) {
            validators.remove(validator);
        }

        validators.add(validator);
        validator.editText.addTextChangedListener(watcher);
        validateAll();
    }

    /**
     * Pairs one EditText with a pattern taken from RegexCheckTypeEnum, compiled once in the
     * constructor.
     */
    public static class RegexValidator {

        Pattern pattern;
        EditText editText;
        RegexCheckTypeEnum type;

        public RegexValidator(EditText editText, RegexCheckTypeEnum type) {
            this.editText = editText;
            this.type = type;
            compilePattern();
        }

        private void compilePattern() {
            pattern = Pattern.compile(type.value);
        }

        /**
         * Uses matches() rather than find(), so the whole field content must fit the pattern.
         */
        public boolean matches2() {
            return pattern.matcher(editText.getText().toString()).matches();
        }
    }

    public enum RegexCheckTypeEnum {
        /**
         * Exactly eleven digits and nothing else.
         */
        PhoneNum("^[0-9]{11,11}$"),
        /**
         * The local part starts with a letter or digit and allows a single '-' or '.' between such
         * characters. The domain must end in a top-level part of two or more letters.
         */
        Email("^[a-z0-9A-Z]([-.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"),
        /**
         * 6 to 20 letters or digits, rejected when all digits: "123456" fails and "abc123" passes.
         */
        PassWord("^(?!(?:\\d*$))[A-Za-z0-9]{6,20}$");

        private final String value;

        RegexCheckTypeEnum(String value) {
            this.value = value;
        }
    }

}
