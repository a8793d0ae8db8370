/*
 * Shows one saved topic as a summary header above a two-column pull-to-refresh grid of its items,
 * with share and manage buttons in the top bar. onCreate reads the topic id from the intent and
 * gives the controller, the item adapter and the add-to-topic dialog the same selection listener,
 * then builds the views. onResume clears selections and reloads both the header and the first page
 * of items. In manage mode, items picked in the adapter are mirrored into selectedCollectItems and
 * selectedTopicItems, and the bottom bar then either deletes them after a confirmation or passes
 * them to the dialog for adding to another topic. Local broadcasts close the screen or reload the
 * header.
 */
package com.mimevio.shop.reconstract.mine.topic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.views.TopShareView;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshStaggeredGridLayout;
import com.mimevio.shop.reconstract.mine.common.RecycleBuilder;
import com.mimevio.shop.reconstract.mine.diary.view.TopManageView;
import com.mimevio.shop.reconstract.mine.selection.SelectableTopicCallback;
import com.mimevio.shop.reconstract.mine.topic.adapter.TopicItemsAdapter;
import com.mimevio.shop.reconstract.mine.topic.controller.TopicController;
import com.mimevio.shop.reconstract.mine.topic.model.TopicEntity;
import com.mimevio.shop.reconstract.mine.topic.model.TopicSimpleItem;
import com.mimevio.shop.reconstract.mine.topic.presenter.TopicEditPresenter;
import com.mimevio.shop.reconstract.mine.topic.views.TopicSummaryView;
import com.mimevio.shop.reconstract.share.ShareContentProvider;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.handler.WebShareTextProvider;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.callback.ArgParser;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.callback.VarargsCallback;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 主题详情
 */
public class TopicDetailActivity extends BaseActivity {

    @BindView(R.id.top_bar_topic_detail)
    TopBar topBar;

    @BindView(R.id.hgv_mine_topic_detail_items)
    PullToRefreshStaggeredGridLayout pullContainer;

    @BindView(R.id.rl_topic_detail_select)
    RelativeLayout select_RL;

    @BindView(R.id.tv_topic_detail_select_count)
    TextView selectCount_TV;

    @BindView(R.id.rl_topic_detail_select_delete)
    RelativeLayout selectDelete_IV;


    RecycleBuilder recycleBuilder;
    TopicController topicController;
    /**
     * Created with the activity and reused every time the add dialog is shown; initData gives it
     * the selection listener so it can report back after items are added.
     */
    TopicListDialogFragment topicListDialog = new TopicListDialogFragment();
    TopicItemsAdapter adapter;
    TopicSummaryView summaryView;
    TopManageView manageView;
    TopShareView shareView;
    TopicEntity topicEntity;
    /**
     * Starts empty, but initData overwrites it with the intent's "topic_id" extra, which is null
     * if the extra is absent.
     */
    String topicId = "";

    /**
     * Flipped by the manage button; setManageMode applies the value to the views and the
     * controller.
     */
    private boolean isManaging;

    /**
     * selectedCollectItems holds the adapter's raw selection, and selectedTopicItems is the
     * id/type copy that buildSimpleItems makes from it; that copy is what gets submitted for
     * deletion and handed to the dialog.
     */
    private List<TopicSimpleItem> selectedTopicItems = new ArrayList<>();
    private List<MyCollectDataItem> selectedCollectItems = new ArrayList<>();

