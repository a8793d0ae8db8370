/*
 * Lists followed topics in a grid, with an edit mode for deleting several at once. A caller hands
 * in the top bar and the manage view, and each click on the manage view flips editMode and shows
 * or hides the delete bar. The adapter and controller report the current selection through
 * selectionListener, which copies it into selectedItems and updates the count label. The delete
 * button asks for confirmation before the controller deletes the selected items, and
 * deleteListener, registered on the dialog fragment, empties the selection when it is called.
 * Scrolling logs each visible item with its position.
 */
package com.mimevio.shop.reconstract.mine.attention.ui;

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
import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicItem;
import com.mimevio.shop.reconstract.mine.collect.controller.MineCollectController;
import com.mimevio.shop.reconstract.mine.collect.model.CollectRemoveItem;
import com.mimevio.shop.reconstract.mine.common.BaseRecycleFragment;
import com.mimevio.shop.reconstract.mine.common.RecycleBuilder;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.mine.diary.view.TopManageView;
import com.mimevio.shop.reconstract.mine.selection.ListSelectionCallback;
import com.mimevio.shop.reconstract.mine.selection.SelectableTopicCallback;
import com.mimevio.shop.reconstract.mine.topic.model.TopicSimpleItem;
import com.mimevio.shop.reconstract.mine.topic.presenter.TopicCollectPresenter;
import com.mimevio.shop.reconstract.mine.topic.presenter.TopicEditPresenter;
import com.mimevio.shop.reconstract.mine.topic.ui.TopicListDialogFragment;
import com.mimevio.shop.reconstract.settings.views.DialogEntity;
import com.mimevio.shop.reconstract.settings.views.DialogHelper;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.callback.ArgParser;
import com.tortanix.framework.callback.VarargsCallback;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicListFragment extends BaseRecycleFragment {

    public String keyword = "";
    public int pageIndex = 0;
    /**
     * When true, setEditMode keeps the delete bar hidden even in edit mode.
     */
    public boolean hideDelete = false;
    /**
     * Flipped by each click on the manage view and then passed to setEditMode.
     */
    public boolean editMode = false;

    @BindView(R.id.tv_detail_list_counts)
    TextView tvDeleteCount;
    @BindView(R.id.rl_detail_list_delete)
    RelativeLayout rlDelete;
    private MineCollectAdapter adapter;
    private MineCollectController controller;

    /**
     * Receives deleteListener in initRecycler.
     */
    TopicListDialogFragment dialog = new TopicListDialogFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_detail_list,container,false);
        ButterKnife.bind(this, view);
        adapter = new MineCollectAdapter(getActivity());
        adapter.listType = 1;
        controller = new MineCollectController(adapter, createCallback());
        super.start();
        return view;
    }

    @Override
    protected void initRecycler() {
        super.initRecycler();
        // topBar is only set through setTopBar, so it may still be null here.
        if (topBar != null)
            topBar.setTitle("");
        dialog.setSelectListener(deleteListener);
        // The adapter and controller share one selection listener, so a selection made through
        // either one ends up in selectedItems.
        adapter.setSelectCallback(selectionListener);
        controller.setSelectListener(selectionListener);
    }

    @Override
    protected void recordPause() {
        builder.setUseDefaultDecoration(true);
        builder.setLayoutType(RecycleBuilder.LayoutType.GridLayout);

        builder.addPageScrollListener(new VarargsCallback() {
            @Override
            public void call(Object[] objects) {
                ArgParser parser = new ArgParser(objects);
                // The callback passes a start index and an end index. Items from start up to but
                // not including end are logged, so arguments 3 and 7 log positions 3, 4, 5 and 6.
                // Null items are skipped.
                for (int i = parser.getInt(0); i < parser.getInt(1); ++i) {
                    AttentionTopicItem item = (AttentionTopicItem) builder.getItem(i);
                    if (item != null) {
                        PersonalTrackingLogger.getInstance().showUserListByRole(item.id + "", i);
                    }
                }
            }
        });
    }

    @Override
    protected void checkSessionTimeout() {
        super.checkSessionTimeout();
        // After the base work, reloads the followed list through the controller.
        controller.refreshAttentions();
    }

    @Override
    protected YMTRecycleAdapter createAdapter() {
        return adapter;
    }

    @Override
    protected void onLoadMore() {
        controller.loadAttentions(true);
    }

    @OnClick({ R.id.tv_detail_list_delete })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_detail_list_delete:
                // With nothing selected, only a toast is shown and no dialog opens.
                if (selectedItems != null && selectedItems.size() <= 0) {
                    AndroidUtils.showAppToast("哈尼，你还没有选择任何项呢~");
                    return;
                }
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 切换编辑模式
     */
    private void setEditMode(boolean b) {
        if (b) {
            rlDelete.setVisibility(View.VISIBLE);
            manageView.setText(hideDelete ? "" : "");
        } else {
            rlDelete.setVisibility(View.GONE);
            manageView.setText("");
            // Leaving edit mode drops the whole selection and resets the count label.
            clearSelection();
        }
        // This check runs after the branch, so hideDelete overrides the visibility that was just
        // set.
        if (hideDelete) {
            rlDelete.setVisibility(View.GONE);
        }
        controller.updateHasMore(b);
    }

    /**
     * selectListener writes to tvDeleteCount, so it must only be called after the views are bound.
     */
    ListSelectionCallback selectionListener = new TopicCollectPresenter<CollectRemoveItem>() {
        @Override
        public void selectListener(List<CollectRemoveItem> list) {
            setSelectedItems(list);
            tvDeleteCount.setText("" + list.size() + "");
        }

        // Both of these hooks forward to public methods that do nothing in this class.
        @Override
        public void updateTotalCounts(int count) {
            updateTotalCounts2(count);
        }

        @Override
        public void notifyRefreshData() {
            refreshData();
        }
    };
    SelectableTopicCallback deleteListener = new TopicEditPresenter() {
        @Override
        public void deleteSelectedTopicItem() {
            // Empties the selection here and in the adapter, which leaves the label at 0.
            selectedItems.clear();
            setSelectedItems(selectedItems);
            tvDeleteCount.setText("" + selectedItems.size() + "");
            adapter.clearSelection();
        }
    };

    public List<CollectRemoveItem> selectedItems = new ArrayList<>();

    public void updateTotalCounts2(int count) {
    }

    public void refreshData() {
    }

    /**
     * Copies the items into the fragment's own list. Passing selectedItems itself leaves it empty,
     * because the clear runs before the copy.
     */
    public void setSelectedItems(List<CollectRemoveItem> items) {
        selectedItems.clear();
        selectedItems.addAll(items);
    }

    private void showDeleteDialog() {
        // Needs an attached activity for its fragment manager. Only the right button deletes, and
        // it passes the live selectedItems list to the controller; the left button just closes the
        // dialog.
        DialogHelper.show(getActivity().getSupportFragmentManager(), "", "",
                "", new DialogEntity.NormalButtonClickEvent() {
                    @Override
                    public void leftBtnClickEvent() {
                        DialogHelper.dismiss();
                    }

                    @Override
                    public void rightBtnClickEvent() {
                        DialogHelper.dismiss();
                        controller.deleteFromAttention(selectedItems);
                    }
                });
    }

    /**
     * 清理删除列表
     */
    public void clearSelection() {
        selectedItems.clear();
        adapterItems.clear();
        adapter.clearSelectionIfAny();
        // The label always reads "0" after the clears above.
        tvDeleteCount.setText("" + selectedItems.size() + "");
    }

    private List<TopicSimpleItem> adapterItems = new ArrayList<>();
    private TopBar topBar;
    public void setTopBar(TopBar topBar) {
        this.topBar = topBar;
    }

    private TopManageView manageView;
    public void setManageView(TopManageView topManageView) {
        this.manageView = topManageView;
        // The view must be non-null. In this class its listener is the only code that changes
        // editMode, and setEditMode reads manageView, so edit mode can only be entered after this
        // call.
        manageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMode = !editMode;
                setEditMode(editMode);
            }
        });
    }

}
