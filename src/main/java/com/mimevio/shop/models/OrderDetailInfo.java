/*
 * Holds one order's full detail in four nested sections (order state, product, payment and
 * recipient) plus a server time string, all filled from JSON whose keys are fixed by the
 * @SerializedName annotations. Most nested types only hold values behind getters and setters.
 * ProductInfo adds display helpers that build a free-shipping/tax-included tag and a
 * color-and-size summary. OrderInfo turns a status code into text by calling OrderItem's shared
 * table, so this view and OrderItem show the same wording. No method depends on call order; each
 * getter returns whatever deserialization or a setter last stored.
 */
package com.mimevio.shop.models;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * $完整的订单详情$
 * 
 * @category OrderDetailInfo
 */
public class OrderDetailInfo implements Serializable {

    /**
     * Fixed version id for Java serialization. Changing it makes previously serialized
     * OrderDetailInfo data fail to load as this class.
     */
    private static final long serialVersionUID = 8607324404045612394L;

    /**
     * Order-state section, read from the OrderInfo key. Like the other sections, it stays null
     * when the payload lacks its key, so callers must check it before use.
     */
    @SerializedName("OrderInfo")
    public OrderInfo orderInfo;

    @SerializedName("ProductInfo")
    public ProductInfo productInfo;

    @SerializedName("PayInfo")
    public PayInfo payInfo;

    /**
     * The payload key is spelled RecivedInfo. The annotation has to keep that exact spelling or
     * the recipient section will not be filled.
     */
    @SerializedName("RecivedInfo")
    public RecivedInfo recivedInfo;

    /** 服务器时间 */
    public String serverTime;

    /**
     * Order-state section. The status code and the paidInFull flag together choose the text
     * returned by getOrderStatusDescription.
     */
    public static class OrderInfo implements Serializable {
        @SerializedName("OrderId")
        private String orderId;
        @SerializedName("OrderStatus")
        private int orderStatus;
        @SerializedName("PaidInFull")
        private boolean paidInFull;

        @SerializedName("IsShow")
        private boolean isShow;

        @SerializedName("CreatDateTime")
        private String creatDateTime;

        /**
         * Unlike the other OrderInfo fields, this one is public, so callers can reach it with or
         * without the accessors below.
         */
        @SerializedName("ReceivedTime")
        public String receivedTime;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public boolean isPaidInFull() {
            return paidInFull;
        }

        public void setPaidInFull(boolean paidInFull) {
            this.paidInFull = paidInFull;
        }

        /**
         * Called isIsShow because the field is isShow. Gson binds the IsShow key to the field
         * itself, so this name has no effect on parsing.
         */
        public boolean isIsShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }

        /**
         * Static, so it ignores this instance's fields; callers pass getOrderStatus() and
         * isPaidInFull() themselves. It delegates to OrderItem so both classes map codes the same
         * way. For example, (17, true) gives the awaiting-shipment text and (17, false) the
         * awaiting-balance-request text.
         */
        public static String getOrderStatusDescription(int status, boolean IsPaidInFull) {
            return OrderItem.getOrderStatusDescription(status, IsPaidInFull);
        }

        public String getCreatDateTime() {
            return creatDateTime;
        }

        public void setCreatDateTime(String creatDateTime) {
            this.creatDateTime = creatDateTime;
        }

        public String getReceivedTime() {
            return receivedTime;
        }

