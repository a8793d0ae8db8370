/*
 * Shows the liked-notification list on top of GeneralNoticeActivity, supplying the adapter, the
 * LikeQty unread count, the LIKED type and its broadcast actions. A tap opens either a buyer home
 * page or a diary, chosen by the adapter's view type for that row. A new intent reloads the list
 * through the pull-down refresh path.
 */
package com.mimevio.shop.ui.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.adapter.BaseListAdapter;
import com.mimevio.shop.ui.msg.adapter.LikedNoticeAdapter;
import com.mimevio.shop.ui.msg.model.GeneralNoticeModel;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.UrlOpener;

/**
 * 喜欢提醒 列表
 */
@Deprecated
public class LikedNoticeActivity extends GeneralNoticeActivity {

    /**
     * Typed reference to the adapter that createAdapter hands to the base class.
     */
    private LikedNoticeAdapter adapter3 = null;

    @Override
    protected BaseListAdapter createAdapter() {
        return adapter3 = new LikedNoticeAdapter(this);
    }

    @Override
    protected int getNoticeCount() {
        // The unread count comes from the LikeQty field of the MsgManager2 singleton's message
        // count.
        return MsgManager2.getInstance().getMessageCount().LikeQty;
    }

    @Override
    protected MsgType getMsgType() {
        return MsgType.LIKED;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after the base onCreate, and reads the inherited titleTV, listView, msgType and
        // adapter members.
        initialize();

        // 进入喜欢提醒界面
        UmengEventUtil.onEvent(getApplicationContext(), "b_pg_like_inform");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reloads through the refresh handler when the activity is re-delivered an intent.
        onPullDownToRefresh(listView);
    }

    private void initialize() {
        UmengEventUtil.onEvent(this, "");

        titleTV.setText(msgType.getLabel());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, long l) {
                UmengEventUtil.onEvent(view.getContext(), "b_li_like_entry_f_l_inf_click");

                GeneralNoticeModel.Entity entity = adapter.getItem(i);
                if (entity == null) {
                    return;
                }

                // The row's view type decides the target. View type 0 opens the home page for
                // "AttentUserId", and view type 1 opens the diary from "DiaryId" and "Version".
                // Any other view type does nothing.
                int itemViewType = adapter.getItemViewType(i);

                if (itemViewType == 0) {
                    // user item
                    WebNavigator.getInstance().openBuyerHome(LikedNoticeActivity.this, entity.values.get("AttentUserId"));
                } else if (itemViewType == 1) {
                    // diary item
                    UrlOpener.openDiary(LikedNoticeActivity.this, entity.values.get("DiaryId"), entity.values.get("Version") );
                }

            }
        });
    }

    @Override
    protected String[] getBroadcastActions() {
        // Subscribes to the LIKED enum name and the shared "ActionMSG_CHANGE" action.
        return new String[]{MsgType.LIKED.name(), "ActionMSG_CHANGE"};
    }
}
