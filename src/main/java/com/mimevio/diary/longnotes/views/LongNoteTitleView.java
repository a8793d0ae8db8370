/*
 * Provides the title editor for a long note, tied to one LongNoteTitleEntity at one list position.
 * initViews inflates the layout, binds the three child views, and registers a MaxLengthWatcher
 * built with 15 that has TitleTextWatcher as its delegate. TitleTextWatcher keeps the hint image,
 * the "n/15" counter and the entity's title in step with the text. setData attaches the entity and
 * position; until it runs, edits change only the views. Touches are reported through
 * onTitleTouched with the stored position, and the first focus asks for the soft keyboard.
 */
package com.mimevio.diary.longnotes.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.diary.longnotes.model.LongNoteTitleEntity;
import com.mimevio.diary.longnotes.text.MaxLengthWatcher;
import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.Arrays;

/**
 * Abstract so that each host supplies onTitleTouched, the only hook through which touches on the
 * title leave this view.
 */
public abstract class LongNoteTitleView extends YMTLinearLayout {

    /**
     * Model that afterTextChanged writes the title into; null until setData, and setData may also
     * set it to null.
     */
    private LongNoteTitleEntity entity;

    /**
     * List index from setData, handed back unchanged through onTitleTouched.
     */
    private int position;

    @BindView(R.id.tv_long_note_title_text_limit)
    TextView textLimitHint;
    @BindView(R.id.tv_long_note_title_input)
    EditText title;
    @BindView(R.id.iv_long_note_title_img)
    ImageView titleHintImg;

    /**
     * Cleared after the first focus gain, so the keyboard request and text reset run once per view
     * instance.
     */
    private boolean firstFocus = true;

    public LongNoteTitleView(Context context) {
        super(context);
    }

    public LongNoteTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.long_note_title_view, this);
        ButterKnife.bind(this);

        // The 15 here must match the "/15" in the counter text built by TitleTextWatcher, or the
        // two limits disagree.
        MaxLengthWatcher maxLengthWatcher = new MaxLengthWatcher(15, title);

        maxLengthWatcher.setDelegate(new TitleTextWatcher());
        title.addTextChangedListener(maxLengthWatcher);

        title.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The null check guards against a focus callback arriving after unbind has cleared
                // the field.
                if (title != null && hasFocus && firstFocus) {
                    // Setting the text to its own content makes the EditText notify its text
                    // watchers again, so the counter and hint image are refreshed.
                    title.setText(title.getText());

                    showSoftInput(title);
                    firstFocus = false;
                }
            }
        });

        title.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Fires only on ACTION_DOWN, so one tap reports the position once rather than
                    // for every move or up event.
                    onTitleTouched(position);
                }
                // Returning false leaves the event to the EditText, so it still takes focus and
                // places the cursor.
                return false;
            }
        });
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        boolean ret = super.requestFocus(direction, previouslyFocusedRect);
        if (title != null) {
            // Passes whether focus was granted on to the title's onWindowFocusChanged; skipped
            // when the binding has been cleared.
            title.onWindowFocusChanged(ret);
        }
        return ret;
    }

    public void setData(int position, LongNoteTitleEntity entity) {
        // Position and entity are set before setText, so any text-change callback it fires already
        // sees the new entity rather than the one from the last call.
        this.position = position;
        this.entity = entity;

        // A null entity or a null or empty title both clear the field; for example, an entity with
        // a null title gets "" here.
        if (entity != null && !TextUtils.isEmpty(entity.getTitle())) {
            title.setText(entity.getTitle());
        } else {
            title.setText("");
        }
    }

    private void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private InputFilter[] getTitleFilter() {
        InputFilter[] filters = null;

        if (title != null) {
            InputFilter[] preFilters = title.getFilters();

            if (preFilters != null) {
                filters = Arrays.copyOf(preFilters, preFilters.length + 1);
            } else {
                filters = new InputFilter[1];
            }

            // strips spaces from any entered text
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String str = source.toString();
                    str = str.replaceAll(" ", "");
                    return str;
                }
            };
            filters[filters.length - 1] = filter;
        }

        return filters;
    }

    public abstract void onTitleTouched(int position);

    /**
     * Keeps the hint image, the counter and the entity in step with the field's text.
     */
    private class TitleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // INVISIBLE rather than GONE keeps the image's space in the layout, so the row does
            // not shift when the first character is typed.
            if (s.length() == 0) {
                titleHintImg.setVisibility(View.VISIBLE);
            } else {
                titleHintImg.setVisibility(View.INVISIBLE);
            }

            // Seven characters, for example, show as "7/15".
            textLimitHint.setText(s.length() + "/15");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Without an entity from setData, edits stay only in the EditText.
            if (entity != null) {
                entity.setTitle(s.toString());
            }

        }
    }

}
