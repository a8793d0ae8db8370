/*
 * Holds one product as parsed from JSON. Gson fills each field from the key in its
 * @SerializedName, and those keys are the String constants at the top, so a constant's value, not
 * the field name, decides which JSON key fills a field. Most fields are read-only after parsing;
 * only price, id, pictures, seller, seller id, user id, stock, comment count, shelf state, the
 * seller-news flag and the favourite flag have setters. The two methods at the end combine
 * tariffType, freeShipping and productDesc into a red tip placed before the description.
 */
package com.mimevio.shop.models;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;
import com.mimevio.shop.services.ISpecifService;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * @desc 商品实体
 */
public class ProductItem implements Serializable {

    public static final String SellerId = "SellerId";
    public static final String UserId = "UserId";
    public static final String Seller = "Seller";
    public static final String ProductId = "ProductId";
    public static final String ProductPics = "ProductPics";
    public static final String ProductDesc = "ProductDesc";
    public static final String AddTime = "AddTime";
    public static final String Price = "Price";
    public static final String StockNum = "StockNum";
    public static final String LimitedNumber = "LimitedNumber";
    public static final String Comments = "Comments";
    public static final String CommentCount = "CommentCount";
    public static final String Catalogs = "Catalogs";
    public static final String Flag = "Flag";
    public static final String Country = "Country";
    public static final String CountryId = "CountryId";
    public static final String CommentInfo = "CommentInfo";
    public static final String Logo = "Logo";
    public static final String ValidTime = "ValidTime";
    public static final String ExpireTime = "ExpireTime";
    public static final String Earnest = "Earnest";
    public static final String SellerName = "SellerName";
    public static final String OnShelf = "OnShelf";
    public static final String TariffType = "TariffType";
    public static final String FreeShipping = "FreeShipping";
    public static final String ShopAddress = "ShopAddress";
    public static final String NoticeRisk = "NoticeRisk";
    public static final String SellerNews = "SellerNews";
    public static final String IsSellerNews = "IsSellerNews";
    public static final String SellerNewsId = "SellerNewsId";
    public static final String SellerNewsAddTime = "SellerNewsAddTime";
    public static final String SellerNewsPic = "SellerNewsPic";
    public static final String IsFav = "IsFav";
    public static final String BeginTime = "BeginTime";
    public static final String EndTime = "EndTime";
    public static final String ActivityName = "ActivityName";
    public static final String ActivityId = "ActivityId";
    public static final String IsOrderShow = "IsOrderShow";
    public static final String OrderShowId = "OrderShowId";
    public static final String OrderShowPic = "OrderShowPic";
    public static final String OrderShowContent = "OrderShowContent";
    public static final String OrderShowAddTime = "OrderShowAddTime";
    public static final String OrderShowUserName = "OrderShowUserName";


    /**
     * Fixed stream version for Java serialization; objects written with this value can be read
     * back only while it stays the same. For writing to succeed, every field's runtime value must
     * itself be Serializable, including the CommentItem and catalog elements.
     */
    private static final long serialVersionUID = 8607324404045612394L;

    /**
     * Seller : 卖家
     */
    @SerializedName(Seller)
    private String seller;
    /**
     * SellerId : 卖家Id
     */
    @SerializedName(SellerId)
    private String sellerId;
    /**
     * UserId : 用户Id
     */
    @SerializedName(UserId)
    private String userId;

    /**
     * Logo : logo
     */
    @SerializedName(Logo)
    private String logo;

    /**
     * Country: 国家
     */
    @SerializedName(Country)
    private String country;

    /**
     * Flag: 国旗
     */
    @SerializedName(Flag)
    private String flag;

    /**
     * ShopAddress: 店铺地址
     */
    @SerializedName(ShopAddress)
    private String shopAddress;

    /**
     * ProductId : 商品Id
     */
    @SerializedName(ProductId)
    private String productId;

    /**
     * ProductDesc : 商品描述
     */
    @SerializedName(ProductDesc)
    private String productDesc;

    /**
     * ProductPics : 商品图片
     */
    @SerializedName(ProductPics)
    private List<String> productPics;

    /**
     * AddTime : 发布时间
     */
    @SerializedName(AddTime)
    private Date addTime;
    /**
     * ValidTime : 有效期
     */
    @SerializedName(ValidTime)
    private Date validTime;

    /**
     * Price : 商品价格
     */
    @SerializedName(Price)
    private double price;

    /**
     * Earnest : 商品订金
     */
    @SerializedName(Earnest)
    private double earnest;

    /**
     * StockNum : 商品库存
     */
    @SerializedName(StockNum)
    private int stockNum;

    /**
     * LimitedNumber : 购买限制
     */
    @SerializedName(LimitedNumber)
    private int limitedNumber;

    /**
     * ExpireTime : 过期时间
     */
    @SerializedName(ExpireTime)
    private Date expireTime;

    /**
     * CommentCount : 评论总数
     */
    @SerializedName(CommentCount)
    private int commentCount;

    /**
     * Comments : 评论
     */
    @SerializedName(Comments)
    private List<CommentItem> comments;

    /**
     * Catalogs : 规格
     */
    @SerializedName(Catalogs)
    private List<ISpecifService.SpecificItemOfProduct> catalogs;

    /**
     * NoticeRisk : 走私风险
     */
    @SerializedName(NoticeRisk)
    private boolean noticeRisk;

    /**
     * OnShelf : 商品是否在架
     */
    @SerializedName(OnShelf)
    private boolean onShelf;

    /**
     * Tariff mode. getTariffAndShippingTip treats only 0 as tax included (包税); any other value
     * adds no tax part to the tip.
     */
    @SerializedName(TariffType)
    private int tariffType;

