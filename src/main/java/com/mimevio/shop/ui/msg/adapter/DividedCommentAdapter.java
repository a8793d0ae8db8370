/*
 * Binds comment rows like the plain comment adapter, but loads the user avatar with displayImage2
 * instead of as a rounded image. It can also show a message divider on the one row chosen through
 * setDividerPosition.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;
import android.view.View;

import com.mimevio.shop.ui.msg.CommentObjectType;
import com.mimevio.shop.ui.msg.model.CommentEntity;
import com.tortanix.framework.utils.ImageLoadUtils;

/**
 * 评论列表Adapter，可显示消息分隔线
 */
public class DividedCommentAdapter extends BaseCommentAdapter {
    /**
     * The default -1 means no divider. A value of 0 also shows none, since only positions above 0
     * are matched in bindHolder.
     */
    private int dividerPosition = -1;

    public DividedCommentAdapter(Activity context) {
        super(context);
    }

    @Override
    public void bindHolder(ViewHolder holder, int position) {
        CommentEntity data = getItem(position);
        ImageLoadUtils.displayImage2(data.userLogo, holder.headerImage);
        ImageLoadUtils.displayRounded(data.picUrl, holder.productImage);
        holder.nickName.setText(data.userName);
        holder.commentContent.setText(data.content);
        //commentBackWay 为 2 时在内容左侧显示图标
        if (data.commentBackWay == 2) {
            // Set only here; the base adapter clears it on a recycled row.
            holder.commentContent.setCompoundDrawables(placeholderDrawable, null, null, null);
        }
        holder.commentDate.setText(data.getDate());
        holder.productType.setText(CommentObjectType.getType(data.commentObjectType).getLabel());
        //如果有分隔线，并且与该条消息重合，则显示相关分隔线
        if (dividerPosition > 0 && dividerPosition == position) {
            holder.messageDivivder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect the next time rows are bound; a row's divider is made visible only when its
     * position equals this value.
     */
    public void setDividerPosition(int dividerPosition) {
        this.dividerPosition = dividerPosition;
    }
}
