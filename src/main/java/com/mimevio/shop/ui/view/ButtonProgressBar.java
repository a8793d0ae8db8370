package com.mimevio.shop.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;

/**
 * 带转圈进度的按钮：左边进度条，右边文字
 */
public class ButtonProgressBar extends LinearLayout {

    @BindView(R.id.tv_login_progress)
    TextView tvLogin;
    @BindView(R.id.pb_login_progress)
    ProgressBar pbLogin;

    public ButtonProgressBar(Context context) {
        this(context, null);
    }

    public ButtonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.view_button_progress_bar, this);
        ButterKnife.bind(this, this);
    }

    public void setText(CharSequence text) {
        tvLogin.setText(text);
    }

    public void setProgressBarVisibility(int visibility) {
        pbLogin.setVisibility(visibility);
    }
}
