/*
 * Shows a pull-to-refresh list of diary entries, with a loading layout and a floating
 * DiaryFloatView over the window. onCreate binds the views, setupViews connects the adapter to
 * MyDiaryManager and the recycler's refresh and load-more hooks, then refreshDiaries asks for the
 * first page. Each refresh also re-queries the social-mute status that configures the float view.
 * DiaryCallBack ends every load, and the shared isFirstLoad flag decides whether a failure
 * replaces the screen with the retry view.
 */
package com.mimevio.shop.reconstract.mine.diary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.view.DiaryFloatView;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshRecycleView;
import com.mimevio.shop.reconstract.mine.common.RecycleBuilder;
import com.mimevio.shop.reconstract.mine.diary.adapter.MyDiaryAdapter;
import com.mimevio.shop.reconstract.mine.diary.manager.MyDiaryManager;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.model.SocialMute;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.topbar.TopBar;

import java.io.Serializable;

/**
 * Description: 我的日记
 */
public class MyDiaryActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null before that call.
     */
    @BindView(R.id.top_bar_my_diary)
    TopBar topBar;
    @BindView(R.id.loading_my_diary)
    YMTLoadingLayout loading;
    @BindView(R.id.lv_my_diary)
    PullToRefreshRecycleView pullContainer;

    /**
     * Created together in setupViews; the manager receives the adapter, so pages it loads reach
     * the list through it.
     */
    private MyDiaryAdapter adapter;
    private MyDiaryManager diaryListManager;
    private DiaryFloatView floatView;
    /**
     * Stays true until the first successful load, and only then do failures stop showing the
     * full-screen retry view.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_diary);
        // Must run before setupViews, which reads topBar, loading and pullContainer.
        ButterKnife.bind(this);

        setupViews();
        // Runs after setupViews because it uses diaryListManager, which is created there.
        refreshDiaries();
    }

    /**
     * 初始化视图
     */
    private void setupViews() {
        adapter = new MyDiaryAdapter(this);
        // Built before setupRecycler, whose refresh and load-more listeners call this manager.
        diaryListManager = new MyDiaryManager(adapter);
        topBar.showTitle("我的笔记");

        // The retry button takes the same path as pull-to-refresh, reloading both the list and the
        // mute status.
        loading.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDiaries();
            }
        });

        setupRecycler();
        floatView = new DiaryFloatView(this);
        // The float view is attached and given its default config first, so it has a state before
        // the asynchronous mute check answers.
        floatView.addSelfToWindow();
        floatView.getDefaultConfig();
        loadSocialMute();
    }

    /**
     * 加载互动限制状态
     */
    private void loadSocialMute() {
        DiaryApiService.checkSocialMute(new BaseCallback() {
            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                // On a failed check the float view falls back to the default config.
                floatView.getDefaultConfig();
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // The result is cast to SocialMute, so this callback relies on the service
                // delivering that type.
                floatView.setData((SocialMute) o);
            }
        }, false);
    }

    /**
     * 初始化Recycler
     */
    private void setupRecycler() {
        RecycleBuilder builder = new RecycleBuilder(this, pullContainer);
        builder.setLayoutType(RecycleBuilder.LayoutType.Linearout);
        builder.setAdapter(adapter);
        // Load-more asks the manager for the next page, with a new DiaryCallBack for each request.
        builder.setLoadMoreListener(new Callback2() {
            @Override
            public void call(Object obj) {
                // Load-more passes true, while refresh passes false to the same loadDiaries call.
                diaryListManager.loadDiaries(true, new DiaryCallBack());
            }
        });
        builder.setRefreshListener(new Callback2() {
            @Override
            public void call(Object obj) {
                refreshDiaries();
            }
        });
        // Called last, after the layout type, adapter and both listeners are set.
        builder.build();
    }

    /**
     * 刷新
     */
    private void refreshDiaries() {
        // Refreshing the mute status here means pull-to-refresh, retry and the delete broadcast
        // all update the float view too.
        loadSocialMute();
        // Clears the rows and the cursor, so the list reloads from the first page.
        diaryListManager.refresh(null, new DiaryCallBack());
    }

    @Override
    public String[] getBroadcastActions() {
        return new String[]{"ACTION_DELETE_DIARY"};
    }

    @Override
    protected void onBroadcast(String action, String position, Serializable serializable) {
        super.onBroadcast(action, position, serializable);
        // A deletion announced elsewhere reloads the whole list rather than removing a single row.
        if ("ACTION_DELETE_DIARY".equals(action)) {
            refreshDiaries();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * 加载回调
     */
    private class DiaryCallBack extends BaseCallback {

        @Override
        public void onSuccess(Object o) {
            // Example: the first load succeeds, isFirstLoad becomes false, and from then on
            // failures no longer show the retry view.
            if (isFirstLoad) isFirstLoad = false;
            loading.hideAll();
            pullContainer.loadComplete(hasData);
        }

        @Override
        public void onFailed(HttpError error) {
            // Example: a failed first load shows the retry view, while a failed later load-more
            // only ends the pull state.
            if (isFirstLoad) loading.showRetry();
            pullContainer.loadComplete(hasData);
        }
    }
}
