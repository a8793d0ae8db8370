/*
 * Serializable holder for the single success flag of a discount request.
 */
package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

public class DiscountModel implements Serializable {

    public boolean Success;

}
