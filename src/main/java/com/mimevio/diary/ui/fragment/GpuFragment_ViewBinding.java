/*
 * Connects GpuFragment's four view fields to the views with matching ids in the inflated layout,
 * and nulls them again on unbind. findRequiredViewAsType throws when a view is missing or has
 * another type, so the layout must contain all four.
 */
package com.mimevio.diary.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;
import com.mimevio.diary.view.TouchFrame;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class GpuFragment_ViewBinding<T extends GpuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GpuFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGpu = Utils.findRequiredViewAsType(source, R.id.iv_gpu, "field 'ivGpu'", GPUImageView.class);
    target.drawableOverlay = Utils.findRequiredViewAsType(source, R.id.drawable_overlay, "field 'drawableOverlay'", TouchFrame.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'tagContainer'", FrameLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGpu = null;
    target.drawableOverlay = null;
    target.tagContainer = null;
    target.mainContent = null;

    this.target = null;
  }
}
