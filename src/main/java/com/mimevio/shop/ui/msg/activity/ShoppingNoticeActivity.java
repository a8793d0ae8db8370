/*
 * Shopping reminder notice list on GeneralNoticeActivity, shaped like the order assistant list. It
 * provides a ProductRemindAdapter, the SHOPPING_REMIND type, the SaoHuoTipQty count and two
 * broadcast actions. On create it sets the title and handles row taps. Each row's ObjectType value
 * decides whether a live activity, a product, an order or a web page opens, with the id or URL
 * taken from the same row's values map.
 */
package com.mimevio.shop.ui.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mimevio.shop.reconstract.cart.order.ui.CartOrderDetailsActivity;
import com.mimevio.shop.reconstract.live.manager.LiveDetailNavigator;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.adapter.BaseListAdapter;
import com.mimevio.shop.ui.msg.adapter.ProductRemindAdapter;
import com.mimevio.shop.ui.msg.model.GeneralNoticeModel;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * 海淘购物通知Activity
 */
@Deprecated
public class ShoppingNoticeActivity extends GeneralNoticeActivity {

    //////////////////////////////////////////////////////////////////////
    //////////////////////// Protected Methods ///////////////////////////

    // ============================================================
    // Methods for/from SuperClass/Interfaces
    private ProductRemindAdapter productAdapter= null;
    /**
     * Builds the adapter from the inherited msgType and keeps a typed reference in productAdapter
     * while returning it as the base type.
     */
    @Override
    protected BaseListAdapter createAdapter() {
        return productAdapter= new ProductRemindAdapter(this, msgType);
    }


    @Override
    protected int getNoticeCount() {
        // Reads the shopping reminder count from the shared message count object held by
        // MsgManager2.
        return MsgManager2.getInstance().getMessageCount().SaoHuoTipQty;
    }

    @Override
    protected MsgType getMsgType() {
        return MsgType.SHOPPING_REMIND;
    }

    ///////////////////////////////////////////////////////////////////
    //////////////////////// Event Handling //////////////////////////

    // ============================================================
    // Methods for/from SuperClass/Interfaces
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize uses the inherited titleTV, listView, msgType and adapter, so it comes after
        // super.onCreate.
        initialize();
    }

    ///////////////////////////////////////////////////////////////////
    //////////////////////// Private Methods /////////////////////////

    private void initialize() {
        UmengEventUtil.onEvent(this, "b_pg_shopping_inform");
        titleTV.setText(msgType.getLabel());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                UmengEventUtil.onEvent(view.getContext(), "b_li_property_entry_f_s_inf_click");

                GeneralNoticeModel.Entity noticeModel = adapter.getItem(position);
                // Only rows carrying an ObjectType key go on. A null row, a null values map or a
                // missing key ends the tap after the analytics event has been recorded.
                if (null == noticeModel || null == noticeModel.values || !noticeModel.values.containsKey("ObjectType")) {
                    return;
                }

                // The mapping is: "1" passes ActivityId to the live detail screen, "2" passes
                // ProductId to the product page, "3" passes OrderId to order details, and "4"
                // opens ActivityUrl in a web page. Any other code, for example "5", matches no
                // case and nothing opens.
                switch (noticeModel.values.get("ObjectType")) {
                    case "1": {
                        String saleActivityName = noticeModel.values.get("ActivityId");
                        LiveDetailNavigator.startLiveDetail(ShoppingNoticeActivity.this, saleActivityName);
                        break;
                    }
                    case "2": {
                        String productId = noticeModel.values.get("ProductId");
                        ProductActions.openProductDetail(ShoppingNoticeActivity.this, productId);
                        break;
                    }

                    case "3": {
                        String orderId = noticeModel.values.get("OrderId");
                        CartOrderDetailsActivity.start(ShoppingNoticeActivity.this, "", orderId);
                        break;
                    }
                    case "4": {
                        String activityUrl = noticeModel.values.get("ActivityUrl");
                        WebNavigator.getInstance().openPageUrl(ShoppingNoticeActivity.this, activityUrl);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Returns this type's enum name plus the shared "ActionMSG_CHANGE" action.
     */
    @Override
    protected String[] getBroadcastActions() {
        return new String[]{MsgType.SHOPPING_REMIND.name(), "ActionMSG_CHANGE"};
    }
}
