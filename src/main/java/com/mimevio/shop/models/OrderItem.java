/*
 * Models one order as shown in an order list, read from JSON through @SerializedName keys. It adds
 * display helpers that format the product description with a shipping/tax tag, a color-and-size
 * summary, a small picture URL and the buyer's message. It also owns the static table that turns
 * trading-status codes into status text, which OrderDetailInfo.OrderInfo reuses, so editing that
 * text changes both places. The STATUS_ constants name the codes the table recognizes.
 */
package com.mimevio.shop.models;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.download.util.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.mimevio.shop.util.PicUrlHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderItem implements Serializable {

    /**
     * Version id for Java serialization; changing it stops previously serialized OrderItem data
     * from loading.
     */
    private static final long serialVersionUID = 8607324404045612391L;

    /**
     * Trading-status codes; getOrderStatusDescription maps each to its text.
     */
    public final static int STATUS_CREATE = 1;// 提交
    public final static int STATUS_PAYMENT = 2;// 支付
    public final static int STATUS_SEND = 3;// 发货
    public final static int STATUS_RECEIVE = 4;// 到货
    public final static int STATUS_FILL_PRICE = 16;// 待支付尾款
    public final static int STATUS_SELLER_ACCESS = 17;// 接单
    public final static int STATUS_CANCELED = 18;// 无效订单
    public final static int STATUS_INITIATE_FILLING_MONEY = 101;// 待商家发起补款
    public final static int STATUS_WAIT_SEND = 90;// 待商家发货

    @SerializedName("Earnest")
    private int earnest;

    @SerializedName("SellerCountryName")
    private String sellerCountryName;

    @SerializedName("AddTime")
    private String addTime;

    @SerializedName("LastPayTime")
    private String lastPayTime;

    @SerializedName("SellerId")
    private String sellerId;

    @SerializedName("TradingStatus")
    private int tradingStatus;

    @SerializedName("OrderId")
    private String orderId;

    /**
     * Money fields in this class are ints, while OrderDetailInfo.PayInfo stores its amounts as
     * doubles.
     */
    @SerializedName("Price")
    private int price;

    @SerializedName("UseGiftAmount")
    private int useGiftAmount;

    @SerializedName("ProductsNum")
    private int productsNum;

    @SerializedName("ProductPic")
    private String productPic;

    @SerializedName("ProductDes")
    private String productDes;

    @SerializedName("LeaveWord")
    private String leaveWord;

    @SerializedName("SellerLoginId")
    private String sellerLoginId;

    @SerializedName("IsShow")
    private boolean isShow;

    @SerializedName("SellerLogoUrl")
    private String sellerLogoUrl;

    /**
     * Only 0 counts as tax included in getTariffAndShippingTip; every other value is treated the
     * same.
     */
    @SerializedName("TariffType")
    private int tariffType;// 0 包税

    @SerializedName("FreeShipping")
    private boolean freeShipping;// true 包邮

    @SerializedName("Catalog")
    private String catalog;

    @SerializedName("ProductId")
    private String productId;

    @SerializedName("ActivityId")
    private String activityId;

    @SerializedName("PaidInFull")
    private boolean paidInFull;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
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

    /**
     * 获取商品规格明细
     * 
     * @param catelogs
     * @return
     */
    public String getCatalogItems(String catelogs) {
        // Parses the argument rather than the catalog field, keeping only the value after the
        // color or size keyword of each matching segment.
        List<String> catalogItems = new ArrayList<String>();

        if (!TextUtils.isEmpty(catelogs)) {
            // Comma-separated segments are checked in order. For example, 颜色:Black,尺寸:M gives
            // Black then M, and other segments are ignored.
            String[] succ = catelogs.split(",");
            for (int i = 0; i < succ.length; i++) {
                if (succ[i].contains("颜色")) {
                    // A matching segment without a colon and a value after it is skipped. Index 1
                    // takes the text between the first colon and any second one.
                    String[] color = succ[i].split(":");
                    if (color.length > 1) {
                        String colorString = color[1];
                        catalogItems.add(colorString);
                    }
                }

                // Tested separately from color, so a segment that contains both keywords adds the
                // same value twice.
                if (succ[i].contains("尺寸")) {
                    String[] size = succ[i].split(":");
                    if (size.length > 1) {
                        String sizeString = size[1];
                        catalogItems.add(sizeString);
                    }
                }
            }
        }

        // The example gives "Black | M". Null, empty or unmatched input gives an empty string.
        return TextUtils.join(" | ", catalogItems.toArray());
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

    /**
     * Maps a trading-status code to its display text. Every path assigns a string, so the result
     * is never null.
     */
    public static String getOrderStatusDescription(int status, boolean isPaidinFull) {
        String orderStatusDescription = null;
        switch (status) {
            // These five map directly and ignore isPaidinFull.
            case STATUS_CREATE:
                orderStatusDescription = "待支付订金";
                break;
            case STATUS_FILL_PRICE:
                orderStatusDescription = "待支付尾款";
                break;
            case STATUS_SEND:
                orderStatusDescription = "待确认收货";
                break;
            case STATUS_PAYMENT:
                orderStatusDescription = "待卖家接单";
                break;
            case STATUS_RECEIVE:
                orderStatusDescription = "已确认收货";
                break;
            // Only STATUS_SELLER_ACCESS reads the flag. Paid in full gives the same waiting-to-ship
            // text as STATUS_WAIT_SEND; otherwise it gives the same waiting-for-balance-request
            // text as STATUS_INITIATE_FILLING_MONEY.
            case STATUS_SELLER_ACCESS: {
                if (isPaidinFull) {
                    orderStatusDescription = "待卖家发货";
                } else {
                    orderStatusDescription = "待卖家发起补款";
                }
            }
                break;
            case STATUS_CANCELED:
                orderStatusDescription = "订单已取消";
                break;
            case STATUS_INITIATE_FILLING_MONEY: {
                orderStatusDescription = "待卖家发起补款";
            }
                break;
            case STATUS_WAIT_SEND: {
                orderStatusDescription = "待卖家发货";
            }
                break;
            // Any unlisted code, including 0 (the int default when the field is never set), falls
            // back to the same cancelled text as STATUS_CANCELED.
            default:
                orderStatusDescription = "订单已取消";
        }
        return orderStatusDescription;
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

    /**
     * 获取小图地址
     * 
     * @return
     */
    public String getSmallProductPicUrl() {
        // A null picture URL gives an empty string, so PicUrlHelper is never called with null.
        String oriUrl = getProductPic();
        return oriUrl != null ? PicUrlHelper.getSmallPicUrl(oriUrl) : "";
    }

    public String getTariffAndShippingTip() {
        // Same rule as ProductInfo's tag: the free-shipping part comes before the tax-included
        // part. For example, tariffType=0 with freeShipping=false gives {包税}, and tariffType=2
        // with freeShipping=false gives an empty string.
        return (getTariffType() == 0 || isFreeShipping()) ? "{" + (isFreeShipping() ? "包邮" : "")
                + (getTariffType() == 0 ? "包税" : "") + "}" : "";
    }

    public Spanned getDescriptionWithTariffAndShipping() {
        // The red font element wraps only the tag. The description follows a space and is parsed
        // as HTML along with it.
        return Html.fromHtml("<font color=\"#FF6C6C\">" + getTariffAndShippingTip() + "</font> "
                + getProductDes());
    }

    public String getLeaveWordPackaged() {
        // An empty message gives an empty string. Otherwise the label is prepended, so "Fast
        // please" becomes "留言: Fast please".
        String leaveWord = getLeaveWord();
        return StringUtils.isEmpty(leaveWord) ? "" : "留言: " + leaveWord;
    }

    /**
     * 设置订单状态
     * 
     * @param tradingStatus
     */
    public void setOrderState(int tradingStatus) {
        // Only forwards to setTradingStatus; the two setters write the same field.
        this.setTradingStatus(tradingStatus);
    }

    public String getSellerCountryName() {
        return sellerCountryName;
    }

    public void setSellerCountryName(String sellerCountryName) {
        this.sellerCountryName = sellerCountryName;
    }

    // 品牌名称
    @SerializedName("Brand")
    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    // 自动确认收货时间
    @SerializedName("AutoReceiveTime")
    private String autoReceiveTime;

    // 是否延期确认收货
    @SerializedName("IsDelayAutoReceiveTime")
    private boolean isDelayAutoReceiveTime;

    /**
     * Returns the AutoReceiveTime string as received; nothing in this class parses it as a date.
     */
    public String getAutoReceiveTime() {
        return autoReceiveTime;
    }

    /**
     * The setter for this flag is named setDelayAutoReceiveTime and writes the field
     * isDelayAutoReceiveTime.
     */
    public boolean isDelayAutoReceiveTime() {
        return isDelayAutoReceiveTime;
    }

    public void setDelayAutoReceiveTime(boolean delayAutoReceiveTime) {
        isDelayAutoReceiveTime = delayAutoReceiveTime;
    }

    public void setAutoReceiveTime(String autoReceiveTime) {
        this.autoReceiveTime = autoReceiveTime;
    }

    // 结果信息
    private String resultMessage;

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * No key annotation, and within this class only the two accessors below touch it.
     */
    private int delayReceiveDays;

    public int getDelayReceiveDays() {
        return delayReceiveDays;
    }

    public void setDelayReceiveDays(int delayReceiveDays) {
        this.delayReceiveDays = delayReceiveDays;
    }

    public final static String Brand = "Brand";
    public final static String AutoReceiveTime = "AutoReceiveTime";
    public final static String SellerId = "SellerId";
    public final static String SellerLogoUrl = "SellerLogoUrl";
    public final static String SellerLoginId = "SellerLoginId";
    public final static String SellerCountryName = "SellerCountryName";
    public final static String OrderId = "OrderId";
    public final static String AddTime = "AddTime";
    public final static String Earnest = "Earnest";
    public final static String Price = "Price";
    public final static String ProductsNum = "ProductsNum";
    public final static String ProductPic = "ProductPic";
    public final static String ProductDes = "ProductDes";
    public final static String Catalog = "Catalog";
    public final static String IsShow = "IsShow";
    public final static String ProductId = "ProductId";
    public final static String ActivityId = "ActivityId";
    public final static String TariffType = "TariffType";
    public final static String FreeShipping = "FreeShipping";
    public final static String PaidInFull = "PaidInFull";
    public final static String TradingStatus = "TradingStatus";
    public final static String LastPayTime = "LastPayTime";
    public final static String UseGiftAmount = "UseGiftAmount";
    public final static String LeaveWord = "LeaveWord";
    public final static String LeaveWordPackaged = "LeaveWordPackaged";
    public final static String SmallProductPicUrl = "SmallProductPicUrl";
    public final static String IsDelayAutoReceiveTime = "IsDelayAutoReceiveTime";
    public static final String ResultMessage = "ResultMessage";
}
