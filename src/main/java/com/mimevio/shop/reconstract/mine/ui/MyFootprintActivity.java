/*
 * Shows the user's browsing footprint as a two-column grid of products with pull-to-refresh and
 * load-more, and lets the user delete selected entries or clear them all. TrackProductLoader fills
 * the adapter and reports each load through ActivityCallBack, which hides the loading layout and
 * ends the pull. Selection changes arrive through selectionListener, which copies them into
 * footprints, and the delete dialog turns that list into ids for the loader. Edit mode is switched
 * either by the top-bar delete icon or by the cancel button, and both go through toggleEditMode.
 * After any delete or clear, refreshDeleteState reloads the first page and shows or hides the
 * delete icon from the loader's result.
 */
package com.mimevio.shop.reconstract.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.adapter.TrackProductDetailAdapter;
import com.mimevio.shop.reconstract.mine.collect.model.CollectRemoveItem;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshRecycleView;
import com.mimevio.shop.reconstract.mine.common.RecycleBuilder;
import com.mimevio.shop.reconstract.mine.manager.TrackProductLoader;
import com.mimevio.shop.reconstract.mine.selection.ListSelectionCallback;
import com.mimevio.shop.reconstract.mine.topic.presenter.TopicCollectPresenter;
import com.mimevio.shop.reconstract.settings.views.DialogEntity;
import com.mimevio.shop.reconstract.settings.views.DialogHelper;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.callback.ArgParser;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.callback.VarargsCallback;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.topbar.IconView;
import com.tortanix.framework.ui.topbar.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹
 */
public class MyFootprintActivity extends BaseActivity {

    @BindView(R.id.top_bar_my_foot)
    TopBar topBar;
    @BindView(R.id.loading_my_foot)
    YMTLoadingLayout loading;
    @BindView(R.id.lv_my_foot)
    PullToRefreshRecycleView pullContainer;
    @BindView(R.id.ll_foot_bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.tvFootPrintDelete)
    TextView tvFootPrintDelete;

