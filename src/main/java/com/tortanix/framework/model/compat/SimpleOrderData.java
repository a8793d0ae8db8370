package com.tortanix.framework.model.compat;

import java.io.Serializable;
import java.util.List;

/**
 * An order as the framework passes it between screens (copied from the app's order model).
 */
public class SimpleOrderData implements Serializable {
    public String id;
    public List<SellerOrder> sellerOrderList;
}
