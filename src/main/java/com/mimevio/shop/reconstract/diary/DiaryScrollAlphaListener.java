/*
 * Fades a header view in as the web page scrolls, and shows a divider line once the header is
 * nearly opaque. Alpha is scrollY over defaultScrollY rounded to a tenth, floored at the header's
 * alpha at construction and capped at 0.95. alpha is an empty hook that a subclass can override to
 * receive each computed value.
 */
package com.mimevio.shop.reconstract.diary;

import android.support.annotation.NonNull;
import android.view.View;

import com.tortanix.framework.web.manager.WebPageListenerAdapter;

/**
 * 监听滚动过程中 view透明度变化
 */
public class DiaryScrollAlphaListener extends WebPageListenerAdapter {
    private float          initAlpha;
    private View           view;
    private int            defaultScrollY;                   //默认全不透明时webview的滚动高度
    private View           line;

    /**
     * @param defaultScrollY  默认全不透明时webview的滚动高度
     * @param views views[0] 第一根线以上的view，透明度随滚动变化 , views[1]为底部水平线,隐藏和显示
     */
    public DiaryScrollAlphaListener(int defaultScrollY,@NonNull View... views) {
        this.defaultScrollY = defaultScrollY;

        if (views.length > 0) {
            view = views[0];
        }
        if (views.length > 1) {
            line = views[1];
        }

        // views[0] is read without a check, so at least one view must be passed; its starting
        // alpha becomes the lower bound.
        initAlpha = view.getAlpha();
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Rounds to steps of 0.1. For example, scrollY 150 with defaultScrollY 200 gives
        // round(7.5) = 8, so 0.8.
        float nowAlpha = Math.round((float)scrollY/defaultScrollY*10)*0.1f;
        alpha(nowAlpha);

        // Only a step of 1.0 or more passes 0.95, since 0.9 is the step below; that pins the
        // header at 0.95 and shows the line.
        if (nowAlpha <= 0.95) {
            if (line != null) {
                line.setVisibility(View.GONE);
            }
            if (nowAlpha > initAlpha) {
                view.setAlpha(nowAlpha);
            } else {
                view.setAlpha(initAlpha);
            }
        } else {
            if (line != null) {
                line.setVisibility(View.VISIBLE);
            }
            view.setAlpha(0.95f);
        }
    }

    /**
     * 透明度值变化
     * @param alpha  按滚动高度计算出的透明度
     */
    public void alpha(float alpha) {

    }
}
