/*
 * Binds SearchCustomTagActivity's views and handlers: inject looks up each required view by id in
 * the source, casts it into the matching activity field, and attaches click or item-click
 * listeners that call back into the activity. reset nulls the same seven fields, so the activity
 * stops holding the views. inject must run after the layout is set, because every lookup is
 * required and fails if the id is missing.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.view.DeleteView;

// Generated code from Butter Knife. Do not modify!
public class SearchCustomTagActivity$$ViewInjector<T extends com.mimevio.shop.reconstract.diary.ui.activity.SearchCustomTagActivity> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for every lookup, so each listener is attached right after its
   * field is cast. The description string only shows up in the error raised when an id is absent
   * or a cast fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_filter, "field 'etFilter'");
    target.etFilter = (EditText) finder.castView(view, R.id.et_filter, "field 'etFilter'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clearText'");
    target.ivClear = (DeleteView) finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // released, so a double tap does not run clearText twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clearText();
        }
      });
    view = finder.findRequiredView(source, R.id.add_tag, "field 'addTag'");
    target.addTag = (TextView) finder.castView(view, R.id.add_tag, "field 'addTag'");
    view = finder.findRequiredView(source, R.id.add_new_sort, "field 'addNewSort' and method 'addSort'");
    target.addNewSort = (TextView) finder.castView(view, R.id.add_new_sort, "field 'addNewSort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addSort();
        }
      });
    view = finder.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.headerLayout = (RelativeLayout) finder.castView(view, R.id.header_layout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.list_tag, "field 'listTag' and method 'tagItemClick'");
    // The four item-click arguments are forwarded unchanged, and tagItemClick reads the chosen Tag
    // from the parent and position.
    target.listTag = (ListView) finder.castView(view, R.id.list_tag, "field 'listTag'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.tagItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'finishActivity'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.finishActivity();
        }
      });
  }

  /**
   * Only the fields are cleared here; the listeners set in inject are not removed.
   */
  @Override public void reset(T target) {
    target.etFilter = null;
    target.ivClear = null;
    target.addTag = null;
    target.addNewSort = null;
    target.headerLayout = null;
    target.listTag = null;
    target.ivBack = null;
  }
}
