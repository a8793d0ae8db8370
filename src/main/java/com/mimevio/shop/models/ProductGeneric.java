/*
 * Stores one product as a DataMap of string keys to objects, not as typed fields. Each getter
 * reads a key named by one of the constants and converts the raw value with the Convert helper
 * into a String, int, boolean or Date. List-valued keys are returned by casting instead, so
 * whoever fills the map must store the expected list types under those keys. setFav is the only
 * writer here, and isFav reads that same key back. The tariff and shipping tag follows the same
 * rules as OrderGeneric.getTariffAndShippingTip.
 */
package com.mimevio.shop.models;

import com.momock.data.DataList;
import com.momock.data.DataMap;
import com.momock.data.IDataList;
import com.momock.util.Convert;
import com.mimevio.shop.services.SpecifService;

import java.util.Date;

public class ProductGeneric extends DataMap<String, Object> {

    public static final String ProductId = "ProductId";
    public static final String ActivityId = "ActivityId";
    public static final String ProductDesc = "ProductDesc";
    public static final String Price = "Price";
    public static final String StockNum = "StockNum";
    public static final String OnShelf = "OnShelf";
    public static final String AddTime = "AddTime";
    public static final String ValidTime = "ValidTime";
    public static final String Earnest = "Earnest";
    public static final String ExpireTime = "ExpireTime";
    public static final String FreeShipping = "FreeShipping";
    public static final String IsSellerNews = "IsSellerNews";
    public static final String IsFav = "IsFav";
    public static final String ProductPics = "ProductPics";
    public static final String ActivityName = "ActivityName";
    public static final String Logo = "Logo";
    public static final String Seller = "Seller";
    public static final String BeginTime = "BeginTime";
    public static final String EndTime = "EndTime";
    public static final String ShopAddress = "ShopAddress";
    public static final String Country = "Country";
    public static final String CountryId = "CountryId";
    public static final String Flag = "Flag";
    public static final String TariffType = "TariffType";
    public static final String Comments = "Comments";
    public static final String SellerNewsId = "SellerNewsId";
    public static final String SellerNews = "SellerNews";
    public static final String SellerNewsPic = "SellerNewsPic";
    public static final String SellerNewsAddTime = "SellerNewsAddTime";
    public static final String SellerId = "SellerId";
    public static final String NoticeRisk = "NoticeRisk";
    public static final String LimitedNumber = "LimitedNumber";

    public static final String CommentInfo = "CommentInfo";
    public static final String Catalogs = "Catalogs";
    public static final String CommentCount = "CommentCount";


    /**
     * Each getter reads the key named by its constant; the getter names do not always match the
     * keys, for example getSellerIcon reads Logo and getLiveAddress reads ShopAddress.
     */
    public String getProductId() {
        return Convert.toString(getProperty(ProductId));
    }

    public String getProductDesc() {
        return Convert.toString(getProperty(ProductDesc));
    }

    public String getProductPrice() {
        return Convert.toString(getProperty(Price));
    }

    public int getProductStockNum() {
        return Convert.toInteger(getProperty(StockNum));
    }

    public Date getLiveStartTime() {
        return Convert.toDate(getProperty(BeginTime));
    }

    public Date getLiveEndTime() {
        return Convert.toDate(getProperty(EndTime));
    }

    /**
     * Unchecked cast: the value under ProductPics must be an IDataList or this throws
     * ClassCastException, and the element type is not checked at this point.
     */
    public IDataList<String> getProductPics() {
        return (IDataList<String>) getProperty(ProductPics);
    }

    public Date getProductPublishTime() {
        return Convert.toDate(getProperty(AddTime));
    }

    public Date getProductVaildTime() {
        return Convert.toDate(getProperty(ValidTime));
    }

    public boolean isNewsProduct() {
        return Convert.toBoolean(getProperty(IsSellerNews));
    }

    public boolean isFav() {
        return Convert.toBoolean(getProperty(IsFav));
    }

    /**
     * Stores a Boolean under IsFav, so a later isFav() converts it back with Convert.toBoolean.
     */
    public void setFav(boolean fav) {
        this.setProperty(IsFav, fav);
    }

    public String getSellerIcon() {
        return Convert.toString(getProperty(Logo));
    }

    public String getSellerName() {
        return Convert.toString(getProperty(Seller));
    }

    public String getLiveName() {
        return Convert.toString(getProperty(ActivityName));
    }

    public String getLiveAddress() {
        return Convert.toString(getProperty(ShopAddress));
    }

    public String getSellerCountryFlag() {
        return Convert.toString(getProperty(Flag));
    }

    /**
     * The value under Comments must be a DataList itself, not just any IDataList, for this cast to
     * succeed.
     */
    public DataList<CommentGeneric> getProductComments() {
        return (DataList<CommentGeneric>) getProperty(Comments);
    }

    /**
     * Returns 0 when the key is absent instead of passing null to Convert.toInteger.
     */
    public int getCommentCount() {
        return this.getProperty(CommentCount) != null ? Convert.toInteger(getProperty(CommentCount)) : 0;
    }

    public String getNewsMessage() {
        return Convert.toString(getProperty(SellerNews));
    }

    /**
     * Builds a new list on every call holding at most one URL, the single SellerNewsPic value, so
     * adding to the result does not change this map.
     */
    public IDataList<String> getNewsPics() {
        DataList<String> newPics = new DataList<String>();
        if (this.getProperty(SellerNewsPic) != null) {
            newPics.addItem(Convert.toString(getProperty(SellerNewsPic)));
        }
        return newPics;
    }

    public int getProductTariffType() {
        return Convert.toInteger(getProperty(TariffType));
    }

    public boolean isProductFreeShipping() {
        return Convert.toBoolean(getProperty(FreeShipping));
    }

    public String getTariffAndShippingTip() {
        String ts = "";

        // Same test as in OrderGeneric: it returns "" unless tariff type is 0 or free shipping is
        // set. For example, free shipping with type 3 gives "[包邮]".
        if (!(0 == getProductTariffType())&&!isProductFreeShipping()) {
            return ts;
        }

        {
            StringBuilder sb = new StringBuilder();

            sb.append("[");

            sb.append(isProductFreeShipping() ? "包邮" : "");

            sb.append(getProductTariffType() == 0 ? "包税" : "");

            sb.append("]");

            ts = sb.toString();
        }

        return ts;
    }

    public Date getProductExpireTime() {
        return Convert.toDate(getProperty(ExpireTime));
    }

    public String getProductEarnest() {
        return Convert.toString(getProperty(Earnest));
    }

    public boolean isProductOnShelf() {
        return Convert.toBoolean(getProperty(OnShelf));
    }

    public boolean isProductNoticeRisk() {
        return Convert.toBoolean(getProperty(NoticeRisk));
    }

    /**
     * Returned as an int, while OrderGeneric and Living keep the seller id as a String.
     */
    public int getSellerId() {
        return Convert.toInteger(getProperty(SellerId));
    }
    public String getNewsId() {
        return Convert.toString(getProperty(SellerNewsId));
    }

    /**
     * Declared as IDataList, but the cast is to DataList, so the stored value under Catalogs must
     * be a DataList.
     */
    public IDataList<SpecifService.ProductSpecif> getProductSpecifs() {
        return (DataList<SpecifService.ProductSpecif>) getProperty(Catalogs);
    }


    public Date getNewsAddTime() {
        return Convert.toDate(getProperty(SellerNewsAddTime));
    }

    public int getLimitOfBuy() {
        return Convert.toInteger(getProperty(LimitedNumber));
    }

}
