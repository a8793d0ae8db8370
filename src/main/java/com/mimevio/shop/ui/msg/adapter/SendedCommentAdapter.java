/*
 * Binds each sent comment to a reused row, filling the avatar, product image, name, text, date and
 * the label looked up from commentObjectType; unlike the received list it draws no divider.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;

import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.mimevio.shop.ui.msg.model.CommentEntity;

/**
 * 已发送评论相关Adapter
 */
public class SendedCommentAdapter extends BaseCommentAdapter {

    public SendedCommentAdapter(Activity pContext){
        super(pContext);
    }

    @Override
    public void bindHolder(final ViewHolder convertView, final int position) {

        final CommentEntity item = getItem(position);

        // Both the avatar and the product picture go through displayRounded, while the received
        // list loads its avatar with displayImage2.
        ImageLoadUtils.displayRounded(item.userLogo, convertView.headerImage);
        ImageLoadUtils.displayRounded(item.picUrl, convertView.productImage);

        convertView.nickName.setText(item.userName);
        convertView.commentContent.setText(item.content);
        // Same rule as the received list: the drawable is only added for commentBackWay 2 and
        // the base adapter clears it on reuse.
        if(item.commentBackWay == 2){
            convertView.commentContent.setCompoundDrawables(placeholderDrawable, null, null, null);
        }
        convertView.commentDate.setText(item.getDate());
        // getLabel is called directly on the result of getType, so that result must not be null
        // for any commentObjectType value.
        convertView.productType.setText(CommentObjectType.getType(item.commentObjectType).getLabel());
    }
}
