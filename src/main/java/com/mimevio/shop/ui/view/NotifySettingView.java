/*
 * One notification setting row: a title, an optional description and a switch. It is configured
 * from XML attributes and bound to a SettingModel through setData. Clicking the switch sends the
 * new status through SettingApi.updateSwitch and, on success, flips the checked field to match.
 * The host must be a NotifySettingActivity, because the click handler casts the context to it to
 * reload before the request and again when the request returns.
 */
package com.mimevio.shop.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.activity.NotifySettingActivity;
import com.mimevio.shop.ui.msg.manager.SettingApi;
import com.mimevio.shop.ui.msg.model.SettingModel;
import com.mimevio.shop.ui.msg.model.SwitchResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.DensityUtils;

/**
 * 属性： titleName 名称 desc 描述 checked 是否选中 showDivider 是否显示分割线
 */
public class NotifySettingView extends LinearLayout {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.iv_check_state)
    SwitchCompat ivCheckState;

    private String title;
    private String description;
    private boolean showDivider;
    public boolean checked = true;
    private int descType;

    private SettingModel setting;


    public NotifySettingView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = null;
        try {
            // Attributes are read by index, not by styleable constant, so their order must match
            // the NotifySettingView styleable: 0 title, 1 description, 2 checked (default true), 3
            // description type (default -1), 4 showDivider (default true).
            a = context.obtainStyledAttributes(attrs, R.styleable.NotifySettingView, defStyle, 0);
            title = (String) a.getText(0);
            description = (String) a.getText(1);
            checked = a.getBoolean(2, true);
            showDivider = a.getBoolean(4, true);
            descType = a.getInt(3, -1);

        } finally {
            if (a != null) {
                // Recycling in finally returns the typed array even if a read throws.
                a.recycle();
            }
        }

        initView();
    }

    public NotifySettingView(Context context) {
        this(context, null);
    }

    public NotifySettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        setOrientation(VERTICAL);

        View view = inflate(getContext(), R.layout.layout_notify_item, this);
        if (showDivider) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
          params.leftMargin = DensityUtils.dip2px(10);
            View divide = new View(getContext());
            divide.setBackgroundColor(getResources().getColor(R.color.color_c3));
            // The divider is added after the inflated layout, so this 1px line with a 10dp left
            // margin sits below the row content.
            addView(divide, params);
        }
        ButterKnife.bind(this, view);
        setBackgroundColor(getResources().getColor(R.color.color_white));
        tvName.setText(title);
        // Description type 5 hides the description; any other value shows the description text.
        if (descType == 5) {
            tvDesc.setVisibility(GONE);
        } else {
            tvDesc.setText(description);
        }

        ivCheckState.setChecked(checked);
        ivCheckState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting != null) {
                    ((NotifySettingActivity) getContext()).reloadData();
                    // A switch flips itself before its click listener runs, so checked still holds
                    // the state from before the click. E.g. status 0 from setData gives checked
                    // true, status 1 is sent, and success then turns checked false.
                    setting.status = checked ? 1 : 0;
                    SettingApi.updateSwitch(setting, new BaseCallback() {
                        @Override
                        public void onFailed(HttpError error) {
                            super.onFailed(error);
                            AndroidUtils.showAppToast(error.msg);
                            // On failure the model's status goes back to the value that matches
                            // the unchanged checked field.
                            setting.status = checked ? 0 : 1;
                            ((NotifySettingActivity) getContext()).reloadLayout();
                        }

                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            ((NotifySettingActivity) getContext()).reloadLayout();
                            if (((SwitchResult) data).success) {
                                toggleChecked();
                            } else {
                                setting.status = checked ? 0 : 1;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 反向选中状态
     */
    private void toggleChecked() {
        checked = !checked;
        ivCheckState.setChecked(checked);
    }

    public void setData(SettingModel data) {
        this.setting = data;
        // Status 0 shows as checked; any other status shows as unchecked.
        checked = data.status == 0;
        ivCheckState.setChecked(checked);
    }

}
