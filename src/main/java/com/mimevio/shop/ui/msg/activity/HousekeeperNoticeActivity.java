/*
 * Shows the system-notice list on top of GeneralNoticeActivity, which gets its adapter, unread
 * count, message type and broadcast actions from the overrides here. After the base setup,
 * initialize sets the title from the message type and wires item taps. The "NoticeType" value of
 * each tapped entry picks a destination in handleItemClick. When a new intent reaches the running
 * activity, the list reloads through the pull-down refresh path.
 */
package com.mimevio.shop.ui.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.adapter.BaseListAdapter;
import com.mimevio.shop.ui.msg.adapter.HousekeeperAdapter;
import com.mimevio.shop.ui.msg.model.GeneralNoticeModel;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.UrlOpener;

import java.util.Map;

/**
 * 通知消息列表
 */
@Deprecated
public class HousekeeperNoticeActivity extends GeneralNoticeActivity {

    /**
     * Holds the same HousekeeperAdapter instance that createAdapter returns to the base class.
     */
    private HousekeeperAdapter adapter2 = null;

    @Override
    protected BaseListAdapter createAdapter() {
        // The assignment expression both keeps the typed reference and returns the adapter to the
        // base class.
        return adapter2 = new HousekeeperAdapter(this);
    }

    @Override
    protected int getNoticeCount() {
        // The unread count is read from the SqNoticeQty field of the shared MsgManager2
        // singleton's message count.
        return MsgManager2.getInstance().getMessageCount().SqNoticeQty;
    }

    @Override
    protected MsgType getMsgType() {
        return MsgType.SYSTEM_NOTICE;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after the base onCreate, and reads the inherited titleTV, listView, msgType and
        // adapter members.
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reuses the pull-to-refresh handler to reload the list when the activity receives a new
        // intent.
        onPullDownToRefresh(listView);
    }

    private void initialize() {
        UmengEventUtil.onEvent(this, "");

        titleTV.setText(msgType.getLabel());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, long l) {
                UmengEventUtil.onEvent(view.getContext(), "");

                // Entries that are null or have no values map are ignored, so handleItemClick can
                // dereference values freely.
                GeneralNoticeModel.Entity entity = adapter.getItem(i);
                if (entity == null || entity.values == null) {
                    return;
                }

                Map<String, String> values = entity.values;

                // A missing "NoticeType" key falls back to "0", which is the PKey/PVal target
                // branch in handleItemClick.
                final String type = values.containsKey("NoticeType") ? values.get("NoticeType") : "0";
                handleItemClick(type, entity);
            }
        });
    }

    /**
     * Dispatches on the notice type string, and any type outside the listed ones does nothing.
     * Example: for type "5" with an empty "Title" and a "Content" of "abc", the coded URL opens
     * with the title "abc".
     */
    private void handleItemClick(String type, GeneralNoticeModel.Entity entity) {
        // Type "0" needs both PKey and PVal, and if either is missing nothing opens. A null intent
        // from MsgHelper is skipped.
        if ("0".equals(type) && entity.values.containsKey("PKey") && entity.values.containsKey("PVal")) {
            Intent intent = MsgHelper.buildTargetIntent(this, entity.values.get("PKey"), entity.values.get("PVal"));
            if (intent != null) {
                startActivity(intent);
            }
        } else if ("1".equals(type)) {
            // Type "1" passes both DiaryId and Version, while type "6" below passes only DiaryId
            // with a null version.
            UrlOpener.openDiary(this, entity.values.get("DiaryId"), entity.values.get("Version"));
        } else if ("4".equals(type)) {
            WebNavigator.getInstance().openNewbieTasks(this);
        } else if ("5".equals(type)) {
            String title = entity.values.get("Title");
            if (TextUtils.isEmpty(title)) {
                title = entity.values.get("Content");
            }
            WebNavigator.getInstance().openUrlWithCode(this, entity.noticeId, title);
        } else if ("6".equals(type)) {
            UrlOpener.openDiary(this, entity.values.get("DiaryId"), null);
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        // Listens for the SYSTEM_NOTICE enum name plus the shared "ActionMSG_CHANGE" action.
        return new String[]{MsgType.SYSTEM_NOTICE.name(), "ActionMSG_CHANGE"};
    }

}
