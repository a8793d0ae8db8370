package com.mimevio.shop.widgets.load_view.loadpop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

/**
 * 错误弹窗封装
 *
 */
public class LoadErrorPopupWindow extends PopupWindow implements PopupView, LoadErrorPopUIHandler {

    public LoadErrorPopupWindow(Context context) {
        this.context = context;
        init();
    }

    /**
     * TEXT hides both image views in showWithType; WITH_ICON makes both image views visible
     * again.
     */
    public static enum NetworkErrorViewType {WITH_ICON, TEXT}

    Context context;

    private ImageView errorIcon;
    private ImageView errorLabel;
    private int showCount;

    public void init() {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.pw_network_error, null);
        errorIcon = ButterKnife.findById(v, R.id.iv_network_error_lvjuren);
        errorLabel = ButterKnife.findById(v, R.id.iv_network_error_label);
        // 设置Popupwindow的View
        this.setContentView(v);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置Popupwindow 显示和退出时的动画效果
        this.setAnimationStyle(R.style.popwin_anim_style);

        // Together with setFocusable(true), a touch outside the popup closes it.
        this.setOutsideTouchable(true);//设置点击PopupWindow外侧是否取消显示
        this.setFocusable(true);
    }

    /**
     * With TEXT both image views are set to GONE; any other type makes them visible again.
     */
    private void showWithType(final View view, NetworkErrorViewType type) {
        if (type == NetworkErrorViewType.TEXT) {
            errorIcon.setVisibility(View.GONE);
            errorLabel.setVisibility(View.GONE);
        } else {
            errorIcon.setVisibility(View.VISIBLE);
            errorLabel.setVisibility(View.VISIBLE);
        }
        showAsDropDown(view);
        final int current = ++showCount;
        // Closes the popup 3000 ms after it is shown, using the anchor view's handler, unless it
        // was shown again since; a popup the user already closed just gets dismiss() again.
        view.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Any exception from dismiss() is caught and dropped so the delayed close never
                // crashes the app.
                try {
                    if (current == showCount) {
                        dismiss();
                    }
                } catch (Exception e) {
                }

            }
        }, 3000);
    }

    @Override
    public void show(View view) {
        showWithType(view, NetworkErrorViewType.WITH_ICON);
    }

    @Override
    public void show(View anchor, NetworkErrorViewType type) {
        showWithType(anchor, type);
    }
}
