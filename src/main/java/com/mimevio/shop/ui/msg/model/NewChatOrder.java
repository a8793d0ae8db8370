package com.mimevio.shop.ui.msg.model;

import java.io.Serializable;
import java.util.List;

/**
 * Newer order card format; OrderVersionParser picks this class when Version is not 0.
 */
public class NewChatOrder implements Serializable {
    public String OrderId;
    public String OrderGroupId;
    public int TradingStatus;
    public int TotalProductCount;
    public double ExpectedTotalPayAmount;
    public double CouponAmount;
    public boolean PaidInFull;//是否全额支付
    public boolean SendMine;  //是否己方发出
    public int Platform;
    public List<ChatOrderProd> Products;
    public int Version = 1;  //默认1
}
