/*
 * Maps order status codes to display text, colour resources and progress steps, all through static
 * methods. getOrderStatusText reads an OrderListItem through getTradingStatus, so it sees the
 * expired code 18 and may store it on the item. getStatusTextByCode applies the same mapping to
 * raw values. getProgressSteps picks one of three fixed name/code tables by order type and marks
 * the steps up to the current code as complete.
 */
package com.mimevio.shop.reconstract.cart.order.model;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.new_model.Step;
import com.tortanix.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderStatus {

	public static String getOrderStatusText(OrderListItem order){
		// Default for every code not handled below, including 18 and 100.
		String statusText = "订单已取消";
		int code = order.getTradingStatus();
		boolean paidInFull = order.isPaidInFull();
		switch (code) {
		case 1:
			statusText = order.Platform == 1 ? "待支付订金" : "待付款" ;
			break;
		case 2:
			statusText = "待买手接单";
			break;
		case 3:
			// Unlike getStatusTextByCode, case 3 prefers the item's non-blank logistics text.
			statusText = StringUtils.isNotBlank((Object) order.LogisticsStatusText)? order.LogisticsStatusText : "待确认收货";
			break;
		case 4:
			statusText = "交易完成";
			break;
		case 101:
			statusText = "待买手发起补款";
			break;
		case 16:
			statusText = "待支付尾款";
			break;
		case 17:
			statusText = paidInFull ? "待买手发货" : "待买手发起补款";
			break;
		case 90:
			statusText = "待买手发货";
			break;
		default:
			break;
		}
		return statusText;
	}

	public static String getStatusTextByCode(int code, boolean paidInFull, int platform){
		String statusText = "订单已取消";
		switch (code) {
		case 1:
			statusText = platform == 1 ? "待支付订金" : "待付款";
			break;
		case 2:
			statusText = "待买手接单";
			break;
		case 3:
			statusText = "待确认收货";
			break;
		case 4:
			statusText = "交易完成";
			break;
		case 101:
			statusText = "待买手发起补款";
			break;
		case 16:
			statusText = "待支付尾款";
			break;
		case 17:
			statusText = paidInFull ? "待买手发货" : "待买手发起补款";
			break;
		case 90:
			statusText = "待买手发货";
			break;
		}
		return statusText;
	}
	
	public static int getStatusColor(int statusCode){
		int color = R.color.color_c21;
		switch (statusCode) {
		case 12:
		case 13:
		case 18://订单已过期
		case 100://订单已取消
			color = R.color.color_c5;
			break;
		case 4:
			color = R.color.color_c22;
			break;
		}
		return color;
	}
	
	public static int getStatusHighlightColor(int statusCode){
		int color = R.color.color_c5;
		switch (statusCode) {
		case 1:
			color = R.color.color_c21;
			break;
		case 10:
			color = R.color.color_c22;
			break;
		}
		return color;
	}
	
	/**
	 * 订单状态进程
	 */
	public static List<Step> getProgressSteps(int type, int code){
		List<Step> steps = new ArrayList<>();
		switch (type) {
		case 0:
			steps = buildSteps(PayDeposit.stateNames, PayDeposit.stateCodes, code);
			break;
		case 1:
			steps = buildSteps(PayFull.stateNames, PayFull.stateCodes, code);
			break;
		case 3:
			steps = buildSteps(Group.stateNames, Group.stateCodes, code);
			break;
		}
		return steps;
	}
	
	/**
	 * Finds the index of curStatusCode in codes and marks every step up to that index as complete.
	 * A code missing from the table leaves progress at 0, so only the first step is complete. For
	 * example, PayFull with code 17 finds index 2, so three of its five steps are complete.
	 */
	private static List<Step> buildSteps(String[] names, int[] codes, int curStatusCode){
		List<Step> steps = new ArrayList<>();
		int progress = 0;
		for(int i = 0;i<codes.length;i++){
			if(codes[i] == curStatusCode){
				progress = i;
				break;
			}
		}
		for(int i = 0;i<names.length;i++){
			Step step = new Step();
			step.name = names[i];
			if(i <= progress){
				step.complete = true;
			}else{
				step.complete = false;
			}
			steps.add(step);
		}
		return steps;
	} 
	
	/**
	 * Uses the same four codes that getStatusColor maps to color_c5.
	 */
	public static boolean isRefundStatus(int statusCode){
		return statusCode == 12 || statusCode == 13 || statusCode == 18 || statusCode == 100;
	}

	/**
	 * The arrays are parallel: step i counts as reached when the status equals codes[i], and
	 * buildSteps loops over the names array.
	 */
	static class PayDeposit{
		public static String[] stateNames = {"提交订单", "支付订金", "买手接单", "买手发起补款", "支付尾款", "买手发货", "确认收货"};
		public static int[] stateCodes = {1, 2, 17, 16, 90, 3, 4};
	}
	
	static class PayFull{
		public static String[] stateNames = {"提交订单", "支付成功", "买手接单", "买手发货", "确认收货"};
		public static int[] stateCodes = {1, 2, 17, 3, 4};
	}
	
	static class Group{
		public static String[] stateNames = {"提交订单", "支付成功", "组团成功", "买手接单", "买手发货", "确认收货"};
		public static int[] stateCodes = {1, 2, 27, 17, 3, 4};
	}
}
