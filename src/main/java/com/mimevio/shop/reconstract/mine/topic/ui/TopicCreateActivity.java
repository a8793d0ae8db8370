/*
 * Lets the user create a new topic or edit an existing one; edit mode is chosen when the intent
 * carries a serialized TopicEntity under "topic_summary". onCreate binds the views, then initData
 * reads the intent extras and gets the helpers before initViews uses them to pick the mode, fill
 * the form and attach the length counters. The right title-bar view submits through submitTopic,
 * which sends the trimmed name, the trimmed description and the private switch to TopicManager's
 * create or update call. The delete view asks for confirmation first and then calls deleteTopic.
 * Results go out as local broadcasts, and a successful request finishes the activity.
 */
package com.mimevio.shop.reconstract.mine.topic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.views.SwitchButton;
import com.mimevio.shop.reconstract.mine.collect.model.OperationResultEntity;
import com.mimevio.shop.reconstract.mine.topic.manager.TopicManager;
import com.mimevio.shop.reconstract.mine.topic.model.TopicEntity;
import com.mimevio.shop.reconstract.settings.views.DialogEntity;
import com.mimevio.shop.reconstract.settings.views.DialogHelper;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.AndroidUtils;

public class TopicCreateActivity extends BaseActivity {

    @BindView(R.id.iv_include_security_simple_title_bar_return)
    ImageView return_IV;
    @BindView(R.id.tv_include_security_simple_title_bar_title)
    TextView titlebarName_TV;
    @BindView(R.id.tv_include_security_simple_title_bar_right)
    TextView manager_TV;

    @BindView(R.id.et_mine_topic_create_topic_name)
    EditText topicName_ET;

    @BindView(R.id.et_mine_topic_create_topic_description)
    EditText topicDesc_ET;

    @BindView(R.id.sb_mine_topic_create_topic_private)
    SwitchButton isPrivate_SB;


    @BindView(R.id.tv_topic_create_delete)
    TextView delete_TV;

    @BindView(R.id.tv_mine_topic_create_counts)
    TextView counts_TV;

    @BindView(R.id.tv_mine_topic_create_desc_counts)
    TextView descCounts_TV;

    TopicManager topicManager;
    /**
     * Null in create mode; in edit mode it supplies the id for the update, delete and tracking
     * calls.
     */
    TopicEntity topic;
    DialogFactory dialogFactory;

    /**
     * Set only by initViews when topic is non-null; submitTopic reads it to choose update over
     * create.
     */
    boolean isEditMode = false;

