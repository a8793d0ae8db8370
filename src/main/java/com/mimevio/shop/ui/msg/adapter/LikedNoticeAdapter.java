package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.ui.msg.model.GeneralNoticeModel.Entity;
import com.mimevio.shop.ui.view.DrawableTextView;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.IntParser;

import java.util.Map;

/**
 * 喜欢和关注
 */
public class LikedNoticeAdapter extends BaseListAdapter<Entity> {

    private LayoutInflater inflater = null;

    /**
     * 插入分隔条的位置，不大于0表示无
     */
    private int dividerPosition = 0;

    public LikedNoticeAdapter(Activity context) {
        super(context);
        inflater = context.getLayoutInflater();
    }

    /**
     * This part is shared by both row types. The separator is hidden on every reuse and shown only
     * for the row at dividerPosition.
     */
    public class BaseViewHolder {
        @BindView(R.id.message_divider) public View separatorView;

        public BaseViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        //重置
        public void resetView() {
            separatorView.setVisibility(View.GONE);
        }
    }

    /**
     * NoticeType 2 gives the attention layout, and any other value gives the diary layout. A null
     * map or a missing key gives the attention layout.
     */
    @Override
    public int getItemViewType(int position) {
        Map<String, String> values = getItem(position).values;
        if (values != null && values.containsKey("NoticeType")) {
            return IntParser.parse(values.get("NoticeType")) == 2 ? 0 : 1;
        }
        return 0;
    }

    /**
     * This must equal the number of distinct values getItemViewType returns, so recycled views
     * match their layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is logged and gives an empty placeholder view with no holder
        // tag; a recycled view without a holder tag is inflated again.
        try {
            return bindView(position, convertView, parent);
        } catch (Exception e) {
            LogUtils.logException(e);
            return new View(context);
        }
    }

    private View bindView(int position, View convertView, ViewGroup parent) {
        Entity item = getItem(position);
        View itemView;
        switch (getItemViewType(position)) {
            case 0:
                itemView = bindAttentionView(convertView, parent, item);
                break;
            case 1:
                itemView = bindDiaryView(convertView, parent, item);
                break;
            // getItemViewType returns only 0 or 1. Any other value would get a bare view with no
            // holder.
            default:
                return new View(context);
        }

        // The divider is shown after resetView has hidden it, so reuse cannot leave a stale
        // separator.
        BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();
        if (viewHolder != null) {
            if (dividerPosition > 0 && dividerPosition == position) {
                viewHolder.separatorView.setVisibility(View.VISIBLE);
            }
        }
        return itemView;
    }

    /**
     * 关注列表
     */
    public class AttentionItemViewHolder extends BaseViewHolder {
        @BindView(R.id.date) TextView date;
        @BindView(R.id.content) EmojiconTextView content;
        @BindView(R.id.header) FrameCircleImageView header;
        @BindView(R.id.nick_name) TextView nickName;

        public AttentionItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    private View bindAttentionView(View convertView, ViewGroup parent, Entity item) {
        AttentionItemViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof AttentionItemViewHolder)) {
            convertView = inflater.inflate(
                    R.layout.liked_attention_item_layout, parent, false);
            holder = new AttentionItemViewHolder(convertView);
        } else {
            holder = (AttentionItemViewHolder) convertView.getTag();
            holder.resetView();
        }
        // In this layout, Content fills the nick name and Title fills the main text.
        ImageLoadUtils.displayRounded(item.values.get("PicUrl"), holder.header);
        holder.nickName.setText(item.values.get("Content"));
        holder.date.setText(item.getDate());
        holder.content.setText(item.values.get("Title"));
        return convertView;
    }

    /**
     * 日记列表
     */
    public class DiaryViewHolder extends BaseViewHolder {
        @BindView(R.id.date) TextView date;
        @BindView(R.id.nick_name) TextView nickName;
        @BindView(R.id.header) FrameCircleImageView header;
        @BindView(R.id.content) DrawableTextView content;
        @BindView(R.id.picture) ImageView picture;

        DiaryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        @Override
        public void resetView() {
            super.resetView();
        }
    }

    private View bindDiaryView(View convertView, ViewGroup parent, Entity item) {
        DiaryViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof DiaryViewHolder)) {
            convertView = inflater.inflate(
                    R.layout.notice_liked_diary_item_layout, parent, false);
            holder = new DiaryViewHolder(convertView);
        } else {
            holder = (DiaryViewHolder) convertView.getTag();
            holder.resetView();
        }

        holder.date.setText(item.getDate());
        // In diary rows, the name and avatar come from UserName and UserLogo in values.
        holder.nickName.setText(item.values.get("UserName"));
        holder.content.setText(item.values.get("Title"));

        //加载用户头像、日记图片
        ImageLoadUtils.displayImage2(item.values.get("UserLogo"), holder.header);
        ImageLoadUtils.displayRounded(item.values.get("PicUrl"), holder.picture);
        return convertView;
    }


}
