package com.mimevio.shop.reconstract.cart.pay.manager;

import android.content.Context;
import android.content.Intent;

import com.mimevio.shop.reconstract.cart.order.model.OrderProductDataItem;
import com.mimevio.shop.reconstract.cart.pay.ui.PayCashierDeskForBalanceActivity;
import com.mimevio.shop.reconstract.cart.pay.ui.PayCashierDeskForDepositActivity;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;

import java.io.Serializable;
import java.util.List;

/**
 * 其他工具类
 *
 */
public class CartUtils {

    /**购物车来源*/
    public static final int ORDER_PLATFORM_SAOHUO = 1;

    /**
     * isSaoHuo and isM2C compare a platform value against these two codes; any other value matches
     * neither.
     */
    public static final int ORDER_PLATFORM_M2C = 2;


    /**
     * 支付结果
     */

    public static final int PAY_RESULT_CODE_SUCC = 1001;
    public static final int PAY_RESULT_CODE_FAIL = 1002;

    public static boolean isSaoHuo(int orderPlatform){
        return (orderPlatform == ORDER_PLATFORM_SAOHUO) ;
    }

    public static boolean isM2C(int orderPlatform){
        return (orderPlatform == ORDER_PLATFORM_M2C);
    }



    /**
     * 去保证金支付
     * @param context
     * @param orderId
     */
    public static void goToPayCashierDeskForDepositActivity(Context context, String orderId){
        Intent in = new Intent(context, PayCashierDeskForDepositActivity.class);
        in.putExtra("extras://orderid", orderId);
        context.startActivity(in);
    }

    public static void goToPayCashierDeskForBalanceActivity(Context context, String orderId,
                                                            List<OrderProductDataItem> productList){
        // The balance cashier desk is not opened at all for a null or empty product list, and the
        // caller gets no signal.
        if (productList == null || productList.size() == 0){
            return;
        }
        Intent in = new Intent(context, PayCashierDeskForBalanceActivity.class);
        in.putExtra("extras://orderid", orderId);
        // The list is stored under ProductDataItem's class name as the key. Because of the cast,
        // the caller's list must be Serializable (an ArrayList is), or a ClassCastException is
        // thrown.
        in.putExtra(ProductDataItem.class.getName(), (Serializable)productList);
        context.startActivity(in);
    }



    public static void toBuy(ProductDataItem productDataItem){

    }





    /**
     * 判断现金券是不是即将过期
     * @return
     */
    public static boolean isCouponSoonExpire(String expireTime){
        return false;
    }

}
