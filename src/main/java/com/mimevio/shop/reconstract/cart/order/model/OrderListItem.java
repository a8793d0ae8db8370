/*
 * Holds one order as shown in an order list: seller, status, amounts, time strings and after-sales
 * flags. Most of it is public fields, with a few accessors that plainly read or write a field.
 * getTradingStatus is the exception: it can overwrite the stored status with 18 when an unpaid
 * order's last-pay time has passed, so reading the status can change the object. OrderStatus reads
 * this class through getTradingStatus, isPaidInFull, Platform and LogisticsStatusText to choose
 * the status text.
 */
package com.mimevio.shop.reconstract.cart.order.model;

import android.text.TextUtils;

import com.tortanix.framework.utils.TimeUtils;

import java.io.Serializable;

public class OrderListItem implements Serializable {
	public boolean IsShow;
	public String SellerName;
	public String OrderId;
	public String SellerId;
	public String SellerLogoUrl;
	public String SellerLoginId;

	/**
	 * Raw status code; read it through getTradingStatus so that the expiry rule turning 1 into 18
	 * is applied.
	 */
	public int TradingStatus;
	public String TradingStatusText;
	public String LogisticsStatusText;
	public int Platform;
	public boolean IsAccountAmount;
	public double PaidAmount;
	public double RefundAmount;
	public double SalesRefundAmount;
	public String AutoReceiveTime;//系统自动确认收货时间

	public String RefundStatusText;//退款状态
	public boolean Evaluated;					//是否评价（true：已评价；false：未评价）
	public int RefundStatus;
	public String RefundCode;
	public boolean IsLocalRefund; //是否申请过售后
	public boolean PaidInFull; //是否一次支付
	public boolean IsDelayAutoReceiveTime; //是否延长自动确认收货时间
	public String SellerCountryName; //卖家发货国家
	
	public double ExpectedPayAmount; //待支付尾款总金额
	public double NeedPostPayAmount;

	public String AddTime; //下单时间
	public String CreatDateTime;//订单创建时间
	public String CancelMsg;
	public String LastPayTime;//最后支付时间
	public String LeaveWord;
	public boolean IsActivityProduct;
	public String RedirectUrl;
	public String LocalRefundApplyTime;//售后申请时间
	public int SellerLevel;
	
	

	public int ProductNum;
	
	public String RefundTips;
	
	//已发货待收货时间
	public String ReceivedTime;
	//确认收货时间
	public String ReceiptConfirmedTime;
	public String SellerCountryId;
	
	public String Brand;
	
	public boolean SupportLocalRefund;   //支持售后
	

	public boolean IDCardUpdated;	//是否已上传身份证
	
	public String IDCardUploadUrl;	//身份证上传地址
	public double ProductsTotalPrice;  //商品总价
	public double OrderFreight;                //运费
	public double TotalPrice;                  //  订单总金额
	public double OrderEarnest;
	public double OrderTotalPrice; //订单原总额
	/**
	 * Starts with the default after-sales label; getRefundText brings the same label back if this
	 * field is later set to null or empty.
	 */
	public String RefundText = "申请售后";
	public int Point;//积分
	public int UseGiftAmount;
	
	public boolean IsEnableReturn;
	public boolean NeedEvaluate=false;
	
	
	public boolean isDelayAutoReceiveTime() {
		return IsDelayAutoReceiveTime;
	}

	public void setDelayAutoReceiveTime(boolean delayAutoReceiveTime) {
		IsDelayAutoReceiveTime = delayAutoReceiveTime;
	}

	public String getAutoReceiveTime() {
		return AutoReceiveTime;
	}

	public void setAutoReceiveTime(String autoReceiveTime) {
		AutoReceiveTime = autoReceiveTime;
	}


	public String getBrand() {
		return Brand;
	}

	public void setBrand(String brand) {
		Brand = brand;
	}

	public String getSellerCountryName() {
		return SellerCountryName;
	}

	public void setSellerCountryName(String sellerCountryName) {
		SellerCountryName = sellerCountryName;
	}

	public boolean isShow() {
		return IsShow;
	}

	public void setShow(boolean isShow) {
		IsShow = isShow;
	}

	public String getSellerLogoUrl() {
		return SellerLogoUrl;
	}

	public void setSellerLogoUrl(String sellerLogoUrl) {
		SellerLogoUrl = sellerLogoUrl;
	}

	public String getSellerLoginId() {
		return SellerLoginId;
	}

	public void setSellerLoginId(String sellerLoginId) {
		this.SellerLoginId = sellerLoginId;
	}

	public boolean isPaidInFull() {
		return PaidInFull;
	}

	public void setPaidInFull(boolean paidInFull) {
		this.PaidInFull = paidInFull;
	}

	public String getLeaveWord() {
		return LeaveWord;
	}

	public void setLeaveWord(String leaveWord) {
		this.LeaveWord = leaveWord;
	}
	public int getUseGiftAmount() {
		return UseGiftAmount;
	}

	public void setUseGiftAmount(int useGiftAmount) {
		this.UseGiftAmount = useGiftAmount;
	}

	/**
	 * The effective status is derived on read. A status of 1 with a non-empty LastPayTime that
	 * TimeUtils.isPast reports as passed is overwritten with 18, and that value is kept. For
	 * example, an order at 1 whose pay deadline has gone returns 18 now and on every later call,
	 * because 18 no longer matches the check, until the field is set again.
	 */
	public int getTradingStatus() {
		// The emptiness check runs first, so isPast is only called with a non-empty time string.
		if(TradingStatus == 1 && !TextUtils.isEmpty(getLastPayTime()) && TimeUtils.isPast(getLastPayTime())){
			TradingStatus = 18;//已过期
		}
		return TradingStatus;
	}

	public void setTradingStatus(int tradingStatus) {
		this.TradingStatus = tradingStatus;
	}

	public String getLastPayTime() {
		return LastPayTime;
	}

	public void setLastPayTime(String lastPayTime) {
		LastPayTime = lastPayTime;
	}
	
	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		this.OrderId = orderId;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		this.AddTime = addTime;
	}

	public String getSellerId() {
		return SellerId;
	}

	public void setSellerId(String sellerId) {
		this.SellerId = sellerId;
	}

	
	
	/**
	 * Prefixes the buyer's note with a label for display; a null or empty note gives an empty
	 * string instead of a bare label.
	 */
	public String getLeaveWordPackaged() {
		String lw = getLeaveWord();
		if(TextUtils.isEmpty(lw)) return "";
		return "留言: "+ lw;
	}
	public String getRefundText() {
		// Returns the default label whenever RefundText is null or empty, so callers never get an
		// empty button text.
		return TextUtils.isEmpty(RefundText) ? "申请售后" : RefundText;
	}

}
