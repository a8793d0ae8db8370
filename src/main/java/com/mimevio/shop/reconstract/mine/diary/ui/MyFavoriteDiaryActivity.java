/*
 * Hosts a CollectDiaryFragment showing favourited diaries, with a "manage" control in the top bar.
 * onCreate sets up the fragment first and then the top bar, which hands the bar and the manage
 * view to that fragment. Two broadcasts swap the container between an empty-state fragment and the
 * list fragment, hiding the manage control when the list is empty.
 */
package com.mimevio.shop.reconstract.mine.diary.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.collect.ui.CollectDiaryEmptyFragment;
import com.mimevio.shop.reconstract.mine.collect.ui.CollectDiaryFragment;
import com.mimevio.shop.reconstract.mine.diary.view.TopManageView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.ui.topbar.TopBar;

import java.io.Serializable;

/**
 * Description: 我的收藏笔记
 */
public class MyFavoriteDiaryActivity extends BaseActivity {

    @BindView(R.id.top_bar_my_fav)
    TopBar topBar;

    /**
     * Reused across empty and non-empty swaps, so its state is kept while the empty fragment is
     * shown.
     */
    private CollectDiaryFragment diaryFragment;
    private FragmentManager fragmentManager;
    private TopManageView manageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite_diary);
        ButterKnife.bind(this);

        setupFragments();
        // Must follow setupFragments, because setupTopBar calls into diaryFragment.
        setupTopBar();
    }

    /**
     * 初始化TopBar
     */
    private void setupTopBar() {
        manageView = new TopManageView(this);
        topBar.setRightView(manageView);
        topBar.showTitle("收藏的笔记");

        // 传递管理控制对象
        diaryFragment.setTopBar(topBar);
        // The fragment gets the bar and the manage view so it can drive the manage control itself.
        diaryFragment.setTopManageView(manageView);
    }

    /**
     * 初始化Fragment
     */
    private void setupFragments() {
        beginPage("collect_notes", "collect_notes");

        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager may already hold a fragment in the container, and
        // that one is reused.
        Fragment restored = fragmentManager.findFragmentById(R.id.fl_fragment_diary);
        // If the restored fragment is of another type, a new CollectDiaryFragment is created but
        // not added here; showEmptyState(false) attaches it later.
        diaryFragment = restored instanceof CollectDiaryFragment
                ? (CollectDiaryFragment) restored : new CollectDiaryFragment();
        // A restored fragment is already attached, so adding it again is skipped.
        if (restored != null) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_fragment_diary, diaryFragment);
        transaction.show(diaryFragment);
        transaction.commit();
    }

    // 显示空状态以及正常状态
    private void showEmptyState(boolean isEmpty) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isEmpty) {
            // A new empty fragment is built on each call, and the manage control is hidden because
            // there is nothing to manage.
            transaction.replace(R.id.fl_fragment_diary, new CollectDiaryEmptyFragment());
            manageView.setVisibility(View.GONE);
        } else {
            // Putting back the kept diaryFragment shows the list again with the manage control
            // visible.
            transaction.replace(R.id.fl_fragment_diary, diaryFragment);
            manageView.setVisibility(View.VISIBLE);
        }
        transaction.commit();
    }

    @Override
    protected String[] getBroadcastActions() {
        return new String[]{"Actionmine_collect_diary_empty", "Actionaction_mine_collect_diary_refresh"};
    }

    @Override
    protected void onBroadcast(String action, String position, Serializable serializable) {
        super.onBroadcast(action, position, serializable);

        // The first action shows the empty state, the second restores the list; any other action
        // changes nothing.
        if ("Actionmine_collect_diary_empty".equals(action)) {
            showEmptyState(true);
        } else if ("Actionaction_mine_collect_diary_refresh".equals(action)) {
            showEmptyState(false);
        }
    }
}
