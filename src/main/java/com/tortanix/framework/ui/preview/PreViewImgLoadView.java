/*
 * Overlay for one preview page holding a dot loading animation and an error panel, both hidden
 * after init; showLoading and showError each show one and hide the other.
 */
package com.tortanix.framework.ui.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tortanix.framework.ui.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class PreViewImgLoadView extends LinearLayout {

    Context context;
    View rootView;

    DotLoadingAnimView loadingView;
    RelativeLayout errorView;

    public PreViewImgLoadView(Context context) {
        super(context);
        init(context);
    }

    public PreViewImgLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // Inflated without a parent, so the layout's root params are lost and addView below gives
        // it match-parent size instead. The layout must contain both ids that bindViews looks up.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_preview_loading_view, null);
        bindViews(rootView);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(rootView, p);

        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);

        // Alpha runs from 0 to 255, so 180 leaves the error panel's background about 70% opaque.
        errorView.getBackground().setAlpha(180);//设置透明度为180。
    }

    private void bindViews(View rootView) {
        loadingView = (DotLoadingAnimView) rootView.findViewById(R.id.pb_preViewImageLoading);
        errorView = (RelativeLayout) rootView.findViewById(R.id.rela_preViewLoadErrorView);
    }

    public void showError() {
        errorView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }

    public void showLoading() {
        errorView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }
}
