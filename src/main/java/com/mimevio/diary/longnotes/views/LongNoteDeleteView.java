/*
 * An abstract row holding one delete label, whose clicks are passed to the subclass's
 * onDeleteClick. It keeps no state and can only be built with an attribute set.
 */
package com.mimevio.diary.longnotes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.imagezoom.R;
import com.tortanix.framework.widget.YMTLinearLayout;

public abstract class LongNoteDeleteView extends YMTLinearLayout {

    @BindView(R.id.tv_long_note_delete)
    TextView tvLongNoteDelete;

    public LongNoteDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.long_note_delete_view, this);
        ButterKnife.bind(this);

        tvLongNoteDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick();
            }
        });
    }

    /**
     * Runs on every tap of the label with no arguments, so the subclass must know by itself what
     * to delete.
     */
    public abstract void onDeleteClick();

}
