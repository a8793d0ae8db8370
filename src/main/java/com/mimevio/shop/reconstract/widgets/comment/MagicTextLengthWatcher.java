/*
 * Caps the display length of editable text. onTextChanged records where the last edit ended.
 * afterTextChanged then deletes characters just before that point, one at a time with a toast
 * each, until StringUtils.getDisplayLength is within the limit. An optional listener then gets the
 * final text and its char count.
 */
package com.mimevio.shop.reconstract.widgets.comment;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.StringUtils;

public class MagicTextLengthWatcher implements TextWatcher {

    /**
     * setMaxLength stores negative values as 0.
     */
    private int maxLength;
    private int cursorPosition = 0;
    /**
     * When false, text over the limit is kept and only the listener is notified.
     */
    public boolean truncateEnabled = true;
    private final String overLimitMessage = "哈尼，不能超过%s字哦";

    OnTextChangedListener textChangedListener;

    public MagicTextLengthWatcher(int maxLength) {
        setMaxLength(maxLength);
    }

    public MagicTextLengthWatcher(int maxLength, OnTextChangedListener listener) {
        setMaxLength(maxLength);
        setTextChangedListener(listener);
    }

    public MagicTextLengthWatcher(int maxLength, boolean truncateEnabled) {
        this.truncateEnabled = truncateEnabled;
        setMaxLength(maxLength);
    }

    public final void setMaxLength(int maxLength) {
        if (maxLength >= 0) {
            this.maxLength = maxLength;
        } else {
            this.maxLength = 0;
        }
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // start + count is the index just past the inserted text, so trimming removes the newest
        // characters first. Example: pasting 3 chars at index 5 gives 8.
        cursorPosition = start + count;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Each pass steps the cursor back one and deletes the character there, so cursor 8 deletes
        // index 7. The toast shows once for each deleted character.
        while (StringUtils.getDisplayLength(text.toString()) > maxLength
                && truncateEnabled) {

            cursorPosition--;

            text.delete(cursorPosition, cursorPosition + 1);

            AndroidUtils.showAppToast(String.format(overLimitMessage, maxLength));
        }

        if (textChangedListener != null) {
            textChangedListener.onTextChanged(text.toString());
            // Reports the String length, not the display length that the limit uses.
            textChangedListener.onTextNumChange(text.toString().length());
        }
    }

    public void setTextChangedListener(OnTextChangedListener _textChangedListener) {
        textChangedListener = _textChangedListener;
    }

    public interface OnTextChangedListener {
        void onTextChanged(String value);

        void onTextNumChange(int value);
    }

}
