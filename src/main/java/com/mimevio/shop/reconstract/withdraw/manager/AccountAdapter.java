package com.mimevio.shop.reconstract.withdraw.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.withdraw.model.Account;
import com.tortanix.framework.ui.base.BaseListAdapter;

/**
 * Rows of the withdrawal-account list: 0 the head, 1 "add an account", 2 an account, shown as
 * bank and number; the selected account is marked.
 */
public class AccountAdapter extends BaseListAdapter {

    private int selectedPosition;

    public AccountAdapter(Context context) {
        super(context);
        VIEW_TYPE_COUNT = 3;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                return convertView != null ? convertView : mInflater.inflate(R.layout.item_withdraw_account_header, parent, false);
            case 1:
                return convertView != null ? convertView : mInflater.inflate(R.layout.item_withdraw_account_add, parent, false);
            default:
                View view = convertView != null ? convertView : mInflater.inflate(R.layout.item_withdraw_account, parent, false);
                Account account = (Account) getItem(position).getData();
                ((TextView) view.findViewById(R.id.tv_withdraw_account_name)).setText(account.bankName + "(" + account.accountNo + ")");
                view.findViewById(R.id.iv_withdraw_account_selected).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
                return view;
        }
    }
}
