/*
 * Connects a Camera2Activity to its layout. Each view is looked up under the source view by id and
 * stored in the matching activity field. The back, flash, camera-switch and shutter views get
 * click listeners that call backClick, switchFlash, change and takePicture. unbind clears every
 * bound field, detaches those four listeners and can run only once; the four private view fields
 * exist so unbind can still reach the views that carry listeners.
 */
package com.mimevio.diary.ui.activity;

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
import com.mimevio.diary.R;

/**
 * Binds the views and click handlers of a Camera2Activity.
 */
public class Camera2Activity_ViewBinding<T extends Camera2Activity> implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null value is what makes a second
   * unbind throw.
   */
  protected T target;

  private View viewBack;

  private View viewFlashBtn;

  private View viewChange;

  private View viewTakePicture;

  @UiThread
  public Camera2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout lacks the id, so every bound
    // view must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener collapses near-simultaneous clicks on bound views into one call, so
    // a fast double tap does not call backClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // Views with no handler are fetched and cast in one step and need no private field for unbind.
    target.tvGoOn = Utils.findRequiredViewAsType(source, R.id.tv_go_on, "field 'tvGoOn'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.flashBtn, "field 'flashBtn' and method 'switchFlash'");
    target.flashBtn = Utils.castView(view, R.id.flashBtn, "field 'flashBtn'", ImageView.class);
    viewFlashBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchFlash();
      }
    });
    target.flashTv = Utils.findRequiredViewAsType(source, R.id.flash_tv, "field 'flashTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'change'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", ImageView.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    target.cameraTop = Utils.findRequiredViewAsType(source, R.id.camera_top, "field 'cameraTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.take_picture, "field 'takePicture' and method 'takePicture'");
    target.takePicture = Utils.castView(view, R.id.take_picture, "field 'takePicture'", ImageView.class);
    viewTakePicture = view;
    // The shutter is debounced like the other buttons, so rapid taps yield a single takePicture
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    target.layoutTakePhoto = Utils.findRequiredViewAsType(source, R.id.layout_take_photo, "field 'layoutTakePhoto'", RelativeLayout.class);
    // focusIndex is declared as a plain View, so it is fetched without a cast type.
    target.focusIndex = Utils.findRequiredView(source, R.id.focus_index, "field 'focusIndex'");
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any later call throws here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvGoOn = null;
    target.topBar = null;
    target.cameraView = null;
    target.flashBtn = null;
    target.flashTv = null;
    target.change = null;
    target.cameraTop = null;
    target.takePicture = null;
    target.layoutTakePhoto = null;
    target.focusIndex = null;
    target.buttonLayout = null;

    // Listeners are removed through the saved views because the activity's own fields were nulled
    // above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFlashBtn.setOnClickListener(null);
    viewFlashBtn = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewTakePicture.setOnClickListener(null);
    viewTakePicture = null;

    this.target = null;
  }
}
