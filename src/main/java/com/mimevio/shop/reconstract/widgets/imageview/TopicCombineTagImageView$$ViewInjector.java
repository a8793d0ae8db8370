/*
 * Binds the three annotated child views of TopicCombineTagImageView by resource id through the
 * ButterKnife finder and clears them again on reset.
 */
package com.mimevio.shop.reconstract.widgets.imageview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class TopicCombineTagImageView$$ViewInjector<T extends TopicCombineTagImageView> implements
    ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field in that error; castView then converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.asiv_item_guess_product_pic,
        "field 'guessProductPic_ASIV'");
    target.guessProductPic_ASIV = finder.castView(view, R.id.asiv_item_guess_product_pic,
        "field 'guessProductPic_ASIV'");
    view = finder.findRequiredView(source, R.id.tv_item_guess_product_left_product,
        "field 'guessProductHasLeft_TV'");
    target.guessProductHasLeft_TV = finder.castView(view, R.id.tv_item_guess_product_left_product,
        "field 'guessProductHasLeft_TV'");
    view = finder.findRequiredView(source, R.id.asiv_item_guess_product_tag,
        "field 'guessProductTag_TV'");
    target.guessProductTag_TV = finder.castView(view, R.id.asiv_item_guess_product_tag,
        "field 'guessProductTag_TV'");
  }

  @Override
  public void reset(T target) {
    // Drops every bound reference so the target holds no views after reset.
    target.guessProductPic_ASIV = null;
    target.guessProductHasLeft_TV = null;
    target.guessProductTag_TV = null;
  }
}
