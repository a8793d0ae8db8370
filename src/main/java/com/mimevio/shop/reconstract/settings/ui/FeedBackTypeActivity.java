/*
 * Shows a feedback-category screen with two cards: one opens FeedBackActivity, and the other
 * starts a chat through MsgHelper with WebPageType.unKnown. The activity registers on the default
 * EventBus in onCreate and unregisters in onDestroy. While it is registered, a ClosePageEvent
 * whose tag equals this class's name finishes it. The back icon also finishes it.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.tortanix.framework.model.ClosePageEvent;
import com.tortanix.framework.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 意见反馈分类
 */
public class FeedBackTypeActivity extends BaseActivity {
    /**
     * Tag compared with ClosePageEvent.tag in onEventMainThread, so other code can close this page
     * by posting an event carrying this name.
     */
    public static final String className = FeedBackTypeActivity.class.getName();

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.view_more)
    ActionBarMoreView viewMore;

    @BindView(R.id.exp_layout)
    CardView expLayout;

    @BindView(R.id.service_layout)
    CardView serviceLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_type);

        ButterKnife.bind(this);
        // Must stay paired with the unregister in onDestroy, otherwise the bus keeps delivering
        // events to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        initTitleBar();
    }

    private void initTitleBar() {
        // INVISIBLE hides the more button but keeps its space in the title bar, unlike GONE.
        viewMore.setVisibility(View.INVISIBLE);
        tvTitle.setText("意见反馈");
    }

    /**
     * Both cards share this handler, which picks the action from the clicked view's id.
     */
    @OnClick({ R.id.exp_layout, R.id.service_layout })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exp_layout:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.service_layout:
                MsgHelper.startChatFromWebPage(this, WebPageType.unKnown);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关闭自己事件
     *
     * @param event
     */
    public void onEventMainThread(@NonNull ClosePageEvent event) {
        if (StringUtils.isSame(className, event.tag)) {
            finish();
        }
    }

}
