/*
 * EditText with a length cap that counts the typed text plus a preset count and shows the running
 * total against the cap in an optional prompt TextView. Input that goes over the cap is trimmed
 * back with a toast.
 */
package com.mimevio.shop.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.Toast;

import com.rockerhieu.emojicon.EmojiconEditText;

/**
 * 固定最大长度的 EditTextView
 */
public class FixMaxEditText extends EmojiconEditText {
    int maxLenght = 60;//最大长度 默认 60
    int alreadyInputLenght = 0;//已经输入的长度
    TextView tv_word_prompt;
    Context context;

    public FixMaxEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Field initializers, including textWatcher, run before this body, so the watcher added
        // here is not null; the default cap is 60.
        this.addTextChangedListener(textWatcher);
        setMaxLenght(60);
    }

    /**
     * setText clears the field last, which runs the watcher once so the prompt starts at the
     * preset count, for example 10/60.
     */
    public void init(int maxLenght, TextView tv_word_prompt, int alreadyInputLenght) {
        setMaxLenght(maxLenght);
        setPromptWordLenghtTextView(tv_word_prompt);
        setAlreadyInputLenght(alreadyInputLenght);
        setText("");
    }

    private void setMaxLenght(int maxLenght) {
        this.maxLenght = maxLenght;
    }

    public void setPromptWordLenghtTextView(TextView tv) {
        this.tv_word_prompt = tv;
    }

    public void setAlreadyInputLenght(int alreadyInputLenght) {
        this.alreadyInputLenght = alreadyInputLenght;
    }


    //TextWatcher
    TextWatcher textWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            charSequence = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Total is the text length plus the preset count: 51 typed with 10 preset and a cap of
            // 60 gives 61/60, which triggers the trim.
            int lenght = charSequence.length() + alreadyInputLenght;
            editStart = getSelectionStart();
            editEnd = getSelectionEnd();
            if (tv_word_prompt != null) {
                tv_word_prompt.setText(lenght + "/" + maxLenght);
            }
            if (lenght > maxLenght) {
                Toast.makeText(context, "已经大于" + maxLenght + "字", Toast.LENGTH_SHORT).show();
                // Removes from one before the cursor to the selection end, writes the text back,
                // and puts the cursor at the old start minus one. setText runs the watcher again,
                // which recounts the shortened text.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart - 1;
                setText(s);
                setSelection(tempSelection);
            }
        }
    };


    private CharSequence charSequence;

    public CharSequence getCharSequence() {
        return charSequence;
    }

    public void setCharSequence(CharSequence charSequence) {
        this.charSequence = charSequence;
    }
}
