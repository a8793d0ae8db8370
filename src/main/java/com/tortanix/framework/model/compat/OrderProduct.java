package com.tortanix.framework.model.compat;

import java.io.Serializable;

/**
 * A product of an order.
 */
public class OrderProduct implements Serializable {
    public String id;
    public String catalogId;
    public String pic;
    public String desc;
    public String orderId;
    public String subOrderId;
    public String sellerId;
}
