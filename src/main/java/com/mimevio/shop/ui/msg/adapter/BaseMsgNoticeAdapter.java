/*
 * Base adapter for notice lists: it reports each row's view type from the entity's own viewType
 * field and gives subclasses a shared MsgViewFactory for building rows.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;

import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;

public abstract class BaseMsgNoticeAdapter extends BaseListAdapter<MsgNoticeEntity> {
    public MsgViewFactory adapterView;
    /**
     * Every viewType that getItemViewType returns must fall in 0..20 for this count of 21.
     */
    private static final int MSG_VIEW_TYPE_COUNT = 21;

    public BaseMsgNoticeAdapter(Activity context) {
        super(context);
        adapterView = new MsgViewFactory(context);
    }

    @Override
    public int getViewTypeCount() {
        return MSG_VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType;
    }
}
