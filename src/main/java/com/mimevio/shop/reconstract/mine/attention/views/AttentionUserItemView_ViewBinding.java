/*
 * Wires an AttentionUserItemView to the twelve child views of its layout and later releases them,
 * following the ButterKnife Unbinder contract. The constructor must run on the UI thread against
 * an already inflated source view, and it fills each target field by resource id. unbind clears
 * the same fields so the item no longer holds its views. The binding's own reference to the target
 * is the state the two methods share, and it also marks whether unbind has already run.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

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
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.ui.view.CircleImageView;

public class AttentionUserItemView_ViewBinding<T extends AttentionUserItemView> implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind; a null value means the bindings are
     * already cleared.
     */
    protected T target;

    @UiThread
    public AttentionUserItemView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches source by id and casts the view to the given class; ButterKnife
        // throws if the view is missing or has another type, and puts the quoted field description
        // in the message.
        target.avatar_CIV = Utils.findRequiredViewAsType(source, R.id.civ_attention_item_user_avatar, "field 'avatar_CIV'", CircleImageView.class);
        target.name_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_item_user_name, "field 'name_TV'", TextView.class);
        target.countryIcon_CIV = Utils.findRequiredViewAsType(source, R.id.civ_attention_item_user_country_icon, "field 'countryIcon_CIV'", CircleImageView.class);
        target.countryInfo_RL = Utils.findRequiredViewAsType(source, R.id.rl_attention_item_user_country_info, "field 'countryInfo_RL'", RelativeLayout.class);
        // The divider is stored as a plain View, so this lookup does no cast.
        target.divider_V = Utils.findRequiredView(source, R.id.divider_attention_item_user_divider, "field 'divider_V'");
        target.countryName_TV = Utils.findRequiredViewAsType(source, R.id.civ_attention_item_user_country_name, "field 'countryName_TV'", TextView.class);
        target.fansCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_item_user_fans_count, "field 'fansCount_TV'", TextView.class);
        target.notesCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_item_user_notes_count, "field 'notesCount_TV'", TextView.class);
        target.isLive_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_item_user_is_live, "field 'isLive_TV'", TextView.class);
        target.whole_LL = Utils.findRequiredViewAsType(source, R.id.ll_attention_item_user_whole, "field 'whole_LL'", LinearLayout.class);
        target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_attention_product_medal, "field 'ivMedal'", ImageView.class);
        target.levelView = Utils.findRequiredViewAsType(source, R.id.slv_attention_product_level, "field 'levelView'", GlobalSellerLevelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatar_CIV = null;
        target.name_TV = null;
        target.countryIcon_CIV = null;
        target.countryInfo_RL = null;
        target.divider_V = null;
        target.countryName_TV = null;
        target.fansCount_TV = null;
        target.notesCount_TV = null;
        target.isLive_TV = null;
        target.whole_LL = null;
        target. ivMedal= null;
        target. levelView= null;
        this.target = null;
    }
}
