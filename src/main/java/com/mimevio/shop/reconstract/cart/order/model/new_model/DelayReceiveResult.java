/*
 * NewBaseResult subclass carrying an id, state code and text, a message and operation buttons.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

public class DelayReceiveResult extends NewBaseResult{
	
	public String id;
	
    public  int stateCode;

    public String stateText;

    public String message;
    
    public List<OperaButton> operaButtons;

}
