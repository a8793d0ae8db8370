/*
 * Shows the user's phone contacts in one list and local search results in a second list, using the
 * shared ContactController singleton. onCreate binds the views, gives mineAdapter to the
 * controller, wires the search header, and then starts the contact fetch behind a loading dialog.
 * Opening search hides the contacts list and shows lvSearch. Each query is filtered by
 * contactController.searchContacts and placed in searchAdapter. A follow-state broadcast updates
 * the relation code of the matching contact in mineAdapter, so that list stays current while this
 * screen is open.
 */
package com.mimevio.shop.reconstract.user.follow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.follow.Views.SearchHeardView;
import com.mimevio.shop.reconstract.user.follow.adapter.AddressBookUserInfoListAdapter;
import com.mimevio.shop.reconstract.user.follow.manager.ContactController;
import com.mimevio.shop.reconstract.user.follow.model.ContactPeopleDataItem;
import com.mimevio.shop.reconstract.user.follow.model.RelationUserInfoModel;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.List;

public class SearchAddressBookUserListActivity extends BaseActivity {

    @BindView(R.id.searchHeardView_searchAddressBookUserListLayout)
    SearchHeardView searchHeardView;
    @BindView(R.id.listViewMineAddressBookUser)
    ListView lvMineAddressBookUser;
    @BindView(R.id.listViewSearchMineAddressBookUser)
    ListView lvSearch;

    /**
     * Loading dialog for the contact fetch. It is dismissed on both success and failure, so it
     * never stays up after a failed request.
     */
    DialogFactory dialogFactory;

    /**
     * Shared singleton. SearchPlatformUserListActivity clears its data when that screen finishes.
     */
    ContactController contactController;

    AddressBookUserInfoListAdapter mineAdapter;
    AddressBookUserInfoListAdapter searchAdapter;

    /**
     * True only while the search view is open. The listener's show and hide callbacks set it.
     */
    boolean searching = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_search_address_book_user_list_layout);
        ButterKnife.bind(this);
        dialogFactory = new DialogFactory(this);
        contactController = ContactController.getInstance();
        mineAdapter = new AddressBookUserInfoListAdapter(this);
        searchAdapter = new AddressBookUserInfoListAdapter(getBaseContext());
        // The controller receives mineAdapter before loadContacts runs. The load callbacks only
        // dismiss the dialog and never touch any adapter themselves.
        contactController.setAdapter(mineAdapter);
        initSearchView();

        loadContacts();
    }


    /**
     * Returns the searching flag unchanged: true while the search view is showing.
     */
    public boolean hideLoading() {
        return searching;
    }

    private void initSearchView() {
        searchHeardView.clearSearch();
        searchHeardView.setTitleName("通讯录");
        searchHeardView.setSearchHintText("输入用户名/手机号添加关注");

        // Each list keeps its own adapter for the life of the screen. Switching modes only toggles
        // visibility, so the contacts list keeps its scroll state and items.
        lvMineAddressBookUser.setAdapter(mineAdapter);
        lvSearch.setAdapter(searchAdapter);
        //注册listener: 处理搜索
        searchHeardView.setOnSearchViewListener(new SearchHeardView.OnSearchViewListener() {
            @Override
            public void onShowSearchView() {
                searching = true;
                lvMineAddressBookUser.setVisibility(View.GONE);
                lvSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideSearchView() {
                searching = false;
                UmengEventUtil.onEvent(getBaseContext(), "b_btn_cancle_f_t_x_l_click");
                lvMineAddressBookUser.setVisibility(View.VISIBLE);
                lvSearch.setVisibility(View.GONE);
                // Clearing the results means reopening search starts from an empty list rather
                // than showing the previous query's matches.
                searchAdapter.clearItems();
            }

            @Override
            public void onToSearch(String query) {
                // A submitted query and an instant query run the same search; only the instant
                // path logs an event.
                searchUsers(query);
            }

            @Override
            public void onInstantSearch(String query) {
                UmengEventUtil.onEvent(getBaseContext(), "b_btn_search_f_t_x_l_click");
                searchUsers(query);
            }
        });
    }

    private void loadContacts() {
        dialogFactory.showMessage("正在加载...");
        contactController.fetchContactPeople(this, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                dialogFactory.dismissLoading();
            }

            @Override
            public void onFailed(HttpError error) {
                dialogFactory.dismissLoading();
            }
        });
    }

    private void searchUsers(String query) {
        // Searching is local, against the controller, so no dialog or callback is involved and
        // results appear synchronously.
        List<ListItem> list = contactController.searchContacts(query);
        // The keyword is set before the items, so it is already in place when the adapter receives
        // the new list.
        searchAdapter.setKeyword(query);
        searchAdapter.setmAdapterDataItemList(list);
        searchHeardView.hideSearchTip();
    }

    @Override
    public void onBackPressed() {
        UmengEventUtil.onEvent(getBaseContext(), "b_btn_back_f_t_x_l_click");
        // The activity goes back only when handleBackPress returns true; a false result leaves the
        // screen open.
        if (searchHeardView.handleBackPress()) {
            super.onBackPressed();
        }
    }


    @Override
    protected String[] getBroadcastActions() {
        // This is the only broadcast action this screen receives, and onBroadcastIntent checks for
        // it again.
        return new String[]{"ActionFollow_State_Changed"};
    }

    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        if ("ActionFollow_State_Changed".equals(action)) {
            RelationUserInfoModel result = (RelationUserInfoModel) intent.getSerializableExtra("RUM_intent_data");
            List<ListItem> items = mineAdapter.getDataItems();

            //更新通讯录adapter
            for (ListItem item : items) {
                // Only type-0 items hold a ContactPeopleDataItem; other item types are skipped
                // without casting. For example, a broadcast with relateUserId "42" updates the
                // first type-0 item whose Userid is "42".
                if (item.getType() == 0) {
                    ContactPeopleDataItem data = (ContactPeopleDataItem) item.getData();
                    if (result.relateUserId.equals(data.Userid)) {
                        data.UserRelation = result.currentRelationState.getRelationStateCode();
                        mineAdapter.notifyDataSetChanged();
                        // The loop stops at the first match, so any later item with the same
                        // Userid keeps its old relation code.
                        return;
                    }
                }
            }
        }
    }

}
