/*
 * Butter Knife binding for the preview panel: the constructor finds five child views by id in
 * source and stores them in the target's fields, and unbind sets those fields back to null. The
 * panel's play, pause and getter methods check these fields for null, so after unbind they fall
 * back to doing nothing or returning an empty string.
 */
package com.mimevio.diary.video.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class PrePublishVideoView_ViewBinding<T extends PrePublishVideoView> implements Unbinder {
    protected T target;

    @UiThread
    public PrePublishVideoView_ViewBinding(T target, View source) {
        this.target = target;

        target.tvVideoDescribe = Utils.findRequiredViewAsType(source, R.id.tv_video_describe, "field 'tvVideoDescribe'", EditText.class);
        // This field holds the nested PlayVideoView, so the video view must exist in the panel's
        // layout or binding throws here.
        target.vpvPrePublishVideo = Utils.findRequiredViewAsType(source, R.id.vpv_pre_publish_video, "field 'vpvPrePublishVideo'", PlayVideoView.class);
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
        target.dotLoading = Utils.findRequiredViewAsType(source, R.id.dot_loading, "field 'dotLoading'", DotLoadingAnimView.class);
        target.videoRl = Utils.findRequiredViewAsType(source, R.id.video_rl, "field 'videoRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvVideoDescribe = null;
        target.vpvPrePublishVideo = null;
        target.ivThumb = null;
        target.dotLoading = null;
        target.videoRl = null;

        // Dropping the target reference is what makes a repeated unbind fail.
        this.target = null;
    }
}
