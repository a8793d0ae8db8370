package com.mimevio.shop.reconstract.cart.pay.manager;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mimevio.shop.reconstract.cart.order.model.OrderProductDataItem;
import com.mimevio.shop.reconstract.cart.pay.ui.PayCashierDeskForBalanceActivity;
import com.mimevio.shop.reconstract.cart.pay.ui.PayCashierDeskForDepositActivity;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;
import com.tortanix.framework.model.StaticConfigEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayCashierHelper {


    public static boolean isPlatformOne(int platform) {
        return platform == 1;
    }

    public static boolean isPlatformTwo(int platform) {
        return platform == 2;
    }


    public static void openDepositCashier(Context context, String orderId) {
        Intent i = new Intent(context, PayCashierDeskForDepositActivity.class);
        i.putExtra("extras://orderid", orderId);
        context.startActivity(i);
    }


    public static void openBalanceCashier(Context context, String orderId, List<OrderProductDataItem> products) {
        // Opens nothing for a null or empty product list, so the balance cashier is only started
        // with at least one product.
        if (products == null || products.size() == 0) return;

        Intent i = new Intent(context, PayCashierDeskForBalanceActivity.class);
        i.putExtra("extras://orderid", orderId);
        // The extra key is ProductDataItem's class name, so the receiver must read it with that
        // same key; the cast throws ClassCastException if the passed List implementation is not
        // Serializable.
        i.putExtra(ProductDataItem.class.getName(), (Serializable) products);
        context.startActivity(i);
    }

    /**
     * The order is fixed: type 1 first, type 2 only with a valid Wechat client, and type 50 last,
     * so the list holds two or three entries.
     */
    public static List<StaticConfigEntity.PayType> buildPayTypes() {
        List<StaticConfigEntity.PayType> typeList = new ArrayList<>();
        StaticConfigEntity.PayType type1 = new StaticConfigEntity.PayType();
        type1.type = 1;
        typeList.add(type1);

        if (isWechatClientValid()) {
            StaticConfigEntity.PayType type2 = new StaticConfigEntity.PayType();
            type2.type = 2;
            typeList.add(type2);
        }
        StaticConfigEntity.PayType type50 = new StaticConfigEntity.PayType();
        type50.type = 50;
        typeList.add(type50);
        return typeList;
    }

    public static boolean isWechatClientValid() {
        return ShareSDK.getPlatform(Wechat.NAME).isClientValid();
    }
}
