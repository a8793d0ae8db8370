/*
 * Bottom-sheet dialog that lists the user's recommended topics, minus the current one, as targets
 * for adding selected items. The host gives it the current topic id, the selected items and a
 * callback. onCreate builds the controller, manager and list adapter; onCreateView inflates the
 * layout and registers a summary-update receiver; onViewCreated wires the buttons and loads the
 * topics. Confirm sends the held items and the chosen topic ids to the controller, and on success
 * it broadcasts a summary update and tells the host to clear its selection. A summary-update
 * broadcast received while the view exists makes it reload the list and preselect the first topic.
 */
package com.mimevio.shop.reconstract.mine.topic.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.selection.SelectableTopicCallback;
import com.mimevio.shop.reconstract.mine.topic.adapter.TopicListAdapter;
import com.mimevio.shop.reconstract.mine.topic.controller.TopicController;
import com.mimevio.shop.reconstract.mine.topic.manager.TopicManager;
import com.mimevio.shop.reconstract.mine.topic.model.TopicEntity;
import com.mimevio.shop.reconstract.mine.topic.model.TopicSimpleItem;
import com.mimevio.shop.reconstract.mine.topic.presenter.TopicEditPresenter;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

import java.util.ArrayList;
import java.util.List;

public class TopicListDialogFragment extends DialogFragment {

    private ViewGroup rootView;

    @BindView(R.id.rl_topic_select_topic_close)
    RelativeLayout close_RL;

    @BindView(R.id.lv_topic_select_topic_list)
    ListView topicList_LV;

    @BindView(R.id.tv_topic_select_confirm)
    TextView confirm_TV;

    private TopicController topicController;
    private TopicManager topicManager;
    private TopicListAdapter adapter;

    private String topicId = "";
    private String sourceName = "";
    /**
     * Set by the receiver and used once by the next showTopics, which selects the first topic and
     * then resets it.
     */
    private boolean autoSelectFirst = false;

    /**
     * Rows for the adapter: a type-0 row with no data first, then one type-1 row per topic; an
     * empty list gives a single type-2 row instead.
     */
    private List<ListItem> dialogItems = new ArrayList<>();
    private List<String> selectedTopicIds = new ArrayList<>();
    private List<TopicSimpleItem> selectedItems = new ArrayList<>();
    private TopicAddedBrodCastReceiver receiver;

    /**
     * selectionListener receives topic picks from this dialog's adapter, while callbackListener
     * belongs to the host and is notified after a successful add.
     */
    private SelectableTopicCallback selectionListener;
    private SelectableTopicCallback callbackListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.push_bottom_dialog_style);
        initData();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_topic_detail_topic_list, null);
        ButterKnife.bind(this, rootView);
        // Touching outside the sheet dismisses it.
        getDialog().setCanceledOnTouchOutside(true);

        receiver = new TopicAddedBrodCastReceiver();
        // Registered here and unregistered in onDestroyView, so the receiver is active only while
        // the view exists.
        LocalBroadcasts.registerActions(receiver, "action_topic_summary_updated");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        configureWindow(window);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Full width, content height, pinned to the bottom with no title; requestFeature has to run
     * before the dialog's content is set.
     */
    private void configureWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initData() {
        topicManager = TopicManager.getInstance();
        topicController = new TopicController(getActivity());
        adapter = new TopicListAdapter(getActivity());
        // Replaces selectedTopicIds with each report from the adapter, so confirm sends only the
        // latest set of picks.
        selectionListener = new TopicEditPresenter() {
            @Override
            public void selectListener(Object ids) {
                List<String> list = (List<String>) ids;
                selectedTopicIds.clear();
                selectedTopicIds.addAll(list);
            }
        };
        adapter.setPresenter(selectionListener);
    }

    private void initListeners() {
        topicList_LV.setAdapter(adapter);
        close_RL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAddToTopic();
            }
        });

        // Runs on every view creation, so each showing of the dialog fetches a fresh list.
        loadTopics();
    }

    private void confirmAddToTopic() {
        topicController.updateTopicItems(selectedItems, selectedTopicIds, new BaseCallback() {
            @Override
            public void onSuccess(Object res) {
                super.onSuccess(res);
                dismiss();
                AndroidUtils.showAppToast("已添加");
                selectedItems.clear();
                sendSummaryUpdated();
                ArrayList<String> mArrayLsit = new ArrayList<String>();
                // The host gets an empty list, which empties its selection and count label, and is
                // then told to clear the adapter selection without deleting.
                callbackListener.selectListener(mArrayLsit);
                callbackListener.clearAllSelectedTopicItemNotDel();
            }

            @Override
            public void onFailed(HttpError err) {
                super.onFailed(err);
                dismiss();
                AndroidUtils.showAppToast(err.msg);
            }
        });
    }


    public void loadTopics() {
        topicManager.loadRecommendedTopics(new BaseCallback() {
            @Override
            public void onSuccess(Object res) {
                super.onSuccess(res);
                // Removes the first topic whose id equals topicId, so items are not offered back
                // to their own topic; for example, ids a, b, c with topicId b leave a and c.
                List<TopicEntity> list = (List<TopicEntity>) res;
                for (int i = 0; i < list.size(); i++) {
                    TopicEntity topic = list.get(i);
                    if (topic.id.equals(topicId)) {
                        list.remove(i);
                        break;
                    }
                }
                showTopics(list);
            }

            @Override
            public void onFailed(HttpError err) {
                super.onFailed(err);
                AndroidUtils.showAppToast(err.msg);
            }
        });
    }

    public void showTopics(List<TopicEntity> list) {
        dialogItems.clear();
        if (list.size() > 0) {
            dialogItems.add(new ListItem(0, null));
            for (int i = 0; i < list.size(); i++) {
                // Only index 0 is marked selected and reported to selectionListener, and the flag
                // is reset so that later reloads do not preselect again.
                if (autoSelectFirst && i == 0) {
                    list.get(i).isSelected = true;
                    List<String> ids = new ArrayList<>();
                    ids.add(list.get(i).id);
                    selectionListener.selectListener(ids);
                    autoSelectFirst = false;
                }
                dialogItems.add(new ListItem(1, list.get(i)));
            }
        } else {
            dialogItems.add(new ListItem(2, null));
        }
        adapter.setmAdapterDataItemList(dialogItems);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcasts.unregister(receiver);
    }

    /**
     * Copies the list, so the host's later rebuilds of its own list do not change what confirm
     * sends.
     */
    public void setSelectedItems(List<TopicSimpleItem> selectedItems) {
        this.selectedItems.clear();
        this.selectedItems.addAll(selectedItems);
    }

    public void setSelectListener(SelectableTopicCallback listener) {
        this.callbackListener = listener;
    }

    private void sendSummaryUpdated() {
        Intent intent = new Intent();
        intent.setAction("action_topic_summary_updated");
        LocalBroadcasts.send(intent);
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * The adapter is updated only if onCreate has already created it, and pageId takes topicId as
     * it stands at the time of this call.
     */
    public void setSourceName(String title) {
        this.sourceName = title;
        if (adapter != null) {
            adapter.pageTitle = title;
            adapter.pageId = this.topicId;
        }

    }


    public interface ISelectTopicItemListener {
        void selectTopicItem(String topicId);
    }


    /**
     * Any received action reloads the topic list with the first topic preselected.
     */
    class TopicAddedBrodCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            autoSelectFirst = true;
            loadTopics();
        }

    }
}