    /**
     * Combined with tariffType in getTariffAndShippingTip; when this is false and tariffType is
     * non-zero, the tip is empty.
     */
    @SerializedName(FreeShipping)
    private boolean freeShipping;

    /**
     * IsSellerNews : 是否有卖家头条新闻
     */
    @SerializedName(IsSellerNews)
    private boolean isSellerNews;

    /**
     * Id, text and picture of the seller's headline news; they go with the isSellerNews flag
     * above.
     */
    @SerializedName(SellerNewsId)
    private String sellerNewsId;

    @SerializedName(SellerNews)
    private String sellerNews;

    @SerializedName(SellerNewsPic)
    private String sellerNewsPic;

    /**
     * IsFav : 是否已收藏
     */
    @SerializedName(IsFav)
    private boolean isFav;


    /**
     * Activity fields. beginTime and endTime stay as the raw JSON strings, unlike addTime,
     * validTime and expireTime, which Gson turns into Date.
     */
    @SerializedName(ActivityId)
    private String activityId;

    @SerializedName(ActivityName)
    private String activityName;

    @SerializedName(BeginTime)
    private String beginTime;

    @SerializedName(EndTime)
    private String endTime;

    /**
     * Order-show fields; the add time here is also a raw string rather than a Date.
     */
    @SerializedName(IsOrderShow)
    private boolean isOrderShow;

    @SerializedName(OrderShowId)
    private String orderShowId;

    @SerializedName(OrderShowPic)
    private String orderShowPic;

    @SerializedName(OrderShowContent)
    private String orderShowContent;

    @SerializedName(OrderShowAddTime)
    private String orderShowAddTime;

    @SerializedName(OrderShowUserName)
    private String orderShowUserName;


    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductPics(List<String> productPics) {
        this.productPics = productPics;
    }

    public String getSeller() {
        return seller;

    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLogo() {
        return logo;
    }

    public String getCountry() {
        return country;
    }

    public String getFlag() {
        return flag;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * This raw text is appended unescaped by getDescriptionWithTariffAndShipping, so any markup in
     * it is parsed as HTML there.
     */
    public String getProductDesc() {

        return productDesc;
    }

    public List<String> getProductPics() {
        return productPics;
    }

    public Date getAddTime() {
        return addTime;
    }

    public Date getValidTime() {
        return validTime;
    }

    public double getPrice() {
        return price;
    }

    public double getEarnest() {
        return earnest;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getLimitedNumber() {
        return limitedNumber;
    }

    public Date getExpireTime() {
        return expireTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<CommentItem> getComments() {
        return comments;
    }

    public List<ISpecifService.SpecificItemOfProduct> getCatalogs() {
        return catalogs;
    }

    public boolean isNoticeRisk() {
        return noticeRisk;
    }

    public boolean isOnShelf() {
        return onShelf;
    }

    public void setOnShelf(boolean onShelf) {
        this.onShelf = onShelf;
    }

    /**
     * Returns the raw mode; in this class only the zero check in getTariffAndShippingTip gives it
     * meaning.
     */
    public int getTariffType() {
        return tariffType;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public boolean isSellerNews() {
        return isSellerNews;
    }

    /**
     * Sets the isSellerNews flag, not the sellerNews text; getSellerNews returns the text, and
     * isSellerNews returns this flag.
     */
    public void setSellerNews(boolean sellerNews) {
        isSellerNews = sellerNews;
    }

    public String getSellerNewsId() {
        return sellerNewsId;
    }

    public String getSellerNews() {
        return sellerNews;
    }

    public String getSellerNewsPic() {
        return sellerNewsPic;
    }

    public boolean isFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isOrderShow() {
        return isOrderShow;
    }

    public String getOrderShowId() {
        return orderShowId;
    }

    public String getOrderShowPic() {
        return orderShowPic;
    }

    public String getOrderShowContent() {
        return orderShowContent;
    }

    public String getOrderShowAddTime() {
        return orderShowAddTime;
    }

    public String getOrderShowUserName() {
        return orderShowUserName;
    }

    /**
     * @return 获取商品介绍带有 是否包邮包税的tip。
     */
    public Spanned getDescriptionWithTariffAndShipping() {
        // Builds an HTML string: the tip inside a red font tag, one space, then the description.
        // Example: tariffType 0 with freeShipping true gives <font color="#FF6C6C">{包邮包税}</font>
        // followed by the description.
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("<font color=\"#FF6C6C\">");
        stringBuffer.append(getTariffAndShippingTip());
        // The space keeps the tip apart from the description. When the tip is empty, an empty font
        // element still comes before the description.
        stringBuffer.append("</font> ");
        stringBuffer.append(getProductDesc());

        // Html.fromHtml parses the markup into a Spanned, with a colour span over the tip text.
        return Html.fromHtml(stringBuffer.toString());
    }

    /**
     * @return 形如{包邮包税}的提示；既不包邮也不包税时为空串
     */
    public String getTariffAndShippingTip() {
        // The empty case is checked first: a non-zero tariff with no free shipping means neither
        // part applies. Otherwise at least one part is non-empty, so the braces never wrap
        // nothing. tariffType 0 with freeShipping false gives {包税}; tariffType 1 with freeShipping
        // true gives {包邮}; tariffType 0 with freeShipping true gives {包邮包税}, and 包邮 always comes
        // first.
        return (getTariffType() != 0 && !isFreeShipping()) ? "" : String.format(
                "{%s%s}",
                isFreeShipping() ? "包邮" : "",
                getTariffType() == 0 ? "包税" : "");
    }

}
