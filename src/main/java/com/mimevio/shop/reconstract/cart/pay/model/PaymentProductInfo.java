/*
 * Serializable product line of a payment, with helpers that derive display data from its fields.
 * isPayPalEnable rejects the two bonded delivery types. getWrappedProductDesc and getTariffType
 * both branch on FreeShipping and TariffType: the first returns icon badges followed by the
 * description text, and the second returns a numeric tag.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.model.ConfigValue;
import com.tortanix.framework.ui.deliverytype.DeliveryTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentProductInfo implements Serializable {
    public boolean SupportLocalRefund;
    public boolean ShangouOrder;
    public String Catalog;

    public String ProductId;
    public String ProductDes;
    public int ProductNum;

    public int PriceType;
    public double Price;
    public double ActuallyPrice;
    public double Freight;
    public double Earnest;

    public List<String> ProductPic;

    public int DeliveryMethod;

    public boolean FreeShipping;
    public int TariffType;

    public boolean IsFav;

    public boolean IsActivityProduct; // 判断是不是活动的商品
    public boolean IsAccountAmount;


    /**
     * Unknown delivery codes are allowed; only the two bonded types return false.
     */
    public boolean isPayPalEnable() {
        DeliveryTypeEnum type = DeliveryTypeEnum.getByCode(DeliveryMethod);
        //如果是保税仓发货 禁止paypal支付
        if (type == DeliveryTypeEnum.BondedDelivery || type == DeliveryTypeEnum.XloboBondedDelivery) {
            return false;
        }
        return true;
    }

    //商品描述
    public ArrayList<ConfigValue> getWrappedProductDesc() {
        // Free shipping with TariffType 0 gives the postage-and-tax icon, and free shipping
        // otherwise gives the postage icon. Paid shipping with TariffType 0 gives the tax icon,
        // and paid shipping otherwise gives no icon. The description text is always the last
        // entry.
        ArrayList<ConfigValue> subList = new ArrayList<>();
        if (FreeShipping) {
            //免邮包含关税的 商品
            if (this.TariffType == 0) {
                ConfigValue value = new ConfigValue(R.drawable.icon_mode_postage_tax);
                subList.add(value);
            } else {
                ConfigValue value = new ConfigValue(R.drawable.icon_mode_postage);
                subList.add(value);
            }
        } else {
            if (this.TariffType == 0) {
                ConfigValue value = new ConfigValue(R.drawable.icon_mode_tax);
                subList.add(value);
            }
        }
        subList.add(new ConfigValue(this.ProductDes));
        return subList;
    }

    public String getProductFirstPicUrl() {
        // An empty list gives an empty string; a null ProductPic throws NullPointerException.
        return this.ProductPic.size() > 0 ? this.ProductPic.get(0) : "";
    }

    /**
     * Assigned only inside getTariffType, and reset to 0 at the start of each call.
     */
    int tariffType;

    /**
     * Returns 3 for free shipping with TariffType 0, 1 for free shipping otherwise, 2 for paid
     * shipping with TariffType 0, and 0 otherwise, matching the icon choice in
     * getWrappedProductDesc.
     */
    public int getTariffType() {
        tariffType = 0;
        if (FreeShipping) {
            //免邮包含关税的 商品
            if (this.TariffType == 0) {
                tariffType = 3;
            } else {
                tariffType = 1;
            }
        } else {
            if (this.TariffType == 0) {
                tariffType = 2;
            }
        }
        return tariffType;
    }

}
