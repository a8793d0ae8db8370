package com.mimevio.shop.reconstract.cart.order.model.new_model;

import java.io.Serializable;

/**
 * [{
                    "name": "已下单",
                    "complete": true
                },
                {
                    "name": "0出头",
                    "complete": false
                },
                {
                    "name": "1出头",
                    "complete": false
                },
                 {
                    "name": "2出头",
                    "complete": false
                }]
 *
 *
 */
public class Step implements Serializable {

	/**
	 * 步骤条名称
	 */
	public String  name;
	
	/**
	 * 是否到达 步骤条的节点
	 */
	public boolean  complete;
}
