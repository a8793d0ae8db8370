/*
 * Page builder that reveals the content view after the first pre-draw and, when the page is shown,
 * adds a progress bar for activity detail URLs. The other steps use the base builder's behaviour.
 */
package com.mimevio.shop.reconstract.web.builder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.mimevio.diary.view.DiaryUploadProgressBar;

public class ProgressWebBuilder extends WebPageBuilder {

    public ProgressWebBuilder(WebPageHolder holder) {
        super(holder);
    }

    /*解析intent*/
    @Override
    public WebPageBuilder readIntentParams() {
        // Adds nothing to intent parsing; the base method fills holder.pageParams.
        return super.readIntentParams();
    }

    @Override
    public WebPageBuilder configureWebView() {
        /*隐藏内容面板 等待子控件绘制结束*/
        holder.topBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                /*在这里暂且认为子控件完成绘制 显示内容面板*/
                holder.topBar.getViewTreeObserver().removeOnPreDrawListener(this);
                // The content view is always made visible here, with no condition to hide it.
                holder.contentView.setVisibility(View.VISIBLE);
                return true;
            }
        });
        return super.configureWebView();
    }
    @Override
    public WebPageBuilder onPageShow() {
        /*页面出现时增加进度条*/
        addProgressBar();
        return super.onPageShow();
    }

    /*增加进度条控件*/
    private void addProgressBar() {
        // The bar is added only when the container exists and is empty and the lower-cased URL
        // contains the activity details path, so repeated page shows never stack bars.
        if (holder.progressContainer!=null && !TextUtils.isEmpty(holder.pageParams.url) && holder.pageParams.url.toLowerCase().contains("/forbuyerapp/activity/details") && holder.progressContainer.getChildCount() <= 0) {
            DiaryUploadProgressBar progressBar = new DiaryUploadProgressBar(activity);
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder.progressContainer.addView(progressBar);
        }
    }
}
