/*
 * Butter Knife binding: the constructor looks up four child views by id in source and stores them
 * in the target's fields, and unbind sets those fields back to null. Bindings must be made before
 * unbind, which works only once.
 */
package com.mimevio.diary.video.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class PlayVideoView_ViewBinding<T extends PlayVideoView> implements Unbinder {
    protected T target;

    @UiThread
    public PlayVideoView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name goes into that message.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", ScalableVideoView.class);
        target.videoThumbView = Utils.findRequiredViewAsType(source, R.id.videoThumbView, "field 'videoThumbView'", ImageView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.playOrPauseButton = Utils.findRequiredViewAsType(source, R.id.playOrPauseButton, "field 'playOrPauseButton'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.videoView = null;
        target.videoThumbView = null;
        target.seekBar = null;
        target.playOrPauseButton = null;

        // Clearing target is what lets a repeated unbind be detected.
        this.target = null;
    }
}
