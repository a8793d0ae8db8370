/*
 * A seller summary that Gson fills from the JSON keys SellerId, Seller and Logo into the id, name
 * and icon fields.
 */
package com.mimevio.shop.reconstract.web.model;

import com.google.gson.annotations.SerializedName;

public class SimpleSeller {
  @SerializedName("SellerId")
  public int sellerId;
  @SerializedName("Seller")
  public String sellerName;
  @SerializedName("Logo")
  public String sellerIcon;
}
