/*
 * Activity listing the user's withdrawal accounts. On create it reads the id of an account to
 * preselect from the intent, fetches accounts through WithdrawManager and builds rows of three
 * view types for AccountAdapter. Tapping an account row opens WithDrawActivity with that Account
 * and closes this screen; tapping the add row opens AddAccountActivity showing
 * AccountTypeFragment. It stays registered with EventBus until onDestroy, so a FinishEvent closes
 * it, and a loading indicator is shown while the request runs.
 */
package com.mimevio.shop.reconstract.withdraw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.withdraw.manager.AccountAdapter;
import com.mimevio.shop.reconstract.withdraw.manager.WithdrawManager;
import com.mimevio.shop.reconstract.withdraw.model.Account;
import com.mimevio.shop.reconstract.withdraw.model.AccountInfo;
import com.mimevio.shop.reconstract.withdraw.model.FinishEvent;
import com.mimevio.shop.reconstract.withdraw.ui.fragment.AccountTypeFragment;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.ListUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现账户与添加账户页面
 */

public class AccountActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.account_list)
    ListView accountList;

    /**
     * Rows handed to the adapter: a view type 0 row first, then the add row, then one type-2 row
     * per Account.
     */
    List<ListItem> itemList = new ArrayList<>();

    private AccountAdapter adapter;

    /**
     * Index in itemList of the row whose accountId matches the intent extra; keeps its previous
     * value, initially 0, when nothing matches.
     */
    private int selectedPosition;

    /**
     * Null when the extra is absent, in which case TextUtils.equals matches only accounts whose
     * accountId is also null.
     */
    private String accountId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_act_layout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so a FinishEvent reaches this activity
        // for its whole life.
        EventBus.getDefault().register(this);

        readAccountIdExtra();
        // readAccountIdExtra must run first, because showAccounts compares each account against
        // accountId.
        loadAccounts();

    }

    private void readAccountIdExtra() {

        accountId = getIntent().getStringExtra("data://account//balance//id");
    }

    private void showAccounts(AccountInfo result) {

        // Clearing first lets a repeated load rebuild the rows without duplicates.
        itemList.clear();

        // The first row has view type 0 and carries only a placeholder object, so account rows
        // start at index 2.
        ListItem item = new ListItem(0, new Object());
        itemList.add(item);

        // view type 1 is the "add account" row
        ListItem item1 = new ListItem(1, new Object());
        itemList.add(item1);

        if (ListUtils.isNotEmpty(result.list)) {
            for (Account account : result.list) {
                ListItem listItem = new ListItem(2, account);

                if (TextUtils.equals(accountId, account.accountId)) {

                    // Recorded before the add, so size() is this row's index; e.g. a matching
                    // third account lands at 2 + 2 = 4.
                    selectedPosition = itemList.size();
                }
                itemList.add(listItem);
            }
        }

        setupAdapter();
    }

    private void setupAdapter() {

        // A new adapter is created on every load and given the shared itemList before the
        // selection is applied.
        adapter = new AccountAdapter(this);
        accountList.setAdapter(adapter);
        adapter.setmAdapterDataItemList(itemList);

        adapter.setSelectedPosition(selectedPosition);
    }


    /**
     * EventBus calls methods with this name prefix on the main thread, so finish runs on the UI
     * thread.
     */
    public void onEventMainThread(FinishEvent event) {

        finish();
    }


    @OnItemClick(R.id.account_list)
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {

        // Dispatch is by the adapter's view type; taps on the type 0 row fall through and do
        // nothing.
        int viewType = adapter.getItemViewType(position);

        switch (viewType) {

            case 2:

                selectAccount(position);

                break;

            case 1:

                openAddAccount();

                break;
        }
    }

    private void selectAccount(int position) {

        adapter.setSelectedPosition(position);

        // Type-2 rows are built with an Account as their data in showAccounts.
        Account data = (Account) adapter.getItem(position).getData();
        Intent intent = new Intent(this, WithDrawActivity.class);
        intent.putExtra("data://account//default//info", data);
        startActivity(intent);

        // Finishing removes the list screen from the back stack, so going back from
        // WithDrawActivity does not return here.
        finish();
    }

    private void openAddAccount() {

        Intent intent = new Intent(this, AddAccountActivity.class);
        // The extra holds the simple class name that AddAccountActivity compares against to pick
        // its fragment and title.
        intent.putExtra("data://account//fragment", AccountTypeFragment.class.getSimpleName());
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void backClick() {

        finish();
    }


    public void loadAccounts() {

        showLoading();

        WithdrawManager.getInstance().getAccountInfo(new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {

                // Loading is cancelled before the base class handles the outcome, on both success
                // and failure.
                cancelLoading();

                super.onSuccess(result);

                // The result is an AccountInfo because getAccountInfo asks ApiRequests to parse
                // the reply into that class.
                AccountInfo data = (AccountInfo) result;

                showAccounts(data);

            }

            @Override
            public void onFailed(HttpError e) {

                cancelLoading();

                super.onFailed(e);

            }
        });

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Matches the register call in onCreate; without it, EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
