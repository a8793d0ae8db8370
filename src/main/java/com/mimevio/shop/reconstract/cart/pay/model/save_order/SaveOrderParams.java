/*
 * Collects the inputs for submitting an order behind plain getters and setters: quantity, discount
 * mode, address id, buyer message, gift amount, catalog id, freight, coupon code, amount to pay,
 * ID card number and whether an ID card is needed. Setters store values as given with no checks,
 * so callers must keep quantities positive and amounts non-negative themselves. It is
 * Serializable, so a filled instance can go into an Intent or Bundle.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import java.io.Serializable;

/**
 * 描述：保存订单参数实体类
 */
public class SaveOrderParams implements Serializable{
    private int purchasenum;//购买数量
    private int discounttype; // 优惠方式
    private String addressid;// 地址id
    private String leaveword;// 卖家留言
    private double usegiftamount;// 礼包可用金额
    /**
     * Starts as null, so getCatalogid returns null until a catalog is set.
     */
    private String catalogid = null;//商品目录id
    private double freight; // 总运费
    /**
     * Starts non-null, unlike catalogid, so getCouponcode returns null only if null is set
     * explicitly.
     */
    private String couponcode = ""; // 优惠码
    private double purchaseprice;// 实付总金额
    private String idcardno;//身份证号码
    private boolean isNeedUploadIDCard;//是否需要提供身份证信息

    public String getIdcardno() {
        return idcardno;
    }

    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
    }

    /**
     * The boolean's accessors are isNeedUploadIDCard and setNeedUploadIDCard; the setter drops the
     * "is".
     */
    public boolean isNeedUploadIDCard() {
        return isNeedUploadIDCard;
    }

    public void setNeedUploadIDCard(boolean isNeedUploadIDCard) {
        this.isNeedUploadIDCard = isNeedUploadIDCard;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public int getPurchasenum() {
        return purchasenum;
    }

    public void setPurchasenum(int purchasenum) {
        this.purchasenum = purchasenum;
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getLeaveword() {
        return leaveword;
    }

    public void setLeaveword(String leaveword) {
        this.leaveword = leaveword;
    }

    public double getUsegiftamount() {
        return usegiftamount;
    }

    public void setUsegiftamount(double usegiftamount) {
        this.usegiftamount = usegiftamount;
    }

    public String getCatalogid() {
        return catalogid;
    }

    public void setCatalogid(String catalogid) {
        this.catalogid = catalogid;
    }

    public int getDiscounttype() {
        return discounttype;
    }

    public void setDiscounttype(int discounttype) {
        this.discounttype = discounttype;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getPurchaseprice() {
        return purchaseprice;
    }

    public void setPurchaseprice(double purchaseprice) {
        this.purchaseprice = purchaseprice;
    }
}
