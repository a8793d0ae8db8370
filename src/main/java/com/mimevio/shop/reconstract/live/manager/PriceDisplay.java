/*
 * Decides once, in the constructor, which of three prices a TextView shows and which badge image
 * appears beside it. The choice depends on login state, which price strings parse to positive
 * numbers, the followed flag and guestType. resolveUserType makes that choice and calls one of the
 * show methods, which write the formatted price and set the badge. The resulting user type is kept
 * privately.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.PriceTypeUtils;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.utils.NumberUtils;

public class PriceDisplay {

    public PriceDisplay(final TextView priceView, final ImageView badgeView, final String normalPrice,
                        final String vipPrice, final String newGuestPrice, final boolean followed, final int guestType) {

        this.compact = false;
        // This default is overwritten by the resolveUserType result two statements later.
        this.userType = PriceTypeUtils.UserType.NORMAL;
        this.priceView = priceView;
        this.badgeView = badgeView;
        this.normalPrice = normalPrice;
        this.vipPrice = vipPrice;
        this.newGuestPrice = newGuestPrice;
        // The show methods run during construction, so they see compact as false and unit not yet
        // set.
        this.userType = this.resolveUserType(NumberUtils.toDouble(normalPrice), NumberUtils.toDouble(vipPrice), NumberUtils.toDouble(newGuestPrice), followed, guestType);

    }


    TextView priceView;

    ImageView badgeView;

    String normalPrice;

    String vipPrice;

    String newGuestPrice;

    /**
     * Passed to NumberUtils.formatPrice along with whichever price is shown.
     */
    String unit;

    /**
     * When true, the show methods use the 66-wide badge drawables instead of the 72-wide corner
     * ones.
     */
    boolean compact;

    private PriceTypeUtils.UserType userType;

    /**
     * For a logged-in user a positive vip price takes precedence. Example: vip 9.9, newGuest 0,
     * guestType 1, followed false gives the normal price but returns FOLLOW_ENJOY_VIP. When logged
     * out, a positive newGuest price beats a positive vip price.
     */
    public PriceTypeUtils.UserType resolveUserType(final double normal, final double vip, final double newGuest, final boolean followed, final int guestType) {
        PriceTypeUtils.UserType userType;
        if (AccountController.getInstance().isLoggedIn()) {
            // The condition holds exactly when vip is positive; the newGuest half adds no case.
            if ((vip > 0.0 && newGuest > 0.0) || vip > 0.0) {
                // A guestType of 0 allows the new-guest price and otherwise shuts it out.
                if (guestType == 0) {
                    if (newGuest > 0.0) {
                        this.showNewGuestPrice();
                        userType = PriceTypeUtils.UserType.NEW_GUEST;
                    } else {
                        this.showNormalPrice();
                        userType = PriceTypeUtils.UserType.NORMAL;
                    }
                } else if (followed) {
                    this.showVipPrice();
                    userType = PriceTypeUtils.UserType.VIP;
                } else {
                    this.showNormalPrice();
                    userType = PriceTypeUtils.UserType.FOLLOW_ENJOY_VIP;
                }
            } else if (newGuest > 0.0) {
                if (guestType == 0) {
                    this.showNewGuestPrice();
                    userType = PriceTypeUtils.UserType.NEW_GUEST;
                } else {
                    this.showNormalPrice();
                    userType = PriceTypeUtils.UserType.NORMAL;
                }
            } else {
                this.showNormalPrice();
                userType = PriceTypeUtils.UserType.NORMAL;
            }
        } else if (vip > 0.0 || newGuest > 0.0) {
            if (newGuest > 0.0) {
                this.showNewGuestPrice();
                userType = PriceTypeUtils.UserType.NEW_GUEST;
            } else {
                this.showVipPrice();
                userType = PriceTypeUtils.UserType.VIP;
            }
        } else {
            this.showNormalPrice();
            userType = PriceTypeUtils.UserType.NORMAL;
        }
        return userType;
    }

    public void showNormalPrice() {
        this.priceView.setText(NumberUtils.formatPrice(this.normalPrice, this.unit));
        // badgeView may be null; the normal price always hides the badge when there is one.
        if (this.badgeView != null) {
            this.badgeView.setVisibility(View.GONE);
        }
    }

    public void showVipPrice() {
        this.priceView.setText(NumberUtils.formatPrice(this.vipPrice, this.unit));
        if (this.badgeView != null) {
            this.badgeView.setVisibility(View.VISIBLE);
            if (this.compact) {
                this.badgeView.setImageResource(R.drawable.icon_price_vip_66x30);
            } else {
                this.badgeView.setImageResource(R.drawable.icon_price_vip_corner_72x30);
            }
        }
    }

    public void showNewGuestPrice() {
        this.priceView.setText(NumberUtils.formatPrice(this.newGuestPrice, this.unit));
        if (this.badgeView != null) {
            this.badgeView.setVisibility(View.VISIBLE);
            if (this.compact) {
                this.badgeView.setImageResource(R.drawable.icon_price_new_customer_66x29);
            } else {
                this.badgeView.setImageResource(R.drawable.icon_price_new_customer_corner_72x30);
            }
        }
    }
}