        public void setReceivedTime(String receivedTime) {
            this.receivedTime = receivedTime;
        }

    }

    /**
     * Product and seller section. tariffType and freeShipping drive the tag built by
     * getTariffAndShippingTip and shown by getDescriptionWithTariffAndShipping.
     */
    public static class ProductInfo implements Serializable {
        @SerializedName("SellerID")
        private String sellerId;

        @SerializedName("SellerLogoUrl")
        private String sellerLogoUrl;

        @SerializedName("SellerName")
        private String sellerName;

        @SerializedName("ProductId")
        private String productId;
        @SerializedName("Catalog")
        private String catalog;
        @SerializedName("ProductNum")
        private int productNum;
        @SerializedName("ProductPic")
        private String productPic;
        @SerializedName("ProductDes")
        private String productDes;

        @SerializedName("LeaveWord")
        private String leaveWord;

        /**
         * Only the value 0 is tested anywhere in this class; any other number drops the
         * tax-included part of the tag.
         */
        @SerializedName("TariffType")
        private int tariffType;// 0 包税

        @SerializedName("FreeShipping")
        private boolean freeShipping;// true 包邮

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getSellerLogoUrl() {
            return sellerLogoUrl;
        }

        public void setSellerLogoUrl(String sellerLogoUrl) {
            this.sellerLogoUrl = sellerLogoUrl;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getCatalog() {
            return catalog;
        }

        /**
         * 获取商品规格明细
         * 
         * @param catelogs
         * @return
         */
        public String getCatalogItems(String catelogs) {
            // Reads the argument, not the catalog field, so callers usually pass getCatalog().
            // Values are collected in the order their segments appear.
            List<String> catalogItems = new ArrayList<String>();

            if (!TextUtils.isEmpty(catelogs)) {
                // Segments are split on commas. For example, 颜色:Red,尺寸:XL,Weight:2kg yields Red
                // and XL; a segment that contains neither the color nor the size keyword is
                // skipped.
                String[] succ = catelogs.split(",");
                for (int i = 0; i < succ.length; i++) {
                    if (succ[i].contains("颜色")) {
                        // A matching segment is expected to look like key:value. Index 1 is the
                        // text after the first colon and before any second colon.
                        String[] color = succ[i].split(":");
                        if (color.length > 1) {
                            String colorString = color[1];
                            catalogItems.add(colorString);
                        }
                    }

                    // This test is separate from the color test, so a segment that contains both
                    // keywords adds its value twice.
                    if (succ[i].contains("尺寸")) {
                        String[] size = succ[i].split(":");
                        if (size.length > 1) {
                            String sizeString = size[1];
                            catalogItems.add(sizeString);
                        }
                    }
                }
            }

            // Joins the values with " | ", so the example above gives "Red | XL". Null or empty
            // input, or input with no matching segments, gives an empty string.
            return TextUtils.join(" | ", catalogItems.toArray());
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        public int getProductNum() {
            return productNum;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getProductDes() {
            return productDes;
        }

        public void setProductDes(String productDes) {
            this.productDes = productDes;
        }

        public String getLeaveWord() {
            return leaveWord;
        }

        public void setLeaveWord(String leaveWord) {
            this.leaveWord = leaveWord;
        }

        public int getTariffType() {
            return tariffType;
        }

        public void setTariffType(int tariffType) {
            this.tariffType = tariffType;
        }

        public boolean isFreeShipping() {
            return freeShipping;
        }

        public void setFreeShipping(boolean freeShipping) {
            this.freeShipping = freeShipping;
        }

        public Spanned getDescriptionWithTariffAndShipping() {
            // Wraps the tag in a red font element and appends the description after a space.
            // Html.fromHtml also parses any markup inside the product description. When the tag is
            // empty, only the space precedes the description.
            return Html.fromHtml("<font color=\"#FF6C6C\">" + getTariffAndShippingTip() + "</font> "
                    + getProductDes());
        }

        public String getTariffAndShippingTip() {
            // Builds the tag in a fixed order: free shipping first, then tax included. For
            // example, freeShipping=true and tariffType=0 give {包邮包税}, freeShipping only gives
            // {包邮}, and tariffType=0 only gives {包税}. When neither holds the result is empty, with
            // no braces.
            return (getTariffType() == 0 || isFreeShipping()) ? "{" + (isFreeShipping() ? "包邮" : "")
                    + (getTariffType() == 0 ? "包税" : "") + "}" : "";
        }
    }

    /**
     * Payment section whose amounts are kept as doubles exactly as received. No method here adds,
     * compares or checks them.
     */
    public static class PayInfo implements Serializable {
        @SerializedName("PayableAmount")
        private double payableAmount;

        @SerializedName("PaidAmount")
        private double paidAmount;

        @SerializedName("FinalPayment")
        private double finalPayment;

        @SerializedName("RealAmount")
        private double realAmount;

        @SerializedName("PaidCouponName")
        private String paidCouponName;

        @SerializedName("PaidGiftAmountName")
        private String paidGiftAmountName;

        @SerializedName("FinalGiftAmountName")
        private String finalGiftAmountName;

        public double getPayableAmount() {
            return payableAmount;
        }

        public void setPayableAmount(double payableAmount) {
            this.payableAmount = payableAmount;
        }

        public double getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(double paidAmount) {
            this.paidAmount = paidAmount;
        }

        public double getFinalPayment() {
            return finalPayment;
        }

        public void setFinalPayment(double finalPayment) {
            this.finalPayment = finalPayment;
        }

        public double getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(double realAmount) {
            this.realAmount = realAmount;
        }

        public String getPaidCouponName() {
            return paidCouponName;
        }

        public void setPaidCouponName(String paidCouponName) {
            this.paidCouponName = paidCouponName;
        }

        public String getPaidGiftAmountName() {
            return paidGiftAmountName;
        }

        public void setPaidGiftAmountName(String paidGiftAmountName) {
            this.paidGiftAmountName = paidGiftAmountName;
        }

        public String getFinalGiftAmountName() {
            return finalGiftAmountName;
        }

        public void setFinalGiftAmountName(String finalGiftAmountName) {
            this.finalGiftAmountName = finalGiftAmountName;
        }
    }

    /**
     * Recipient section. Its fields are public as well as having accessors, so direct writes skip
     * nothing, since the setters only assign.
     */
    public static class RecivedInfo implements Serializable {
        @SerializedName("ReceivedName")
        public String receivedName;
        @SerializedName("Phone")
        public String phone;
        @SerializedName("Address")
        public String address;

        public String getReceivedName() {
            return receivedName;
        }

        public void setReceivedName(String receivedName) {
            this.receivedName = receivedName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

    }

    /**
     * String constants whose values equal the payload key names used in the annotations above.
     * Renaming a key means updating both its annotation and its constant, because nothing links
     * them.
     */
    public final static String OrderId = "OrderId";
    public final static String OrderStatus = "OrderStatus";
    public final static String PaidInFull = "PaidInFull";
    public final static String IsShow = "IsShow";
    public final static String CreatDateTime = "CreatDateTime";
    public final static String ProductId = "ProductId";
    public final static String Catalog = "Catalog";
    public final static String ProductNum = "ProductNum";
    public final static String ProductPic = "ProductPic";
    public final static String ProductDes = "ProductDes";
    public final static String LeaveWord = "LeaveWord";
    public final static String TariffType = "TariffType";
    public final static String FreeShipping = "FreeShipping";
    public final static String PayableAmount = "PayableAmount";
    public final static String PaidAmount = "PaidAmount";
    public final static String FinalPayment = "FinalPayment";
    public final static String RealAmount = "RealAmount";
    public final static String PaidCouponName = "PaidCouponName";
    public final static String PaidGiftAmountName = "PaidGiftAmountName";
    public final static String FinalGiftAmountName = "FinalGiftAmountName";
    public final static String ReceivedName = "ReceivedName";
    public final static String Phone = "Phone";
    public final static String Address = "Address";
    public final static String ReceivedTime = "ReceivedTime";
    public final static String SellerID = "SellerID";
    public final static String SellerLogoUrl = "SellerLogoUrl";
    public final static String SellerName = "SellerName";

}
