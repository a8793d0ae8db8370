/*
 * Binds the card scanner screen's views into its activity and forwards clicks on the back, flash,
 * lens-switch and shutter views to the matching activity methods. The constructor must find every
 * listed id in the source view or it throws. unbind may run once: it nulls the activity's view
 * fields and detaches the four click listeners kept in private fields.
 */
package com.mimevio.infoacqu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.mimevio.infoacqu.R;

public class CardScannerActivity_ViewBinding<T extends CardScannerActivity> implements Unbinder {
  protected T target;

  /**
   * Only views that received a click listener are kept, so unbind can detach exactly those.
   */
  private View backView;
  private View flashView;
  private View changeView;
  private View takePictureView;

  @UiThread
  public CardScannerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debounced, so a rapid double tap on this view invokes the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.tvGoOn = Utils.findRequiredViewAsType(source, R.id.tv_go_on, "field 'tvGoOn'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    // The camera view gets no listener here; the activity adds its own camera callback in
    // setupCameraView, which runs after binding.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.flashBtn, "field 'flashBtn' and method 'switchFlash'");
    target.flashBtn = Utils.castView(view, R.id.flashBtn, "field 'flashBtn'", ImageView.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchFlash();
      }
    });
    target.flashTv = Utils.findRequiredViewAsType(source, R.id.flash_tv, "field 'flashTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'change'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", ImageView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_picture, "field 'takePicture' and method 'takePicture'");
    target.takePicture = Utils.castView(view, R.id.take_picture, "field 'takePicture'", ImageView.class);
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    target.layoutTakePhoto = Utils.findRequiredViewAsType(source, R.id.layout_take_photo, "field 'layoutTakePhoto'", RelativeLayout.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", RelativeLayout.class);
    target.cameraViewContainer = Utils.findRequiredViewAsType(source, R.id.camera_view_container, "field 'cameraViewContainer'", RelativeLayout.class);
    // Looked up as a plain View because only its size and background are changed.
    target.viewPhotoArea = Utils.findRequiredView(source, R.id.view_photo_area, "field 'viewPhotoArea'");
    target.tvCameraHint = Utils.findRequiredViewAsType(source, R.id.tv_camera_hint, "field 'tvCameraHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the listeners and the target are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvGoOn = null;
    target.topBar = null;
    target.cameraView = null;
    target.flashBtn = null;
    target.flashTv = null;
    target.change = null;
    target.takePicture = null;
    target.layoutTakePhoto = null;
    target.buttonLayout = null;
    target.cameraViewContainer = null;
    target.viewPhotoArea = null;
    target.tvCameraHint = null;

    // Detaching each listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;

    this.target = null;
  }
}
