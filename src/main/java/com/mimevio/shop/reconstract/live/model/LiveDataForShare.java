/*
 * Serializable bundle holding the seller's name and id, the activity id, and the country's name
 * and id, all as strings.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;

public class LiveDataForShare implements Serializable {
    /**
     * sellerName.
     */
    public String sellerName;
    /**
     * liveId.
     */
    public String liveId;
    /**
     * sellerId.
     */
    public String sellerId;
    /**
     * country.
     */
    public String country;
    /**
     * countryId.
     */
    public String countryId;
}
