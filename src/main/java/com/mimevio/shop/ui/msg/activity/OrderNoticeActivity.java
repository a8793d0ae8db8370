/*
 * Order-assistant notice list built on GeneralNoticeActivity. It supplies a ProductRemindAdapter,
 * the ORDER_ASSISTANT type, its unread count from MsgManager2 and two broadcast action names. On
 * create it sets the title and a row tap handler. A tapped row opens either the refund detail page
 * or the order details screen, chosen by that row's HelpType value.
 */
package com.mimevio.shop.ui.msg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mimevio.shop.reconstract.cart.order.ui.CartOrderDetailsActivity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.adapter.BaseListAdapter;
import com.mimevio.shop.ui.msg.adapter.ProductRemindAdapter;
import com.mimevio.shop.ui.msg.model.GeneralNoticeModel;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * 订单助手
 */
@Deprecated
public class OrderNoticeActivity extends GeneralNoticeActivity{

    //////////////////////////////////////////////////////////////////////
    //////////////////////// Protected Methods ///////////////////////////

    // ============================================================
    // Methods for/from SuperClass/Interfaces
    private ProductRemindAdapter productAdapter= null;
    /**
     * Builds the adapter from the inherited msgType and keeps a typed reference in productAdapter
     * while handing it back as the base type.
     */
    @Override
    protected BaseListAdapter createAdapter() {
        return productAdapter= new ProductRemindAdapter(this, msgType);
    }

    /**
     * Reads the order helper count from the shared message count object held by MsgManager2.
     */
    @Override
    protected int getNoticeCount() {
        return MsgManager2.getInstance().getMessageCount().OrderHelperQty;
    }

    @Override
    protected MsgType getMsgType() {
        return MsgType.ORDER_ASSISTANT;
    }

    ///////////////////////////////////////////////////////////////////
    //////////////////////// Event Handling //////////////////////////

    // ============================================================
    // Methods for/from SuperClass/Interfaces
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize reads the inherited titleTV, listView, msgType and adapter, so it runs only
        // after super.onCreate.
        initialize();
    }

    ///////////////////////////////////////////////////////////////////
    //////////////////////// Private Methods /////////////////////////

    private void initialize() {
        // Records the page-view analytics event once each time the screen is created.
        UmengEventUtil.onEvent(this, "b_pg_order_inform");
        titleTV.setText(msgType.getLabel());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengEventUtil.onEvent(view.getContext(), "b_li_order_entry_f_o_inf_click");
                GeneralNoticeModel.Entity noticeModel = adapter.getItem(position);
                // A null row, a null values map or a row without an OrderId key ends the tap here,
                // after the click event has already been recorded.
                if (null == noticeModel || null == noticeModel.values || !noticeModel.values.containsKey("OrderId") ) {
                    return;
                }

                handleEntry(noticeModel);
            }
        });
    }

    /**
     * Picks the destination by HelpType. A missing, empty or "0" value opens order details for the
     * OrderId. "1" opens the refund detail page for the same id. Any other value, such as "2",
     * opens nothing.
     */
    private  void handleEntry(GeneralNoticeModel.Entity entity){
        String helpType = entity.values.get("HelpType");
        String id = entity.values.get("OrderId");
        if (!TextUtils.isEmpty(helpType) && !"0".equals(helpType)) {
            if ("1".equals(helpType)) {
                WebNavigator.getInstance().openRefundDetail(OrderNoticeActivity.this,id);
            }
        } else {
            CartOrderDetailsActivity.start(OrderNoticeActivity.this, "", id);
        }
    }

    /**
     * Returns this type's enum name plus the shared "ActionMSG_CHANGE" action.
     */
    @Override
    protected String[] getBroadcastActions() {
        return new String[]{MsgType.ORDER_ASSISTANT.name(), "ActionMSG_CHANGE"};
    }
}
