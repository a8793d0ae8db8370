/*
 * Searches platform users by nickname or phone number through FollowListController, and links to
 * the contacts screen. Before a search, a row that opens SearchAddressBookUserListActivity is
 * shown. Opening search swaps that row for the results list. Results arrive through the adapter
 * given to the controller, and the search callbacks only hide the tip or show the error text.
 * Tapping a result opens that user's page. Finishing this screen clears the shared
 * ContactController data used by the contacts screen.
 */
package com.mimevio.shop.reconstract.user.follow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.follow.Views.SearchHeardView;
import com.mimevio.shop.reconstract.user.follow.adapter.YMTPlatformUserInfoListAdapter;
import com.mimevio.shop.reconstract.user.follow.manager.ContactController;
import com.mimevio.shop.reconstract.user.follow.manager.FollowListController;
import com.mimevio.shop.reconstract.user.follow.manager.RelationUtils;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.UmengEventUtil;

public class SearchPlatformUserListActivity extends BaseActivity {
    @BindView(R.id.searchHeardView_searchYMTUserListLayout)
    SearchHeardView searchHeardView;

    @BindView(R.id.rela_toLookAddressBookUser)
    RelativeLayout relaToLookAddressBookUser;

    @BindView(R.id.listViewSearchYMTUser)
    ListView listView;


    /**
     * Created fresh for each activity instance, unlike the ContactController singleton.
     */
    FollowListController followListController;

    YMTPlatformUserInfoListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_search_ymt_platform_user_list_layout);
        ButterKnife.bind(this);

        followListController = new FollowListController();
        adapter = new YMTPlatformUserInfoListAdapter(this);
        // Results reach the list only through this adapter; searchUsers' callbacks never set
        // items.
        followListController.setSearchAdapter(adapter);
        // Performs all view setup and listener wiring, so it must run after ButterKnife.bind has
        // filled the fields.
        hideLoading();
    }

    private void hideLoading() {
        searchHeardView.clearSearch();
        searchHeardView.setTitleName("添加关注");
        searchHeardView.setSearchHintText("输入买家/买手昵称或手机号");
        listView.setAdapter(adapter);
        searchHeardView.resetTitleBar();
        //注册listener: 处理搜索
        searchHeardView.setOnSearchViewListener(new SearchHeardView.OnSearchViewListener() {
            @Override
            public void onShowSearchView() {
                UmengEventUtil.onEvent(getBaseContext(), "b_btn_search_f_g_z_p_click");
                listView.setVisibility(View.VISIBLE);
                // The results list and the contacts entry row are shown one at a time.
                relaToLookAddressBookUser.setVisibility(View.GONE);
            }

            @Override
            public void onHideSearchView() {
                UmengEventUtil.onEvent(getBaseContext(), "b_btn_cancle_f_g_z_s_click");
                listView.setVisibility(View.GONE);
                relaToLookAddressBookUser.setVisibility(View.VISIBLE);
                // The adapter's own list is emptied in place, so notifyDataSetChanged is needed
                // for the list view to redraw.
                adapter.getUserInfoList().clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onToSearch(String query) {
                UmengEventUtil.onEvent(getBaseContext(), "b_btn_search_f_g_z_s_click");
                searchUsers(query);
            }

            @Override
            public void onInstantSearch(String query) {
            }
        });

        relaToLookAddressBookUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(getBaseContext(), "b_btn_contacts_f_g_z_p_click");
                Intent intent = new Intent(SearchPlatformUserListActivity.this, SearchAddressBookUserListActivity.class);
                startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                UmengEventUtil.onEvent(getBaseContext(), "b_btn_search_entry_f_g_z_s_click");
                // The clicked position i is passed straight to the adapter to pick the user.
                RelationUtils.openUserPage(SearchPlatformUserListActivity.this, adapter.getUserInfo(i));
            }
        });
    }

    private void searchUsers(String query) {
        // The callback comes before the query in this call's argument order.
        followListController.searchUser(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                searchHeardView.hideSearchTip();
            }

            @Override
            public void onFailed(HttpError error) {
                searchHeardView.hideSearchTip();
                // On failure the server's error.msg is shown, and the search tip is hidden on both
                // paths.
                Toast.makeText(SearchPlatformUserListActivity.this.getBaseContext(), error.msg, Toast.LENGTH_SHORT).show();
            }
        }, query);
    }

    @Override
    public void onBackPressed() {
        UmengEventUtil.onEvent(getBaseContext(), "b_btn_back_f_t_x_l_click");
        if (searchHeardView.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Runs on every finish, so contacts cached by the screen opened from here are dropped when
        // this screen ends, not when the contacts screen ends.
        ContactController.getInstance().clearData();
        super.finish();
    }
}
