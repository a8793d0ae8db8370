/*
 * Represents one cart product, read from JSON and stored by ORMLite in table_cart. Only scId, the
 * id column cartProdId, and checked, the column checkSate, are database fields. Saving therefore
 * keeps only each item's selection state, and the rest comes from the server. The product id is
 * read from the JSON key productId.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "table_cart")
public class CartProdEntity implements Serializable
{

    //-- 基础数据
    /** scId */
    @DatabaseField(columnName = "cartProdId", id = true, canBeNull = false)
    public String  scId;

    /** 商品id */
    @SerializedName("productId")
    public String  id;

    public int     productType;

    public String  pic;

    public String  description;

    public double  price;

    @DatabaseField(columnName = "checkSate", canBeNull = false)
    public boolean checked;
    /** 购买数量 */
    public int     purchaseNum;

    /** 活动 */
    public int     priceType;

    public String  activityName;
    /** 海淘数据 */
    public int     deliveryType;

    /** 配货及发货说明 */
    public String  deliveryDesc;

    /** 剩余库存数 */
    public int     remainStock;

    /** 商品规格 */
    public String  skuInfo;

    /** 是否预售 1=预售0=现货（现货字段为空） */
    public boolean isPreSale;

    /** 秒杀剩余时间（秒） */
    public long    restTime;

    /** 0=关税待定 1=关税含税 2=关税不含税 */
    public int     tariffType;

    /** 商家 */
    public int     sellerId;

    //--修改数据

    /** 小蜜特 */
    public boolean isPspProduct;

    /** 是否可退货退款，1：可退货退款，0：不可退货退款 */
    public int refundType;

    /** 是否切片 默认为false */
    public boolean isSingleCatalog= false;

    /**
     * Sent with purchaseNum as a SimpleEntity when checked products go to the price and stock
     * check.
     */
    public String  catalogId;

    public String  version;

    /** 商品状态 0 正常售卖 ，1 商品不在售卖列表中，2.商品缺货,3.商品失效 */
    public int     state;

    /** 商品库存详情 */
    public String stockDesc;

    /** 是否显示商品快照 */
    public boolean showSnapshot;

    public String  preSaleDesc;
}
