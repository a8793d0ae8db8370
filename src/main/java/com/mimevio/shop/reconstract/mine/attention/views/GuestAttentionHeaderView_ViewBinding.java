/*
 * Binds the ten child views of a GuestAttentionHeaderView, connects the avatar to the header's
 * click method, and reverses both in unbind. The constructor runs on the UI thread against the
 * inflated header layout and resolves each field by resource id. The avatar view is looked up
 * once, cast for its field, and also kept uncast so its listener can be removed later. The
 * emptyView field receives the embedded CommonEmptyView, which binds its own children in its
 * constructor.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;

public class GuestAttentionHeaderView_ViewBinding<T extends GuestAttentionHeaderView> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind throws once it is null.
     */
    protected T target;

    private View medalClickView;

    @UiThread
    public GuestAttentionHeaderView_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_guest_attention_title, "field 'tvTitle'", TextView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header_guest_attention, "field 'rlHeader'", RelativeLayout.class);
        View view;
        // The description names both the field and the click method, so ButterKnife's error for a
        // missing avatar view mentions both.
        view = Utils.findRequiredView(source, R.id.amv_ga_sellerinfo_avatar, "field 'medalView' and method 'click'");
        target.medalView = Utils.castView(view, R.id.amv_ga_sellerinfo_avatar, "field 'medalView'", AvatarMedalView.class);
        medalClickView = view;
        // Clicks pass through a debouncing listener that ignores further clicks until a reset
        // posted to the main thread runs, then forward the clicked view to target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_ga_seller_name, "field 'tvSellerName'", TextView.class);
        target.levelView = Utils.findRequiredViewAsType(source, R.id.gslv_ga_seller_info_level, "field 'levelView'", GlobalSellerLevelView.class);
        target.countryView = Utils.findRequiredViewAsType(source, R.id.gslv_ga_seller_info_country, "field 'countryView'", GlobalCountryFlagView.class);
        // Both the country and fans views are bound as GlobalCountryFlagView.
        target.fansView = Utils.findRequiredViewAsType(source, R.id.gslv_ga_seller_info_fans_num, "field 'fansView'", GlobalCountryFlagView.class);
        target.followButton = Utils.findRequiredViewAsType(source, R.id.fb_ga_header_follow_topic, "field 'followButton'", FollowTopicButton.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_guest_attention_content, "field 'tvContent'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.guestEmptyView, "field 'emptyView'", CommonEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.rlHeader = null;
        target.medalView = null;
        target.tvSellerName = null;
        target.levelView = null;
        target.countryView = null;
        target.fansView = null;
        target.followButton = null;
        target.tvContent = null;
        target.emptyView = null;

        // Removing the listener stops the avatar from calling click after the target's fields have
        // been cleared.
        medalClickView.setOnClickListener(null);
        medalClickView = null;

        this.target = null;
    }
}