    private List<String> selectedTopicIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        // Binding has to come first because initViews reaches topBar and pullContainer through the
        // bound fields.
        ButterKnife.bind(this);
        // initData runs before initViews because initRecycleBuilder passes in the adapter that
        // initData creates.
        initData();
        initViews();
    }

    private void initData() {
        this.topicId = getIntent().getStringExtra("topic_id");
        // The controller reports item-list results to ActivityCallBack, which switches the empty
        // state and the footer.
        topicController = new TopicController(this, new ActivityCallBack());
        adapter = new TopicItemsAdapter(this);
        topicController.setAdapter(adapter);
        // The same listener instance goes to the controller, the adapter and the dialog, so a
        // selection made in any of them lands in this activity's lists.
        topicController.setItemActionListener(selectionListener);
        adapter.setPresenter(selectionListener);
        topicListDialog.setSelectListener(selectionListener);
    }

    private void initViews() {

        manageView = new TopManageView(this);
        manageView.setText("管理");
        manageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalTrackingLogger.getInstance().manageTheme(topicId);
                // Only entering manage mode logs the analytics click; leaving it just clears the
                // flag.
                if (isManaging) {
                    isManaging = false;
                } else {
                    isManaging = true;
                    //友盟事件： 主题详情-管理点击量
                    UmengEventUtil.onEvent(TopicDetailActivity.this, "b_btn_collect_theme_m_click");
                }
                setManageMode(isManaging);
            }
        });

        shareView = new TopShareView(this);
        // Clicks and visibility for the share view are set later, by loadTopicDetail, once the
        // topic has loaded.
        topBar.setRightView(shareView);
        topBar.setRightView(manageView);
        topBar.showTitleWithLine("我的欲望清单");

        summaryView = new TopicSummaryView(this);
        initRecycleBuilder();


        UmengEventUtil.onEvent(this, "b_pg_collect_theme_detail");
        beginPage("personal_page", "personal_page");
        PersonalTrackingLogger.getInstance().showThemePage(topicId);
    }

    /**
     * Configures the grid before build(): two spans, the default decoration, the summary view as
     * the header, load-more fetching the next page and pull-to-refresh reloading everything; the
     * scroll listener is added after build.
     */
    private void initRecycleBuilder() {
        recycleBuilder = new RecycleBuilder(this, pullContainer);
        recycleBuilder.setUseDefaultDecoration(true);
        recycleBuilder.setSpanCount(2);
        recycleBuilder.setAdapter(adapter);
        recycleBuilder.setLoadMoreListener(new Callback2() {
            @Override
            public void call(Object arg) {
                // Load-more passes true to loadItems, while refresh goes through
                // topicController.refresh via loadData.
                topicController.loadItems(topicId, true);
            }
        });
        recycleBuilder.setRefreshListener(new Callback2() {
            @Override
            public void call(Object arg) {
                loadData();
            }
        });
        recycleBuilder.setHeaderView(summaryView);
        recycleBuilder.build();

        recycleBuilder.addPageScrollListener(new VarargsCallback() {
            @Override
            public void call(Object[] args) {
                ArgParser ap = new ArgParser(args);
                // The callback's first two arguments act as a half-open index range; for example,
                // 4 and 8 report items 4 to 7 to the tracker.
                for (int i = ap.getInt(0); i < ap.getInt(1); i++) {
                    //条目埋点
                    PersonalTrackingLogger.getInstance().reportThemeList(recycleBuilder.getItem(i));
                }
            }
        });
    }

    /**
     * Header and items are requested separately, so their callbacks may arrive in either order.
     */
    public void loadData() {
        loadTopicDetail();
        topicController.refresh(topicId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears selections so that nothing picked before the pause survives the reload.
        clearSelectedItems();
        loadData();
    }

    /**
     * hasData comes from BaseCallback. On success with data, the empty view is hidden and the
     * footer shown, and loadComplete is told whether data exists. onNoResult shows the empty view
     * and hides the footer without calling loadComplete.
     */
    private class ActivityCallBack extends BaseCallback {
        @Override
        public void onSuccess(Object res) {
            if (hasData) {
                summaryView.setEmptyVisible(false);
                recycleBuilder.showFooter();
            }
            pullContainer.loadComplete(hasData);
        }

        @Override
        public void onNoResult() {
            summaryView.setEmptyVisible(true);
            recycleBuilder.hideFooter();
        }

        @Override
        public void onFailed(HttpError err) {
            pullContainer.loadComplete(hasData);
        }
    }

    /**
     * Stores the returned TopicEntity and fills the header. Sharing is wired only when both
     * shareUrl and the first picture are non-empty; otherwise the share view is set to GONE.
     */
    private void loadTopicDetail() {
        topicController.queryTopic(topicId, new BaseCallback() {
            @Override
            public void onSuccess(Object res) {
                super.onSuccess(res);
                topicEntity = (TopicEntity) res;
                summaryView.setData(topicEntity);
                if (!TextUtils.isEmpty(topicEntity.shareUrl) && !TextUtils.isEmpty(topicEntity.getFirstPic())) {
                    shareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Private topics ask for confirmation first, and the share happens
                            // only on the confirm button.
                            if (topicEntity.isPrivate) {
                                //弹窗询问是否分享私密的主题
                                DialogCreator.createFromBuilder(new DialogCreator.Builder().setInfo("该欲望清单被设为只给自己看，分享后可能会被转发哦~").setCancelText("取消").setSubmitText("分享")
                                        , new DialogCreator.OnDialogClickListener() {
                                            @Override
                                            public void onClick(View v, DialogCreator.ClickType type) {
                                                if (type == DialogCreator.ClickType.CONFIRM) {
                                                    shareView.shareWithProvider(buildShareInfo());
                                                }
                                            }
                                        }).show(TopicDetailActivity.this);
                            } else {
                                shareView.shareWithProvider(buildShareInfo());
                            }
                        }
                    });
                    shareView.setVisibility(View.VISIBLE);
                } else {
                    shareView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(HttpError err) {
                super.onFailed(err);
                AndroidUtils.showAppToast(err.msg);
            }
        });
    }

    @OnClick({R.id.rl_topic_detail_select_delete, R.id.tv_topic_detail_select_add_to_another})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_topic_detail_select_delete:
                //友盟事件： 主题详情删除事件
                UmengEventUtil.onEvent(v.getContext(), "b_btn_collect_theme_m_del_click");
                PersonalTrackingLogger.getInstance().deleteThemeCollect(topicId);
                // selectedTopicItems is filled only through buildSimpleItems in selectListener, so
                // it stays empty until the adapter reports a selection.
                if (selectedTopicItems != null && selectedTopicItems.size() > 0) {
                    showDeleteConfirm();
                } else {
                    AndroidUtils.showAppToast("哈尼，你还没有选择任何项哦~");
                }
                break;
            case R.id.tv_topic_detail_select_add_to_another:
                UmengEventUtil.onEvent(v.getContext(), "b_btn_collect_theme_m_a_t_click");
                PersonalTrackingLogger.getInstance().addToTheme(topicId);
                showAddToTopicDialog();
                break;
        }
    }

    //构建分享内容
    private ShareContentProvider buildShareInfo() {
        //分享内容未被定义，不分享
        WebShareTextProvider provider = null;
        // Returns null when no topic has loaded; the share click is attached only after
        // topicEntity has been assigned.
        if (topicEntity != null) {
            provider = new WebShareTextProvider();
            String title = "厉害了！这份欲望清单#" + topicEntity.name + "#";
            String shareUrl = topicEntity.shareUrl;
            // The share URL is set only when non-empty. Title, text and picture are always set,
            // and the same title is used for the moments and weibo texts.
            if (!TextUtils.isEmpty(shareUrl)) {
                provider.setShareUrl(shareUrl);
            }
            provider.setTitle(title);
            // The current account's nickname is built into the share text.
            provider.setText("这些都是" + AccountController.getInstance().getNickName() + "在洋码头收藏的长草好物，分享给你看~");
            provider.setPicUrl(topicEntity.getFirstPic());
            provider.setMomentsText(title);
            provider.setWeiboText(title);
        }
        return provider;
    }


    //弹窗确认是否删除
    private void showDeleteConfirm() {
        // On confirm, the selected id/type items are submitted for this topic. On success the
        // selections are cleared, the screen reloads and the items-updated broadcast goes out;
        // cancel only logs.
        DialogCreator.createFromBuilder(new DialogCreator.Builder().setInfo("哈尼，确定要删除吗？").setCancelText("取消").setSubmitText("确定")
                , new DialogCreator.OnDialogClickListener() {
                    @Override
                    public void onClick(View v, DialogCreator.ClickType type) {
                        if (type == DialogCreator.ClickType.CONFIRM) {
                            topicController.submitItems(topicId, selectedTopicItems, new BaseCallback() {
                                @Override
                                public void onSuccess(Object res) {
                                    super.onSuccess(res);
                                    clearSelectedItems();
                                    //刷新主题内容
                                    loadData();
                                    sendTopicUpdatedBroadcast();
                                }
                            });
                        } else {
                            //友盟事件： 主题详情删除事件——取消删除
                            UmengEventUtil.onEvent(TopicDetailActivity.this, "b_btn_collect_theme_m_cancel_del_click");
                        }
                    }
                }).show(this);
    }

    //发送广播
    private void sendTopicUpdatedBroadcast() {
        // This action is not among getBroadcastActions, so the activity does not react to its own
        // broadcast.
        Intent intent = new Intent();
        intent.setAction("action_topic_items_updated");
        LocalBroadcasts.send(intent);
    }

    //显示添加到主题弹窗
    private void showAddToTopicDialog() {
        // The dialog gets the current topic id so it can drop this topic from its list, and the
        // controller is then given the dialog.
        if (selectedCollectItems != null && selectedCollectItems.size() > 0) {
            topicListDialog.setTopicId(topicId);
            topicListDialog.show(getFragmentManager(), "select_topics");
            topicController.setDialogFragment(topicListDialog);
        } else {
            AndroidUtils.showAppToast("哈尼，你还没有选择任何项哦~");
        }
    }

    /**
     * Shows or hides the header edit controls and the bottom bar, switches the label between 完成
     * and 管理 along with its colour, and sets the controller's editable flag. Leaving manage mode
     * clears the selection without deleting anything.
     */
    private void setManageMode(boolean isManaging) {
        summaryView.setEditVisible(isManaging);
        select_RL.setVisibility(isManaging ? View.VISIBLE : View.GONE);
        manageView.setText(isManaging ? "完成" : "管理");
        manageView.setTextColor(getResources().getColor(isManaging ? R.color.color_c9 : R.color.color_c6));
        topicController.setEditable(isManaging);
        if (!isManaging) {
            //清空选择内容
            clearSelection();
        }
    }

    /**
     * After a successful add, the dialog calls selectListener with an empty list and then
     * clearAllSelectedTopicItemNotDel; the adapter reports item picks through selectListener.
     */
    public SelectableTopicCallback selectionListener = new TopicEditPresenter() {
        @Override
        public void selectListener(Object ids) {
            //将选中的收藏项加入列表
            selectedCollectItems.clear();
            // The argument must be a List of MyCollectDataItem; for example, three picks set the
            // label to "已选中 3个" and push three id/type items to the dialog.
            selectedCollectItems.addAll((List<MyCollectDataItem>) ids);
            selectCount_TV.setText("已选中 " + selectedCollectItems.size() + "个");
            topicListDialog.setSelectedItems(buildSimpleItems());
        }

        @Override
        public void topicSelectListener(Object ids) {
            selectedTopicIds.clear();
            selectedTopicIds.addAll((List<String>) ids);
        }

        // deleteSelectedTopicItem removes the selected items from the adapter through
        // clearSelectedItems, while clearAllSelectedTopicItemNotDel only clears the adapter's
        // selection.
        @Override
        public void deleteSelectedTopicItem() {
            clearSelectedItems();
        }

        @Override
        public void clearAllSelectedTopicItemNotDel() {
            //清空全部选中
            clearSelection();
        }

        @Override
        public void addToTopic(boolean isNewCreate) {
            // Logs to a different tracker event depending on whether the target topic was newly
            // created.
            if (isNewCreate) {
                //新主题埋点
                PersonalTrackingLogger.getInstance().addToNewTheme(topicId);
            } else {
                //原有主题埋点
                PersonalTrackingLogger.getInstance().addToOldTheme(topicId);
            }
        }
    };

    /**
     * Rebuilds selectedTopicItems in place from selectedCollectItems, keeping only id and type,
     * and returns that same list object. The dialog's setSelectedItems copies it, so later
     * rebuilds leave the dialog's copy unchanged.
     */
    public List<TopicSimpleItem> buildSimpleItems() {
        this.selectedTopicItems.clear();
        for (MyCollectDataItem item : selectedCollectItems) {
            TopicSimpleItem si = new TopicSimpleItem();
            si.id = item.getId();
            si.type = item.type;
            this.selectedTopicItems.add(si);
        }
        return this.selectedTopicItems;
    }

    /**
     * Empties both selection lists and clears the adapter's selection, leaving its items in place.
     */
    public void clearSelection() {
        this.selectedCollectItems.clear();
        this.selectedTopicItems.clear();
        adapter.clearSelection();
    }

    /**
     * Same as clearSelection, except that the adapter removes the selected items rather than just
     * unselecting them.
     */
    private void clearSelectedItems() {
        this.selectedCollectItems.clear();
        this.selectedTopicItems.clear();
        adapter.deleteSelectedItems();
    }

    @Override
    protected String[] getBroadcastActions() {
        // These are the actions onBroadcastIntent handles: a deleted topic closes the screen, and
        // a summary update reloads only the header.
        return new String[]{"action_topic_deleted", "action_topic_summary_updated"};
    }

    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        if ("action_topic_deleted".equals(action)) {
            finish();
        } else if ("action_topic_summary_updated".equals(action)) {
            loadTopicDetail();
        }
    }
}
