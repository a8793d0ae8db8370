/*
 * Generated view binder that looks up the title text view and the two view stubs by id and assigns
 * them to a WrapTagView's fields. The findRequiredView calls make a missing id fail at bind time,
 * and reset clears the same three fields so the finder's lookups no longer back the target.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class WrapTagView$$ViewInjector<T extends WrapTagView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.flow_view_stub, "field 'flowViewStub'");
    target.flowViewStub = finder.castView(view, R.id.flow_view_stub, "field 'flowViewStub'");
    view = finder.findRequiredView(source, R.id.tag_view_stub, "field 'tagViewStub'");
    target.tagViewStub = finder.castView(view, R.id.tag_view_stub, "field 'tagViewStub'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.flowViewStub = null;
    target.tagViewStub = null;
  }
}
