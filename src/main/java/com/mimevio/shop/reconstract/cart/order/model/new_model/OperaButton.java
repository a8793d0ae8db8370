/*
 * Serializable button entry holding a type, an operation id and display text.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

import java.io.Serializable;

public class OperaButton implements Serializable{

    public int type;
    public String operationId;
    public String text;
}
