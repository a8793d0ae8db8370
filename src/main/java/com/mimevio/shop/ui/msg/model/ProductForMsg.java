package com.mimevio.shop.ui.msg.model;

import java.io.Serializable;
import java.util.List;

/**
 * Field names match the JSON keys exactly, because they carry no SerializedName.
 */
public class ProductForMsg implements Serializable {
    public boolean FreeShipping;
    public boolean isM2CProduct;
    public int TariffType;
    public int PriceType;
    public String ProductId;
    public String ProductDesc;
    public String VipPrice;
    public String Price;
    public String NewGuestPrice;
    public String SellerId;
    public List<String> ProductPics;
}
