/*
 * Serializable seller record made of public fields, nearly all strings. BeConcerned is a boolean
 * and HasSuccessOrder is an int, while showSellerLive starts as false.
 */
package com.mimevio.shop.reconstract.common.seller.model;

import java.io.Serializable;

public class SellerInfoDataItem implements Serializable {
  public String Seller;
  public String SellerId;
  public String Logo;
  public String Flag;
  public String Country;
  public String CountryId;
  public String ActivityId;
  public String ActivityName;
  public String BeginTime;
  public String EndTime;
  public String ActivityCount;
  public String TotalProductCount;
  public String FollowUserNum;
  public boolean BeConcerned;
  public String ShopAddress;
  public int HasSuccessOrder;

  public boolean showSellerLive = false;
}
