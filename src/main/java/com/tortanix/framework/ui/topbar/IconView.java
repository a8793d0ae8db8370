/*
 * A top-bar item that holds an icon and a text label inflated from one layout and, when editable,
 * swaps between them on click: tapping the icon shows the text, and tapping the text shows the
 * icon. setIconId and setText each look up their own view and attach its click handler. Both
 * handlers also notify the optional Callback2 with null, whether or not editing is on. Both
 * setters need to run before any click or showIcon call, since they are the only places the two
 * views are looked up.
 */
package com.tortanix.framework.ui.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.ui.R;

/**
 * 预定义的类型 1. 图标<-->文字的切换
 */
public class IconView extends TopBaseView {

    private TextView titleText;
    private ImageView iconImage;
    private int iconId;
    private String text;
    private boolean editable;
    private Callback2 callback;
    private View rootView;

    public IconView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public IconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);

    }

    public void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.inc_top_icon, this);
    }

    /**
     * An id of 0 is ignored, leaving the icon view unset and without a click listener.
     */
    public void setIconId(int iconId) {
        if (iconId != 0) {
            this.iconId = iconId;
            iconImage = (ImageView) rootView.findViewById(R.id.iv_web_top_icon);
            iconImage.setImageResource(iconId);

            iconImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // titleText is a TextView, so switchVisibility takes its first branch: the
                    // icon is hidden and the text is shown.
                    switchVisibility(titleText);
                    if (callback != null) {
                        callback.call(null);
                    }
                }
            });
        }
    }

    public void setText(String text) {

        this.text = text;
        titleText = (TextView) rootView.findViewById(R.id.tv_top_icon);

        titleText.setText(text);
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ImageView is not a TextView, so switchVisibility takes its else branch and
                // brings the icon back.
                switchVisibility(iconImage);
                if (callback != null) {
                    callback.call(null);
                }
            }
        });
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void applyLightStyle() {
    }

    @Override
    public void applyDarkStyle() {
    }

    /**
     * Has no effect unless setEditable(true) was called; the argument only chooses, by its type,
     * which of the two views becomes visible.
     */
    public void switchVisibility(View view) {
        if (editable) {
            if (view instanceof TextView) {
                iconImage.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
            } else {
                iconImage.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
            }
        }
    }

    public void showIcon() {
        iconImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
    }
}
