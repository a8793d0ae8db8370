/*
 * Binds each received comment to a reused row. It loads the sender's avatar and the rounded
 * product image, then fills in the name, text, date and object-type label. It can also show a
 * divider at the single position chosen through setSeparatorIndex.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;
import android.view.View;

import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.mimevio.shop.ui.msg.model.CommentEntity;

/**
 * 已收到的评论相关Adapter
 */
public class ReceivedCommentAdapter extends BaseCommentAdapter {
    /**
     * Position that gets the divider. The default -1 and also 0 leave the divider off, because
     * bindHolder only acts on values above zero.
     */
    private int separatorIndex = -1;

    public ReceivedCommentAdapter(Activity pContext) {
        super(pContext);
    }

    @Override
    public void bindHolder(final ViewHolder convertView, final int position) {

        final CommentEntity item = getItem(position);
        ImageLoadUtils.displayImage2(item.userLogo, convertView.headerImage);
        ImageLoadUtils.displayRounded(item.picUrl, convertView.productImage);

        convertView.nickName.setText(item.userName);
        convertView.commentContent.setText(item.content);
        // The drawable is added for commentBackWay 2; the base adapter clears it on reuse.
        if(item.commentBackWay == 2){
            convertView.commentContent.setCompoundDrawables(placeholderDrawable, null, null, null);
        }
        convertView.commentDate.setText(item.getDate());
        convertView.productType.setText(CommentObjectType.getType(item.commentObjectType).getLabel());
        if(separatorIndex>0 && separatorIndex == position){
            convertView.messageDivivder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stores the index. Nothing here refreshes the list, so the divider appears when that row
     * is next bound.
     */
    public void setSeparatorIndex(int index){
        this.separatorIndex = index;
    }
}
