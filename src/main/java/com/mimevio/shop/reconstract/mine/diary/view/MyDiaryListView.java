/*
 * A LinearLayout row that shows one diary entry: an optional date header with a divider, the text,
 * comment and like counts, a picture strip, and an image-count label. Both constructors inflate
 * the row layout into this view and bind its children. setDiaryData fills everything from a
 * DiaryDataItem and its list position, and makes the main area open the diary when tapped.
 */
package com.mimevio.shop.reconstract.mine.diary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.manager.MineAdapterUtils;
import com.mimevio.shop.reconstract.mine.model.DiaryDataItem;
import com.mimevio.shop.reconstract.mine.views.DiaryPictureView;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.UrlOpener;

/**
 * Description: 展示笔记条目
 */
public class MyDiaryListView extends LinearLayout {

    @BindView(R.id.ll_mine_favorite_diary_main_info)
    LinearLayout myDiary_LL;
    @BindView(R.id.ll_item_mine_diary_time)
    LinearLayout diaryTime_LL;
    @BindView(R.id.tv_item_mine_diary_publish_day)
    TextView publishDay_TV;
    @BindView(R.id.tv_item_mine_diary_publish_month)
    TextView publishMonth_TV;
    @BindView(R.id.dpv_item_mine_diary_pics)
    DiaryPictureView diaryPics_DPV;
    @BindView(R.id.tv_item_mine_diary_content)
    TextView diaryContent_TV;
    @BindView(R.id.tv_item_mine_diary_comment_count)
    TextView commentCount_TV;
    @BindView(R.id.iv_item_mine_diary_favor)
    ImageView ivFavor;
    @BindView(R.id.tv_item_mine_diary_favor_count)
    TextView favorCount_TV;
    @BindView(R.id.tv_item_mine_diary_pic_count)
    TextView diaryPicCount_TV;
    @BindView(R.id.v_item_mine_diary_divider)
    View dividerLine_V;

    public MyDiaryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MyDiaryListView(Context context) {
        super(context);
        initViews(context);
    }

    public void initViews(Context context) {
        // Passing this as the root attaches the inflated layout under this LinearLayout before
        // ButterKnife binds its children.
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_mine_diary_ex, this);
        ButterKnife.bind(this, v);
    }

    /**
     * 设置数据
     */
    public void setDiaryData(final DiaryDataItem dataItem, int index) {
        // 该item需要显示头部
        if (dataItem.isFirstDiaryToday) {
            // 当前列表中第一个item，需要隐藏上部的分割线
            if (index == 0) {
                // Example: the first item of the day at index 0 hides the divider, while the same
                // item at index 3 shows it to separate it from the day above.
                dividerLine_V.setVisibility(GONE);
            } else {
                dividerLine_V.setVisibility(VISIBLE);
            }
            diaryTime_LL.setVisibility(VISIBLE);
            // Month and day labels are filled from the entry's add time only when the header is
            // shown.
            MineAdapterUtils.setDateLabels(publishMonth_TV, publishDay_TV, dataItem.AddTime);
        } else {
            // INVISIBLE keeps the header's space, so the content of later entries on the same day
            // lines up with the first one.
            diaryTime_LL.setVisibility(View.INVISIBLE);
            dividerLine_V.setVisibility(GONE);
        }

        diaryContent_TV.setText(dataItem.Content);

        // 设置评论数量
        commentCount_TV.setText(String.valueOf(dataItem.CommentNum));

        // 当前是否已点赞显示方式
        if (dataItem.IsFavorite) {
            ivFavor.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_thumb_select));
        } else {
            ivFavor.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_thumb_normal));
        }
        favorCount_TV.setText(String.valueOf(dataItem.CollectionNum));

        // Example: five pictures show the label "5张图"; three or fewer, or a null list, hide it.
        if ((dataItem.Pics != null) && (dataItem.Pics.size() > 3)) {
            diaryPicCount_TV.setVisibility(VISIBLE);
            diaryPicCount_TV.setText(dataItem.Pics.size() + "张图");
        } else {
            diaryPicCount_TV.setVisibility(GONE);
        }
        // The picture view gets the list even when it is null or short.
        diaryPics_DPV.setDiaryPics(dataItem.Pics);

        // The listener is set again on each bind, so a reused row opens the diary of its current
        // item rather than of an earlier one.
        myDiary_LL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(getContext(), "b_btn_diary_entry_f_m_h_click");
                // Opens the diary by its id and version, after logging the click event.
                UrlOpener.openDiary(getContext(), dataItem.NoteId, dataItem.NoteVersion);
            }
        });
    }

}
