/*
 * Runs the interaction list screen. A row click handler routes each notice by msgType to a product
 * buyer-show page, a buyer's home page, a diary, or an ask-seller chat. Loaded items get a
 * viewType that picks the row layout: message types 6 to 9 map to view types 0 to 3, and the
 * adapter's getView switch turns those numbers into comment, diary or attention rows. The adapter
 * is created once and cached, so updateAttention edits the same list the screen shows.
 */
package com.mimevio.shop.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mimevio.shop.reconstract.live.manager.AskSellerLauncher;
import com.mimevio.shop.reconstract.live.ui.ProductBuyerShowActivity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.adapter.BaseMsgNoticeAdapter;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UrlOpener;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;

/**
 * 互动提醒
 *
 */
public class MsgInteractionActivity extends MsgActivity {


    @Override
    protected void fetchItems() {
        // Only installs the click handler; no loading happens in this override.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MsgNoticeEntity data = (MsgNoticeEntity) parent.getItemAtPosition(position);
                // Rows without data or without a values map are ignored.
                if (data != null && data.values != null) {
                    if (data.msgType == 9) {
                        Intent intent = new Intent();
                        String targetId = data.values.get("SourceId");
                        // An empty SourceId stops here, so the buyer-show page is never opened
                        // without a product id.
                        if (StringUtils.isEmpty(targetId)) {
                            return;
                        }
                        intent.putExtra("cur_product_id", targetId);
                        intent.setClass(MsgInteractionActivity.this, ProductBuyerShowActivity.class);
                        startActivity(intent);
                    } else if (data.msgType == 8) {
                        String userId = data.values.get("AttentUserId");
                        WebNavigator.getInstance().openBuyerHome(MsgInteractionActivity.this, userId);
                    } else if (data.msgType == 7) {
                        String targetId = data.values.get("DiaryId");
                        UrlOpener.openDiary(MsgInteractionActivity.this, targetId, null);
                    } else if (data.msgType == 6) {
                        Map<String, String> values = data.values;
                        String targetId = values.get("SourceId");
                        // Stays 0 when SourceType is missing or not a number, because
                        // parseInt(null) also throws NumberFormatException. Since 0 matches
                        // neither branch below, such a click does nothing. Example: "5" parses to
                        // 5 and opens the diary; "abc" leaves 0.
                        int sourceType = 0;
                        try {
                            sourceType = Integer.parseInt(values.get("SourceType"));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        String userId = values.get("UserId");
                        String userName = values.get("UserName");

                        if (sourceType == 1) {
                            // Type 1 opens the ask-seller chat for SourceId, passing the poster's
                            // id and name, 0, the source type and false, with this activity as the
                            // context.
                            AskSellerLauncher.getInstance(new SoftReference<Context>(MsgInteractionActivity.this)
                                    .get()).startAskSeller(targetId, userId, userName,
                                    0, sourceType, false);
                        } else if (sourceType == 5) {
                            UrlOpener.openDiary(MsgInteractionActivity.this, targetId, null);
                        }

                    }


                }
            }
        });


    }

    /**
     * Cached so that every createAdapter call returns the same instance.
     */
    BaseMsgNoticeAdapter adapter4 = null;

    @Override
    protected BaseMsgNoticeAdapter createAdapter() {
        // Lazy creation means later calls, such as those in updateAttention, reach the adapter
        // already bound to the list instead of a new empty one.
        if (adapter4 == null) {
            adapter4 = new BaseMsgNoticeAdapter(this) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view;
                    // Case numbers match the viewType values assigned in onItemsLoaded; 0 (type 6)
                    // and 3 (type 9) both use the comment row.
                    switch (getItemViewType(position)) {
                        case 0:
                            view = adapterView.createCommentView(getItem(position), convertView);

                            break;
                        case 1:
                            view = adapterView.createDiaryView(getItem(position), convertView);
                            break;
                        case 2:
                            view = adapterView.createAttentionView(getItem(position), convertView);
                            break;
                        case 3:
                            view = adapterView.createCommentView(getItem(position), convertView);
                            break;
                        default:
                            // An unknown type gets an empty placeholder view, so the list never
                            // receives null.
                            view = new View(context);
                            break;
                    }
                    return view;
                }
            };
        }
        return adapter4;
    }

    @Override
    public void onItemsLoaded(List<MsgNoticeEntity> items) {
        // 互动提醒
        if (ListUtils.isNotEmpty(items)) {
            for (MsgNoticeEntity entity : items) {
                if (entity.msgType == 6) {
                    entity.viewType = 0;
                } else if (entity.msgType == 7) {
                    entity.viewType = 1;
                } else if (entity.msgType == 8) {
                    entity.viewType = 2;
                } else if (entity.msgType == 9) {
                    entity.viewType = 3;
                }
            }
        }
    }

    /**
     * 将该用户的关注状态同步到列表中同一用户的条目
     */
    public void updateAttention(MsgNoticeEntity entity) {
        // Walks every row in the cached adapter's list.
        for (MsgNoticeEntity msgNoticeEntity : createAdapter().getList()) {
            // Nothing is copied unless the activity's own msgType field is 2, whatever the rows'
            // types are.
            if (msgType == 2) {
                String attention = entity.values.get("Attention");
                // Rows are matched by AttentUserId, so every row about the same user takes the new
                // Attention value; TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(msgNoticeEntity.values.get("AttentUserId"), entity.values.get("AttentUserId"))) {
                    msgNoticeEntity.values.put("Attention", entity.values.get("Attention"));
                }
            }
        }
        // Redraws once, after all rows are updated.
        createAdapter().notifyDataSetChanged();
    }

}
