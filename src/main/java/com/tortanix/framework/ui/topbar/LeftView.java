/*
 * A default back button for the bar's left side. A click goes to a listener set through
 * setOnClickListener or, if none is set, finishes the hosting Activity. The style methods swap the
 * arrow between a white and a black image.
 */
package com.tortanix.framework.ui.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortanix.framework.ui.R;

/**
 * 预定义的左侧返回按钮
 */
public class LeftView extends TopLeftView {

    private RelativeLayout backButton;
    private ImageView backIcon;
    private View backBg;
    private OnClickListener clickListener;
    private View rootView;

    public LeftView(Context context) {

        super(context);
        init(context);
    }

    public LeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate with a root attaches the layout to this view and returns that root, so rootView
        // is the LeftView itself.
        rootView = inflater.inflate(R.layout.inc_top_left, this);

        backButton = (RelativeLayout) rootView.findViewById(R.id.rl_top_back);
        backBg = rootView.findViewById(R.id.v_web_top_back_bg);
        backIcon = (ImageView) rootView.findViewById(R.id.iv_web_top_back);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The listener receives rootView, not the inner button that was tapped.
                    clickListener.onClick(rootView);
                } else {
                    finishActivity();
                }
            }
        });
    }

    /**
     * Register a callback to be invoked when this view is clicked.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Stored here instead of being passed to the superclass, so only clicks on the inner back
        // button reach this listener.
        this.clickListener = listener;
    }

    @Override
    public void applyLightStyle() {
        backIcon.setImageResource(R.drawable.ic_back_white);
    }

    @Override
    public void applyDarkStyle() {
        backIcon.setImageResource(R.drawable.ic_back_black);
    }
}
