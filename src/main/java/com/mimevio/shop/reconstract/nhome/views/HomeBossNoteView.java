/*
 * Home-page card with two note tiles and a change button. bindData passes the first two entries of
 * the note list to the two tiles. The button sends the local broadcast action
 * Actionrefresh_boss_note_data and logs the click; the view itself reloads nothing.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.reconstract.nhome.model.HomeBossNoteDataItem;
import com.mimevio.shop.reconstract.ylog.YLogBigHomeNativePoint;

/**
 * 大首页Boss笔记
 */
public class HomeBossNoteView extends YMTLinearLayout{

    @InjectView(R.id.noteOne)
    HomeBossNoteSingleView one;

    @InjectView(R.id.noteTwo)
    HomeBossNoteSingleView two;

    @InjectView(R.id.tv_home_boss_note_change)
    TextView homeBossNoteChange;

    private HomeBossNoteDataItem.HomeBossNoteEntity noteEntity;

    public HomeBossNoteView(Context context) {
        super(context);
    }

    public HomeBossNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.home_boss_note_view,this);
        ButterKnife.inject(this);

        homeBossNoteChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBroadcasts.sendAction("Actionrefresh_boss_note_data");
                YLogBigHomeNativePoint.getHomeBossCallbackInstance().onHomeBossNoteChangeClick();
            }
        });
    }

    /**
     * Tiles are bound only when the list has at least two entries. With null, zero or one entry
     * the tiles keep whatever they showed before, and any entries past the second are ignored.
     */
    public void bindData(HomeBossNoteDataItem.HomeBossNoteEntity noteEntity){
        this.noteEntity = noteEntity;
        if (noteEntity != null && noteEntity.list != null && noteEntity.list.size() > 1){
            one.bindData(noteEntity.list.get(0));
            two.bindData(noteEntity.list.get(1));
        }
    }
}
