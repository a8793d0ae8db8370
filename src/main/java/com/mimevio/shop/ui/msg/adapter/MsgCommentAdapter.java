/*
 * Shows each MsgCommentEntity in a MsgCommentView, creating a new one only when the list offers no
 * recycled view and otherwise refilling the given one.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.ui.msg.model.MsgCommentEntity;
import com.mimevio.shop.ui.msg.widgets.MsgCommentView;

/**
 * 评论Adapter
 */
public class MsgCommentAdapter extends BaseListAdapter<MsgCommentEntity> {
    public MsgCommentAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgCommentView view;
        if (convertView == null) {
            view = new MsgCommentView(this.context);
        } else {
            // The cast holds because this adapter keeps BaseAdapter's single view type, so every
            // recycled view is one it built.
            view = (MsgCommentView) convertView;
        }
        view.setCommentValue(getItem(position));
        return view;
    }

}
