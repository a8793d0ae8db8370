/*
 * Wires the add-card-info screen's views into its activity and routes their events to activity
 * methods. The constructor looks up each required view by id from the source view and stores it in
 * the target's fields. It attaches text watchers to the two edit fields and debounced click
 * listeners to six clickable views. Each view that gets a listener is also kept in a private
 * field, so unbind can later detach exactly those listeners. unbind may run once, after the
 * constructor: it clears the target's fields, removes every listener and then drops the target.
 */
package com.mimevio.infoacqu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.infoacqu.R;

public class AddCardInfoActivity_ViewBinding<T extends AddCardInfoActivity> implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and unbind uses that
   * null to detect a second call.
   */
  protected T target;

  /**
   * Kept alongside nameWatcher so unbind can remove this exact watcher instance from the same
   * view.
   */
  private View etNameView;
  private TextWatcher nameWatcher;
  private View etNoView;
  private TextWatcher cardNoWatcher;
  private View backView;
  private View saveView;
  private View cardPhotoView;
  private View cardEmblemView;
  private View deleteNameView;
  private View deleteNoView;

  @UiThread
  public AddCardInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A lookup like this throws if the id is absent from the layout, with the quoted description
    // in the message. A layout change that drops a view therefore fails at bind time rather than
    // later.
    target.ivAddInfo = Utils.findRequiredViewAsType(source, R.id.iv_add_info, "field 'ivAddInfo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The view is looked up once and then cast, because it serves both as a field value and as the
    // host for the watcher.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onNameChange'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    etNameView = view;
    // Only onTextChanged forwards to the activity, passing the same arguments the framework
    // supplies. The before and after callbacks are empty.
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    view = Utils.findRequiredView(source, R.id.et_no, "field 'etNo' and method 'onCardNoChange'");
    target.etNo = Utils.castView(view, R.id.et_no, "field 'etNo'", EditText.class);
    etNoView = view;
    // Mirrors the name watcher for the card number field, forwarding to onCardNoChange instead.
    cardNoWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCardNoChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cardNoWatcher);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // fast double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back button calls the no-argument onClick, while the two card views below call the
        // overload that takes the clicked view.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_photo, "field 'cardPhoto' and method 'onClick'");
    target.cardPhoto = Utils.castView(view, R.id.card_photo, "field 'cardPhoto'", CardView.class);
    cardPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The photo and emblem cards share this handler, and the passed view is the only thing
        // that tells them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_emblem, "field 'cardEmblem' and method 'onClick'");
    target.cardEmblem = Utils.castView(view, R.id.card_emblem, "field 'cardEmblem'", CardView.class);
    cardEmblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views carry no listeners, so nothing beyond the target field needs to be kept for
    // unbind.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivEmblem = Utils.findRequiredViewAsType(source, R.id.iv_emblem, "field 'ivEmblem'", ImageView.class);
    target.tvUpdatePhoto = Utils.findRequiredViewAsType(source, R.id.tv_update_photo, "field 'tvUpdatePhoto'", TextView.class);
    target.tvUpdateEmblem = Utils.findRequiredViewAsType(source, R.id.tv_update_emblem, "field 'tvUpdateEmblem'", TextView.class);
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", FrameLayout.class);
    target.layoutEmblem = Utils.findRequiredViewAsType(source, R.id.layout_emblem, "field 'layoutEmblem'", FrameLayout.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    // Both delete icons route to the same delete method, each passing itself as the argument.
    view = Utils.findRequiredView(source, R.id.iv_delete_name, "field 'ivDeleteName' and method 'delete'");
    target.ivDeleteName = Utils.castView(view, R.id.iv_delete_name, "field 'ivDeleteName'", ImageView.class);
    deleteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_no, "field 'ivDeleteNo' and method 'delete'");
    target.ivDeleteNo = Utils.castView(view, R.id.iv_delete_no, "field 'ivDeleteNo'", ImageView.class);
    deleteNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, instead of touching listeners that were
    // already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAddInfo = null;
    target.tvTitle = null;
    target.etName = null;
    target.etNo = null;
    target.back = null;
    target.tvSave = null;
    target.cardPhoto = null;
    target.cardEmblem = null;
    target.ivPhoto = null;
    target.ivEmblem = null;
    target.tvUpdatePhoto = null;
    target.tvUpdateEmblem = null;
    target.layoutPhoto = null;
    target.layoutEmblem = null;
    target.tvWarn = null;
    target.tvFailReason = null;
    target.ivDeleteName = null;
    target.ivDeleteNo = null;

    ((TextView) etNameView).removeTextChangedListener(nameWatcher);
    nameWatcher = null;
    etNameView = null;
    ((TextView) etNoView).removeTextChangedListener(cardNoWatcher);
    cardNoWatcher = null;
    etNoView = null;
    // Setting a null click listener detaches the debouncing listener, which holds a reference to
    // the target.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cardPhotoView.setOnClickListener(null);
    cardPhotoView = null;
    cardEmblemView.setOnClickListener(null);
    cardEmblemView = null;
    deleteNameView.setOnClickListener(null);
    deleteNameView = null;
    deleteNoView.setOnClickListener(null);
    deleteNoView = null;

    // Cleared last; this null is what marks the binding as released.
    this.target = null;
  }
}
