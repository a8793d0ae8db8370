/*
 * Builds or refills the row widget for each kind of notice, with one method per widget class. Each
 * method creates a new widget from the stored context when convertView is null; otherwise it casts
 * convertView to that class. It then passes the notice to setData and returns the widget. A
 * convertView of another class makes the cast throw ClassCastException. The list recycles views
 * per view type, so that rule holds when each notice viewType is served by a single method.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.content.Context;
import android.view.View;

import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.mimevio.shop.ui.msg.widgets.MsgActivityView;
import com.mimevio.shop.ui.msg.widgets.MsgAttentionView;
import com.mimevio.shop.ui.msg.widgets.MsgCommentView;
import com.mimevio.shop.ui.msg.widgets.MsgDiaryView;
import com.mimevio.shop.ui.msg.widgets.MsgFavourView;
import com.mimevio.shop.ui.msg.widgets.MsgOfficeCouponView;
import com.mimevio.shop.ui.msg.widgets.MsgOrderView;
import com.mimevio.shop.ui.msg.widgets.MsgProdView;
import com.mimevio.shop.ui.msg.widgets.MsgSellerCouponView;

public class MsgViewFactory {
    /**
     * Context used to build every new widget; it is set once, in the constructor.
     */
    Context context;

    public MsgViewFactory(Context context) {
        this.context = context;
    }

    /**
     * Returns convertView itself when one is given, so the list keeps its existing row; only a
     * null convertView costs a new MsgOrderView.
     */
    public MsgOrderView createOrderView(MsgNoticeEntity data, View convertView) {
        MsgOrderView view;
        if (convertView == null) {
            view = new MsgOrderView(this.context);
        } else {
            view = (MsgOrderView) convertView;
        }
        view.setData(data);
        return view;
    }

    /**
     * Seller and official coupons use separate widget classes, so their recycled views cannot be
     * passed to each other's method.
     */
    public MsgSellerCouponView createSellerCouponView(MsgNoticeEntity data, View convertView) {
        MsgSellerCouponView view;
        if (convertView == null) {
            view = new MsgSellerCouponView(this.context);
        } else {
            view = (MsgSellerCouponView) convertView;
        }
        view.setData(data);
        return view;
    }

    public MsgOfficeCouponView createOfficeCouponView(MsgNoticeEntity data, View convertView) {
        MsgOfficeCouponView view;
        if (convertView == null) {
            view = new MsgOfficeCouponView(this.context);
        } else {
            view = (MsgOfficeCouponView) convertView;
        }
        view.setData(data);
        return view;
    }

    public MsgProdView createProdView(MsgNoticeEntity data, View convertView) {
        MsgProdView view;
        if (convertView == null) {
            view = new MsgProdView(this.context);
        } else {
            view = (MsgProdView) convertView;
        }
        view.setData(data);
        return view;
    }

    public MsgActivityView createActivityView(MsgNoticeEntity data, View convertView) {
        MsgActivityView view;
        if (convertView == null) {
            view = new MsgActivityView(this.context);
        } else {
            view = (MsgActivityView) convertView;
        }
        view.setData(data);
        return view;
    }

    public MsgDiaryView createDiaryView(MsgNoticeEntity data, View convertView) {
        MsgDiaryView view;
        if (convertView == null) {
            view = new MsgDiaryView(this.context);
        } else {
            view = (MsgDiaryView) convertView;
        }
        view.setData(data);
        return view;
    }

    /**
     * Uses the same MsgCommentView class as MsgCommentAdapter, but fills it through setData with a
     * notice rather than through setCommentValue.
     */
    public MsgCommentView createCommentView(MsgNoticeEntity data, View convertView) {
        MsgCommentView view;
        if (convertView == null) {
            view = new MsgCommentView(this.context);
        } else {
            view = (MsgCommentView) convertView;
        }
        view.setData(data);
        return view;
    }

    public MsgFavourView createFavourView(MsgNoticeEntity data, View convertView) {
        MsgFavourView view;
        if (convertView == null) {
            view = new MsgFavourView(this.context);
        } else {
            view = (MsgFavourView) convertView;
        }
        view.setData(data);
        return view;
    }

    public MsgAttentionView createAttentionView(MsgNoticeEntity data, View convertView) {
        MsgAttentionView view;
        if (convertView == null) {
            view = new MsgAttentionView(this.context);
        } else {
            view = (MsgAttentionView) convertView;
        }
        view.setData(data);
        return view;
    }
}
