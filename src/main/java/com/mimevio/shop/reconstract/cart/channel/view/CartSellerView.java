/*
 * Renders one seller header row in the cart as a vertical stack: a top spacer, the inflated seller
 * layout and a 1-pixel divider. bindData takes a list item whose data is a CartSeller, copies its
 * checked flag into the check icon and fills in the name, avatar, country and coupon visibility.
 * Tapping the check button sets the same flag on every product that CartChannelManager lists for
 * that seller and posts CartEvent(2) on the EventBus. The other taps open the seller home page or
 * a chat, or fetch coupons and show them in a CouponFragment over the hosting CartActivity.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.cart.channel.manager.CartChannelManager;
import com.mimevio.shop.reconstract.cart.channel.model.CartEvent;
import com.mimevio.shop.reconstract.cart.channel.model.CartCheckable;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartSeller;
import com.mimevio.shop.reconstract.cart.channel.ui.CartActivity;
import com.mimevio.shop.reconstract.live.manager.LiveRequestManager;
import com.mimevio.shop.reconstract.live.model.CouponItems;
import com.mimevio.shop.reconstract.live.views.CouponFragment;
import com.mimevio.shop.reconstract.ylog.ShoppingCartLogger;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.DensityUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class CartSellerView extends LinearLayout implements CartCheckable {

    /**
     * Set by bindData. The click handlers and refresh dereference it, so bindData must run before
     * any tap or refresh.
     */
    private CartSeller seller;

    @BindView(R.id.check_btn)
    ImageView checkBtn;
    @BindView(R.id.iv_seller_avatar)
    ImageView ivSellerAvatar;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.view_seller_country)
    GlobalCountryFlagView viewSellerCountry;
    @BindView(R.id.arr_right)
    ImageView arrRight;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_contact_seller)
    TextView tvContactSeller;
    /**
     * Added before the inflated layout so it sits at the top of the row. bindData hides it when
     * the index is 1.
     */
    View topSpacer;
    /**
     * Holds the seller's checked flag after bindData, and updateCheckIcon draws the icon from it.
     */
    private boolean checked;

    public CartSellerView(Context context) {
        this(context, null);
    }

    public CartSellerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartSellerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        // Builds the children inside the constructor, so the bound fields exist before bindData is
        // called.
        toggle2();

    }

    /**
     * The order matters. The spacer is added first, inflate appends the seller layout after it and
     * the divider goes last, and ButterKnife.bind can only find the ids once inflation has run.
     */
    private void toggle2() {
        topSpacer = new View(getContext());
        topSpacer.setBackgroundColor(getResources().getColor(R.color.color_c1));
        ViewGroup.LayoutParams paramsSpacer = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(10.0F));
        addView(topSpacer, paramsSpacer);
        inflate(getContext(), R.layout.cart_seller_layout, this);

        View bottomSpacer = new View(getContext());
        bottomSpacer.setBackgroundColor(getResources().getColor(R.color.color_c3));
        ViewGroup.LayoutParams paramsBottom = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        addView(bottomSpacer, paramsBottom);
        ButterKnife.bind(this);
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first. If the manager returns no product list for this
                // seller, the flip is undone and nothing else changes, so a row that was unchecked
                // stays unchecked.
                checked = !checked;
                List<CartProdEntity> sellerProducts = CartChannelManager.getInstance()
                        .getSellerProducts(seller.id);
                if (null == sellerProducts) {
                    checked = !checked;
                } else {
                    for (CartProdEntity product : sellerProducts) {
                        product.checked = checked;
                    }
                    if (seller != null) {
                        seller.checked = checked;
                    }
                    updateCheckIcon();
                    // Posted only after every product and the seller have the new flag, so
                    // listeners read the updated states.
                    EventBus.getDefault().post(new CartEvent(2));
                }

            }
        });
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateCheckIcon();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {

    }

    @OnClick({R.id.tv_coupon, R.id.tv_contact_seller, R.id.iv_seller_avatar, R.id.arr_right, R.id.tv_seller_name})
    public void onClick(View view) {
        // The default branch handles taps on the avatar, arrow and name, and opens the seller home
        // page with the seller's id and name.
        switch (view.getId()) {
            default:
                ShoppingCartLogger.getInstance().logSellerClick(String.valueOf(seller.id));
                UmengEventUtil.onEvent(getContext(), "b_btn_seller_f_s_c_click");
                WebNavigator.getInstance().openSellerHome(getContext(), String.valueOf(seller.id),
                        seller.name);
                break;
            case R.id.tv_contact_seller:
                ShoppingCartLogger.getInstance().logContactSellerClick(String.valueOf(seller.id));
                UmengEventUtil.onEvent(getContext(), "b_btn_contact_s_f_s_c_click");
                MsgHelper.startChatActivity(getContext(), String.valueOf(seller.id), (Object) null);
                break;
            case R.id.tv_coupon:
                UmengEventUtil.onEvent(getContext(), "b_btn_coupon_f_s_c_click");
                ShoppingCartLogger.getInstance().logCouponClick(String.valueOf(seller.id));
                clearSelection();
                break;
        }
    }

    private void clearSelection() {
        // The cast requires this view to be hosted directly in a CartActivity context. Any other
        // context throws ClassCastException.
        final CartActivity activity = (CartActivity)getContext();
        // setStatus(1) runs before the request. Both the success and the failure callbacks call
        // activity.clearSelection(), so the activity gets the matching call whichever way the
        // fetch ends.
        activity.setStatus(1);
        LiveRequestManager.getInstance().fetchCouponItems(String.valueOf(seller.id),
                new BaseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        activity.clearSelection();
                        CouponItems items = (CouponItems)o;
                        Bundle b = new Bundle();
                        b.putSerializable("dialog://coupon_list", (Serializable)items.coupons);
                        CouponFragment.newInstance(b).showIn((Activity)CartSellerView.this.getContext());
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        activity.clearSelection();
                    }
                });

    }

    /**
     * The item's data must be a CartSeller. An index of 1 hides the top spacer, so that row has no
     * gap above it.
     */
    public void bindData(ListItem seller, int index) {
        this.seller = (CartSeller)seller.getData();
        setChecked(this.seller.checked);
        topSpacer.setVisibility(index == 1 ? GONE : VISIBLE);
        refresh();

    }

    private void refresh() {
        // The divider and the coupon button both depend on hasCoupons, so they appear and hide
        // together.
        lineView.setVisibility(seller.hasCoupons ? VISIBLE : GONE);
        tvCoupon.setVisibility(seller.hasCoupons ? VISIBLE : GONE);
        viewSellerCountry.setCountryInfo(seller.country, seller.flag);
        ImageLoadUtils.displayOriginalSize(seller.avatar, ivSellerAvatar);
        tvSellerName.setText(seller.name);
    }

    /**
     * Reads the view's own flag through isChecked rather than the seller model, so it matches
     * whatever setChecked or the check button last set.
     */
    public void updateCheckIcon() {
        checkBtn.setImageResource(
                isChecked() ? R.drawable.icon_checked : R.drawable.icon_unchecked);
    }
}