    /**
     * While true, a failed load shows the retry layout; the first successful load clears it, and
     * later failures only end the pull.
     */
    private boolean isFirstLoad = true;
    private TrackProductLoader footprintManager;
    private IconView deleteIconView;
    private TrackProductDetailAdapter adapter;
    /**
     * True means the next toggle enters edit mode; toggleEditMode applies the current value and
     * then flips it.
     */
    private boolean isEditing = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_footprint);
        // Binding must come before initTopBar, which uses topBar, loading and pullContainer.
        ButterKnife.bind(this);
        initTopBar();
        // Runs after initTopBar because it needs footprintManager and deleteIconView, which that
        // method creates.
        refreshDeleteState();
    }

    private void initTopBar() {
        beginPage("my_trace", "my_trace");
        deleteIconView = new IconView(this);

        deleteIconView.setIconId(R.drawable.ic_cart_delete);
        deleteIconView.setText("");
        deleteIconView.setEditable(true);
        deleteIconView.setCallback(new Callback2() {
            @Override
            public void call(Object arg0) {
                toggleEditMode();
            }
        });

        topBar.setRightView(deleteIconView);
        topBar.setRightView(new ActionBarMoreView(this));
        topBar.showTitleWithLine("");
        loading.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads from the first page through the same path as pull-to-refresh.
                refreshDeleteState();
            }
        });
        adapter = new TrackProductDetailAdapter(this);
        // selectionListener is a field initializer, so it already exists when onCreate runs and is
        // not null here.
        adapter.setSelectCallback(selectionListener);
         // The adapter is created first because the loader is given it to fill.
         footprintManager = new TrackProductLoader(adapter, new ActivityCallBack());
        initRecycler();
        PersonalTrackingLogger.getInstance().showMyTrace();

    }

    private class ActivityCallBack extends BaseCallback{

        @Override
        public void onSuccess(Object result) {
            if (isFirstLoad) {
                isFirstLoad = false;
            }
            loading.hideAll();
            pullContainer.loadComplete(hasData);
        }

        @Override
        public void onFailed(HttpError error) {
            // Retry is offered only before the first success; afterwards a failure keeps the
            // current list.
            if (isFirstLoad) {
                loading.showRetry();
            }
            pullContainer.loadComplete(hasData);
        }
    }

    private void initRecycler() {
        final RecycleBuilder builder = new RecycleBuilder(this, pullContainer);
        builder.setLayoutType(RecycleBuilder.LayoutType.GridLayout);
        builder.setUseDefaultDecoration(true);
        // set span count for grid layout
        builder.setSpanCount(2);
        builder.setAdapter(adapter);
        builder.setLoadMoreListener(new Callback2() {
            @Override
            public void call(Object arg0) {
                footprintManager.loadNextPage();
            }
        });
        builder.setRefreshListener(new Callback2() {
            @Override
            public void call(Object arg0) {
                refreshDeleteState();
            }
        });
        builder.build();
        // The callback receives a start and an end position, and the loop reports start inclusive
        // to end exclusive; for example, (2, 5) reports positions 2, 3 and 4, and positions with
        // no item are skipped.
        builder.addPageScrollListener(new VarargsCallback() {
            @Override
            public void call(Object[] data) {
                ArgParser argParser = new ArgParser(data);
                for (int position = argParser.getInt(0); position < argParser.getInt(1); position++) {
                    MyCollectDataItem item = (MyCollectDataItem) builder.getItem(position);
                    if (item != null) {
                        PersonalTrackingLogger.getInstance().reportMyTraceProducts(item.getId(), position);
                    }
                }
            }
        });
    }

    private void refreshDeleteState() {
        // A false result from loadFirstPage hides the delete icon and the bottom bar; a true
        // result shows the icon but leaves the bar as it is.
        if (!footprintManager.loadFirstPage()) {
            deleteIconView.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.GONE);
        } else {
            deleteIconView.setVisibility(View.VISIBLE);
        }
    }

    private void setPageTracking(boolean isEdit) {
        // Leaving edit mode first empties the selection and refreshes the adapter, then switches
        // the loader out of edit mode.
        if (!isEdit){
            hideLoading();
        }
        footprintManager.setEditMode(isEdit);
    }

    /**
     * Empties the selected footprints and asks the loader to redraw the adapter.
     */
    public void hideLoading() {
        footprints.clear();
        footprintManager.notifyAdapter();
    }

    /**
     * Mirrors the adapter's current selection and supplies the ids for deletion; updateSelection
     * replaces it as a whole.
     */
    public List<CollectRemoveItem> footprints = new ArrayList<>();
    /**
     * Receives the full selection each time it changes; a non-empty list gives the delete button
     * the red background and an empty one the gray one.
     */
    ListSelectionCallback selectionListener = new TopicCollectPresenter<CollectRemoveItem>() {
        @Override
        public void selectListener(List<CollectRemoveItem> addProducts) {
            updateSelection(addProducts);
            if (addProducts.size() > 0) {
                tvFootPrintDelete.setBackgroundResource(R.drawable.button_common_red_fill_circle);
            } else {
                tvFootPrintDelete.setBackgroundResource(R.drawable.button_common_red_fill_circle_gray);
            }
        }
    };

    /**
     * Clearing and then adding copies the elements, so later changes to the caller's list do not
     * reach footprints.
     */
    public void updateSelection(List<CollectRemoveItem> removeItems) {
        footprints.clear();
        footprints.addAll(removeItems);
    }

    @OnClick({R.id.tvFootPrintCancel, R.id.tvFootPrintDelete, R.id.tvFootPrintClear})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvFootPrintCancel:
                toggleEditMode();
                break;
            case R.id.tvFootPrintDelete:
                // With nothing selected, pressing delete does nothing and shows no dialog.
                if (footprints.size() == 0) {
                    return ;
                }
                DialogHelper.show(getSupportFragmentManager(), "", "", "", new DialogEntity.NormalButtonClickEvent() {
                    @Override
                    public void leftBtnClickEvent() {
                        DialogHelper.dismiss();
                    }

                    @Override
                    public void rightBtnClickEvent() {
                        // On confirm, ids are collected in selection order, the loader deletes
                        // them, and the first page is reloaded.
                        DialogHelper.dismiss();
                        List<String> ids = new ArrayList<>();
                        for (CollectRemoveItem item : footprints) {
                            ids.add(item.id);
                        }
                        footprintManager.deleteTrackedProducts(ids);
                        refreshDeleteState();
                    }
                });
                break;
            case R.id.tvFootPrintClear:
                DialogHelper.show(getSupportFragmentManager(), "", "","",new DialogEntity.NormalButtonClickEvent() {
                     @Override
                     public void leftBtnClickEvent() {
                         DialogHelper.dismiss();
                     }

                     @Override
                     public void rightBtnClickEvent() {
                         DialogHelper.dismiss();
                         // Confirming clear removes every track, hides the bottom bar and reloads
                         // so that the icon's visibility follows the new result.
                         MyFootprintActivity.this.footprintManager.clearTracks();
                         bottomBar.setVisibility(View.GONE);
                         refreshDeleteState();
                     }
                 });
                break;
            default:
                break;
        }
    }

    /**
     * Entering edit mode shows the bottom bar with a gray delete button because nothing is
     * selected yet; leaving hides the bar, resets the button to red and restores the top-bar icon.
     */
    private void toggleEditMode() {
        if (isEditing) {
            bottomBar.setVisibility(View.VISIBLE);
            tvFootPrintDelete.setBackgroundResource(R.drawable.button_common_red_fill_circle_gray);
        } else {
            bottomBar.setVisibility(View.GONE);
            tvFootPrintDelete.setBackgroundResource(R.drawable.button_common_red_fill_circle);
            deleteIconView.showIcon();
        }

        // setPageTracking receives the value before the flip, so true puts the loader into edit
        // mode.
        setPageTracking(isEditing);
        isEditing = !isEditing;
    }
}
