/*
 * Deprecated notice list for the assets-secretary message type, built on GeneralNoticeActivity. It
 * supplies the list adapter, the unread count (FundQty from MsgManager2), the message type and the
 * broadcast actions to listen for. After the base onCreate it logs a page event, sets the title
 * from the type's label, and installs an item click handler. That handler reads an "ExpiredType"
 * value from the row and opens either the red-packet page or the refund page.
 */
package com.mimevio.shop.ui.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.adapter.AssetsSecretaryAdapter;
import com.mimevio.shop.ui.msg.adapter.BaseListAdapter;
import com.mimevio.shop.ui.msg.model.GeneralNoticeModel;
import com.tortanix.framework.utils.UmengEventUtil;

@Deprecated
public class AssetsSecretaryNoticActivity extends GeneralNoticeActivity {

    private AssetsSecretaryAdapter secretaryAdapter = null;

    /**
     * Keeps a typed reference in secretaryAdapter as well as returning the adapter. It is built
     * with the inherited msgType.
     */
    @Override
    protected BaseListAdapter createAdapter() {
        secretaryAdapter = new AssetsSecretaryAdapter(this, msgType);
        return secretaryAdapter;
    }

    @Override
    protected int getNoticeCount() {
        return MsgManager2.getInstance().getMessageCount().FundQty;
    }

    @Override
    protected MsgType getMsgType() {
        return MsgType.ASSETS_SECRETARY;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initialize uses the inherited titleTV, listView and msgType, so it runs only after
        // super.onCreate.
        super.onCreate(savedInstanceState);
        initialize();
    }

    private void initialize() {
        UmengEventUtil.onEvent(this, "b_pg_property_inform");
        titleTV.setText(msgType.getLabel());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengEventUtil.onEvent(view.getContext(), "b_li_property_entry_f_p_inf_click");
                GeneralNoticeModel.Entity entity = adapter.getItem(position);
                // Rows that yield no entity are ignored.
                if (entity == null) {
                    return;
                }
                // Only rows whose values map exists and has an "ExpiredType" key lead anywhere;
                // all other rows do nothing on click.
                if (entity.values != null && entity.values.containsKey("ExpiredType")) {
                    String expiredType = entity.values.get("ExpiredType");
                    handleExpired(expiredType);
                }
            }
        });
    }

    private void handleExpired(String expiredType) {
        // "1" opens the red-packet page and "2" the refund page. "0", any other value and null
        // match none of the branches: for null, each "x".equals(null) is false, so nothing opens.
        if (!"0".equals(expiredType)) {
            if ("1".equals(expiredType)) {
                WebNavigator.getInstance().openRedPacket(this);
            } else if ("2".equals(expiredType)) {
                WebNavigator.getInstance().openRefundPage(this);
            }
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        // The action list is this message type's name plus the general "ActionMSG_CHANGE" action.
        return new String[]{MsgType.ASSETS_SECRETARY.name(), "ActionMSG_CHANGE"};
    }


}
