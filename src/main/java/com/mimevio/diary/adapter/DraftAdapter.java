/*
 * Lists saved draft diaries, one row per Diary, for an AdapterView. getView reuses a row's
 * ViewHolder through the view tag and calls ViewHolder.bind. bind shows the save time and picks
 * which text block and video marker are visible from NoteType. It also shows a picture count badge
 * and loads the draft cover. setDiaries and removeDiary change the list held in diaries and then
 * call notifyDataSetChanged so the list redraws.
 */
package com.mimevio.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.diary.model.Diary;
import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 草稿箱适配器
 */
public class DraftAdapter extends BaseAdapter {


    public Context context;

    /**
     * Starts as an empty list; setDiaries stores the caller's list itself rather than a copy, so
     * removeDiary removes from that same list.
     */
    public List<Diary> diaries;

    public DraftAdapter(Context context) {
        this.context = context;
        diaries = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return diaries == null ? 0 : diaries.size();
    }

    @Override
    public Object getItem(int position) {
        return getDiary(position);
    }

    public Diary getDiary(int position){
        // Returns null only when the list is null; an index outside the list throws from List.get.
        return diaries == null ? null : diaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder =  null;
        // A null contentView gets a freshly inflated row with its holder stored as the tag;
        // otherwise the holder is read back from the tag, so every recycled row must have been
        // created here.
        if(contentView == null){
            contentView=LayoutInflater.from(context).inflate(com.mimevio.shop.R.layout.draft_item_layout,parent,false);
            holder =  new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        // bind runs on both paths, so a reused row is refilled with this position's diary.
        holder.bind(getDiary(position));
        return contentView;
    }

    public void setDiaries(List<Diary> diaries) {
        // When ListUtils.isNotEmpty rejects the given list, the current list is kept and no
        // refresh happens.
        if(ListUtils.isNotEmpty(diaries)){
            this.diaries = diaries;
            notifyDataSetChanged();
        }
    }

    //移除草稿箱数据
    public void removeDiary(int position){
        // Only an index below the current size is removed; a larger one does nothing.
        if(ListUtils.isNotEmpty(diaries) && diaries.size() > position){
            diaries.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Formats a millisecond timestamp as month, day, hour and minute, using Locale.CHINA and the
     * device's default time zone.
     */
    private static String formatTime(long time) {
        SimpleDateFormat adf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        return adf.format(new Date(time));
    }

    static class ViewHolder{
        @BindView(R.id.cover_layout)
        FrameLayout coverLayout;

        @BindView(R.id.iv_cover)
        ImageView ivCover;

        @BindView(R.id.tv_count)
        TextView tvCount;

        @BindView(R.id.normal_tv_desc)
        TextView normalTvDesc;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.spc_tv_desc)
        TextView spcTvDesc;

        @BindView(R.id.content_layout)
        LinearLayout contentLayout;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.iv_video)
        ImageView ivVideo;

        ViewHolder(View contentView){
            ButterKnife.bind(this,contentView);
        }

        public void bind(Diary bean) {
            tvTime.setText(formatTime(bean.saveTime));

            // Types 1 and 4 show NoteInfo.Content in normalTvDesc and hide the topic block, and
            // only type 4 also shows the video marker. Type 3 shows the SpecialTopicInfo title and
            // getSubContent in contentLayout. No case matches any other value, so no visibility is
            // changed for it.
            switch (bean.NoteType){
                case 1:
                    // INVISIBLE rather than GONE keeps the hidden block's space in the layout.
                    contentLayout.setVisibility(View.INVISIBLE);
                    normalTvDesc.setVisibility(View.VISIBLE);
                    normalTvDesc.setText(bean.NoteInfo.Content);
                    ivVideo.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    contentLayout.setVisibility(View.VISIBLE);
                    normalTvDesc.setVisibility(View.INVISIBLE);
                    tvTitle.setText(bean.SpecialTopicInfo.Title);
                    spcTvDesc.setText(bean.getSubContent());
                    ivVideo.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    ivVideo.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.INVISIBLE);
                    normalTvDesc.setVisibility(View.VISIBLE);
                    normalTvDesc.setText(bean.NoteInfo.Content);
                    break;
            }

            int count = bean.getPicCount();
            // The badge appears only for a positive count; zero or less hides it.
            if(count > 0){
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(String.valueOf(bean.getPicCount()));
            } else {
                tvCount.setVisibility(View.INVISIBLE);
            }

            // The cover path is turned into a file URL by StringUtils.toFileUrl before it is
            // loaded.
            ImageLoadUtils.displayImage2(StringUtils.toFileUrl(bean.getDraftCover()), ivCover);
        }
    }
}
