package com.tortanix.framework.model.cart;

import java.io.Serializable;

/**
 * A product in the answer of a batch add to the cart.
 */
public class SimplicityCartModel implements Serializable {
    public String scId;
    public String productId;
    public String productName;
    public String pic;
}
