/*
 * Connects a LongNoteActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it into the matching activity field, and attaches click listeners that call the
 * activity's handler methods, so it must run before the activity reads any of those fields. unbind
 * reverses this: it nulls the activity fields, detaches every listener, and drops the target. The
 * ten private View fields exist only so unbind can reach the clickable views again. A second
 * unbind throws, because the first one leaves target null.
 */
package com.mimevio.diary.longnotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.diary.R;
import com.mimevio.diary.view.CountView;
import com.mimevio.diary.view.TagFlowLayout;

public class LongNoteActivity_ViewBinding<T extends LongNoteActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Views that have a click handler are kept here until unbind; views with no handler are not
   * stored in this class.
   */
  private View cancelEditView;

  private View sendNoteView;

  private View addProductView;

  private View addPhotoView;

  private View addTopicView;

  private View locationImgView;

  private View locAddressView;

  private View deleteDiaryView;

  private View saveHintView;

  private View saveImgView;

  /**
   * If an id is missing from source or has the wrong widget type, Butter Knife's Utils throws
   * IllegalStateException, and the quoted description, such as "field 'btnCancelEdit'", names the
   * field or method in that message.
   */
  @UiThread
  public LongNoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, saved for
    // unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source,  R.id.btn_long_diary_edit_cancel, "field 'btnCancelEdit' and method 'cancelBtnClick'");
    target.btnCancelEdit = Utils.castView(view, R.id.btn_long_diary_edit_cancel, "field 'btnCancelEdit'", TextView.class);
    cancelEditView = view;
    // DebouncingOnClickListener drops a second click that arrives before its re-enable has run on
    // the main thread. A quick double tap on send therefore calls sendLongNote once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelBtnClick();
      }
    });
    view = Utils.findRequiredView(source,  R.id.btn_long_diary_edit_send, "field 'btnSendNote' and method 'sendLongNote'");
    target.btnSendNote = Utils.castView(view,  R.id.btn_long_diary_edit_send, "field 'btnSendNote'", TextView.class);
    sendNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendLongNote();
      }
    });
    // Views with no click handler are found and cast in one call and are not kept by the binding.
    target.lvEditDiary = Utils.findRequiredViewAsType(source,  R.id.lv_long_diary_edit_list, "field 'lvEditDiary'", ListView.class);
    target.tvEditTitle = Utils.findRequiredViewAsType(source,  R.id.tv_long_note_edit_title, "field 'tvEditTitle'", TextView.class);
    view = Utils.findRequiredView(source,  R.id.tv_long_note_add_product, "field 'addProductTab' and method 'onAddProductClicked'");
    target.addProductTab = Utils.castView(view,  R.id.tv_long_note_add_product, "field 'addProductTab'", ImageView.class);
    addProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddProductClicked();
      }
    });
    view = Utils.findRequiredView(source,  R.id.tv_long_note_choose_photo, "field 'addPhotoTab' and method 'addPhotoClicked'");
    target.addPhotoTab = Utils.castView(view,  R.id.tv_long_note_choose_photo, "field 'addPhotoTab'", ImageView.class);
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source,  R.id.tv_long_note_add_topic, "field 'addTopicTab' and method 'onAddTopicClick'");
    target.addTopicTab = Utils.castView(view,  R.id.tv_long_note_add_topic, "field 'addTopicTab'", ImageView.class);
    addTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTopicClick();
      }
    });
    target.productCount = Utils.findRequiredViewAsType(source,  R.id.cv_long_note_product_count, "field 'productCount'", CountView.class);
    target.customFlowTag = Utils.findRequiredViewAsType(source,  R.id.custom_flow_tag, "field 'customFlowTag'", TagFlowLayout.class);
    target.deleteLayout = Utils.findRequiredViewAsType(source,  R.id.ll_long_note_delete_layout, "field 'deleteLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source,  R.id.iv_long_note_loc_pic, "field 'locationImg' and method 'onLocationClick'");
    target.locationImg = Utils.castView(view,  R.id.iv_long_note_loc_pic, "field 'locationImg'", ImageView.class);
    locationImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationClick();
      }
    });
    // The location icon and the address text both call onLocationClick, so tapping either one does
    // the same thing.
    view = Utils.findRequiredView(source,  R.id.tv_long_note_loc_address, "field 'locAddress' and method 'onLocationClick'");
    target.locAddress = Utils.castView(view,  R.id.tv_long_note_loc_address, "field 'locAddress'", TextView.class);
    locAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationClick();
      }
    });
    target.locationLayout = Utils.findRequiredViewAsType(source,  R.id.rl_long_note_loc_layout, "field 'locationLayout'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source,  R.id.rl_long_note_edit_edit_layout, "field 'bottomLayout'", RelativeLayout.class);
    // The delete view and the two save views have handlers but no activity field, so this binding
    // holds the only reference used to detach them.
    view = Utils.findRequiredView(source,  R.id.tv_long_note_delete, "method 'onDeleteDiaryClick'");
    deleteDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteDiaryClick();
      }
    });
    view = Utils.findRequiredView(source,  R.id.tv_long_note_save_hint, "method 'onSaveClick'");
    saveHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    // The save hint text and the save image share onSaveClick.
    view = Utils.findRequiredView(source,  R.id.iv_long_note_save_img, "method 'onSaveClick'");
    saveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCancelEdit = null;
    target.btnSendNote = null;
    target.lvEditDiary = null;
    target.tvEditTitle = null;
    target.addProductTab = null;
    target.addPhotoTab = null;
    target.addTopicTab = null;
    target.productCount = null;
    target.customFlowTag = null;
    target.deleteLayout = null;
    target.locationImg = null;
    target.locAddress = null;
    target.locationLayout = null;
    target.bottomLayout = null;

    // Each anonymous listener captures target, so clearing it stops the views from holding a
    // reference to the activity.
    cancelEditView.setOnClickListener(null);
    cancelEditView = null;
    sendNoteView.setOnClickListener(null);
    sendNoteView = null;
    addProductView.setOnClickListener(null);
    addProductView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    addTopicView.setOnClickListener(null);
    addTopicView = null;
    locationImgView.setOnClickListener(null);
    locationImgView = null;
    locAddressView.setOnClickListener(null);
    locAddressView = null;
    deleteDiaryView.setOnClickListener(null);
    deleteDiaryView = null;
    saveHintView.setOnClickListener(null);
    saveHintView = null;
    saveImgView.setOnClickListener(null);
    saveImgView = null;

    // Cleared last; a null target is the signal checked at the start of unbind.
    this.target = null;
  }
}
