/*
 * Fills one comment row from a CommentEntity: rounded user and product images, name, text, date,
 * and the label of the commented object's type.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;

import com.mimevio.shop.ui.msg.CommentObjectType;
import com.mimevio.shop.ui.msg.model.CommentEntity;
import com.tortanix.framework.utils.ImageLoadUtils;

/**
 * 消息中心-评论列表Adapter
 */
public class CommentAdapter extends BaseCommentAdapter {

    public CommentAdapter(Activity context) {
        super(context);
    }

    @Override
    public void bindHolder(ViewHolder holder, int position) {
        CommentEntity data = getItem(position);
        ImageLoadUtils.displayRounded(data.userLogo, holder.headerImage);
        ImageLoadUtils.displayRounded(data.picUrl, holder.productImage);
        holder.nickName.setText(data.userName);
        holder.commentContent.setText(data.content);
        //commentBackWay 为 2 时在内容左侧显示图标
        if (data.commentBackWay == 2) {
            // Set only here; the base adapter clears it on a recycled row.
            holder.commentContent.setCompoundDrawables(placeholderDrawable, null, null, null);
        }
        holder.commentDate.setText(data.getDate());
        // getType maps the numeric commentObjectType to a CommentObjectType, and its label is
        // shown under the product image row.
        holder.productType.setText(CommentObjectType.getType(data.commentObjectType).getLabel());
    }

}
