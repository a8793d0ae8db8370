/*
 * Opens the collected-products screen for a topic. At creation it fetches the first page and, from
 * the result, shows either the empty fragment or the product fragment. A failed fetch still shows
 * the product fragment, so the user sees its retry view. Each time the fragment is chosen, the
 * title bar views are handed to it before the transaction is committed.
 */
package com.mimevio.shop.reconstract.mine.collect.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.CollectedProductListEntity;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收藏界面
 */
public class MineCollectedActivity extends BaseActivity {
    @BindView(R.id.iv_include_security_simple_title_bar_return)
    ImageView return_IV;
    @BindView(R.id.tv_include_security_simple_title_bar_title)
    TextView title_TV;
    @BindView(R.id.tv_include_security_simple_title_bar_right)
    TextView manager_TV;
    @BindView(R.id.abmv_include_security_simple_title_bar_more)
    ActionBarMoreView more_ABMV;

    /**
     * Read from the same intent extra the fragment uses; null when it is absent.
     */
    private String topicId;
    public Fragment currentFragment;
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collects);
        ButterKnife.bind(this);

        topicId = getIntent().getStringExtra("extra_to_collected_page_with_topic_id");
        // Nothing appears in the container until this first fetch answers.
        hideLoading();
    }

    /**
     * Creates a fresh fragment instance on every call, including the call that follows a deletion
     * in the product fragment.
     */
    private void showFragment(boolean showEmptyFragment) {
        beginPage("collect_products", "collect_products");
        if (showEmptyFragment) {
            currentFragment = new CollectProductEmptyFragment();
            //当展示空界面时，管理选项不可用
            manager_TV.setVisibility(View.GONE);
        } else {
            currentFragment = new CollectProductFragment();
            manager_TV.setVisibility(View.VISIBLE);
        }
        // Runs before commit, which is asynchronous, so the setters run before the fragment
        // creates its view.
        updateTitleBar();
        // 由FragmentManager开启一个Fragment事务,对Fragment的管理是基于事务的
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_collect_fragment_container, currentFragment);
        // 根据参数对Fragment进行显隐藏
        fragmentTransaction.show(currentFragment);
        fragmentTransaction.commit();
    }

    private void updateTitleBar() {
        if (more_ABMV != null) {
            more_ABMV.setVisibility(View.GONE);
        }
        if (currentFragment instanceof CollectProductFragment) {
            CollectProductFragment fragment = (CollectProductFragment) currentFragment;
            fragment.setActionBarMore(more_ABMV);
            fragment.setManageTV(manager_TV);
            fragment.setTitleTV(title_TV);
        }

        if (currentFragment instanceof CollectProductEmptyFragment) {
            // With the empty fragment, only the title is adjusted and no views are injected.
            title_TV.setText("");
        }
    }

    @OnClick(R.id.iv_include_security_simple_title_bar_return)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_include_security_simple_title_bar_return:
                finish();
                break;
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        // The first action is the one CollectProductFragment sends when its list turns out empty.
        return new String[]{"Actionmine_collect_empty",
                "Actionaction_mine_collect_product_refresh"};
    }

    @Override
    protected void onBroadcast(String action, String message, Serializable intentData) {
        // Received broadcasts are passed only to the base class; nothing is handled here.
        super.onBroadcast(action, message, intentData);
    }

    /**
     * 重新加载收藏的商品并刷新主界面
     */
    public void hideLoading() {
        // Uses the same request arguments as loadCollectsWithCallback, but routes the result into
        // showFragment.
        CollectManager.getInstance().getCollectedProducts(topicId, 10, 0L, false, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                CollectedProductListEntity newEntity = (CollectedProductListEntity) result;
                List<MyCollectDataItem> collectPages = newEntity.list;
                // A list that ListUtils does not report as non-empty selects the empty fragment.
                showFragment(!ListUtils.isNotEmpty(collectPages));
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                showFragment(false);
            }
        });
    }

    public void loadCollectsWithCallback(BaseCallback baseCallback) {
        CollectManager.getInstance().getCollectedProducts(topicId, 10, 0L, false, baseCallback);
    }

    /**
     * Lets callers force a choice between the empty and the product fragment without fetching.
     */
    public void setPageTracking(boolean showEmpty) {
        showFragment(showEmpty);
    }
}
