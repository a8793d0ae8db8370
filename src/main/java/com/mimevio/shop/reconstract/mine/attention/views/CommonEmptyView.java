/*
 * Shows an empty-state placeholder made of an image, a message and an optional action button,
 * inflated from its own layout in every constructor. Callers fill it through setImage, setContent
 * and setButton, and a button click goes to the listener given to setButton, if there is one.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.tortanix.framework.callback.Callback2;

/**
 * 描述：空页面提示布局
 */

public class CommonEmptyView extends LinearLayout {

    @BindView(R.id.tv_common_empty)
    TextView tvContent;
    @BindView(R.id.btn_common_empty)
    TextView btnGo;
    @BindView(R.id.ivImage)
    ImageView ivImage;

    private Callback2 onGoListener;

    public CommonEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null parent ignores the layout root's own layout parameters, so
        // explicit width and height are given when the tree is added below.
        View rootView = LayoutInflater.from(context).inflate(R.layout.v_common_empty, null);
        // Binding here fills the annotated fields from the inflated tree, so the setters can be
        // used right after construction.
        ButterKnife.bind(this, rootView);
        addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @OnClick({R.id.btn_common_empty})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_common_empty:
                if (onGoListener != null) {
                    // The listener gets a null argument; without an earlier setButton call the
                    // click does nothing.
                    onGoListener.call(null);
                }
                break;
        }
    }

    public void setImage(int resId) {
        // A zero or negative id leaves the current background in place.
        if (ivImage != null && resId > 0) {
            ivImage.setBackgroundResource(resId);
        }
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setButton(String btnTitle, Callback2 onGoListener) {
        btnGo.setVisibility(VISIBLE);
        btnGo.setText(btnTitle);
        this.onGoListener = onGoListener;
    }
}
