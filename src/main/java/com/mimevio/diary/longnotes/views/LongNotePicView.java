/*
 * An abstract picture block of a long note: an image sized to the screen width, a delete button,
 * and an optional caption field watched by a MaxLengthWatcher built with limit 50. bindPic stores
 * the key, entity and position that the listeners read, loads the image and decides whether the
 * caption field is shown. Caption edits reach entity.picDescribe through DescribeTextWatcher, set
 * as the watcher's delegate. Delete and caption taps report the bound position to the subclass,
 * and caption taps are also logged with the picture key.
 */
package com.mimevio.diary.longnotes.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.mimevio.diary.diaryutils.BitmapUtils;
import com.mimevio.diary.diaryutils.DiaryNavigator;
import com.mimevio.diary.longnotes.model.LongNotePicEntity;
import com.mimevio.diary.longnotes.text.MaxLengthWatcher;
import com.mimevio.shop.R;
import com.tortanix.framework.stat.ChangtuwenTracker;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

public abstract class LongNotePicView extends YMTLinearLayout {

    @BindView(R.id.iv_long_note_list_pic)
    ImageView ivLongNoteListPic;
    @BindView(R.id.btn_long_note_list_delete)
    ImageView btnLongNoteListDelete;
    @BindView(R.id.iv_long_note_pic_describe)
    ImageView ivLongNotePicDescribe;
    @BindView(R.id.et_long_note_pic_describe)
    EditText etLongNotePicDescribe;

    /**
     * Added to the caption field with DescribeTextWatcher as its delegate, which does the
     * write-back to the entity.
     */
    private MaxLengthWatcher describeWatcher;

    private LongNotePicEntity entity;

    // true until the first focus has shown the keyboard
    private boolean focusHandled = true;

    /**
     * Position passed to both subclass callbacks. It is 0 until bindPic runs.
     */
    private int position;

    /**
     * Key the tracker receives for caption taps.
     */
    private String picKey;

    public LongNotePicView(Context context) {
        super(context);
    }

    public LongNotePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.long_note_pic_view, this);
        ButterKnife.bind(this);

        describeWatcher = new MaxLengthWatcher(50, etLongNotePicDescribe);
        describeWatcher.setDelegate(new DescribeTextWatcher());
        etLongNotePicDescribe.addTextChangedListener(describeWatcher);

        btnLongNoteListDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads position at click time, so a rebind with a new position changes what is
                // reported.
                onDeleteClick(position);
            }
        });

        etLongNotePicDescribe.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(etLongNotePicDescribe == null) return;
                if(hasFocus && focusHandled == true) {
                    etLongNotePicDescribe.setText(etLongNotePicDescribe.getText());
                    showKeyboard(etLongNotePicDescribe);
                    // Later focus gains no longer show the keyboard from here.
                    focusHandled = false;
                }
            }
        });

        ivLongNotePicDescribe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting this flag makes later bindPic calls keep the caption field visible even
                // while it is empty.
                if (entity != null) entity.hasClickAddDescribe = true;
                // The field must be visible before requestFocus, since a hidden view can't take
                // focus.
                etLongNotePicDescribe.setVisibility(VISIBLE);

                etLongNotePicDescribe.requestFocus();

                onDescribeClick(position);

                // Shown here as well because the focus listener requests the keyboard only on the
                // first focus.
                showKeyboard(etLongNotePicDescribe);

                ChangtuwenTracker.getInstance().addPhotoTxt(picKey);
            }
        });

        etLongNotePicDescribe.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press reports, once per gesture. Returning false lets the EditText
                // still focus and place its cursor.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    onDescribeClick(position);

                    ChangtuwenTracker.getInstance().addPhotoTxt(picKey);

                }
                return false;
            }
        });
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        boolean requestFocus = super.requestFocus(direction, previouslyFocusedRect);

        if (etLongNotePicDescribe != null) etLongNotePicDescribe.onWindowFocusChanged(requestFocus);

        return requestFocus;
    }

    private void showKeyboard(View view) {
        InputMethodManager fmgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (fmgr != null) {
            // Uses SHOW_FORCED, whereas the content block uses SHOW_IMPLICIT.
            fmgr.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public void bindPic(String keyName, LongNotePicEntity entity, int position) {
        this.picKey = keyName;
        this.entity = entity;
        this.position = position;
        // With a null entity only the stored fields change, and the image and caption keep what an
        // earlier bind left.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.pic)) {
                int imageWidth = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(20.0F);
                String picUrl = StringUtils.toFileUrl(entity.pic);
                if (picUrl.startsWith("file://")) {
                    ImageSize size = BitmapUtils.getImageSize(entity.pic);
                    // Keeps the aspect ratio: an 800×1200 picture at width 1020 gets height 1020 /
                    // 800 × 1200 = 1530.
                    int height = (int) ((imageWidth + 0.0f) / (size.getWidth() + 0.0f) * size.getHeight());
                    ivLongNoteListPic.getLayoutParams().height = height;
                } else {
                    ivLongNoteListPic.getLayoutParams().height = DiaryNavigator.scaleByTagSize(entity.pic, imageWidth);
                }
                ImageLoadUtils.displayImage2(picUrl, ivLongNoteListPic);
            }
            // Before the add-caption icon is tapped, the field shows only when a caption already
            // exists.
            if (!entity.hasClickAddDescribe) {
                if (entity.picDescribe != null && !entity.picDescribe.equals("")) {
                    etLongNotePicDescribe.setVisibility(VISIBLE);
                    etLongNotePicDescribe.setText(entity.picDescribe);
                    etLongNotePicDescribe.setSelection(entity.picDescribe.length());
                } else {
                    // Clears text a reused view may still hold before hiding it.
                    etLongNotePicDescribe.setText("");
                    etLongNotePicDescribe.setVisibility(GONE);
                }
            } else {
                // After the icon is tapped the field stays visible even when empty, with the
                // cursor at the end, for example index 4 for "nice".
                String picDescribe = "";
                if (entity.picDescribe != null && !entity.picDescribe.equals("")) {
                    picDescribe = entity.picDescribe;
                }
                etLongNotePicDescribe.setVisibility(VISIBLE);
                etLongNotePicDescribe.setText(picDescribe);

                etLongNotePicDescribe.setSelection(picDescribe.length());
            }
        }
    }

    private class DescribeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the full caption text, and nothing is stored while no entity is bound.
            if (entity != null) entity.picDescribe = s.toString();
        }
    }

    /**
     * Called from both the caption icon click and a press on the caption field.
     */
    public abstract void onDescribeClick(int position);

    public abstract void onDeleteClick(int position);

}
