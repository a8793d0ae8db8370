/*
 * Turns the attention list's ListItems into row views. getView dispatches on each item's view type
 * to one builder per kind: user, topic, brand category, type category, subject, or an empty
 * placeholder. Each builder casts the item's data to its entity class and reuses a recycled row
 * when one is passed in. It then binds the entity and copies the adapter's keyword onto the row.
 * The controller supplies the items, and setListener supplies the listener that user rows receive.
 */
package com.mimevio.shop.reconstract.mine.attention.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionCategoryListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionSubjectListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionUserListEntity;
import com.mimevio.shop.reconstract.mine.attention.ui.AttentionListActivity;
import com.mimevio.shop.reconstract.mine.attention.views.AttentionCategoryItemView;
import com.mimevio.shop.reconstract.mine.attention.views.AttentionSubjectItemView;
import com.mimevio.shop.reconstract.mine.attention.views.AttentionTopicItemView;
import com.mimevio.shop.reconstract.mine.attention.views.AttentionUserItemView;
import com.mimevio.shop.reconstract.mine.attention.views.CommonEmptyView;
import com.tortanix.framework.ui.base.BaseListAdapter;

public class AttentionListAdapter extends BaseListAdapter{

    /**
     * Copied onto every user, topic, category and subject row each time the row is bound, so a new
     * value reaches a row only when the list binds it again.
     */
    public String keyword = "";
    /**
     * Given only to user rows. Call setListener before rows are bound, because a row keeps
     * whatever listener it received at its last bind.
     */
    private AttentionListActivity.AttentionListener listener;

    public AttentionListAdapter(Context context) {
        super(context);
        // Six view types, one for each case 0 to 5 in getView. The list recycles rows by view
        // type, which is what lets each builder cast a recycled row back to its own view class.
        VIEW_TYPE_COUNT = 6;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        View itemView = null;

        // These numbers match the first argument the controller gives each ListItem: 0 user, 1
        // topic, 2 brand category, 3 type category, 4 subject, 5 empty placeholder whose data is
        // an Integer.
        switch (getItemViewType(position)) {
            case 0:
                itemView = getUserView(position, contentView);
                break;
            case 1:
                itemView = getTopicView(position, contentView);
                break;
            case 2:
                itemView = getCategoryView(position, contentView, true);
                break;
            case 3:
                itemView = getCategoryView(position, contentView, false);
                break;
            case 4:
                itemView = getSubjectView(position, contentView);
                break;
            case 5:
                itemView = getEmptyView(position, contentView);
                break;
            default:
                // Any other type gets a fresh blank TextView every time; it is never reused.
                itemView = new TextView(mContext);
        }

        return itemView;
    }

    private View getSubjectView(int position, View contentView){
        // The cast assumes the item was built with type 4 and subject data; any other data class
        // throws ClassCastException here.
        final AttentionSubjectListEntity.AttentionSubjectEntity item = (AttentionSubjectListEntity.AttentionSubjectEntity) mAdapterDataItemList.get(position).getData();
        AttentionSubjectItemView itemView = null;

        // A new row stores itself as its own tag, and a recycled row is recovered from that tag.
        // The same pattern is repeated in each typed builder below.
        if (contentView == null){
            itemView = new AttentionSubjectItemView(mContext);
            itemView.setTag(itemView);
            contentView = itemView;
        } else {
            itemView = (AttentionSubjectItemView) contentView.getTag();
        }
        itemView.setData(item);
        itemView.label = keyword;
        return contentView;
    }

    /**
     * The init flag passed from getView is true for type 2 and false for type 3. Both types bind
     * the same category view class.
     */
    private View getCategoryView(int position, View contentView, boolean init){
        final AttentionCategoryListEntity.AttentionCategoryEntity item = (AttentionCategoryListEntity.AttentionCategoryEntity) mAdapterDataItemList.get(position).getData();
        AttentionCategoryItemView itemView = null;

        if (contentView == null){
            itemView = new AttentionCategoryItemView(mContext);
            itemView.setTag(itemView);
            contentView = itemView;
        } else {
            itemView = (AttentionCategoryItemView) contentView.getTag();
        }
        itemView.setData(item);
        itemView.label = keyword;
        return contentView;
    }

    /**
     * Topic rows receive the keyword through a field named tag, not label as the other rows do.
     */
    private View getTopicView(int position, View contentView){
        final AttentionTopicListEntity.AttentionTopicEntity item = (AttentionTopicListEntity.AttentionTopicEntity) mAdapterDataItemList.get(position).getData();
        AttentionTopicItemView itemView = null;

        if (contentView == null){
            itemView = new AttentionTopicItemView(mContext);
            itemView.setTag(itemView);
            contentView = itemView;
        } else {
            itemView = (AttentionTopicItemView) contentView.getTag();
        }
        itemView.setData(item);
        itemView.tag = keyword;
        return contentView;
    }

    private View getUserView(int position, View contentView){
        final AttentionUserListEntity.AttentionUserEntity attentionUser = (AttentionUserListEntity.AttentionUserEntity) mAdapterDataItemList.get(position).getData();
        AttentionUserItemView itemView = null;

        if (contentView == null){
            itemView = new AttentionUserItemView(mContext);
            itemView.setTag(itemView);
            contentView = itemView;
        } else {
            itemView = (AttentionUserItemView) contentView.getTag();
        }
        itemView.setData(attentionUser);
        itemView.label = keyword;
        // The listener is reapplied on every bind, so a recycled row picks up whichever listener
        // is current.
        itemView.setListener(listener);
        return contentView;
    }

    private View getEmptyView(int position, View contentView){
        // The Integer is picked by the controller: 1 for an empty user list, 2 for subjects, 3 for
        // brand or type categories.
        final int type = ((Integer)mAdapterDataItemList.get(position).getData()).intValue();;
        CommonEmptyView itemView;
        // Empty rows set no tag. A recycled view is cast directly, which works because type 5 rows
        // are always CommonEmptyView.
        if (contentView == null){
            itemView = new CommonEmptyView(mContext);
        } else {
            itemView = (CommonEmptyView) contentView;
        }
        //  1用户，2专题，3 品牌
        String emptyStr = "哈尼，这里还空空的哦~";
        // A value outside 1 to 3 leaves imageId at 0 and keeps the generic text. Only type 1
        // replaces the text, so types 2 and 3 change only the picture.
        int imageId = 0;
        switch (type){
            case 1:
                imageId = R.drawable.empty_attention_user;
                emptyStr = "哈尼，这里还木有人类哦~";
                break;
            case 2:
                imageId = R.drawable.empty_attention_topic;
                break;
            case 3:
                imageId = R.drawable.ic_aftermarket_empty;
                break;
        }
        itemView.setImage(imageId);
        itemView.setContent(emptyStr);
        return itemView;
    }

    public void setListener(AttentionListActivity.AttentionListener listener){
        this.listener = listener;
    }
}
