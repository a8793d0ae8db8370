/*
 * Response model with one flag that is true when an ID card number is required but has not been
 * filled in.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * 是否需要身份证
 * 
 * 
 */
public class AddressHaveIDCardNumResult extends NewBaseResult {

    public boolean isNeedIDCardNum;// 是否需要身份证号码---true 需要但未填写，false 不需要或已填写.

}
