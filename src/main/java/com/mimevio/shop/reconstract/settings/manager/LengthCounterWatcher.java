/*
 * Keeps a TextView showing "current/max" for an edited text. Once the length exceeds the maximum,
 * the current count is drawn in red.
 */
package com.mimevio.shop.reconstract.settings.manager;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.tortanix.framework.utils.SimpleTextWatcher;

import java.util.Locale;

/**
 * 长度计数帮助类，计算需要编辑内容控件输入的字符长度
 */
public class LengthCounterWatcher extends SimpleTextWatcher {
    TextView textView;
    int maxLength;

    public LengthCounterWatcher(TextView textView, int maxLength) {
        this.textView = textView;
        this.maxLength = maxLength;
        // Shows "0/max" before any text change arrives.
        textView.setText("0" + "/" + maxLength);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the whole new text in UTF-16 units, not just the changed part.
        int length = s.length();
        // maxLength is concatenated into the format string. For example, 12 characters with a
        // maximum of 10 gives "12/10".
        String text = String.format(Locale.CHINA, "%s/" + maxLength, length);
        // A length exactly equal to maxLength stays uncoloured.
        if (length > maxLength) {
            String redLen = String.valueOf(length);
            SpannableString style = SpannableString.valueOf(text);
            // The span covers only the digits of the current count. For "12/10" it spans 0..2 and
            // colours "12".
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#cc3333")), 0, redLen.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(style);
        } else {
            textView.setText(text);
        }
    }
}
