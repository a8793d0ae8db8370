/*
 * Runs the order assistant list. Every row is drawn as an order row, and a click on a row carrying
 * an OrderId opens either the order details or the refund detail page, depending on HelpType.
 */
package com.mimevio.shop.ui.msg.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mimevio.shop.reconstract.cart.order.ui.CartOrderDetailsActivity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.adapter.BaseMsgNoticeAdapter;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;

/**
 * 订单小助手
 *
 */
public class MsgOrderActivity extends MsgActivity {


    @Override
    protected void fetchItems() {
        // The listener goes on the inner refreshable list, so parent is that list and it resolves
        // the clicked position itself.
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MsgNoticeEntity data = (MsgNoticeEntity) parent.getItemAtPosition(position);
                // Rows without an OrderId are ignored.
                if (data != null && data.values != null && data.values.containsKey("OrderId")) {
                    handleOrder(data);
                }
            }
        });
    }


    private void handleOrder(MsgNoticeEntity data) {
        String helpType = data.values.get("HelpType");
        String orderId = data.values.get("OrderId");

        // A missing HelpType counts as "0"; any value other than empty, "0" or "1" does nothing.
        if (TextUtils.isEmpty(helpType) || "0".equals(helpType)) {

            // Passes an empty string as the first argument, together with the order id.
            CartOrderDetailsActivity.start(MsgOrderActivity.this, "", orderId);

        } else if ("1".equals(helpType)) {

            WebNavigator.getInstance().openRefundDetail(MsgOrderActivity.this, orderId);

        }

    }

    private BaseMsgNoticeAdapter adapter5;

    @Override
    protected BaseMsgNoticeAdapter createAdapter() {
        // Builds a new adapter on each call and keeps the latest one in adapter5; every row uses
        // the order layout regardless of its type.
        adapter5 = new BaseMsgNoticeAdapter(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return adapterView.createOrderView(getItem(position), convertView);
            }
        };
        return adapter5;
    }

}
