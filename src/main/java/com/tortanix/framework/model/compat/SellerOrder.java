package com.tortanix.framework.model.compat;

import java.io.Serializable;
import java.util.List;

/**
 * The part of an order that one seller ships.
 */
public class SellerOrder implements Serializable {
    public SellerInfo sellerInfo;
    public List<SubOrder> subOrderList;

    public static class SellerInfo implements Serializable {
        public String id;
    }
}
