package com.tortanix.framework.model.cart;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * The answer of adding several products to the cart: the ones added and the ones sold out.
 */
public class BatchAddCartResult extends NewBaseResult {
    public boolean success;
    public List<SimplicityCartModel> prodList;
    public List<SimplicityCartModel> invalidProdList;
}
