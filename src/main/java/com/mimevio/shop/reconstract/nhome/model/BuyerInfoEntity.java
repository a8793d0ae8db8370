/*
 * Holds one buyer's details for a horizontal product card: identity, avatar, country and flag,
 * country id and purchase time, serializable with Java serialization.
 */
package com.mimevio.shop.reconstract.nhome.model;

import java.io.Serializable;

/**
 * “首页-精选-猜你喜欢-横版商品”购买人信息（国旗、购买时间）
 */
public class BuyerInfoEntity implements Serializable
{
  public String id;
  public String name;
  public String avatar;

  /** 国名 **/
  public String country;

  /** 国旗url **/
  public String flag;


  /** 购买时间 **/
  public long purchaseTime;

  /** 国家id **/
  public String countryId;
  
  
  
}
