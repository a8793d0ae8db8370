package com.mimevio.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.momock.app.App;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IMessageService;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IDataService;

import java.util.ArrayList;

/**
 * 消息主界面
 */
public class MessageMainActivity extends BaseTabActivity implements TabHost.OnTabChangeListener {

    public static final String EXTRA_TYPE = "extra_type";
    private static final String TAB_TO_ME = "to_me";
    private static final String TAB_ME_SEND = "me_send";

    /**
     * Indicator views in tab order, which is the order addTab was called; setCurrentTab relies on
     * index 0 being TO_ME and 1 being ME_SEND.
     */
    protected ArrayList<View> mTabViews;
    private int mCurrentTab;

    IDataService dataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_main);
        setupViews();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        getActivityHelper().setTitleBarTitle(getString(R.string.title_comment_manager));
        getActivityHelper().setTitleBarBackButton();

        dataService = App.get().getObjectToInject(IDataService.class);
        final AutoCompleteTextView actvUserName = (AutoCompleteTextView) findViewById(R.id.actvUserName);

        actvUserName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString();
                key = key.trim();
                // The trimmed key must have more than one character: "a" is ignored and "ab"
                // triggers a refresh.
                if (key.length() > 1 && dataService != null) {
                    dataService.refreshAotoCompleteUser(key);
                }
            }
        });

        final IMessageService messageService = App.get().getObjectToInject(IMessageService.class);
        // The handler is cleared before being added, so calling setupViews again replaces the
        // handler rather than stacking a second one.
        messageService.removeAllHandlers("msg://auto_complete_loaded");
        messageService.addHandler("msg://auto_complete_loaded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                // A new adapter is built each time from the service's current suggestion list.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(MessageMainActivity.this,
                        R.layout.item_autocomplete_text, dataService.getAutoCompleteUser());
                actvUserName.setAdapter(adapter);
            }
        });

        // ivSearch
        findViewById(R.id.ivActionSearch).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String userName = actvUserName.getText().toString();
                        userName = userName.trim();
                        // A blank name is sent as null, which MessageActivity treats as a request
                        // to leave search mode.
                        if (userName == null || userName.length() == 0) {
                            messageService.send(null, "msg://fetch_user_messages", null);
                        } else {
                            messageService.send(null, "msg://fetch_user_messages", userName);
                        }

                    }
                }
        );

        mTabViews = new ArrayList<View>();
        Intent intent;
        intent = new Intent(this, MessageActivity.class);
        intent.putExtra(MessageActivity.EXTRA_TYPE, MessageActivity.TYPE_TO_ME);
        addTab(TAB_TO_ME, "回复我的评论", intent);

        intent = new Intent(this, MessageActivity.class);
        // This constant holds the same "extra_type" string as MessageActivity.EXTRA_TYPE, so the
        // child reads it.
        intent.putExtra(EXTRA_TYPE, MessageActivity.TYPE_ME_SEND);
        addTab(TAB_ME_SEND, "我回复的评论", intent);
        getTabHost().setOnTabChangedListener(this);
        // The first tab is highlighted at start, matching the tab the TabHost shows first.
        setCurrentTab(0);
    }

    @Override
    protected void addTab(String tagId, String text, Intent intent) {
        // Inflated against the tab widget for layout params but not attached; weight 1 gives both
        // tabs equal width.
        RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.tab_message, getTabWidget(), false);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
        TextView tvCount = (TextView) view.findViewById(R.id.tab_label);
        tvCount.setText(text);
        if (tagId.equals(TAB_TO_ME)) {

        }
        mTabViews.add(view);

        TabHost.TabSpec tab = getTabHost().newTabSpec(tagId);
        tab.setIndicator(view);
        tab.setContent(intent);
        getTabHost().addTab(tab);
    }

    @Override
    public void onTabChanged(String s) {
        int tabPos;
        // Tags are mapped to indices, and any tag other than TAB_TO_ME counts as the second tab.
        if (s.equals(TAB_TO_ME)) {
            tabPos = 0;
        } else {
            tabPos = 1;
        }
        setCurrentTab(tabPos);
    }

    @Override
    public void finish() {
        // Resets the static search flag so the next message screen opened starts in normal paging
        // mode.
        MessageActivity.isCaseOfSearch = false;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        IMessageService messageService = App.get().getObjectToInject(IMessageService.class);
        if (messageService != null) {
            messageService.removeAllHandlers("msg://auto_complete_loaded");
        }
        super.onDestroy();
    }

    protected void setCurrentTab(int tabPos) {
        // Styling assumes exactly two tabs, so the method does nothing until both have been added.
        if (mTabViews.size() != 2)
            return;
        mCurrentTab = tabPos;
        if (mCurrentTab == 0) {
            mTabViews.get(0).setBackgroundResource(R.drawable.tab_left_focused);
            ((TextView) mTabViews.get(0).findViewById(R.id.tab_label)).setTextColor(getResources().getColor(R.color.tab_text_focused));
            mTabViews.get(1).setBackgroundResource(R.drawable.tab_right_normal);
            ((TextView) mTabViews.get(1).findViewById(R.id.tab_label)).setTextColor(getResources().getColor(R.color.tab_text_normal));
        } else {
            mTabViews.get(0).setBackgroundResource(R.drawable.tab_left_normal);
            ((TextView) mTabViews.get(0).findViewById(R.id.tab_label)).setTextColor(getResources().getColor(R.color.tab_text_normal));
            mTabViews.get(1).setBackgroundResource(R.drawable.tab_right_focused);
            ((TextView) mTabViews.get(1).findViewById(R.id.tab_label)).setTextColor(getResources().getColor(R.color.tab_text_focused));
        }
    }

}
