/*
 * Holds one product line of an order as public fields with accessors, and converts it in both
 * directions. getInstance builds one from a checkout OrderProduct. getProductItem turns it into a
 * ProductDataItem for display. getInputContextList builds the icon-plus-text sequence used for the
 * product description.
 */
package com.mimevio.shop.reconstract.cart.order.model;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.global.model.ConfigValue;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;
import com.tortanix.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderProductDataItem implements Serializable {
	/**
	 * Fixed so that serialized instances keep a stable class version across compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 3487836547930682917L;
	public String ProductId;
	public String OrderId;
	public String ProductDes;
	public String ProductPic;
	public int ProductNum;
	public double Price;
	public double Earnest;
	public double  ActuallyPrice;
	public int TariffType;
	public boolean FreeShipping;//免邮
	public String ActivityId;
	public String Catalog;
	public String ReceiptConfirmedTime;	//确认收货时间
	public int DeliveryMethod;	//物流方式
	public int PriceType;
	public boolean SupportLocalRefund;	//是否支持售后
	public boolean IsActivityProduct;
	public boolean IsReplayProduct;
	
	/**
	 * Copies picture, description, shipping, tariff and catalog, and converts the line amounts to
	 * per-unit strings.
	 */
	public ProductDataItem getProductItem(){
		ProductDataItem item=new ProductDataItem();
		item.setFirstProductPicUrl(this.getProductPic());
		item.ProductDesc=this.getProductDes();
		// Price and Earnest are divided by ProductNum and then made into strings by concatenation;
		// for example, Price 90 with ProductNum 3 gives "30.0". A ProductNum of 0 does not throw
		// here: double division yields Infinity, or NaN when the amount is also 0.
		item.Price=this.getPrice()/this.getProductNum()+"";
		item.Earnest=this.getEarnest()/this.getProductNum()+"";
		item.FreeShipping=FreeShipping;
		item.TariffType=TariffType;
		item.Catalog=Catalog;
		return item;
	}
	/**
	 * 商品描述前加运费/税费标识图标
	 * @return
	 */
	public ArrayList<ConfigValue> getInputContextList(){
		ArrayList<ConfigValue> inputContextList=new ArrayList<>();
		// A blank description adds nothing at all, neither icon nor text, so the list comes back
		// empty.
		if (!StringUtils.isBlank((Object) ProductDes)) {
			// Branch order matters. Free shipping with TariffType 0 must be tested first, or the
			// tax-only branch would take it. TariffType 0 alone gets the tax icon, free shipping
			// alone gets the postage icon, and any other combination gets no icon. For example,
			// FreeShipping true with TariffType 1 gives the postage icon followed by the text.
			if(this.isFreeShipping() && TariffType == 0){
				inputContextList.add(new ConfigValue(R.drawable.icon_mode_postage_tax));
    		}
    		else if(TariffType == 0){
    			 inputContextList.add(new ConfigValue(R.drawable.icon_mode_tax));
    		}
    		else if(this.isFreeShipping()){
    			 inputContextList.add(new ConfigValue(R.drawable.icon_mode_postage));
    		}
			// The description text always follows any icon, so an icon, when present, is the first
			// element.
			inputContextList.add(new ConfigValue(ProductDes));
		}
		return inputContextList;
	}
	
	public boolean isFreeShipping() {
		return this.FreeShipping;
	}

	public void setFreeShipping(boolean mFreeShipping) {
		this.FreeShipping = mFreeShipping;
	}

	public int getTariffType() {
		return this.TariffType;
	}

	public void setTariffType(int mTariffType) {
		this.TariffType = mTariffType;
	}

	
	public String getActivityId() {
		return ActivityId;
	}

	public void setActivityId(String activityId) {
		this.ActivityId = activityId;
	}
	public String getCatalog() {
		return Catalog;
	}

	public void setCatalog(String catalog) {
		Catalog = catalog;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		this.ProductId = productId;
	}

	public String getProductDes() {
		return ProductDes;
	}

	public void setProductDes(String productDes) {
		this.ProductDes = productDes;
	}

	public String getProductPic() {
		return ProductPic;
	}

	public void setProductPic(String productPic) {
		this.ProductPic = productPic;
	}

	public int getProductNum() {
		return ProductNum;
	}

	public void setProductNum(int productNum) {
		this.ProductNum = productNum;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		this.Price = price;
	}

	public double getEarnest() {
		return Earnest;
	}

	public void setEarnest(double earnest) {
		this.Earnest = earnest;
	}
	
	public double getActuallyPrice() {
		return ActuallyPrice;
	}

	public void setActuallyPrice(double actuallyPrice) {
		this.ActuallyPrice = actuallyPrice;
	}
	/**
	 * Fills only catalog, description, picture, count, tariff, refund support, price type and
	 * delivery method. ProductId, OrderId, Price, Earnest and FreeShipping keep their defaults
	 * (null, 0 or false). A null data throws NullPointerException at the first field read.
	 */
	public static OrderProductDataItem getInstance(OrderProduct data){
		OrderProductDataItem item = new OrderProductDataItem();
		item.setCatalog(data.skuInfo);
		item.setProductDes(data.desc);
		item.setProductPic(data.pic);
		item.setProductNum(data.purchaseNum);
		item.setTariffType(data.tariffType);
		// Any positive refundType counts as supporting after-sales; 0 or a negative value does
		// not.
		item.SupportLocalRefund = data.refundType > 0;
		item.PriceType = data.priceType;
		item.DeliveryMethod = data.deliveryType;
		return item;
	}
}
