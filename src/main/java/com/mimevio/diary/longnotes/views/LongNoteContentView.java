/*
 * An abstract editable text block for a long note. It inflates a layout holding one EditText,
 * copies each edit back into the bound LongNoteContentEntity, and reports the entity's position to
 * the subclass when the field is pressed. setEntity stores the entity, writes the list position
 * into it and loads its text, so edits and touches reach the entity only after that call. The
 * first time the field gains focus the keyboard is requested. requestEditFocus and the
 * requestFocus override forward focus to the field as a window-focus change.
 */
package com.mimevio.diary.longnotes.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.diary.longnotes.model.LongNoteContentEntity;
import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

public abstract class LongNoteContentView extends YMTLinearLayout {

    // true until the first focus has shown the keyboard
    private boolean focusHandled = true;

    @BindView(R.id.ed_long_note_cotent)
    EditText edLongNoteCotent;
    /**
     * Entity currently shown, null until setEntity runs. The text and touch listeners skip their
     * work while it is null.
     */
    private LongNoteContentEntity entity;

    public LongNoteContentView(Context context) {
        super(context);
    }

    public LongNoteContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Binding must follow inflation because it looks up the EditText among the children that
        // inflate has just attached to this view.
        contentView = inflate(mContext, R.layout.long_note_content_view, this);
        ButterKnife.bind(this);

        edLongNoteCotent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The field becomes null once the binding is unbound, and this listener can still
                // fire after that.
                if(edLongNoteCotent == null) return;
                if(hasFocus && focusHandled == true) {
                    edLongNoteCotent.setText(edLongNoteCotent.getText());
                    showKeyboard(edLongNoteCotent);
                    // With the flag cleared, later focus gains leave the keyboard alone here.
                    focusHandled = false;
                }
            }
        });

        edLongNoteCotent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (entity != null) {
                    // The whole text is copied on every change, so entity.content mirrors the
                    // field, including changes made by setEntity's own setText calls.
                    entity.content = s.toString();
                }
            }
        });

        edLongNoteCotent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press reports the position, so one gesture reports once rather than on
                // every move or release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (entity != null) onPositionTouched(entity.position);
                }
                // Returning false leaves the EditText to handle the touch itself, so it still
                // takes focus and places the cursor.
                return false;
            }
        });
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // super's result is true when this view or one of its descendants took focus.
        boolean requestFocus = super.requestFocus(direction, previouslyFocusedRect);

        if (edLongNoteCotent != null) edLongNoteCotent.onWindowFocusChanged(requestFocus);

        return requestFocus;
    }

    private void showKeyboard(View view) {
        InputMethodManager fmgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (fmgr != null) {
            fmgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Because entity is assigned before setText, the text watcher writes the loaded text straight
     * back into it.
     */
    public void setEntity(int position, LongNoteContentEntity entity) {
        this.entity = entity;
        if (this.entity != null) {
            this.entity.position = position;
        }
        if (entity != null && entity.content != null && !entity.content.equals("")) {
            edLongNoteCotent.setText(entity.content);
            // Puts the cursor after the last character, for example at index 3 for "abc".
            edLongNoteCotent.setSelection(entity.content.length());
        } else {
            // Covers null and empty content alike: with content null, setText("") makes the
            // watcher store "" into entity.content.
            edLongNoteCotent.setText("");
        }
        // Drops any focus the field holds, so a reused view doesn't stay focused on the newly
        // bound entity.
        edLongNoteCotent.clearFocus();
    }

    public void requestEditFocus() {
        // The focus request runs 200 ms later on this view's message queue, and the field may have
        // been unbound by then.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(edLongNoteCotent == null) return;
                edLongNoteCotent.requestFocus();
                edLongNoteCotent.onWindowFocusChanged(true);
            }
        }, 200);
    }

    /**
     * Receives the position stored in the entity by setEntity. It is not called while no entity is
     * bound.
     */
    public abstract void onPositionTouched(int position);

    /**
     * Returns null after the binding has been unbound.
     */
    public EditText getInputView() {
        return edLongNoteCotent;
    }
}
