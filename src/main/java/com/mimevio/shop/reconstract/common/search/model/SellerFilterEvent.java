/*
 * Serializable event that carries the chosen country and delivery ids as ints.
 */
package com.mimevio.shop.reconstract.common.search.model;

import java.io.Serializable;

public class SellerFilterEvent implements Serializable {

    public int curCountryId;
    public int curDeliveryId;
}
