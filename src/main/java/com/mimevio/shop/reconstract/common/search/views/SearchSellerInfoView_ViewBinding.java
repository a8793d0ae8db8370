/*
 * Looks up the ten child views of a SearchSellerInfoView by id when the binder is built, and
 * stores each in the matching field of the target. unbind nulls all ten fields and the target
 * reference, in that order. The binder can then be used only once.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;

public class SearchSellerInfoView_ViewBinding<T extends SearchSellerInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchSellerInfoView_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required. A missing id, or a view of a different class, fails at once
    // with a message naming the field, instead of leaving a null for setData to hit later.
    target.avatar_FCIV = Utils.findRequiredViewAsType(source, R.id.civ_search_seller_item_header_header_seller_logo, "field 'avatar_FCIV'", FrameCircleImageView.class);
    target.tag_IV = Utils.findRequiredViewAsType(source, R.id.civ_search_seller_item_header_seller_tag, "field 'tag_IV'", ImageView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_seller_item_header_seller_name, "field 'name_TV'", TextView.class);
    target.level_LV = Utils.findRequiredViewAsType(source, R.id.tv_header_seller_level, "field 'level_LV'", GlobalSellerLevelView.class);
    target.cFlag_FCIV = Utils.findRequiredViewAsType(source, R.id.civ_search_seller_item_header_seller_live_country_flag, "field 'cFlag_FCIV'", FrameCircleImageView.class);
    target.cName_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_seller_item_header_seller_live_country, "field 'cName_TV'", TextView.class);
    target.fansNum_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_seller_item_header_seller_followers_num, "field 'fansNum_TV'", TextView.class);
    target.sellerInfo_LL = Utils.findRequiredViewAsType(source, R.id.ll_search_seller_item_header_seller_info_text, "field 'sellerInfo_LL'", LinearLayout.class);
    target.follow_FTB = Utils.findRequiredViewAsType(source, R.id.fb_search_seller_item_header_follow_seller, "field 'follow_FTB'", FollowTopicButton.class);
    target.whole_RL = Utils.findRequiredViewAsType(source, R.id.rl_search_seller_item_header_seller_info, "field 'whole_RL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call the target is null, so this throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the child views be collected even if the host view is still
    // held.
    target.avatar_FCIV = null;
    target.tag_IV = null;
    target.name_TV = null;
    target.level_LV = null;
    target.cFlag_FCIV = null;
    target.cName_TV = null;
    target.fansNum_TV = null;
    target.sellerInfo_LL = null;
    target.follow_FTB = null;
    target.whole_RL = null;

    // Cleared last, so the guard above can see that the binding is gone.
    this.target = null;
  }
}
