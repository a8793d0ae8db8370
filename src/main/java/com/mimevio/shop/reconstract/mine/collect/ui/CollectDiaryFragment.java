/*
 * Lists the diaries the user has collected, optionally for one topic, with a manage mode where
 * items are selected and then deleted from the topic or added to topics. Mode and topic come from
 * the hosting activity's intent when checkSessionTimeout runs, and the top bar and manage view are
 * injected through setters before then. Selection changes flow from the adapter and the controller
 * through selectListener into selectedItems, which feeds the topic dialog and the delete-count
 * label. In select mode, tapping the manage view submits the items and then finishes the activity,
 * on success or failure.
 */
package com.mimevio.shop.reconstract.mine.collect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.adapter.MineCollectAdapter;
import com.mimevio.shop.reconstract.mine.collect.controller.MineCollectController;
import com.mimevio.shop.reconstract.mine.collect.model.CollectRemoveItem;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.common.BaseStaggeredFragment;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.mine.diary.view.TopManageView;
import com.mimevio.shop.reconstract.mine.selection.ListSelectionCallback;
import com.mimevio.shop.reconstract.mine.selection.SelectableTopicCallback;
import com.mimevio.shop.reconstract.mine.topic.controller.TopicController;
import com.mimevio.shop.reconstract.mine.topic.model.TopicSimpleItem;
import com.mimevio.shop.reconstract.mine.topic.presenter.TopicCollectPresenter;
import com.mimevio.shop.reconstract.mine.topic.presenter.TopicEditPresenter;
import com.mimevio.shop.reconstract.mine.topic.ui.TopicListDialogFragment;
import com.mimevio.shop.reconstract.settings.views.DialogEntity;
import com.mimevio.shop.reconstract.settings.views.DialogHelper;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.callback.ArgParser;
import com.tortanix.framework.callback.VarargsCallback;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectDiaryFragment extends BaseStaggeredFragment {

    @BindView(R.id.rl_collect_diary_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.tv_collect_diary_delete_counts)
    TextView tvDeleteCount;

    private TopBar topBar;
    private TopManageView topManageView;

    private MineCollectAdapter collectAdapter;
    private MineCollectController collectController;

    /**
     * Read from an intent extra. getStringExtra gives null when the extra is absent, and that
     * value is passed straight to the controller.
     */
    public String topicId = "";
    public int count = 0;
    /**
     * Select mode, also read from the intent. In this mode the delete bar stays hidden and the
     * manage view submits to topics instead.
     */
    public boolean withSelect=false;
    /**
     * Toggled by each tap on the manage view; applyManageMode is then called with the new value.
     */
    public boolean manageMode =false;

    TopicListDialogFragment topicDialog = new TopicListDialogFragment();

    public List<CollectRemoveItem> selectedItems = new ArrayList<>();
    /**
     * Reused by getSelectedTopicItems, which empties and refills this same list on every call;
     * clearSelection empties it too.
     */
    private List<TopicSimpleItem> topicItems = new ArrayList<>();

    /**
     * Receives selection and total-count changes from both the adapter and the controller, which
     * are given this same instance in checkSessionTimeout.
     */
    ListSelectionCallback selectListener = new TopicCollectPresenter<CollectRemoveItem>() {
        @Override
        public void selectListener(List<CollectRemoveItem> selectedList) {
            updateSelectedItems(selectedList);
            tvDeleteCount.setText("" + selectedList.size() + "");
        }

        @Override
        public void updateTotalCounts(int count) {
            updateTotalCount(count);
        }

        @Override
        public void notifyRefreshData() {
           sendCollectChangedBroadcast();
        }
    };

    /**
     * Registered on the topic dialog so the dialog can reset this fragment's selection and the
     * adapter's checked state.
     */
    SelectableTopicCallback clearListener =new TopicEditPresenter() {
        @Override
        public void clearAllSelectedTopicItemNotDel() {
            //notify selection changed, but don't delete
            selectedItems.clear();
            // selectedItems is passed as its own source here. It was just emptied, so
            // updateSelectedItems leaves it empty and hands the dialog an empty topic list.
            updateSelectedItems(selectedItems);
            tvDeleteCount.setText("" + selectedItems.size() + "");

            //clear items selection state
            collectAdapter.clearSelection();
        }
    };


    @Override
    protected void onLoadMore() {
        // No page cap is applied here; every load-more reaches the controller with the current
        // topicId.
        collectController.loadDiaries(topicId, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary_stagged, container, false);
        ButterKnife.bind(this, view);

        collectAdapter = new MineCollectAdapter(getActivity());
        collectController = new MineCollectController(collectAdapter, createCallback());
        super.start();


        return view;
    }


    @Override
    protected void checkSessionTimeout() {
        super.checkSessionTimeout();
        // Extras are read again on each call, so withSelect and topicId follow the activity's
        // current intent.
        withSelect = getActivity().getIntent().getBooleanExtra("extar_to_collected_page_with_select", false);
        topicId = getActivity().getIntent().getStringExtra("extra_to_collected_page_with_topic_id");

        if (null != topBar) {
            topBar.setTitle(withSelect ? "" : "");
        }
        if(null !=topManageView) {
            topManageView.setText(withSelect ? "" : "");
        }

        // The adapter and the controller share one selectListener, so a selection change from
        // either one updates the same list and label.
        topicDialog.setSelectListener(clearListener);
        collectAdapter.setSelectCallback(selectListener);
        collectController.setSelectListener(selectListener);

        // Opening in select mode starts with the manage controls applied. applyManageMode uses
        // topManageView without a null check, so setTopManageView must have run before this.
        applyManageMode(withSelect);

    }

    @Override
    protected void onRecyclerReady() {
        //scroll position tracking
        builder.addPageScrollListener(new VarargsCallback() {
            @Override
            public void call(Object... values) {
                ArgParser argParser = new ArgParser(values);
                final int start = argParser.getInt(0);
                final int end = argParser.getInt(1);

                // end is exclusive: a callback with 2 and 5 reports positions 2, 3 and 4, and
                // skips any position whose item is null.
                for (int pos = start; pos < end; pos++) {
                    MyCollectDataItem item = (MyCollectDataItem) builder.getItem(pos);
                    if (null != item) {
                        PersonalTrackingLogger.getInstance().reportCollectNoteList(item.noteInfo.id, pos);
                    }
                }
            }
        });
    }

    @Override
    protected void recordPause() {
        super.recordPause();
        // Loads the diary list for the current topic after the base class's work, then logs that
        // the collected notes were shown.
        collectController.refreshDiaries(topicId);

        PersonalTrackingLogger.getInstance().showCollectNotes();
    }

    @Override
    protected YMTRecycleAdapter createAdapter() {
        return collectAdapter;
    }

    @OnClick({R.id.tv_collect_diary_add_to_topic, R.id.rl_collect_diary_delete_btn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_collect_diary_add_to_topic:
                // Adding to a topic needs at least one selected item; otherwise only a toast is
                // shown.
                if (null != selectedItems && selectedItems.size() > 0) {
                    showTopicDialog();

                } else {
                    AndroidUtils.showAppToast("哈尼，你还没有选择任何项呢~");
                }
                break;
            case R.id.rl_collect_diary_delete_btn: {
                // The delete tap is logged before the empty check, so it is counted even when
                // nothing is selected.
                UmengEventUtil.onEvent(view.getContext(), "b_btn_collect_del_click");
                if (null != selectedItems && selectedItems.size() <= 0) {
                    AndroidUtils.showAppToast("哈尼，你还没有选择任何项呢~");
                } else {
                    confirmDelete();
                }
                break;
            }
        }
    }

    private void applyManageMode(boolean show){
        // Leaving manage mode hides the delete bar and drops any selection, so entering the mode
        // again starts from nothing selected.
        if (show) {// 展示管理View状态
            rlDelete.setVisibility(View.VISIBLE);
            topManageView.setText(withSelect?"":"");
        } else {//管理状态结束，清除选择状态
            rlDelete.setVisibility(View.GONE);
            topManageView.setText("");

            //clear selections etc...
            clearSelection();
        }

        // Select mode overrides the branch above and keeps the delete bar hidden, since in that
        // mode the manage view submits to topics instead of deleting.
        if (withSelect) {
            rlDelete.setVisibility(View.GONE);
        }

        collectController.updateHasMore(show);
    }

    public void updateTotalCount(int count) {
        this.count = count;
        // The title depends on withSelect and the stored count. topBar has no null check here, so
        // setTopBar must be called before any count update.
        topBar.setTitle(withSelect ? "" : "" + this.count + ")");
    }

    /**
     * 发送收藏状态变化消息
     */
    public void sendCollectChangedBroadcast() {
        Intent intent = new Intent();
        intent.setAction("ActionCollection_Item_State_Changed");
        LocalBroadcasts.send(intent);
    }

    /**
     * 发送Topic日记列表更新消息
     */
    public void sendTopicUpdatedBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action_topic_items_updated");
        LocalBroadcasts.send(intent);
    }

    /**
     * 设置TopBar
     */
    public void setTopBar(TopBar topBar) {
        this.topBar = topBar;
    }

    public void setTopManageView(TopManageView view) {
        this.topManageView = view;
        // The listener reads manageMode and withSelect at tap time, so later changes to either
        // take effect on the next tap.
        this.topManageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换管理状态
                if (manageMode) {
                    manageMode=false;
                } else {
                    manageMode=true;
                    UmengEventUtil.onEvent(getActivity(), "b_btn_collect_manage_click");
                }
                applyManageMode(manageMode);
                // applyManageMode runs first so the views reflect the new mode before the submit
                // starts.
                if (withSelect) {
                    submitToTopicsOrFinish();
                }
            }
        });
    }

    private void showTopicDialog() {
        topicDialog.show(getActivity().getFragmentManager(), "select_topics");
    }

    public void updateSelectedItems(List<CollectRemoveItem> items) {
        // Copies the caller's list instead of keeping it, then pushes the rebuilt topic list to
        // the dialog on each change.
        selectedItems.clear();
        selectedItems.addAll(items);
        topicDialog.setSelectedItems(getSelectedTopicItems());
    }

    public List<TopicSimpleItem> getDeletableTopicItems() {
        // Builds a local list, separate from the topicItems field. Only diaries with canDelete set
        // are taken, each as type 1 with its note id. For example, three diaries with one not
        // deletable give two entries.
        List<TopicSimpleItem> topicItems = new ArrayList<>();
        for (MyCollectDataItem item : collectController.getDiaryItems()) {
            if (!item.canDelete) continue;
            topicItems.add(new TopicSimpleItem(1, item.noteInfo.id));
        }

        return topicItems;
    }

    public List<TopicSimpleItem> getSelectedTopicItems() {
        topicItems.clear();

        // Each selected item becomes a type 2 entry keyed by its id. The returned list is the
        // shared field, not a copy.
        for (CollectRemoveItem item : selectedItems) {
            TopicSimpleItem topicItem = new TopicSimpleItem();
            topicItem.id = item.id;
            topicItem.type = 2;
            topicItems.add(topicItem);
        }
        return topicItems;
    }

    private void confirmDelete() {
        DialogHelper.showNormalDialog(getActivity().getSupportFragmentManager(),
                "",
                "",
                "",
                new DialogEntity.NormalButtonClickEvent() {
                    @Override
                    public void leftBtnClickEvent() {
                        DialogHelper.dismissDialog();
                    }

                    @Override
                    public void rightBtnClickEvent() {
                        DialogHelper.dismissDialog();

                        // selectedItems is read when the confirm button is pressed, so changes
                        // made while the dialog is open are included.
                        collectController.deleteFromTopic(topicId, selectedItems);
                    }
                });
    }


    public void clearSelection() {
        selectedItems.clear();
        topicItems.clear();

        // Resets the adapter's checked state first, then sets the label to the now-empty count.
        collectAdapter.clearSelectionIfAny();
        tvDeleteCount.setText("" + selectedItems.size() + ""); // 选中条目数量
    }


    public void submitToTopicsOrFinish() {
        TopicController controller = new TopicController(getActivity());

        List<TopicSimpleItem> items = getDeletableTopicItems();
        // When some loaded diaries can be deleted, they are submitted first, and adding the
        // selection waits for that request. When none can be deleted, adding starts at once.
        if (null != items && items.size() > 0) {
            controller.submitItems(topicId, items, new BaseCallback() {
                @Override
                public void onSuccess(Object o) {
                    addSelectedToTopics();
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    AndroidUtils.showAppToast(error.msg);

                    // A failed submit closes the screen without adding the selection to topics.
                    getActivity().finish();
                }
            });
        } else {
            addSelectedToTopics();
        }
    }

    /**
     * 收藏项添加到Topic中
     */
    public void addSelectedToTopics() {
        UmengEventUtil.onEvent(getActivity(), "b_btn_collect_m_a_t_click");
        // Both outcomes finish the activity, so each path through submitToTopicsOrFinish closes
        // the screen once its requests return. Only success broadcasts the topic update.
        collectController.addToTopic(getSelectedTopicItems(), topicId, new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);

                sendTopicUpdatedBroadcast();

                getActivity().finish();
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);

                AndroidUtils.showAppToast(error.msg);

                getActivity().finish();
            }
        });
    }
}
