/*
 * Wires a ProductInListViewHolder to the views of one inflated product row and undoes that in
 * unbind. The constructor looks up each required id under the source view and stores the result in
 * the holder field of the same name. The constructor must run first, with the row's root view as
 * source. unbind then nulls exactly those fields and drops the target, so a second unbind call
 * fails. The 22 fields bound here are the 22 @BindView fields that LiveDetailAdapter declares on
 * the holder.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.live.views.ProductListCommentView;
import com.mimevio.shop.reconstract.live.views.ProductOperationView;
import com.mimevio.shop.reconstract.live.views.ProductPropertyView;
import com.mimevio.shop.reconstract.live.views.ProductSKUInfoView;
import com.mimevio.shop.reconstract.widgets.FixedGridView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.tortanix.framework.ui.deliverytype.DeliverTypeView;
import com.tortanix.framework.ui.refundstype.RefundsTypeView;

/**
 * T is bounded by the holder type so this class, in the same package, can assign the holder's
 * package-private fields directly; subclasses of the holder bind the same way.
 */
public class LiveDetailAdapter$ProductInListViewHolder_ViewBinding<T extends LiveDetailAdapter.ProductInListViewHolder> implements Unbinder {
  /**
   * The holder being bound. It is non-null from construction until unbind, and unbind uses null to
   * mean the bindings are already cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread because it walks the view tree. Each lookup passes a quoted field name,
   * which ButterKnife puts in the exception it throws when the id is absent from source or the
   * view has another class. A layout change that drops one of these ids therefore fails here, when
   * the row is created, rather than later during binding.
   */
  @UiThread
  public LiveDetailAdapter$ProductInListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.publishTime_TV = Utils.findRequiredViewAsType(source, R.id.tv_live_detail_product_publishtime, "field 'publishTime_TV'", TextView.class);
    target.productPic_GV = Utils.findRequiredViewAsType(source, R.id.fgv_live_detail_product_pics, "field 'productPic_GV'", FixedGridView.class);
    target.productDesc_HCTV = Utils.findRequiredViewAsType(source, R.id.hctv_live_detail_product_desc, "field 'productDesc_HCTV'", LabelHeaderTextView.class);
    // The holder declares transType_V as a plain View, so it is found without a type cast;
    // originPrice_RL, commentLayout_V, productComment_LL and divider below are handled the same
    // way.
    target.transType_V = Utils.findRequiredView(source, R.id.ll_live_detail_product_delivery, "field 'transType_V'");
    target.promise_PPV = Utils.findRequiredViewAsType(source, R.id.pptv_live_detail_product_promise, "field 'promise_PPV'", ProductPropertyView.class);
    target.transType_PPTV = Utils.findRequiredViewAsType(source, R.id.pptv_live_detail_product_delivery_type, "field 'transType_PPTV'", DeliverTypeView.class);
    target.refundsType_RTV = Utils.findRequiredViewAsType(source, R.id.rtv_live_detail_product_refunds_type, "field 'refundsType_RTV'", RefundsTypeView.class);
    target.noReasonReturn_PPV = Utils.findRequiredViewAsType(source, R.id.ppv_live_detail_noreason_return, "field 'noReasonReturn_PPV'", ProductPropertyView.class);
    target.productInfo_PSV = Utils.findRequiredViewAsType(source, R.id.psv_live_detail_product_infos, "field 'productInfo_PSV'", ProductSKUInfoView.class);
    target.productPrice_TV = Utils.findRequiredViewAsType(source, R.id.tv_live_detail_product_price, "field 'productPrice_TV'", TextView.class);
    target.productType_IV = Utils.findRequiredViewAsType(source, R.id.tv_live_detail_product_price_type, "field 'productType_IV'", PriceTypeTextView.class);
    target.productStockTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_live_detail_product_stock_num, "field 'productStockTip_TV'", TextView.class);
    target.productPromotion_TV = Utils.findRequiredViewAsType(source, R.id.tv_live_detail_product_promotion, "field 'productPromotion_TV'", TextView.class);
    target.loginShowVipPrice_TV = Utils.findRequiredViewAsType(source, R.id.tv_live_detail_product_login_show_saleprice, "field 'loginShowVipPrice_TV'", TextView.class);
    target.originPrice_RL = Utils.findRequiredView(source, R.id.ll_live_detail_origin_price, "field 'originPrice_RL'");
    target.originPrice_TV = Utils.findRequiredViewAsType(source, R.id.tv_live_detail_origin_price, "field 'originPrice_TV'", TextView.class);
    target.productOperation_POV = Utils.findRequiredViewAsType(source, R.id.pov_live_detail_product_operation, "field 'productOperation_POV'", ProductOperationView.class);
    target.commentLayout_V = Utils.findRequiredView(source, R.id.ll_live_detail_product_comment, "field 'commentLayout_V'");
    target.productComment_LL = Utils.findRequiredView(source, R.id.ll_live_detail_product_showmore_comment, "field 'productComment_LL'");
    target.productCommentNum_TV = Utils.findRequiredViewAsType(source, R.id.tv_live_detail_product_comments_num, "field 'productCommentNum_TV'", TextView.class);
    target.productListComment_PLCV = Utils.findRequiredViewAsType(source, R.id.plcv_live_detail_product_comments, "field 'productListComment_PLCV'", ProductListCommentView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, stops here with IllegalStateException
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.publishTime_TV = null;
    target.productPic_GV = null;
    target.productDesc_HCTV = null;
    target.transType_V = null;
    target.promise_PPV = null;
    target.transType_PPTV = null;
    target.refundsType_RTV = null;
    target.noReasonReturn_PPV = null;
    target.productInfo_PSV = null;
    target.productPrice_TV = null;
    target.productType_IV = null;
    target.productStockTip_TV = null;
    target.productPromotion_TV = null;
    target.loginShowVipPrice_TV = null;
    target.originPrice_RL = null;
    target.originPrice_TV = null;
    target.productOperation_POV = null;
    target.commentLayout_V = null;
    target.productComment_LL = null;
    target.productCommentNum_TV = null;
    target.productListComment_PLCV = null;
    target.divider = null;

    // Clearing target last is what makes the check above fire on a repeat call.
    this.target = null;
  }
}
