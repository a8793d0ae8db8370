/*
 * Serializable order record holding totals, times, logistics text, action buttons, seller orders,
 * address and an optional Biz block. getSteps chooses the pay mode and state passed to
 * OrderStatus.getProgressSteps from payMode, stateCode, paidInFull and biz.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

import com.mimevio.shop.reconstract.cart.order.model.OrderStatus;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.NewAddressDataItem;

import java.io.Serializable;
import java.util.List;

public class OrderDataResult implements Serializable{

	public int stateCode;

	public String stateText;

	public String id;

	// 购买总数量
	public int totalNumber;

	// 订单金额
	public double totalPrice;

	/**
	 * 运费
	 */
	public double totalFreight;

	public boolean evaluated; // 是否已评价

	/**
	 * 超时自动确认收货的时间
	 */
	public long autoReceiveTime;

	/**
	 * 付款截止时间
	 */
	public long payDeadlineTime;

	/**
	 * 物流跟踪URL
	 */
	public String logisticsUrl;
	/**
	 * 最新物流信息
	 */
	public String logisticsInfo;

	public int point;

	/**
	 * 最新物流更新时间
	 */
	public String logisticsUpdateTime;

	/**
	 * 按钮列表
	 */
	public List<OperaButton> operaButtons;

	public List<SellerOrder> sellerOrderList; // 卖家订单列表

	/**
	 * 会员填写身份证的上传地址
	 */
	public String idCardUploadUrl;
	/**
	 * 保存订单时间
	 */
	public long saveOrderTime;
	/**
     * 收货时间
     */
	public long receiveTime;
	/**
	 * 付款方式
	 */
	public int payMode;
	/**
	 * 是否已全部支付
	 */
	public boolean paidInFull;

	/**
	 * 收货地址
	 */
	public NewAddressDataItem address;
	/**
	 * 营销活动
	 */
	public Biz biz;


	/**
	 * 业务数据
	 */
	public static class Biz {
		/**
		 * 业务ID
		 */
		public String bizId;
		/**
		 * 业务类型，1为拼团
		 */
		public int bizType;
		/**
		 * 业务状态
		 */
		public int bizStatus;
		/**
		 * 团详情地址
		 */
		public String tuanDetailUrl;
		/**
		 * 我要参团地址
		 */
		public String tuanJoinUrl;
	}

    /**
     * 获取步骤条
     */
    public List<Step> getSteps(){
	    List<Step> list;
		// A fully paid order with payMode 0 and stateCode 17 asks for the steps of state 90
		// instead of 17. In this branch payMode and stateCode keep their values.
		if(payMode == 0 && stateCode == 17 && paidInFull){
			list = OrderStatus.getProgressSteps(payMode, 90);
		}else if(biz!= null&&biz.bizType==1){// 拼团订单
			// For bizType 1 this branch writes back into the fields: payMode becomes 3, and
			// stateCode 2 with bizStatus 3 becomes 27. Any later read of these fields sees the
			// changed values, not the ones loaded from the response.
			payMode=3;
			if(biz.bizStatus==3&&stateCode==2){
			stateCode=27;
			}
	    	list = OrderStatus.getProgressSteps(payMode, stateCode);
	    }else{
	    	list = OrderStatus.getProgressSteps(payMode, stateCode);
	    }
	    return list;
	}
}
