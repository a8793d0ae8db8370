/*
 * Holds one order as parsed by Gson, with its fields bound to the JSON keys named by the string
 * constants at the top. The STATUS_ constants are the codes that tradingStatus is compared with.
 * Besides plain getters and setters, three methods derive display values: a small picture URL from
 * productPic, a bracketed tag from freeShipping and tariffType, and a labelled leave-word text.
 * None of the derived values is stored; each is recomputed from the current fields on every call.
 */
package com.mimevio.shop.models;

import com.google.gson.annotations.SerializedName;
import com.mimevio.shop.util.PicUrlHelper;

public class OrderGeneric {

    public static final String OrderId = "OrderId";
    public static final String TradingStatus = "TradingStatus";
    public static final String AddTime = "AddTime";
    public static final String Earnest = "Earnest";
    public static final String Price = "Price";
    public static final String ProductsNum = "ProductsNum";
    public static final String ProductPic = "ProductPic";
    public static final String ProductDes = "ProductDes";
    public static final String LastPayTime = "LastPayTime";
    public static final String UseGiftAmount = "UseGiftAmount";
    public static final String LeaveWord = "LeaveWord";
    public static final String ProductId = "ProductId";
    public static final String ActivityId = "ActivityId";
    public static final String Catalog = "Catalog";
    public static final String FreeShipping = "FreeShipping";
    public static final String PaidInFull = "PaidInFull";
    public static final String TariffType = "TariffType";

    public static final String SellerLoginId = "SellerLoginId";
    public static final String SellerLogoUrl = "SellerLogoUrl";
    public static final String SellerId = "SellerId";

    /**
     * SmallProductPicUrl and LeaveWordPackaged name derived values produced by getters below, not
     * parsed fields.
     */
    public static final String SmallProductPicUrl = "SmallProductPicUrl"; // 小商品图
    public static final String LeaveWordPackaged = "LeaveWordPackaged";

    /**
     * Values that tradingStatus may hold; the codes are not contiguous, so they cannot be treated
     * as an ordered range.
     */
    public final static int STATUS_CREATE = 1;// 已创建，待付款
    public final static int STATUS_PAYMENT = 2;// 待发货
    public final static int STATUS_SEND = 3;// 待收货
    public final static int STATUS_RECEIVE = 4;// 待评价

    public final static int STATUS_SELLER_ACCESS = 17;// 跟卖商已接单
    public final static int STATUS_FILL_PRICE = 16;// 跟卖，待填写报价

    public final static int STATUS_CANCELED = 18;//已取消

    /**
     * A separate code from STATUS_PAYMENT (2) although both are marked 待发货, so a test against one
     * value does not match the other.
     */
    public final static int STATUS_WAIT_SEND = 90;//待发货

    @SerializedName(OrderId)
    private String orderId;
    /**
     * Holds one of the STATUS_ codes as sent by the server; setTradingStatus and setOrderState
     * store any int without checking it.
     */
    @SerializedName(TradingStatus)
    private int tradingStatus;
    @SerializedName(AddTime)
    private String addTime;
    /**
     * Money amounts are plain ints as parsed; no unit conversion is done anywhere in this class.
     */
    @SerializedName(Earnest)
    private int earnest;
    @SerializedName(Price)
    private int price;
    @SerializedName(ProductsNum)
    private int productsNum;
    @SerializedName(ProductPic)
    private String productPic;
    @SerializedName(ProductDes)
    private String productDes;
    @SerializedName(LastPayTime)
    private String lastPayTime;
    @SerializedName(UseGiftAmount)
    private int useGiftAmount;
    @SerializedName(LeaveWord)
    private String leaveWord;
    @SerializedName(ProductId)
    private String productId;
    @SerializedName(ActivityId)
    private String activityId;
    @SerializedName(Catalog)
    private String catalog;
    @SerializedName(FreeShipping)
    private boolean freeShipping;
    @SerializedName(PaidInFull)
    private boolean paidInFull;
    /**
     * 0 is the value getTariffAndShippingTip treats as tax included; any other value counts as not
     * included.
     */
    @SerializedName(TariffType)
    private int tariffType;

    @SerializedName(SellerLoginId)
    private String sellerLoginId;
    @SerializedName(SellerLogoUrl)
    private String sellerLogoUrl;
    @SerializedName(SellerId)
    private String sellerId;

    /**
     * Passes productPic through PicUrlHelper.getSmallPicUrl; when there is no picture it returns
     * "" rather than null, so callers can use the result directly.
     */
    public String getSmallProductPicUrl() {
        String oriUrl = getProductPic();
        return oriUrl != null ? PicUrlHelper.getSmallPicUrl(oriUrl) : "";
    }

    /**
     * Builds a bracketed tag from two flags. Free shipping with tariffType 0 gives "[包邮包税]", free
     * shipping with tariffType 1 gives "[包邮]", no free shipping with tariffType 0 gives "[包税]",
     * and no free shipping with tariffType 2 gives "".
     */
    public String getTariffAndShippingTip() {

        String ts = "";

        // This is the negation of (tariffType == 0 or freeShipping), so the block below runs only
        // when at least one part applies and never yields an empty "[]".
        if (!(0 == getTariffType()) && !isFreeShipping()) {
            return ts;
        }

        {
            StringBuilder sb = new StringBuilder();

            sb.append("[");

            sb.append(isFreeShipping() ? "包邮" : "");

            sb.append(getTariffType() == 0 ? "包税" : "");

            sb.append("]");

            ts = sb.toString();
        }

        return ts;
    }

    /**
     * Always returns the label, with an empty tail when leaveWord is null, so for leaveWord "fast"
     * it gives "留言: fast" and never returns null.
     */
    public String getLeaveWordPackaged() {

        String lwp = getLeaveWord();

        return "留言: " + (lwp == null ? "" : lwp);
    }

    /**
     * Same effect as setTradingStatus; both write the same field.
     */
    public void setOrderState(int tradingStatus) {
        setTradingStatus(tradingStatus);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getEarnest() {
        return earnest;
    }

    public void setEarnest(int earnest) {
        this.earnest = earnest;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getProductsNum() {
        return productsNum;
    }

    public void setProductsNum(int productsNum) {
        this.productsNum = productsNum;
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

    public String getLastPayTime() {
        return lastPayTime;
    }

    public void setLastPayTime(String lastPayTime) {
        this.lastPayTime = lastPayTime;
    }

    public int getTradingStatus() {
        return tradingStatus;
    }

    public void setTradingStatus(int tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public int getUseGiftAmount() {
        return useGiftAmount;
    }

    public void setUseGiftAmount(int useGiftAmount) {
        this.useGiftAmount = useGiftAmount;
    }

    public String getLeaveWord() {
        return leaveWord;
    }

    public void setLeaveWord(String leaveWord) {
        this.leaveWord = leaveWord;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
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

    public boolean isPaidInFull() {
        return paidInFull;
    }

    public void setPaidInFull(boolean paidInFull) {
        this.paidInFull = paidInFull;
    }

    public String getSellerLoginId() {
        return sellerLoginId;
    }

    public void setSellerLoginId(String sellerLoginId) {
        this.sellerLoginId = sellerLoginId;
    }

    public String getSellerLogoUrl() {
        return sellerLogoUrl;
    }

    public void setSellerLogoUrl(String sellerLogoUrl) {
        this.sellerLogoUrl = sellerLogoUrl;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

}
