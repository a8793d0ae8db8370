/*
 * Shows a cart icon with an item-count badge. Tapping it notifies an optional tracking callback,
 * then opens CartActivity for a logged-in user or the login flow otherwise. The badge follows
 * CartManager's cart data and refreshes on build, on each ActionCART_COUNT_CHANGE local broadcast
 * and on reattach. The receiver is registered in init, released and nulled on detach, and
 * registered again by onAttachedToWindow only when it is null.
 */
package com.mimevio.shop.reconstract.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.manager.CartManager;
import com.mimevio.shop.reconstract.cart.channel.model.AddToCartEntity;
import com.mimevio.shop.reconstract.cart.channel.ui.CartActivity;
import com.mimevio.shop.reconstract.skin.SkinManager;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.msg.widgets.CountView;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

import java.lang.ref.WeakReference;

public class ShoppingCartView extends LinearLayout {

    @BindView(R.id.msg_count)
    CountView msgCount;

    @BindView(R.id.iv_shopping_cart)
    public ImageView cart_IV;

    /**
     * Null between detach and the next attach; onAttachedToWindow uses that to decide whether to
     * register again.
     */
    CartCountBroadcastReceiver cartReceiver;

    public ShoppingCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShoppingCartView(Context context) {
        super(context);
        init(context);
    }

    private TrackCallbacks loggerCallback;

    /**
     * Cleared on detach, so it must be set again after reattach for clicks to keep being logged.
     */
    public void setYLoggerCallback(TrackCallbacks loggerCallback) {
        this.loggerCallback = loggerCallback;
    }

    private void init(final Context context) {
        inflate(context, R.layout.layout_shopping_cart, this);
        // Binding comes before the listener and the refresh because refreshCartCount reads
        // msgCount.
        ButterKnife.bind(this, this);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggerCallback != null) {
                    loggerCallback.onCartViewClicked();
                }
                if (AccountController.getInstance().isLoggedIn()) {
                    getContext().startActivity(new Intent(getContext(), CartActivity.class));
                } else {
                    AccountController.getInstance().gotoLogin(getContext(),false);
                }
            }
        });
        refreshCartCount();
        // Registered here and released on detach; a view attached again after detaching
        // registers again.
        cartReceiver = new CartCountBroadcastReceiver(this);
        LocalBroadcasts.registerActions(cartReceiver, "ActionCART_COUNT_CHANGE");
    }

    /**
     * 刷新购物车图标
     */
    public void refreshCartCount() {
        // msgCount is null before binding and after the binding's unbind, so the refresh is
        // skipped then.
        if (msgCount == null) {
            return;
        }
        AddToCartEntity entity = CartManager.getInstance().getAddToCartData();
        // No cart data leaves the badge as it was. A positive total sets the count, and zero or
        // below hides it.
        if (entity != null) {
            //设置购物车数量
            if (entity.totalNum > 0) {
                msgCount.setCount(entity.totalNum);
            } else {
                msgCount.setVisibility(GONE);
            }
        }
    }

    public void setHighlightTheme() {
        // The highlight theme uses a pink badge with white text and the white bag icon.
        // setDefaultTheme switches back to resource colors and the gray icon.
        msgCount.setBgColor(Color.parseColor("#fba1a1"));
        msgCount.setTextColor(Color.parseColor("#FFFFFF"));
        cart_IV.setImageResource(R.drawable.icon_cart_bag_white);
    }

    public void setDefaultTheme() {
        msgCount.setBgColor(getResources().getColor(R.color.color_c9));
        msgCount.setTextColor(getResources().getColor(R.color.color_c12));
        cart_IV.setImageResource(R.drawable.icon_cart_bag_gray);
    }

    public void setSellerCartIcon() {
        cart_IV.setImageResource(R.drawable.top_seller_cart);
    }

    public void loadCartIcon(String url) {
        ImageLoadUtils.displayImage2(url,cart_IV);
    }

    public void setMsgBgColor(String color) {
        msgCount.setBgColor(SkinManager.parseSkinColor(color));
    }

    public void setMsgTextColor(String color) {
        msgCount.setTextColor(SkinManager.parseSkinColor(color));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cartReceiver == null) {
            cartReceiver = new CartCountBroadcastReceiver(this);
            LocalBroadcasts.registerActions(cartReceiver, "ActionCART_COUNT_CHANGE");
            // Refreshing on reattach picks up cart changes broadcast while the view was detached.
            refreshCartCount();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters and then nulls the receiver, so the next attach registers a new one.
        LocalBroadcasts.unregister(cartReceiver);
        cartReceiver = null;

        loggerCallback = null;

        super.onDetachedFromWindow();
    }

    static class CartCountBroadcastReceiver extends BroadcastReceiver {

        /**
         * Held weakly so a registered receiver does not keep the view alive. Once the view is
         * collected, onReceive does nothing.
         */
        WeakReference<ShoppingCartView> mLocalShoppingCartView;

        public CartCountBroadcastReceiver(ShoppingCartView shoppingCartView) {
            mLocalShoppingCartView = new WeakReference<ShoppingCartView>(shoppingCartView);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mLocalShoppingCartView == null || mLocalShoppingCartView.get() == null) {
                return;
            }
            mLocalShoppingCartView.get().refreshCartCount();
        }
    }

}
