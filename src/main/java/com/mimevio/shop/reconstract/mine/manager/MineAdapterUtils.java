/*
 * Static helpers for the favorites list. cancelFavorite sends a cancel request chosen by FavType,
 * and openFavorite navigates to the item's product, live, note or topic page. Two more helpers
 * fill date and label views. Each cancel request gets a CancelCallback, which turns the outcome
 * into a local broadcast carrying the item, so other code can update its list without holding the
 * request. A FavType outside 1 to 5 makes both cancelFavorite and openFavorite do nothing.
 */
package com.mimevio.shop.reconstract.mine.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mimevio.shop.reconstract.common.CollectFacade;
import com.mimevio.shop.reconstract.common.special.manager.SpecialLoveManager;
import com.mimevio.shop.reconstract.live.manager.LiveDetailNavigator;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.mine.model.MyFavoriteDataItem;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.DateFormatUtils;
import com.tortanix.framework.utils.IntParser;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.UrlOpener;

public class MineAdapterUtils {

    /**
     * Products (1 and 5) are cancelled by ProductId, and live, note and topic items (2 to 4) by
     * Id, each through a different request.
     */
    public static void cancelFavorite(MyFavoriteDataItem data) {
        switch (data.FavType) {
            case 1: //商品
                CollectFacade.getInstance().cancelProductCollect(data.ProductId, new CancelCallback(data));
                break;
            case 2: //直播
                CollectFacade.getInstance().cancelLiveCollect(data.Id, new CancelCallback(data));
                break;
            case 3: //笔记
                CollectFacade.getInstance().cancelFavoriteNote(data.Id, "", new CancelCallback(data));
                break;
            case 4: //专题
                SpecialLoveManager.getInstance().addToMyLove(data.Id, data.Type, new CancelCallback(data));
                break;
            case 5:
                CollectFacade.getInstance().removeProductCollection(data.ProductId, new CancelCallback(data));
        }
    }

    public static void openFavorite(Context context, MyFavoriteDataItem data) {
        switch (data.FavType) {
            case 1: //商品
                // The click event is logged for types 1, 3 and 4 only.
                UmengEventUtil.onEvent(context, "b_btn_like_entry_f_m_h_click");
                ProductActions.openProductDetail(context, data.ProductId);
                break;
            case 2: //直播
                LiveDetailNavigator.startLiveDetail(context, data.Id);
                break;
            case 3: //笔记
                UmengEventUtil.onEvent(context, "b_btn_like_entry_f_m_h_click");
                UrlOpener.setExtra("&fromfn=mylove");
                UrlOpener.openDiary(context, data.Id, data.NoteVersion);
                break;
            case 4: //专题
                UmengEventUtil.onEvent(context, "b_btn_like_entry_f_m_h_click");
                String description = data.Description;
                // Topic descriptions longer than 30 characters are cut to their first 30 before
                // being passed on.
                if (description.length() > 30) {
                    description = description.substring(0, 30);
                }
                WebNavigator.getInstance().openTopic(context, data.Id, data.Title, description, data.PicUrl, "&fromfn=mylove");
                break;
            case 5:
                ProductActions.openProductDetail(context, data.ProductId);
                break;
        }
    }

    /**
     * Holds the favorite item so that each broadcast says which item the result is for.
     */
    static class CancelCallback extends BaseCallback {

        MyFavoriteDataItem favoriteDataItem;

        public CancelCallback(MyFavoriteDataItem data) {
            favoriteDataItem = data;
        }

        @Override
        public void onSuccess(Object o) {
            Intent intent = new Intent("DataAction_Cancel_Favorite_Item_Success");
            // Success and failure broadcasts both put the item under the key bc_intent_data and
            // differ only in their action string.
            intent.putExtra("bc_intent_data", favoriteDataItem);
            LocalBroadcasts.send(intent);
        }

        @Override
        public void onFailed(HttpError c) {
            // On failure, the server message is shown as a toast before the failure broadcast goes
            // out.
            AndroidUtils.showAppToast(c.msg);
            Intent intent = new Intent("DataAction_Cancel_Favorite_Item_Failed");
            intent.putExtra("bc_intent_data", favoriteDataItem);
            LocalBroadcasts.send(intent);
        }
    }

    /**
     * Shows 今天 and hides the month label when the date falls on the same yyMMdd day as server
     * time. Otherwise the day of the month goes in dateDate and the month followed by 月 goes in
     * dateDesc.
     */
    public static void setDateLabels(TextView dateDesc, TextView dateDate, String location) {
        // Both sides are formatted as yyMMdd and parsed to integers, so gap is zero when year,
        // month and day all match. Only zero is treated specially, so past and future days are
        // shown the same way.
        int gap = IntParser.parse(DateFormatUtils.formatDateString(location, "yyMMdd")) - IntParser.parse(DateFormatUtils.formatTime(TimeUtils.getServerTimeMillis(), "yyMMdd"));
        if (gap == 0) {
            dateDesc.setVisibility(View.GONE);
            dateDate.setText("今天");
        } else {
            dateDesc.setVisibility(View.VISIBLE);
            dateDate.setText(DateFormatUtils.formatDateString(location, "dd"));
            dateDesc.setText(DateFormatUtils.formatDateString(location, "M") + "月");
        }
    }

    public static void setLabelContent(LabelHeaderTextView labelHeaderTextView, String content, boolean isTaxesFree, boolean isLabel) {
        // Empty or null content leaves the view untouched.
        if (!TextUtils.isEmpty(content)) {
            // Works like two flags added together: tax-free gives 1, label gives 2, both give 3
            // and neither gives 0.
            int marginMode = 0;

            if (isTaxesFree || isLabel) {
                if (isTaxesFree && isLabel) {
                    marginMode = 3;
                } else if (isTaxesFree) {
                    marginMode = 1;
                } else if (isLabel) {
                    marginMode = 2;
                }
            }
            labelHeaderTextView.setContentWithLabel(marginMode, content);
        }
    }

}
