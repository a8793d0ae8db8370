/*
 * Picks one of three prices (normal, VIP or new-guest) for a product and shows it in a text view,
 * with an optional badge icon, and records which price type was chosen. Each constructor stores
 * the views and the price strings, parses the strings to doubles, and runs setPriceViewStyle once.
 * That method decides from login state, purchase history and shop-follow status. It then calls one
 * of the show methods, and those methods read the stored string fields, not the doubles. The
 * returned UserType is kept so that callers can read it through getUserType.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.NumberUtils;
import com.mimevio.shop.reconstract.common.PriceTypeUtils;
import com.mimevio.shop.reconstract.common.PriceTypeUtils.UserType;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;

public class MultiPriceController {
    TextView mPriceView_TV;
    ImageView mPirceIcon_IV;
    String price;
    String vipPrice;
    String newGuestPrice;
    /**
     * Passed with every price string to NumberUtils.toColoredHtml. It is null unless code in the
     * same package assigns it before a show method runs.
     */
    String textColor = null;
    /**
     * Picks the badge drawable in showVipPrice and showNewGuestPrice: true selects the 66-wide
     * images and false selects the corner 72-wide ones.
     */
    boolean isSetRectCorner = false;
    /**
     * Holds the type chosen during construction. Later direct calls to setPriceViewStyle return a
     * type but do not update this field.
     */
    private UserType userType = UserType.NORMAL;

    public MultiPriceController(TextView priceTv, ImageView priceIv, String price,
                                String vipPrice, String newGuestPrice, boolean BeConcerned, int
                                        HasSuccessOrder) {
        this.mPriceView_TV = priceTv;
        this.mPirceIcon_IV = priceIv;
        this.price = price;
        this.vipPrice = vipPrice;
        this.newGuestPrice = newGuestPrice;
        // The doubles are used only for the comparisons; the text shown is the original string, so
        // "99.00" is displayed as given, not reformatted.
        userType = setPriceViewStyle(NumberUtils.parseDoublePrice(price), NumberUtils.parseDoublePrice(vipPrice),
                NumberUtils.parseDoublePrice(newGuestPrice), BeConcerned, HasSuccessOrder);
    }

    public MultiPriceController(boolean isSetRectCorner, TextView priceTv, ImageView priceIv,
                                String price,
                                String vipPrice, String newGuestPrice, boolean BeConcerned, int
                                        HasSuccessOrder) {
        this.isSetRectCorner = isSetRectCorner;
        this.mPriceView_TV = priceTv;
        this.mPirceIcon_IV = priceIv;
        this.price = price;
        this.vipPrice = vipPrice;
        this.newGuestPrice = newGuestPrice;
        userType = setPriceViewStyle(NumberUtils.parseDoublePrice(price), NumberUtils.parseDoublePrice(vipPrice),
                NumberUtils.parseDoublePrice(newGuestPrice), BeConcerned, HasSuccessOrder);
    }

    public UserType getUserType() {
        return userType;
    }

    /**
     * Applies the chosen price to the views as a side effect and returns its type. For example, a
     * logged-in user with vipPrice 99, newGuestPrice 0, HasSuccessOrder 2 and BeConcerned false
     * falls through to showNormalPrice and gets FOLLOW_ENJOY_VIP. Only a value of exactly 0 for
     * HasSuccessOrder counts as "never bought".
     */
    public UserType setPriceViewStyle(double price, double vipPrice, double newGuestPrice, boolean
            BeConcerned,
                                      int HasSuccessOrder) {
        UserType type;
        if (AccountController.getInstance().isLogin()) {
            //登录态
            if (vipPrice > 0.0 && newGuestPrice > 0.0 || vipPrice > 0.0) {
                if (HasSuccessOrder == 0) {//0 没有购买过
                    //没有销售单  优先展示新客价
                    if (newGuestPrice > 0.0) {
                        showNewGuestPrice();
                        type = PriceTypeUtils.UserType.NEW_GUEST;
                    } else {
                        showNormalPrice();
                        type = PriceTypeUtils.UserType.NORMAL;
                    }
                } else {
                    //购买过，已关注店铺展示vip价，未关注展示普通价
                    if (BeConcerned) {
                        showVipPrice();
                        type = PriceTypeUtils.UserType.VIP;
                    } else {
                        showNormalPrice();
                        // The normal price is displayed, but the returned type differs from
                        // NORMAL, so callers can tell that following the shop would unlock the VIP
                        // price.
                        type = PriceTypeUtils.UserType.FOLLOW_ENJOY_VIP;
                    }
                }
            } else if (newGuestPrice > 0.0) {
                if (HasSuccessOrder == 0) {//0 没有购买过
                    //没有销售单  优先展示新客价
                    showNewGuestPrice();
                    type = PriceTypeUtils.UserType.NEW_GUEST;
                } else {
                    showNormalPrice();
                    type = PriceTypeUtils.UserType.NORMAL;
                }
            } else {
                showNormalPrice();
                type = PriceTypeUtils.UserType.NORMAL;
            }
        } else {//未登录
            // When logged out, the purchase and follow arguments are ignored. A new-guest price
            // wins over a VIP price, and the VIP price is shown whenever it is the only discount.
            if (vipPrice > 0.0 || newGuestPrice > 0.0) {
                //有优惠  优先看新品新客价
                if (newGuestPrice > 0.0) {
                    showNewGuestPrice();
                    type = UserType.NEW_GUEST;
                } else {
                    //没有新品新客价，只有vip价
                    showVipPrice();
                    type = PriceTypeUtils.UserType.VIP;
                }
            } else {
                showNormalPrice();
                type = PriceTypeUtils.UserType.NORMAL;
            }
        }

        return type;
    }

    public void showNormalPrice() {
        mPriceView_TV.setText(NumberUtils.toColoredHtml(price, textColor));
        // The icon view may be null and is then skipped; the text view is used without a check and
        // must be set.
        if (mPirceIcon_IV != null) {
            mPirceIcon_IV.setVisibility(View.GONE);
        }
    }

    public void showVipPrice() {
        mPriceView_TV.setText(NumberUtils.toColoredHtml(vipPrice, textColor));
        if (mPirceIcon_IV != null) {
            mPirceIcon_IV.setVisibility(View.VISIBLE);
            if (isSetRectCorner) {
                mPirceIcon_IV.setImageResource(R.drawable.icon_price_vip_66x30);
            } else {
                mPirceIcon_IV.setImageResource(R.drawable.icon_price_vip_corner_72x30);
            }

        }
    }

    public void showNewGuestPrice() {
        mPriceView_TV.setText(NumberUtils.toColoredHtml(newGuestPrice, textColor));
        if (mPirceIcon_IV != null) {
            mPirceIcon_IV.setVisibility(View.VISIBLE);
            if (isSetRectCorner) {
                mPirceIcon_IV.setImageResource(R.drawable.icon_price_new_customer_66x29);
            } else {
                mPirceIcon_IV.setImageResource(R.drawable
                        .icon_price_new_customer_corner_72x30);
            }
        }
    }


}
