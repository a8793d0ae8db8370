/*
 * One note tile. bindData stores the note entity and fills the picture, name and description. A
 * tap anywhere on the tile hands the note id to DiaryUtils.openDiaryDetail and logs the click. The
 * stored entity is the only state shared between binding and the click handler.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.diary.diaryutils.DiaryUtils;
import com.mimevio.shop.reconstract.nhome.model.HomeBossNoteDataItem;
import com.mimevio.shop.reconstract.ylog.YLogBigHomeNativePoint;

/**
 * 大首页Boss单篇笔记
 */
public class HomeBossNoteSingleView extends YMTLinearLayout{

    @InjectView(R.id.iv_boss_note_pic)
    ImageView pic;

    @InjectView(R.id.tv_boss_note_name)
    TextView name;

    @InjectView(R.id.tv_boss_note_describe)
    TextView describe;

    private HomeBossNoteDataItem.HomeBossNoteEntity.NoteEntity noteEntity;

    public HomeBossNoteSingleView(Context context) {
        super(context);
    }

    public HomeBossNoteSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.home_boss_note_single_view,this);
        ButterKnife.inject(this);

        // The listener sits on the whole layout rather than on a child. Taps before the first
        // bindData do nothing, because noteEntity is still null.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noteEntity != null){
                    // The id becomes a string by concatenation with an empty string, e.g. id 42
                    // becomes "42".
                    DiaryUtils.openDiaryDetail(mContext,""+ noteEntity.id,"",false);
                    YLogBigHomeNativePoint.getHomeBossCallbackInstance().onHomeBossNoteClick(noteEntity.id);
                }
            }
        });
    }

    public void bindData(HomeBossNoteDataItem.HomeBossNoteEntity.NoteEntity noteEntity){
        this.noteEntity = noteEntity;
        ImageLoadUtils.displayImage2(noteEntity.pic, pic);
        name.setText(noteEntity.name);
        describe.setText(noteEntity.describe);
    }
}
