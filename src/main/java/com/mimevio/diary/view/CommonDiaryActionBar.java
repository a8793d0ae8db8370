package com.mimevio.diary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimevio.diary.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Title bar of the diary screens: cancel on the left, the title, confirm on the right. The screen
 * handles the two buttons by their ids.
 */
public class CommonDiaryActionBar extends RelativeLayout {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.title)
    TextView title;

    public CommonDiaryActionBar(Context context) {
        this(context, null);
    }

    public CommonDiaryActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_diary_action_bar, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCancelName(String text) {
        cancel.setText(text);
    }

    public void setConfirmName(String text) {
        confirm.setText(text);
    }
}
