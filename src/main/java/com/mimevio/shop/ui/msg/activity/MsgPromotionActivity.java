/*
 * Runs the promotions list. Loaded items are sorted through viewType into platform promotions,
 * seller promotions and promotion notices: type 4 items split by SellerId, and type 5 items become
 * notices. The getView switch draws the three kinds with separate row layouts. Each click first
 * reports a push statistics event and then opens the wallet or a notice target.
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
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.StringUtils;

import java.util.List;

/**
 * 促销活动
 */
public class MsgPromotionActivity extends MsgActivity {


    @Override
    void fetchItems() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MsgNoticeEntity data = (MsgNoticeEntity) parent.getItemAtPosition(position);
                if (data == null || data.values == null) {
                    return;
                }
                // Each field falls back to an empty string, so the logger always receives non-null
                // text; rows without an entity or values are skipped above.
                String pval = !TextUtils.isEmpty(data.values.get("PVal")) ? data.values.get("PVal") : "";
                String pKey = !TextUtils.isEmpty(data.values.get("PKey")) ? data.values.get("PKey") : "";
                String content = !TextUtils.isEmpty(data.values.get("Content")) ? data.values.get("Content") : "";
                // A push_id of 0 is reported as an empty string, not as "0".
                String push_id = data.push_id != 0 ? String.valueOf(data.push_id) : "";
                String push_type = !TextUtils.isEmpty(data.push_type) ? data.push_type : "";
                String noticeId = !TextUtils.isEmpty(data.noticeId) ? data.noticeId : "";


                // Logged on every click, before the viewType check, so clicks that lead nowhere
                // are still counted.
                reportEvent(pval, pKey, content, push_id, push_type, noticeId);
                if (data != null && data.values != null) {
                    // Both promotion kinds open the wallet.
                    if (data.viewType == 0 || data.viewType == 1) {
                        WebNavigator.getInstance().openWallet(MsgPromotionActivity.this);
                    } else if (data.viewType == 2) {
                        // A missing NoticeType defaults to "0".
                        String noticeType = data.values.containsKey("NoticeType") ? data.values.get("NoticeType") : "0";
                        handleNotice(noticeType, data);
                    }
                }
            }
        });
    }

    private void handleNotice(String noticeType, MsgNoticeEntity data) {
        // Only NoticeType "0" with both PKey and PVal leads anywhere; a null intent from MsgHelper
        // is skipped.
        if ("0".equals(noticeType) && data.values.containsKey("PKey") && data.values.containsKey("PVal")) {
            Intent intent = MsgHelper.buildTargetIntent(MsgPromotionActivity.this, data.values.get("PKey"), data.values.get("PVal"));
            if (intent != null) {
                startActivity(intent);
            }
        }

    }

    @Override
    protected BaseMsgNoticeAdapter createAdapter() {
        return new BaseMsgNoticeAdapter(this) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view;
                // Cases match the viewType values set in onItemsLoaded; any other value gets an
                // empty placeholder view.
                switch (getItemViewType(position)) {
                    case 0:
                        view = adapterView.createOfficeCouponView(getItem(position), convertView);
                        break;
                    case 1:
                        view = adapterView.createSellerCouponView(getItem(position), convertView);
                        break;
                    case 2:
                        view = adapterView.createProdView(getItem(position), convertView);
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
        // 促销活动
        if (ListUtils.isNotEmpty(items)) {
            for (MsgNoticeEntity entity : items) {
                if (entity.msgType == 4) {
                    // A SellerId equal to "0" marks a platform promotion, view type 0; any other
                    // seller id gives the seller row, 1. Example: SellerId "1024" gives 1. Without
                    // values the platform row shows the date alone.
                    if (entity.values == null || StringUtils.isSame(entity.values.get("SellerId"), "0")) {
                        entity.viewType = 0;
                    } else {
                        entity.viewType = 1;
                    }
                } else if (entity.msgType == 5) {
                    entity.viewType = 2;
                }
            }
        }

    }

    /**
     * 推送事件统计
     */
    private void reportEvent(String PVal, String PKey, String content, String push_id, String push_type, String noticeId) {
        // Passes the six strings to EventLogger unchanged and in the same order.
        EventLogger.logPushApp(PVal, PKey, content, push_id, push_type, noticeId);
    }
}
