/*
 * Runs the announcement list. Clicks are routed by msgType to a diary, a notice handler or an
 * activity web page, and loaded items get viewType 0 for activity rows and 1 for notice rows.
 * handleNotice then splits notices by the NoticeType string into an in-app target intent, a diary
 * with a version, the newbie tasks page, a web page opened by notice id, or a diary.
 */
package com.mimevio.shop.ui.msg.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.adapter.BaseMsgNoticeAdapter;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UrlOpener;

import java.util.List;

/**
 * 通知公告
 *
 */
public class MsgNoticeActivity extends MsgActivity {

    @Override
    protected void fetchItems() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MsgNoticeEntity data = (MsgNoticeEntity) parent.getItemAtPosition(position);
                if (data != null && data.values != null) {
                    // Type 1 without a DiaryId falls through every branch and does nothing.
                    if (data.msgType == 1 && data.values.containsKey("DiaryId")) {
                        String targetId = data.values.get("DiaryId");
                        UrlOpener.openDiary(MsgNoticeActivity.this, targetId, null);
                    } else if (data.msgType == 2) {
                        // A missing NoticeType is treated as "0", the in-app target case.
                        String noticeType = data.values.containsKey("NoticeType") ? data.values.get("NoticeType") : "0";
                        handleNotice(noticeType, data);
                    } else if (data.msgType == 3) {
                        String url = data.values.get("ActivityUrl");
                        // An empty ActivityUrl ends the click without navigating.
                        if (StringUtils.isEmpty(url)) {
                            return;
                        }
                        WebNavigator.getInstance().openUrl(MsgNoticeActivity.this, url);
                    }
                }
            }
        });
    }


    /**
     * 处理公告消息
     */
    private void handleNotice(String noticeType, MsgNoticeEntity data) {
        // Both PKey and PVal must be present; if MsgHelper returns a null intent, nothing starts.
        if ("0".equals(noticeType) && data.values.containsKey("PKey") && data.values.containsKey("PVal")) {
            Intent intent = MsgHelper.buildTargetIntent(MsgNoticeActivity.this, data.values.get("PKey"), data.values.get("PVal"));
            if (intent != null) {
                startActivity(intent);
            }
        } else if ("1".equals(noticeType)) {
            String targetId = data.values.get("DiaryId");
            String version = data.values.get("Version");
            UrlOpener.openDiary(MsgNoticeActivity.this, targetId, version);
        } else if ("4".equals(noticeType)) {
            WebNavigator.getInstance().openNewbieTasks(MsgNoticeActivity.this);
        } else if ("5".equals(noticeType)) {
            String title = data.values.get("Title");
            // When Title is empty, the Content text is used as the page title instead.
            if (TextUtils.isEmpty(title))
                title = data.values.get("Content");
            // The page is opened by the notice's own id rather than by a value from the map.
            WebNavigator.getInstance().openUrlWithCode(MsgNoticeActivity.this, data.noticeId, title);
        } else if ("6".equals(noticeType)) {//晒单详情
            String targetId = data.values.get("DiaryId");
            UrlOpener.openDiary(MsgNoticeActivity.this, targetId, null);
        }
    }

    @Override
    protected BaseMsgNoticeAdapter createAdapter() {
        // A fresh adapter is built on every call, unlike the cached one on the interaction screen.
        return new BaseMsgNoticeAdapter(this) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view;
                // Case 0 is the activity row and case 1 the notice row, matching the values set in
                // onItemsLoaded; anything else gets an empty placeholder.
                switch (getItemViewType(position)) {
                    case 0:
                        view = adapterView.createActivityView(getItem(position), convertView);
                        break;
                    case 1:
                        view = adapterView.createDiaryView(getItem(position), convertView);
                        break;

                    default:
                        view = new View(context);
                        break;
                }
                return view;
            }
        };
    }

    @Override
    public void onItemsLoaded(List<MsgNoticeEntity> items) {
        // Expects a non-null list, since it is iterated without a check.
        for (MsgNoticeEntity entity : items) {
            if (entity.msgType == 3) {
                entity.viewType = 0;
            } else if (msgType == 2 ||  entity.msgType == 1) {
                entity.viewType = 1;
            }
        }

    }
}
