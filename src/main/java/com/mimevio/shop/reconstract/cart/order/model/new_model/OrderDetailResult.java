/*
 * Detail response wrapping one order plus an outer address, which the detail screen copies onto
 * order.address after each load.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

import com.mimevio.shop.reconstract.cart.pay.model.save_order.NewAddressDataItem;
import com.tortanix.framework.http.model.NewBaseResult;

public class OrderDetailResult extends NewBaseResult {

    public OrderDataResult order;

    /**
     * 最外层的收货地址
     */
    public NewAddressDataItem address;
}
