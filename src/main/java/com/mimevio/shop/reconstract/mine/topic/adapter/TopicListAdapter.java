/*
 * Feeds a list of topics in which position 0 is a fixed "create new" row and later rows are
 * existing topics that toggle selection when tapped. Types 0 and 1 share one recycled row layout,
 * type 2 builds a new empty view, and any other type gets a blank TextView. Selection is kept in
 * two places: each TopicEntity's isSelected flag and the ids in selectedTopicIds. Every toggle
 * sends the whole id list to the presenter and redraws the list. pageTitle and pageId feed the
 * tracking calls and the empty view, and both start as empty strings.
 */
package com.mimevio.shop.reconstract.mine.topic.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.selection.SelectableTopicCallback;
import com.mimevio.shop.reconstract.mine.topic.model.TopicEntity;
import com.mimevio.shop.reconstract.mine.topic.ui.TopicCreateActivity;
import com.mimevio.shop.reconstract.mine.topic.views.TopicListEmptyView;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表适配器
 */
public class TopicListAdapter extends BaseListAdapter {
    //专题选择回调
    public SelectableTopicCallback presenter;

    /**
     * Ids of the selected topics in the order they were selected; addSelectedTopic keeps each id
     * from being added twice.
     */
    public List<String> selectedTopicIds;

    public String pageTitle;

    public String pageId;

    //专题图片的显示选项
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .displayer(new RoundedBitmapDisplayer(DensityUtils.dp2px(4.0F))) //设置显示圆角图片
            .cacheInMemory(true) //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true) //设置下载的图片是否缓存在SD卡中
            .build();

    public TopicListAdapter(Context context) {
        super(context);
        // Three view types match the cases in getView: 0, 1 and 2.
        VIEW_TYPE_COUNT = 3;
        pageTitle = "";
        pageId = "";
        selectedTopicIds = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View retView;
        switch (getItemViewType(position)) {
            case 0:
            case 1: {
                retView = getItemView(position, convertView);
                break;
            }
            case 2: {
                // The empty view is created new on every call and never reuses convertView, so it
                // always shows the current pageTitle and pageId.
                retView = createEmptyView();
                break;
            }
            default: {
                retView = new TextView(mContext);
            }
        }
        return retView;
    }

    /**
     * 复用或创建列表项视图
     */
    private View getItemView(int position, View convertView) {
        TopicListItemViewHolder holder;
        // A recycled view without a holder tag is thrown away and a new one is inflated. The
        // holder constructor sets the tag, so later reuse finds it.
        if (convertView != null) {
            holder = (TopicListItemViewHolder) convertView.getTag();
            if (holder == null) {
                convertView = mInflater.inflate(R.layout.adapter_item_topic_simple_items, null);
                holder = new TopicListItemViewHolder(convertView);
            }
        } else {
            convertView = mInflater.inflate(R.layout.adapter_item_topic_simple_items, null);
            holder = new TopicListItemViewHolder(convertView);
        }
        bindItemView(position, holder);
        return convertView;
    }

