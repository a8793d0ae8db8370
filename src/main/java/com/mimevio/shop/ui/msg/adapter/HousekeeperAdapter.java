package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.ui.msg.model.GeneralNoticeModel.Entity;
import com.mimevio.shop.ui.view.DrawableTextView;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.IntParser;

import java.util.Map;

/**
 * 管家通知与日记列表
 */
public class HousekeeperAdapter extends BaseListAdapter<Entity> {

    private LayoutInflater inflater = null;

    /**
     * 插入分隔条的位置，不大于0表示无
     */
    private int dividerPosition = 0;

    public HousekeeperAdapter(Activity context) {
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
     * NoticeType 1 or 6 selects the diary layout. A null map, a missing key or any other value
     * gives the notice layout. The result must stay within 0 to getViewTypeCount() - 1.
     */
    @Override
    public int getItemViewType(int position) {
        Map<String, String> values = getItem(position).values;
        if (values != null && values.containsKey("NoticeType")) {
            int type = IntParser.parse(values.get("NoticeType"));
            if (type == 1 || type == 6) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * This must equal the number of distinct values getItemViewType returns, so a recycled view
     * always comes from the same layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding gives an empty placeholder view, and that placeholder
        // carries no holder tag.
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
            // Unexpected types fall through to case 0 and use the notice layout.
            default:
            case 0:
                itemView = bindNoticeView(convertView, parent, item);
                break;
            case 1:
                itemView = bindDiaryView(convertView, parent, item);
                break;
        }

        // The tag is the holder set in its constructor. The divider is shown after resetView has
        // hidden it, so these steps must keep this order.
        BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();
        if (viewHolder != null) {
            if (dividerPosition > 0 && dividerPosition == position) {
                viewHolder.separatorView.setVisibility(View.VISIBLE);
            }
        }
        return itemView;
    }

    /**
     * 通知列表
     */
    public class NoticeViewHolder extends BaseViewHolder {
        @BindView(R.id.date) public TextView commentDate;
        @BindView(R.id.content) public TextView commentContent;

        public NoticeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    private View bindNoticeView(View convertView, ViewGroup parent, Entity item) {
        NoticeViewHolder holder;
        // Passing parent with false takes layout params from the list without attaching the row.
        if (convertView == null || !(convertView.getTag() instanceof NoticeViewHolder)) {
            convertView = inflater.inflate(
                    R.layout.assets_secretary_item_layout, parent, false);
            holder = new NoticeViewHolder(convertView);
        } else {
            // The list recycles views per view type, so this view comes from the notice layout.
            holder = (NoticeViewHolder) convertView.getTag();
            holder.resetView();
        }
        holder.commentDate.setText(item.getDate());
        // NoticeType "5" shows Title. Any other value, including a missing one, shows Content; a
        // notice without values shows no text.
        if (item.values == null) {
            holder.commentContent.setText(null);
        } else if (isTitleNotice(item.values.get("NoticeType"))) {
            holder.commentContent.setText(item.values.get("Title"));
        } else {
            holder.commentContent.setText(item.values.get("Content"));
        }
        return convertView;
    }

    /**
     * This compares the string form, so "5" matches but "05" or " 5" do not.
     */
    private boolean isTitleNotice(Object object) {
        return object != null ? object.toString().equals("5") : false;
    }

    /**
     * 日记列表
     */
    public class DiaryViewHolder extends BaseViewHolder {
        @BindView(R.id.date) TextView date;
        @BindView(R.id.title) TextView title;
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
                    R.layout.housekeeper_diary_item_layout, parent, false);
            holder = new DiaryViewHolder(convertView);
        } else {
            holder = (DiaryViewHolder) convertView.getTag();
            holder.resetView();
        }

        holder.date.setText(item.getDate());
        holder.title.setText(item.values.get("Title"));
        holder.content.setText(item.values.get("Content"));

        //加载用户头像、日记图片
        ImageLoadUtils.displayImage2(item.userLogo, holder.header);
        ImageLoadUtils.displayRounded(item.values.get("PicUrl"), holder.picture);
        return convertView;
    }


}
