/*
 * Connects a CommonEmptyView to its image, text and button views, sends button clicks to the
 * view's click method, and undoes both in unbind. The raw button view is kept separately so its
 * listener can be removed after the target fields are cleared.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CommonEmptyView_ViewBinding<T extends CommonEmptyView> implements Unbinder {
    protected T target;

    private View btnGoView;

    @UiThread
    public CommonEmptyView_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_common_empty, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_common_empty, "field 'btnGo' and method 'click'");
        target.btnGo = Utils.castView(view, R.id.btn_common_empty, "field 'btnGo'", TextView.class);
        btnGoView = view;
        // ButterKnife's debouncing listener drops further clicks until a reset posted to the main
        // thread runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivImage = null;
        target.tvContent = null;
        target.btnGo = null;

        // Detaching the listener stops it from calling click on a target whose fields are now
        // null.
        btnGoView.setOnClickListener(null);
        btnGoView = null;

        this.target = null;
    }
}
