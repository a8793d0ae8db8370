/*
 * Connects a ProductOperationView to its inflated layout by storing each required view in the
 * target's fields. It wires the share and comment views to debounced listeners that call
 * shareProduct and commentProduct. The comment view has no field on the target, so both clickable
 * views are kept here so unbind can remove their listeners before clearing the references and the
 * target.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProductOperationView_ViewBinding<T extends ProductOperationView> implements Unbinder{
	
	protected T target;
	/**
	 * Kept so unbind can remove the share listener after target.share_V has been nulled.
	 */
	private View  shareView;
	/**
	 * Only this binding holds the comment view, since the target has no field for it.
	 */
	private View  commentView;
	
	@UiThread
	public ProductOperationView_ViewBinding(T target, View source)
	{
		this.target = target;
		
		target.collect_LL = Utils.findRequiredViewAsType(source, R.id.ll_include_product_collect, "field 'collect_LL'", LinearLayout.class);
		target.collectStatus_IV = Utils.findRequiredViewAsType(source, R.id.iv_include_product_collect, "field 'collectStatus_IV'", ImageView.class);
		target.collectTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_product_collect_status, "field 'collectTip_TV'", TextView.class);
		target.productBuy_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_product_buy, "field 'productBuy_TV'", TextView.class);
		target.askSeller_TV = Utils.findRequiredViewAsType(source, R.id.id_tv_ask_seller, "field 'askSeller_TV'", TextView.class);
		target.askSeller_IV = Utils.findRequiredViewAsType(source, R.id.iv_prod_comment, "field 'askSeller_IV'", ImageView.class);

		// Looked up untyped as a View, because the target declares share_V as a plain View.
		target.share_V = Utils.findRequiredView(source, R.id.ll_include_product_share, "field 'share_V' and method 'shareProduct'");
		shareView = target.share_V;
		// The debouncing listener drops a rapid repeat tap, so one tap starts one share.
		target.share_V.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.shareProduct();
			}

		});
		target.addToCart_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_product_add_cart, "field 'addToCart_TV'", TextView.class);
		// Required only for its click action. A layout without this id fails at binding time.
		commentView = Utils.findRequiredView(source, R.id.rl_include_product_comment, "method 'commentProduct'");

		commentView.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.commentProduct();
			}
		});
	}
	
	@CallSuper
	@Override
	public void unbind()
	{
		T target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		target.collect_LL = null;
		target.collectStatus_IV = null;
		target.collectTip_TV = null;
		target.productBuy_TV = null;
		target.askSeller_TV = null;
		target.askSeller_IV = null;
		target.share_V = null;
		target.addToCart_TV = null;
		
		// Listeners are removed before the references are dropped, and clearing the target last
		// makes a second unbind throw.
		shareView.setOnClickListener(null);
		shareView = null;
		commentView.setOnClickListener(null);
		commentView = null;
		
		this.target = null;
	}
}
