/*
 * Shows the user's collected products in a grid and lets them select items, delete them, or add
 * them to a topic. onCreateView builds the adapter and then the controller, which owns the adapter
 * and the load callback, before starting the base recycler flow. checkSessionTimeout reads the
 * launch intent. It then gives the same selection listener to both the adapter and the controller,
 * and refreshes the list. Selection lives in selectedItems, and every change is copied into the
 * controller, the topic dialog and the count label. The host activity hands in its title bar views
 * through the setters before the fragment is committed, so they may be null when the fragment is
 * used without them.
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
import com.mimevio.shop.reconstract.mine.common.BaseRecycleFragment;
import com.mimevio.shop.reconstract.mine.common.RecycleBuilder;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.mine.selection.ListSelectionCallback;
import com.mimevio.shop.reconstract.mine.selection.SelectableTopicCallback;
import com.mimevio.shop.reconstract.mine.topic.controller.TopicController;
import com.mimevio.shop.reconstract.mine.topic.model.TopicSimpleItem;
import com.mimevio.shop.reconstract.mine.topic.presenter.TopicCollectPresenter;
import com.mimevio.shop.reconstract.mine.topic.presenter.TopicEditPresenter;
import com.mimevio.shop.reconstract.mine.topic.ui.TopicListDialogFragment;
import com.mimevio.shop.reconstract.settings.views.DialogEntity;
import com.mimevio.shop.reconstract.settings.views.DialogHelper;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.callback.ArgParser;
import com.tortanix.framework.callback.VarargsCallback;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectProductFragment extends BaseRecycleFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView through CollectProductFragment_ViewBinding.
     */
    @BindView(R.id.tv_mine_collect_delete_counts)
    TextView deleteCounts_TV;
    @BindView(R.id.rl_mine_collect_delete)
    RelativeLayout delete_RL;
    //启用选择功能
    public boolean selectable;
    //管理模式标识
    public boolean manageMode;
    private boolean loadMore;
    /**
     * Set only when not in selection mode. It becomes null if the intent lacks the extra, and is
     * passed unchanged to every tracking call and to the topic dialog.
     */
    public String pageType = "";
    /**
     * One dialog instance is reused for every show; setSelectedItems keeps its selection current.
     */
    TopicListDialogFragment topicDialog = new TopicListDialogFragment();
    //当前选中的收藏项
    public List<CollectRemoveItem> selectedItems = new ArrayList<>();
    /**
     * Reusable buffer returned by getSelectedTopicItems. Anyone holding it sees it cleared and
     * rebuilt on the next call or on clearSelection.
     */
    private List<TopicSimpleItem> topicItems = new ArrayList<>();
    private MineCollectController controller;
    /**
     * Title bar views injected by MineCollectedActivity; they may still be null, hence the checks
     * before use.
     */
    ActionBarMoreView actionBarMore;
    private MineCollectAdapter adapter;
    public String topicId = "";
    TextView manageTV;
    TextView titleTV;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_product, container, false);
        ButterKnife.bind(this, view);

        // The adapter must exist before the controller, which takes it. Both must exist before
        // super.start(), because the overridden hooks below dereference them.
        adapter = new MineCollectAdapter(getActivity());
        adapter.listType = 2;
        controller = new MineCollectController(adapter, createCallback());
        super.start();

        return view;
    }

    @Override
    protected void initRecycler() {
        // Runs before the base initialisation, so the title bar is adjusted before the list is
        // built.
        if (actionBarMore != null) actionBarMore.setVisibility(View.GONE);
        if (titleTV != null) titleTV.setText(selectable ? "" : "");
        if (manageTV != null) {
            manageTV.setVisibility(View.VISIBLE);
            manageTV.setText(selectable ? "" : "");
        }
        super.initRecycler();
    }

    @Override
    protected void checkSessionTimeout() {
        // The extra key must match the sender's spelling exactly. topicId is null when the
        // launcher sends none.
        selectable = getActivity().getIntent().getBooleanExtra("extar_to_collected_page_with_select", false);
        topicId = getActivity().getIntent().getStringExtra("extra_to_collected_page_with_topic_id");
        // Selection mode skips page init and leaves pageType empty.
        if (!selectable) {
            pageType = getActivity().getIntent().getStringExtra("collect_page_type");
            initPage(pageType, pageType, false);
        }

        // Adapter and controller share one listener, so selections coming from either reach the
        // same handler.
        adapter.setSelectCallback(selectListener);
        controller.setSelectListener(selectListener);
        topicDialog.setSelectListener(topicActionListener);
        topicDialog.setSourceName(pageType);
        // Selection mode enters manage mode; normal mode leaves it and clears any selection.
        setManageMode(selectable);

        PersonalTrackingLogger.getInstance().showCollectProducts();
        // The refresh starts only after all listeners are wired, so early results already reach
        // them.
        controller.refreshCollects(topicId, loadMore);
    }

    //滚动监听,用于打屏幕埋点
    @Override
    protected void recordPause() {
        // The grid layout and page-scroll reporting are configured on the base builder here.
        builder.setLayoutType(RecycleBuilder.LayoutType.GridLayout);
        builder.setUseDefaultDecoration(true);
        builder.addPageScrollListener(new VarargsCallback() {
            @Override
            public void call(Object... args) {
                ArgParser parser = new ArgParser(args);
                int firstPos = parser.getInt(0);
                int lastPos = parser.getInt(1);
                // The range excludes lastPos: firstPos 2 and lastPos 5 report positions 2, 3 and
                // 4. Null items are skipped.
                for (int i = firstPos; i < lastPos; i++) {
                    MyCollectDataItem item = (MyCollectDataItem) builder.getItem(i);
                    if (item != null) {
                        PersonalTrackingLogger.getInstance().reportCollectProductList(item.getId(), i);
                    }
                }
            }
        });
    }

    @Override
    protected YMTRecycleAdapter createAdapter() {
        return adapter;
    }

    @Override
    protected void onLoadMore() {
        controller.loadCollects(topicId, loadMore, true);
    }

    /**
     * Shared selection and state handler. Empty results broadcast the action that
     * MineCollectedActivity registers for, and drop manage mode.
     */
    ListSelectionCallback selectListener = new TopicCollectPresenter<CollectRemoveItem>() {
        @Override
        public void selectListener(List<CollectRemoveItem> selectedItems) {
            // Order matters: the fragment list and dialog are updated first, then the controller,
            // then the count label.
            setSelectedItems(selectedItems);
            controller.setSelectedItems(selectedItems);
            // Shows the plain count, for example "3" for three selected items.
            deleteCounts_TV.setText("" + selectedItems.size() + "");
        }

        @Override
        public void showErrorView() {
            loading.showRetry();
        }

        @Override
        public void showContentView() {
            loading.hideAll();
        }

        @Override
        public void showEmptyView() {
            Intent intent = new Intent();
            intent.setAction("Actionmine_collect_empty");
            LocalBroadcasts.send(intent);
            setManageMode(false);
        }

        @Override
        public void notifyRefreshData() {
            sendItemStateChanged();
        }
    };

    SelectableTopicCallback topicActionListener = new TopicEditPresenter() {

        // Clears the selection without deleting anything. Passing selectedItems to
        // setSelectedItems after clearing leaves it empty and pushes that empty state to the
        // dialog, the controller, the label and the adapter.
        @Override
        public void clearAllSelectedTopicItemNotDel() {
            selectedItems.clear();
            setSelectedItems(selectedItems);
            controller.setSelectedItems(selectedItems);
            deleteCounts_TV.setText("" + selectedItems.size() + "");
            adapter.clearSelection();
        }

        @Override
        public void addToTopic(boolean createdNewTopic) {
            // Logs whether the items went to a newly created topic or an existing one.
            if (createdNewTopic) {
                PersonalTrackingLogger.getInstance().addToNewCollect(pageType);
            } else {
                PersonalTrackingLogger.getInstance().addToOldCollect(pageType);
            }
        }
    };

    @OnClick({R.id.tv_mine_collect_add_to_topic, R.id.rl_mine_collect_delete_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_collect_add_to_topic:
                // The click is logged before the check, even when nothing is selected.
                PersonalTrackingLogger.getInstance().addToCollect(pageType);

                if (selectedItems != null && selectedItems.size() > 0) {
                    showTopicDialog();
                } else {
                    AndroidUtils.showAppToast("\u54c8\u5c3c\uff0c\u4f60\u8fd8\u6ca1\u6709\u9009\u62e9\u4efb\u4f55\u9879\u5462~");
                }
                break;
            case R.id.rl_mine_collect_delete_btn:
                // 取消收藏
                UmengEventUtil.onEvent(view.getContext(), "b_btn_collect_del_click");
                PersonalTrackingLogger.getInstance().deleteCollect(pageType);
                // A toast is shown only for an empty list; otherwise the user must confirm before
                // anything is deleted.
                if (selectedItems != null && selectedItems.size() <= 0) {
                    AndroidUtils.showAppToast("\u54c8\u5c3c\uff0c\u4f60\u8fd8\u6ca1\u6709\u9009\u62e9\u4efb\u4f55\u9879\u5462~");
                } else {
                    showDeleteDialog();
                }
                break;
        }
    }

    /**
     * 管理状态切换
     */
    private void setManageMode(boolean manageMode) {
        // The parameter shadows the manageMode field; only the manage-text listener writes the
        // field. When selectable is true, the delete bar and the more view are hidden afterwards,
        // overriding the first branch.
        if (manageMode) {
            delete_RL.setVisibility(View.VISIBLE);
            if (manageTV != null)
                manageTV.setText(selectable ? "" : "");
        } else {
            if (manageTV != null)
                manageTV.setText("");
            delete_RL.setVisibility(View.GONE);
            clearSelection();
        }
        if (selectable) {
            delete_RL.setVisibility(View.GONE);
            actionBarMore.setVisibility(View.GONE);
        }
        controller.setHasMore(manageMode);
    }

    public void sendItemStateChanged() {
        Intent intent = new Intent();
        intent.setAction("ActionCollection_Item_State_Changed");
        LocalBroadcasts.send(intent);
    }

    public void sendTopicItemsUpdated() {
        Intent intent = new Intent();
        intent.setAction("action_topic_items_updated");
        LocalBroadcasts.send(intent);
    }

    private void showTopicDialog() {
        // The topic dialog goes through the activity's framework FragmentManager, while the delete
        // dialog uses the support one.
        topicDialog.show(getActivity().getFragmentManager(), "select_topics");
    }

    private void showDeleteDialog() {
        DialogHelper.showDialog(getActivity().getSupportFragmentManager(),
                "",
                "",
                "",
                new DialogEntity.NormalButtonClickEvent() {
                    @Override
                    public void leftBtnClickEvent() {
                        //保持现状，什么都不做
                        DialogHelper.hideDialog();
                    }

                    @Override
                    public void rightBtnClickEvent() {
                        DialogHelper.hideDialog();
                        controller.deleteCollects(selectedItems, topicId, loadMore, new BaseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                super.onSuccess(result);
                                //删除后重新加载MineCollectedActivity里面的界面
                                MineCollectedActivity mineCollectedActivity = (MineCollectedActivity) getActivity();
                                mineCollectedActivity.hideLoading();
                            }

                            @Override
                            public void onFailed(HttpError error) {
                                // A failure leaves the selection and list as they are.
                                super.onFailed(error);

                            }
                        });
                    }
                });
    }

    /**
     * If items is selectedItems itself, clear empties it before addAll, so the result is empty.
     */
    public void setSelectedItems(List<CollectRemoveItem> items) {
        selectedItems.clear();
        selectedItems.addAll(items);
        topicDialog.setSelectedItems(getSelectedTopicItems());
    }

    /**
     * Builds a new list with one type-1 item per loaded product whose canDelete is true, keyed by
     * prodInfo.id. Five loaded products with two deletable yield two items.
     */
    public List<TopicSimpleItem> getDeletableTopicItems() {
        List<TopicSimpleItem> items = new ArrayList<>();
        for (MyCollectDataItem item : controller.getCollectProducts()) {
            if (item.canDelete) {
                items.add(new TopicSimpleItem(1, item.prodInfo.id));
            }
        }
        return items;
    }

    /**
     * Rebuilds the shared topicItems buffer, one type-1 item per selected id, and returns that
     * same instance.
     */
    public List<TopicSimpleItem> getSelectedTopicItems() {
        topicItems.clear();
        for (CollectRemoveItem item : selectedItems) {
            TopicSimpleItem topicItem = new TopicSimpleItem();
            topicItem.id = item.id;
            topicItem.type = 1;
            topicItems.add(topicItem);
        }
        return topicItems;
    }

    /**
     * Empties both selection lists and the adapter's marks, and resets the label to "0".
     */
    public void clearSelection() {
        selectedItems.clear();
        topicItems.clear();
        adapter.clearSelectionIfAny();
        deleteCounts_TV.setText("" + selectedItems.size() + "");
    }

    public void setTitleTV(TextView titleTV) {
        this.titleTV = titleTV;
    }

    public void setManageTV(TextView manageTV) {
        this.manageTV = manageTV;
        // Each click flips the manageMode field. The analytics event fires only when turning
        // manage mode on. In selection mode every click also submits to the topic, which ends with
        // the activity finishing.
        this.manageTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalTrackingLogger.getInstance().manageCollect(pageType);
                if (manageMode) {
                    manageMode = false;
                } else {
                    manageMode = true;
                    UmengEventUtil.onEvent(getActivity(), "b_btn_collect_manage_click");
                }
                setManageMode(manageMode);
                if (selectable) {
                    submitTopicItems();
                }
            }
        });
    }

    public void setActionBarMore(ActionBarMoreView actionBarMore) {
        this.actionBarMore = actionBarMore;
    }

    /**
     * Runs in two steps: deletable loaded items are sent to the topic first, and only on success
     * are the selected items sent. With nothing deletable it goes straight to the second step. A
     * first-step failure shows the message and finishes the activity without sending the
     * selection.
     */
    public void submitTopicItems() {
        TopicController topicController = new TopicController(getActivity());
        List<TopicSimpleItem> list = getDeletableTopicItems();
        if (list != null && list.size() > 0) {
            topicController.submitItems(topicId, getDeletableTopicItems(), new BaseCallback() {
                @Override
                public void onSuccess(Object result) {
                    submitCollectedItems();
                }

                @Override
                public void onFailed(HttpError error) {
                    AndroidUtils.showAppToast(error.msg);
                    getActivity().finish();
                }
            });
        } else {
            submitCollectedItems();
        }

    }

    /**
     * Sends the selected items as type-1 entries to topicId. The activity finishes whether this
     * succeeds or fails, and only success broadcasts the topic update.
     */
    public void submitCollectedItems() {
        UmengEventUtil.onEvent(getActivity(), "b_btn_collect_m_a_t_click");
        controller.addToTopic(getSelectedTopicItems(), topicId, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                sendTopicItemsUpdated();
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

    /**
     * Load callback handed to the controller at construction.
     */
    @Override
    protected BaseCallback createCallback() {
        return new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                loading.hideAll();
                pullContainer.loadComplete(hasData);
                // firstLoad is cleared only after a success, so retry stays the failure view until
                // one load works.
                if (firstLoad) {
                    firstLoad = false;
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // Later page failures keep the existing list visible; the pull state is ended
                // either way, using hasData.
                if (firstLoad) {
                    loading.showRetry();
                }

                pullContainer.loadComplete(hasData);
            }
        };
    }

}
