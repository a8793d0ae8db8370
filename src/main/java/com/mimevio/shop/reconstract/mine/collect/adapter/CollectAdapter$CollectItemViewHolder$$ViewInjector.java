/*
 * Connects each view field of a CollectAdapter.CollectItemViewHolder to the view with the matching
 * resource id in a row layout, and can clear those fields again. ButterKnife.inject, called from
 * the holder's constructor, runs inject with the row view as the source. reset drops every
 * reference so the holder stops pointing at the views. The fourteen fields set here must stay in
 * step with the holder's @InjectView annotations, and each id must exist in the inflated layout.
 */
package com.mimevio.shop.reconstract.mine.collect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;

/**
 * The type bound lets one injector serve the holder or any subclass. It writes the holder's
 * package-private fields directly, which works only because both classes sit in the same package.
 */
public class CollectAdapter$CollectItemViewHolder$$ViewInjector<T extends CollectAdapter.CollectItemViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each pair of steps first looks the view up, failing with an error that names the field if the
   * id is absent, then casts it to the field's declared type, failing the same way if the view is
   * of another kind. Every field is set before control returns to the holder constructor, which
   * then reads pic_ASIV, select_IV, tag_RL and price_TV.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asiv_adapter_item_collect_product_pic, "field 'pic_ASIV'");
    target.pic_ASIV = finder.castView(view, R.id.asiv_adapter_item_collect_product_pic, "field 'pic_ASIV'");
    view = finder.findRequiredView(source, R.id.tv_adapter_item_collect_product_desc, "field 'desc_TV'");
    target.desc_TV = finder.castView(view, R.id.tv_adapter_item_collect_product_desc, "field 'desc_TV'");
    view = finder.findRequiredView(source, R.id.tv_adapter_item_collect_product_price, "field 'price_TV'");
    target.price_TV = finder.castView(view, R.id.tv_adapter_item_collect_product_price, "field 'price_TV'");
    view = finder.findRequiredView(source, R.id.tv_adapter_item_collect_product_add_time, "field 'addTime_TV'");
    target.addTime_TV = finder.castView(view, R.id.tv_adapter_item_collect_product_add_time, "field 'addTime_TV'");
    view = finder.findRequiredView(source, R.id.iv_adapter_item_collect_product_tag, "field 'tag_IV'");
    target.tag_IV = finder.castView(view, R.id.iv_adapter_item_collect_product_tag, "field 'tag_IV'");
    view = finder.findRequiredView(source, R.id.tv_adapter_item_collect_product_tag, "field 'tag_TV'");
    target.tag_TV = finder.castView(view, R.id.tv_adapter_item_collect_product_tag, "field 'tag_TV'");
    view = finder.findRequiredView(source, R.id.rl_adapter_item_collect_product_tag, "field 'tag_RL'");
    target.tag_RL = finder.castView(view, R.id.rl_adapter_item_collect_product_tag, "field 'tag_RL'");
    view = finder.findRequiredView(source, R.id.iv_adapter_item_collect_product_operation, "field 'op_IV'");
    target.op_IV = finder.castView(view, R.id.iv_adapter_item_collect_product_operation, "field 'op_IV'");
    view = finder.findRequiredView(source, R.id.rl_adapter_item_collect_product_operation_iv, "field 'opIv_RL'");
    target.opIv_RL = finder.castView(view, R.id.rl_adapter_item_collect_product_operation_iv, "field 'opIv_RL'");
    view = finder.findRequiredView(source, R.id.ll_adapter_item_collect_operation, "field 'operations_LL'");
    target.operations_LL = finder.castView(view, R.id.ll_adapter_item_collect_operation, "field 'operations_LL'");
    view = finder.findRequiredView(source, R.id.rl_adapter_item_contents, "field 'contents_RL'");
    target.contents_RL = finder.castView(view, R.id.rl_adapter_item_contents, "field 'contents_RL'");
    view = finder.findRequiredView(source, R.id.ll_adapter_item_collect_share, "field 'share_LL'");
    target.share_LL = finder.castView(view, R.id.ll_adapter_item_collect_share, "field 'share_LL'");
    view = finder.findRequiredView(source, R.id.ll_adapter_item_collect_collect, "field 'collect_LL'");
    target.collect_LL = finder.castView(view, R.id.ll_adapter_item_collect_collect, "field 'collect_LL'");
    view = finder.findRequiredView(source, R.id.iv_adapter_item_collect_product_select, "field 'select_IV'");
    target.select_IV = finder.castView(view, R.id.iv_adapter_item_collect_product_select, "field 'select_IV'");
  }

  /**
   * Sets all fourteen fields back to null, so any later use of the holder's views, such as in
   * initViewHolder, would throw NullPointerException until inject runs again.
   */
  @Override public void reset(T target) {
    target.pic_ASIV = null;
    target.desc_TV = null;
    target.price_TV = null;
    target.addTime_TV = null;
    target.tag_IV = null;
    target.tag_TV = null;
    target.tag_RL = null;
    target.op_IV = null;
    target.opIv_RL = null;
    target.operations_LL = null;
    target.contents_RL = null;
    target.share_LL = null;
    target.collect_LL = null;
    target.select_IV = null;
  }
}
