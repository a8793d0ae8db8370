package com.mimevio.shop.ui.msg.model;

import java.io.Serializable;

public class ChatOrderItem implements Serializable {

    /**
     * 订单编号
     */
    public String OrderId;

    /**
     * 包含几种产品
     */
    public int ProductsNum;

    /**
     * 产品图片
     */
    public String ProductPic;

    /**
     * 产品描述
     */
    public String ProductDes;

    /**
     * 全款时，实际应付总额；定金时，定金总额
     */
    public double TotalPrice;

    /**
     * 尾款部分的总额
     */
    public double TailAmount;

    /**
     * 货物总额
     */
    public double Price;

    /**
     * 交易类型（现货，预订，代购）
     */
    public int PriceType;

    /**
     * 免税类型（包邮/不包邮，免税/不免税)
     */
    public int TariffType;

    /**
     * CNY = 156; HKD = 344; MOP = 446; TWD = 158;
     */
    public String Catalog;

    /**
     * 交易幣值
     */
    public double ActuallyPrice;

    /**
     * 运费
     */
    public double Freight;

    /**
     * 定金
     */
    public double Earnest;

    /**
     * 物流新状态
     */
    public String LogisticsNewStatus;

    /**
     * 下单时间
     */
    public String OrderTime;

    /**
     * 添加时间
     */
    public String AddTime;

    /**
     * 订单交易状态 2 ：（定金）待付尾款 3：全款交易成功 4：（定金）待发货; 15:（定金）代发货;
     * 5：已发货（全款（待收货）和订金（待收尾款）） 6：货到付款(货到付款是代收服务，代收的钱还是要退给买家的) 8：交易关闭
     */
    public int TradingStatus;

    /**
     * 交易状态
     */
    public String TradingStatusText;

    /**
     * 已付金额
     */
    public double PaidAmount;

    /**
     * 是否定金全款
     */
    public boolean PaidInFull;

    /**
     * 新版本名 1为新版本
     */
    public int Version = 0;

    /**
     * 产品编号
     */
    public String ProductId;

    /**
     * 卖家编号
     */
    public String SellerId;

    /**
     * 卖家备注
     */
    public String Remarks;
    
    /**
     * 买家留言
     */
    public String LeaveWord;
    
    /**
     * 发货方式 0 保税区直接发货, 1 国内发货
     */
    public int DistributionType;
    
    /**
     * 发货方式文本
     */
    public String DistributionTypeText;

    /**
     * 0:ios, 1:安卓，2:pc，3:m站
     */
    public int Platform = 1;
    
    /**
     * 是否包含多个商品
     */
    public boolean IsMultiProduct;
    
    /**
     * 订单总金额
     */
    public double OrderTotalPrice;
    
    /**
     * 产品件数
     */
    public int ProductCount;
    
    /**
     * 是否可以本地退款 4则支持本地退款
     */
    public int LocalReturn;
    
    /**
     * 是否是营销活动产品
     */
    public boolean IsActivityProduct;
    
    /**
     * 是否包邮
     */
    public boolean FreeShipping;
}
