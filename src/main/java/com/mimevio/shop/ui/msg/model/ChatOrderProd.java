package com.mimevio.shop.ui.msg.model;

import java.io.Serializable;

public class ChatOrderProd implements Serializable {

	public static final long serialVersionUID = 8607324404045612381L;

	public String ProductId;

	public String ProductPic;
	public String ProductTitle;
	public String PropertyInfo;
	public double Price;
	public double ActuallyPrice;
	// 全款or定金
	public int PriceType;

	public int TariffType;

	public int ProductNum;

	// 物流方式 1是NoGoodsNoPay
	public int LogisticsType;
    
    // 是否免运费
    public boolean FreeShipping;
    
    // 是否退款中
    public boolean ProductRefund;
    
    // 退款渠道
    public int ProductRefundChannel;

}
