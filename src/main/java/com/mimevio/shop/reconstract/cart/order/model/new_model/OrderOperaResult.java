/*
 * Response to an order action, carrying the order id and state, an operation id, one boolean per
 * action kind and the refreshed button list. When a pay countdown finishes, the detail screen
 * compares operationId with its own order id to tell whether the event concerns the order it
 * shows.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * {
 * "success":true, 
 * "msg":"", 
 * "msgCode":0, 
 * "id":"12345678", 
 * "stateCode":1, 
 * "stateText":"交易关闭", 
 * "operationId":"4566788", 
 * "cancelResult":true, 
 * "receiveResult":false, 
 * "delayReceiveResult":false, 
 * "evaluatedResult":false, 
 * "operaButtons"
 * }
 */
public class OrderOperaResult extends NewBaseResult{

	/**
	 * 订单号
	 */
	public String id;
	
	
	public int stateCode;
	
	public String stateText;
	
	/**
	 * 操作ID
	 */
	public String operationId;
	
	
	public boolean cancelResult;
	
	public boolean receiveResult;
	
	public boolean delayReceiveResult;
	
	public boolean evaluatedResult;
	
	public List<OperaButton> operaButtons;
	
	public boolean success;
	
}
