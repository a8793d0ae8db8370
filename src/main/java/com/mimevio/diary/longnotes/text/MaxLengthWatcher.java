/*
 * A TextWatcher that trims typed text to a maximum length and forwards every callback to an
 * optional delegate, so another listener still sees each change. onTextChanged records where the
 * edit ended. afterTextChanged then deletes the character just before that point whenever the text
 * held in beforeText is longer than maxLength, and passes the result on.
 */
package com.mimevio.diary.longnotes.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 保证EditText的setMaxLength不影响其他TextChangedListener
 */

public class MaxLengthWatcher implements TextWatcher {

    /**
     * Holds -1 until set; the constructor sets it straight away.
     */
    private int maxLength = -1;
    private CharSequence beforeText;
    private int editEnd;

    private TextWatcher delegate;
    private EditText editText;

    public MaxLengthWatcher(int maxLen, EditText editText) {
        super();
        setMaxLength(maxLen);
        this.editText = editText;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setDelegate(TextWatcher watcher) {
        this.delegate = watcher;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.beforeText = s;
        if (delegate != null)
            delegate.beforeTextChanged(s, start, count, after);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // editEnd is the index just after the inserted text. For example, typing one character at
        // index 10 gives 11, and afterTextChanged then deletes index 10.
        editEnd = start + count;
        if (delegate != null)
            delegate.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {

        // drop the last typed character once the text is longer than allowed
        if (this.beforeText.length() > maxLength) {

            editEnd--;
            s.delete(editEnd, editEnd + 1);

        }

        // The delegate receives the text after any trimming.
        if (delegate != null)
            delegate.afterTextChanged(s);
    }

}