    /**
     * Read from the "topic_is_from_mine" extra, false when absent; when true, a successful create
     * also opens the new topic's detail screen.
     */
    boolean isFromMine = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_create_or_edit);
        ButterKnife.bind(this);

        // initData must run before initViews, because initViews reads topic to choose between edit
        // and create.
        initData();
        initViews();
        UmengEventUtil.onEvent(this, isEditMode ? "b_pg_collect_theme_edit_detail" : "b_pg_collect_newtheme");

    }

    private void initViews() {
        // The right title-bar view acts as the submit control; onClick routes its id to
        // submitTopic.
        manager_TV.setText("");
        manager_TV.setTextColor(this.getResources().getColor(R.color.color_c9));
        manager_TV.setVisibility(View.VISIBLE);
        // a topic passed in the intent means edit mode
        if (topic != null) {
            isEditMode = true;
            titlebarName_TV.setText("");
            delete_TV.setVisibility(View.VISIBLE);
            // Runs before the switch listener and the text watchers are attached, so filling the
            // form fires neither of them.
            fillForm(topic);
            beginPage("theme_edit_page", "theme_edit_page");
            PersonalTrackingLogger.getInstance().showThemeEditPage(topic.id);
        } else {
            beginPage("theme_new_page", "theme_new_page");
            PersonalTrackingLogger.getInstance().showThemeNewPage();
            titlebarName_TV.setText("");
            delete_TV.setVisibility(View.GONE);
        }

        // Fires on every user toggle but only logs events; the switch state itself is read at
        // submit time through isChecked.
        isPrivate_SB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (topic != null) {
                    PersonalTrackingLogger.getInstance().setThemeNewPage(topic.id);
                }
                UmengEventUtil.onEvent(buttonView.getContext(), "b_btn_set_newtheme_click");
            }
        });

        topicName_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                // Shows the sum of StringUtils.countChinese and countNonChinese for the trimmed
                // name, e.g. a sum of 16 reads "16/15".
                counts_TV.setText((StringUtils.countChinese(str) + StringUtils.countNonChinese(str)) + "/15" );
                // Above 15 the counter turns color_c9, and at 15 or less it stays color_c5; the
                // text is only recolored, never truncated here.
                int color = (StringUtils.countChinese(str)  + StringUtils.countNonChinese(str) ) > 15 ? R.color.color_c9: R.color.color_c5;
                counts_TV.setTextColor(getResources().getColor(color));
            }
        });

        topicDesc_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                descCounts_TV.setText((StringUtils.countChinese(str)  + StringUtils.countNonChinese(str)) + "/200");
                // Same rule as the name counter with a limit of 200: a sum of 201 shows "201/200"
                // in color_c9.
                int color = (( StringUtils.countChinese(str)  + StringUtils.countNonChinese(str) ) > 200 ? R.color.color_c9: R.color.color_c5);
                descCounts_TV.setTextColor(getResources().getColor( color ) );


            }
        });
    }


    private void initData() {
        topicManager = TopicManager.getInstance();
        dialogFactory = new DialogFactory(this);
        isFromMine = getIntent().getBooleanExtra("topic_is_from_mine", false);
        // A missing extra yields null, which initViews treats as create mode.
        topic = (TopicEntity) getIntent().getSerializableExtra("topic_summary");
    }

    private void fillForm(TopicEntity topic) {
        topicName_ET.setText(topic.name);
        topicDesc_ET.setText(topic.description);
        isPrivate_SB.setChecked(topic.isPrivate);
    }

    /**
     * One handler serves the three clickable views and dispatches on view id.
     */
    @OnClick({R.id.tv_topic_create_delete, R.id.iv_include_security_simple_title_bar_return, R.id.tv_include_security_simple_title_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_include_security_simple_title_bar_return:
                 UmengEventUtil.onEvent(this,"b_btn_cancel_newtheme_click");
                // Leaves without saving and without sending any broadcast.
                finish();
                break;
            case R.id.tv_include_security_simple_title_bar_right:
                UmengEventUtil.onEvent(this,"b_btn_finish_newtheme_click");
                // submit the form
                submitTopic();
                break;
            case R.id.tv_topic_create_delete:
                UmengEventUtil.onEvent(view.getContext(), "b_btn_collect_theme_del_click");
                // The delete view is visible only in edit mode, so topic is set whenever this case
                // runs.
                PersonalTrackingLogger.getInstance().deleteTheme(topic.id);
                showDeleteConfirm();
                break;
        }
    }

    private void showDeleteConfirm() {
        // The left button only closes the dialog; the right button closes it and starts the
        // delete.
        DialogHelper.showNormalDialog(getSupportFragmentManager(), "", "", "", new DialogEntity.NormalButtonClickEvent() {
            @Override
            public void leftBtnClickEvent() {
                UmengEventUtil.onEvent(TopicCreateActivity.this, "b_btn_collect_theme_cancel_del_click");
                DialogHelper.dismissDialog();
            }

            @Override
            public void rightBtnClickEvent() {
                UmengEventUtil.onEvent(TopicCreateActivity.this, "b_btn_collect_theme_finish_del_click");
                DialogHelper.dismissDialog();
                PersonalTrackingLogger.getInstance().deleteTheme(topic.id);
                if (topic != null) {
                    deleteTopic(topic.id);
                }
            }
        });
    }

    /**
     * Shows a loading dialog, which both callbacks dismiss. On success the deleted broadcast is
     * sent and the activity finishes; on failure error.msg is toasted and the screen stays open.
     */
    private void deleteTopic(String topicId) {
        dialogFactory.showMessage("");
        topicManager.deleteTopic(topicId, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                dialogFactory.dismissLoading();
                notifyTopicChanged(true);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                dialogFactory.dismissLoading();
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    /**
     * Sends "action_topic_deleted" when toHome is true and "action_topic_summary_updated"
     * otherwise, then always finishes.
     */
    private void notifyTopicChanged(boolean toHome) {
        Intent intent = new Intent();
        intent.setAction(toHome ? "action_topic_deleted" : "action_topic_summary_updated");
        LocalBroadcasts.send(intent);
        finish();
    }

    private void submitTopic() {
        // The loading dialog appears before validation, so the empty-name branch has to dismiss it
        // itself.
        dialogFactory.showMessage("");
        // A name of only spaces trims to "" and is rejected before any request is sent.
        if ("".equals(topicName_ET.getText().toString().trim())) {
            AndroidUtils.showAppToast("");
            dialogFactory.dismissLoading();
            return;
        }
        if (isEditMode) {
            topicManager.updateTopic(topic.id, topicName_ET.getText().toString().trim(), topicDesc_ET.getText().toString().trim(), isPrivate_SB.isChecked(), new BaseCallback() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    dialogFactory.dismissLoading();

                    // A call that reaches onSuccess can still be refused: when data.success is
                    // false, data.msg is toasted and the form stays open for another try.
                    OperationResultEntity data = (OperationResultEntity) result;
                    if (data.success) {
                        notifyTopicChanged(false);
                        finish();
                    } else {
                        AndroidUtils.showAppToast(data.msg);
                    }
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    dialogFactory.dismissLoading();
                    AndroidUtils.showAppToast(error.msg);
                }
            });
        } else {
            topicManager.createTopic(topicName_ET.getText().toString().trim(), topicDesc_ET.getText().toString().trim(), isPrivate_SB.isChecked(), new BaseCallback() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    dialogFactory.dismissLoading();

                    OperationResultEntity data = (OperationResultEntity) result;
                    if (data.success) {
                        // From the mine screen, the detail screen opens with data.topicId and
                        // "action_topic_add_success" is sent, and then the summary-updated
                        // broadcast follows as well.
                        if (isFromMine) {
                            openTopicDetail(String.valueOf(data.topicId));
                        }
                        notifyTopicChanged(false);
                    } else {
                        AndroidUtils.showAppToast(data.msg);
                    }
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    dialogFactory.dismissLoading();
                    AndroidUtils.showAppToast(error.msg);
                }
            });
        }
    }

    /**
     * Starts TopicDetailActivity with the id under "topic_id", sends the add-success broadcast,
     * then finishes this screen.
     */
    private void openTopicDetail(String topicId) {
        Intent openTopicIntent = new Intent();
        openTopicIntent.putExtra("topic_id", topicId);
        openTopicIntent.setClass(this, TopicDetailActivity.class);
        startActivity(openTopicIntent);
        broadcastTopicAdded();
        finish();
    }

    private void broadcastTopicAdded() {
        Intent intent = new Intent();
        intent.setAction("action_topic_add_success");
        LocalBroadcasts.send(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting each field to its own text on every resume fires its watcher, so the counters
        // show the current length, including text placed by fillForm, which ran before the
        // watchers existed.
        topicName_ET.setText("" + topicName_ET.getText());
        // Setting text moves the cursor to the start; after 200 ms the cursor is moved to the end
        // of the name, on the thread that runs onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                topicName_ET.setSelection(topicName_ET.getText().toString().length());
            }
        }, 200);

        topicDesc_ET.setText("" + topicDesc_ET.getText());
    }
}