    /**
     * 数据绑定
     */
    private void bindItemView(final int position, TopicListItemViewHolder holder) {
        final TopicEntity item = (TopicEntity) mAdapterDataItemList.get(position).getData();
        // Position 0 is always the create row whatever its data holds. Every view state is reset
        // here because the row may be recycled from a topic row, and the other branch does the
        // same.
        if (position == 0) {
            holder.pic_IV.setVisibility(View.GONE);
            holder.addImg_IV.setVisibility(View.VISIBLE);
            holder.name_TV.setText("新建欲望清单");
            holder.dot_TV.setVisibility(View.GONE);
            holder.itemCounts_TV.setText("");
            holder.selected_IV.setVisibility(View.GONE);
            holder.content_RL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new-theme event fires only when pageTitle is not empty, yet it logs
                    // pageId; the new-collect event always fires with pageTitle.
                    if (!TextUtils.isEmpty(pageTitle)) {
                        PersonalTrackingLogger.getInstance().addToNewTheme(pageId);
                    }

                    PersonalTrackingLogger.getInstance().addToNewCollect(pageTitle);
                    openCreateTopic();
                }
            });
        } else {
            // The first picture is the cover; a topic with no pictures shows the empty-topic
            // drawable instead.
            if (item != null && item.pics.size() > 0) {
                ImageLoadUtils.displayImageWithOptions(item.pics.get(0), holder.pic_IV, displayOptions);
            } else {
                holder.pic_IV.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_topic_detail_empty));
            }

            holder.name_TV.setText(item.name == null ? "" : item.name);
            holder.dot_TV.setVisibility(View.VISIBLE);
            holder.pic_IV.setVisibility(View.VISIBLE);
            holder.addImg_IV.setVisibility(View.GONE);
            holder.itemCounts_TV.setText(String.valueOf(item.totalCount));
            // The tick follows the entity's own isSelected flag, not selectedTopicIds, so the two
            // must be changed together.
            holder.selected_IV.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            holder.content_RL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the final value captured when this row was bound.
                    if (position == 0) {
                        presenter.addToTopic(true);
                        openCreateTopic();
                    } else {
                        PersonalTrackingLogger.getInstance().addToOldTheme(pageId);

                        PersonalTrackingLogger.getInstance().addToOldCollect(pageTitle);
                        // The presenter hears addToTopic(false) before the toggle sends it the new
                        // id list.
                        presenter.addToTopic(false);
                        toggleSelection(position);
                    }

                }
            });
        }
    }

    /**
     * Flips the flag on the entity at position, updates selectedTopicIds to match, and then
     * redraws so the tick changes.
     */
    private void toggleSelection(int position) {
        TopicEntity selectedTopic = (TopicEntity) mAdapterDataItemList.get(position).getData();
        if (selectedTopic.isSelected) {
            ((TopicEntity) mAdapterDataItemList.get(position).getData()).isSelected = false;
            removeSelectedTopic(selectedTopic);
            notifyDataSetChanged();
        } else {
            ((TopicEntity) mAdapterDataItemList.get(position).getData()).isSelected = true;
            addSelectedTopic(selectedTopic);
            notifyDataSetChanged();
        }
    }

    /**
     * Scans all ids with equals. For example, with ids [a, b], adding b leaves the list unchanged,
     * but the presenter is still sent the list.
     */
    private void addSelectedTopic(TopicEntity addedTopic) {
        boolean isAdded = false;
        for (String topicId : selectedTopicIds) {
            if (topicId.equals(addedTopic.id)) {
                isAdded = true;
            }
        }
        if (!isAdded) {
            selectedTopicIds.add(addedTopic.id);
        }
        presenter.selectListener(selectedTopicIds);
    }

    private void removeSelectedTopic(TopicEntity removeTopic) {
        // List.remove(Object) drops the first id equal to this one; an id that is not present
        // leaves the list unchanged.
        selectedTopicIds.remove(removeTopic.id);
        presenter.selectListener(selectedTopicIds);
    }

    /**
     * Starts the topic creation screen with page_from set to select_topic from the adapter's
     * context.
     */
    private void openCreateTopic() {
        Intent intent = new Intent();
        intent.putExtra("page_from", "select_topic");
        intent.setClass(mContext, TopicCreateActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapterDataItemList.get(position).getType();
    }

    public View createEmptyView() {
        TopicListEmptyView emptyView = new TopicListEmptyView(mContext);
        emptyView.setTexts(pageTitle,pageId);
        return emptyView;
    }

    public void setPresenter(SelectableTopicCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * Holds one row's views; getItemView depends on the constructor storing the holder as the
     * view's tag.
     */
    public class TopicListItemViewHolder {
        @BindView(R.id.iv_adapter_topic_list_item_pic)
        ImageView pic_IV;
        @BindView(R.id.iv_adapter_topic_list_item_add)
        ImageView addImg_IV;
        @BindView(R.id.tv_adapter_topic_list_item_name)
        TextView name_TV;
        @BindView(R.id.iv_adapter_topic_list_item_name_dot)
        TextView dot_TV;
        @BindView(R.id.tv_adapter_topic_list_item_name_counts)
        TextView itemCounts_TV;
        @BindView(R.id.dhv_adapter_topic_list_item_selected)
        ImageView selected_IV;
        @BindView(R.id.rl_adapter_item_topic_detail_selete_topic_item)
        RelativeLayout content_RL;

        public TopicListItemViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
