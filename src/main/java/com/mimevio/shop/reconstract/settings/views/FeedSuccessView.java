/*
 * A full-size white vertical view built from view_feed_success. Its finish button posts a
 * ClosePageEvent naming FeedBackTypeActivity and then finishes the Activity that hosts the view.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.ui.FeedBackTypeActivity;
import com.tortanix.framework.model.ClosePageEvent;

import de.greenrobot.event.EventBus;

public class FeedSuccessView extends LinearLayout {
    @BindView(R.id.btn_finish)
    Button btnFinish;

    public FeedSuccessView(Context context) {
        this(context, null);
    }

    public FeedSuccessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedSuccessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Being clickable, the view takes touches itself instead of letting them reach views
        // beneath it.
        setClickable(true);
        setFocusable(true);
        setBackgroundColor(getResources().getColor(R.color.color_white));

        // inflate with this as root attaches the layout as children and returns this, so
        // ButterKnife binds btnFinish and onClick against this view.
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_feed_success, this));
    }

    @OnClick(R.id.btn_finish)
    public void onClick() {
        // The close event is posted before this page finishes. The cast requires the view's
        // context to be an Activity, otherwise it throws ClassCastException.
        EventBus.getDefault().post(new ClosePageEvent(FeedBackTypeActivity.className));
        ((Activity) getContext()).finish();
    }
}
