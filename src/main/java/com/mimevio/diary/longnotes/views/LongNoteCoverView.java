/*
 * Cover header of a long note. bindCover records a source tag and the cover entity, then shows
 * either the cover image sized to the screen width with a switch button, or a hint layout when no
 * cover is set. A click on the view logs two analytics events and opens PhotoAlbumActivity to
 * choose one cover. The switch button opens the same picker without logging.
 */
package com.mimevio.diary.longnotes.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.mimevio.diary.diaryutils.BitmapUtils;
import com.mimevio.diary.diaryutils.DiaryNavigator;
import com.mimevio.diary.longnotes.model.LongNoteCoverEntity;
import com.mimevio.diary.ui.activity.PhotoAlbumActivity;
import com.mimevio.shop.R;
import com.tortanix.framework.stat.ChangtuwenTracker;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

public class LongNoteCoverView extends YMTLinearLayout {

    @BindView(R.id.iv_long_note_add_cover_plus)
    ImageView ivLongNoteAddCoverPlus;
    @BindView(R.id.ll_long_note_cover_hint_layout)
    RelativeLayout llLongNoteCoverHintLayout;
    @BindView(R.id.iv_long_note_cover_img)
    ImageView ivLongNoteCoverImg;
    @BindView(R.id.iv_long_note_cover_switch)
    ImageView ivLongNoteCoverSwitch;

    private LongNoteCoverEntity entity;

    /**
     * Passed to the tracker on each click, and null until bindCover runs.
     */
    private String sourceTag;

    public LongNoteCoverView(Context context) {
        super(context);
    }

    public LongNoteCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.long_note_conver_view, this);
        ButterKnife.bind(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(mContext, "b_btn_add_cover_l_f_b_r_j_click");
                ChangtuwenTracker.getInstance().addCover(sourceTag);
                openPhotoAlbum();
            }
        });

        // Taps on the switch button are consumed by its own listener rather than the view's, so
        // they skip the two tracking calls.
        ivLongNoteCoverSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoAlbum();
            }
        });
    }

    public void bindCover(String sourceTag, LongNoteCoverEntity entity) {
        this.sourceTag = sourceTag;
        this.entity = entity;

        // Target width is the screen width minus 20 dp, for example 1080 − 60 = 1020 px at density
        // 3.
        int imageWidth = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(20.0F);
        if (entity != null && entity.cover != null && !entity.cover.equals("")) {

            String picUrl = StringUtils.toFileUrl(entity.cover);
            // For a local file, the height keeps the image's aspect ratio: a 2000×1500 image at
            // width 1020 gives 1020 / 2000 × 1500 = 765.
            if (picUrl.startsWith("file://")) {
                ImageSize size = BitmapUtils.getImageSize(entity.cover);
                int height = (int) ((imageWidth + 0.0f) / (size.getWidth() + 0.0f) * size.getHeight());
                ivLongNoteCoverImg.getLayoutParams().height = height;
            } else {
                // Any other URL gets its height from DiaryNavigator.scaleByTagSize for that cover
                // string and width.
                ivLongNoteCoverImg.getLayoutParams().height = DiaryNavigator.scaleByTagSize(entity.cover, imageWidth);
            }

            ImageLoadUtils.displayImage2(picUrl, ivLongNoteCoverImg);
            // INVISIBLE hides a view but keeps its space in the layout, unlike GONE.
            llLongNoteCoverHintLayout.setVisibility(INVISIBLE);

            ivLongNoteCoverSwitch.setVisibility(VISIBLE);
            ivLongNoteCoverImg.setVisibility(VISIBLE);
        } else {
            // Taken when the entity or its cover is null or the cover is an empty string.
            llLongNoteCoverHintLayout.setVisibility(VISIBLE);

            ivLongNoteCoverSwitch.setVisibility(INVISIBLE);
            ivLongNoteCoverImg.setVisibility(INVISIBLE);
        }
    }

    private void openPhotoAlbum() {
        final Intent intent = new Intent();
        intent.setClass(mContext, PhotoAlbumActivity.class);
        // These extras ask PhotoAlbumActivity for a single pick flagged as a cover, and their
        // meaning is defined by that activity.
        intent.putExtra("data://diary//mode", 1);
        intent.putExtra("data://diary//max//count", 1);
        intent.putExtra("data://diary//cover", true);
        mContext.startActivity(intent);
    }
}
