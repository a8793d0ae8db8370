package com.mimevio.shop.reconstract.mine.attention.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.attention.adapter.AttentionListAdapter;
import com.mimevio.shop.reconstract.mine.attention.manager.AttentionApi;
import com.mimevio.shop.reconstract.mine.attention.manager.AttentionController;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;

/**
 * What I follow, of one kind: "attention_view_type" 1 users, 3 brands, 4 subjects, 5 categories.
 * Unfollowing a row reloads the list.
 */
public class AttentionListActivity extends BaseActivity {

    public static final String EXTRA_VIEW_TYPE = "attention_view_type";

    /** Unfollows a user from a row of the list. */
    public interface AttentionListener {
        void cancelAttention(String id, int type);
    }

    private int viewType;
    private AttentionController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_list);
        viewType = getIntent().getIntExtra(EXTRA_VIEW_TYPE, 1);
        ListView listView = (ListView) findViewById(R.id.lv_attention_list);

        AttentionListAdapter adapter = new AttentionListAdapter(this);
        adapter.setListener(new AttentionListener() {
            @Override
            public void cancelAttention(String id, int type) {
                AttentionApi.getInstance().submitById(id, type, new BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        controller.refresh(viewType);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        AndroidUtils.showAppToast(error.msg);
                    }
                });
            }
        });
        listView.setAdapter(adapter);
        LoadViewManager loadViewManager = new LoadViewManager(this, listView);
        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                controller.loadMore(viewType);
            }
        });
        controller = new AttentionController(this);
        controller.setAdapter(adapter);
        controller.setLoadViewManager(loadViewManager);
        controller.refresh(viewType);
    }
}
