/*
 * A note message card built on MsgBaseView. It supplies a picture-and-subtitle block for the base
 * content area and fills the card from a notice's values map. msgType 1 shows that block and
 * enables the card, with its more icon, only when a DiaryId is present. msgType 2 hides the block
 * and the top line.
 */
package com.mimevio.shop.ui.msg.widgets;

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
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.Map;

/**
 * 笔记消息view
 */
public class MsgDiaryView extends MsgBaseView {

    private View contentView;

    /**
     * The explicit null initializer runs after MsgBaseView's constructor has already called
     * inflateContent, so holder is null again when construction ends. setData's initHolder call
     * rebuilds it from contentView, which keeps its value because it has no initializer.
     */
    ViewHolder holder = null;

    public MsgDiaryView(Context context) {
        super(context);
    }

    public MsgDiaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgDiaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateContent(LinearLayout root) {
        // With a root given, inflate attaches the layout to the base content area and returns
        // root, so contentView is that area.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_msg_diary , root);
        initHolder(contentView);
    }

    void initHolder(View view){
        if (holder == null){
            holder = new ViewHolder(view);
        }
    }

    static class ViewHolder{
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;

        ViewHolder(View view){
            ButterKnife.bind(this , view);
        }
    }

    @Override
    public void setData(MsgNoticeEntity data) {
        initHolder(contentView);

        MsgNoticeEntity msg = data;
        Map<String,String> map = msg.values;

        if (msg != null){
            tvDate.setText(msg.getDate());
        }
        String title = map.get("Title");

        tvTitle.setText(title);
        if (msg.msgType == 1){
            String diaryId = map.get("DiaryId");
            String content = map.get("Content");
            String picUrl = map.get("PicUrl");

            contentLayout.setVisibility(VISIBLE);
            topLine.setVisibility(VISIBLE);
            ImageLoadUtils.displayOriginalSize(picUrl , holder.ivPic);

            holder.tvSubTitle.setText(content);

            // Example: DiaryId "12" enables the card and shows the more icon. A value that
            // StringUtils.isEmpty accepts disables the card, and MsgBaseView.setEnabled then hides
            // the icon.
            setEnabled(!StringUtils.isEmpty(diaryId));
        }else if (msg.msgType == 2){
            // GONE frees the block's space as well as hiding it, so the card shrinks to the date
            // and title.
            contentLayout.setVisibility(GONE);
            topLine.setVisibility(GONE);
        }
    }
}
