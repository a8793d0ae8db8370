/*
 * Adds two things to the base container: it shows the top placeholder view on the top bar's first
 * draw, and on each resume it puts a diary upload progress bar on the activity-details page. A
 * progress bar is added at most once.
 */
package com.mimevio.shop.reconstract.web.builder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.mimevio.shop.reconstract.diary.view.DiaryUploadProgressBar;

public class DefaultWebContainer extends AbstractWebContainer {

    public DefaultWebContainer(ContainerAdapter adapter) {
        super(adapter);
    }

    @Override
    public AbstractWebContainer buildParams() {
        return super.buildParams();
    }

    @Override
    public AbstractWebContainer buildWeb() {
        // Needs adapter.topBar, so createTopBar must run first, and topHolder must also be set.
        // The listener removes itself on the first pre-draw, so topHolder is made visible only
        // once; returning true lets that draw go ahead.
        adapter.topBar
                .getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        adapter.topBar.getViewTreeObserver().removeOnPreDrawListener(this);
                        adapter.topHolder.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
        return super.buildWeb();
    }

    @Override
    public AbstractWebContainer onResume() {
        // The progress bar is checked before the base class starts the page log.
        showNoteUploadStatus();

        return super.onResume();
    }

    /**
     * 显示笔记发布时的状态信息
     */
    private void showNoteUploadStatus() {
        //笔记发布时的状态信息
        if (adapter.diaryProgress == null || TextUtils.isEmpty(adapter.params.url)) {
            return;
        }

        if (adapter.params.url.toLowerCase().indexOf("/forbuyerapp/activity/details") != -1) {
            if (adapter.diaryProgress.getChildCount() <= 0) {//未添加progress
                DiaryUploadProgressBar progress = new DiaryUploadProgressBar(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                progress.setLayoutParams(layoutParams);
                adapter.diaryProgress.addView(progress);
            }
        }
    }

}
