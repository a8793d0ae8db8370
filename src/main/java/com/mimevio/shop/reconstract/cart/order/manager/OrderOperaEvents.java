/*
 * Turns a chosen order action into a UI flow. onClick maps each OrderOperaType to a helper. Some
 * helpers only open another screen: cashier, pay, logistics page, ID upload or diary publishing.
 * Others show a confirm dialog or reason selector, put up a loading dialog, call the order API and
 * report the result by toast. Successful state changes are broadcast as a local Intent carrying
 * the OrderOperaResult. One static LoadingDialog reference is shared by every helper:
 * showProgressDialog replaces it and cancelProgressDialog dismisses only the latest one.
 * Confirming receipt leads straight into the rating dialog.
 */
package com.mimevio.shop.reconstract.cart.order.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Toast;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.OrderOperaType;
import com.mimevio.shop.reconstract.cart.order.model.OrderProductDataItem;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderOperaResult;
import com.mimevio.shop.reconstract.cart.order.views.OrderRatingDialog;
import com.mimevio.shop.reconstract.cart.pay.manager.CartUtils;
import com.mimevio.shop.reconstract.cart.pay.ui.PayActivity;
import com.mimevio.shop.reconstract.diary.diaryutils.DiaryUtils;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.widgets.DialogCreator;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.ui.wheelview.ResultClickLister;
import com.tortanix.framework.ui.wheelview.WheelSelectorView;
import com.tortanix.framework.ui.wheelview.model.BaseWheelItem;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderOperaEvents {
	/**
	 * Static and bound to the Context of whichever screen last showed it; it holds that dialog
	 * after the operation ends.
	 */
	private static LoadingDialog mProgressDialog;

	private static void showProgressDialog(String text, Context context) {
		// A new dialog is created each time, and the previous reference is overwritten without
		// being dismissed.
		mProgressDialog = new LoadingDialog(context);
		mProgressDialog.setMessage(text);
		mProgressDialog.show();
	}

	private static void cancelProgressDialog() {
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
	}

	/**
	 * orderDataResult is dereferenced for TO_PAY_BALANCE, LOOK_LOGISTICS, UPLOAD_ID_CARD and
	 * SEND_NOTES, so it must be non-null for those; types with no case do nothing.
	 */
	public static void onClick(final Context context, OrderOperaType operaEnum, OrderDataResult orderDataResult,String orderId) {

		switch (operaEnum) {
		case TO_PAY_DEPOSIT:// 支付定金
			toPayDesposit(context,orderId);
			break;

		case TO_PAY_BALANCE:// 支付尾款
			toPayBalance(context, orderDataResult,orderId);
			break;

		case TO_PAY_FULL:// 整单付款
			toPayFull(context,orderId);
			break;

		case DELAY_RECEIVING:// 延迟收货
			delayReceiving(context,orderId);
			break;

		case CONFIRM_RECEIVE:// 确认收货
			confirmReceive(context,orderId);
			break;

		case LOOK_LOGISTICS:// 查看物流
			lookLogistics(context, orderDataResult);
			break;
		case UPLOAD_ID_CARD:// 上传身份证
			uploadIdCard(context, orderDataResult.idCardUploadUrl);
			break;

		case SEND_NOTES:// 发布笔记
			toSendNotes(context, orderDataResult);
			break;

		case CANCEL_ORDER:// 取消订单
			// The cast needs an Activity context and throws ClassCastException for any other
			// Context.
			showCancelSelector((Activity)context,orderId);
			break;
		case TO_RATING_ORDER:// 评价订单
			// true selects the title for a rating started from the rating button.
			showRatePopWin(context,orderId,true);
			break;
		default:
			break;
		}
	}

	/**
	 * 支付定金
	 * @param context
	 * @param orderId
	 */
	public static void toPayDesposit (Context context,String orderId) {
		CartUtils.goToPayCashierDeskForDepositActivity(context, orderId);
	}

	/**
	 * 支付尾款
	 * @param context
	 * @param orderItem
	 */
	public static void toPayBalance(Context context, OrderDataResult orderItem,String orderId) {
		List<OrderProductDataItem> productList = new ArrayList<OrderProductDataItem>();
		try{
			// Only the first product of the first sub-order of the first seller order is
			// forwarded. A null or empty list at any level throws; for example, an empty
			// sellerOrderList raises IndexOutOfBoundsException, which becomes a toast of its
			// message, and navigation is skipped.
			productList.add(OrderProductDataItem.getInstance(orderItem.sellerOrderList.get(0).subOrderList.get(0).prodList.get(0)));	
		}catch(Exception ex){
			GlobalUtil.shortToast(ex.getMessage());
			return;
		}
		
		CartUtils.goToPayCashierDeskForBalanceActivity(context, orderId, productList);
	}

	/**
	 * 全款支付 
	 */
	public static void toPayFull(Context context, String orderId) {
		PayActivity.openPayActivity(context, orderId);
	}

	/**
	 * 延迟收货
	 */
	public static void delayReceiving(final Context context, final String orderId) {
		// Only the CONFIRM choice sends a request; any other click type leaves the order
		// unchanged.
		DialogCreator
				.newInstance("确认需要延迟收货么？每单只能延迟一次哦~", "取消", "确定", new DialogCreator.OnClickButtonListener() {
					public void onClick(View v, DialogCreator.ClickType type) {
						switch (type) {
						case CONFIRM:
							showProgressDialog("正在提交...", context);
							CartOrderController.getInstance().toDelayReceive(orderId, new YMTApiCallback() {
								@Override
								public void onSuccess(Object data) {
									cancelProgressDialog();
									OrderOperaResult delayReceiveResult = (OrderOperaResult) data;
									// Uses the same CONFIRM_RECEIVE_SUCCESS action as
									// confirmReceive, so receivers cannot tell a delay from a
									// confirmation by action alone.
									sendOrderStateChangeBroadCast(context, "mimevio.action.CONFIRM_RECEIVE_SUCCESS", delayReceiveResult);
									// Shows the server-supplied msg from the result.
									Toast.makeText(context,delayReceiveResult.msg, Toast.LENGTH_SHORT).show();
								}

								@Override
								public void onFailed(YMTAPIStatus status) {
									super.onFailed(status);
									cancelProgressDialog();
									GlobalUtil.shortToast(status.Msg);
								}
							});
							break;

						default:
							break;
						}
					}
				}).show(context);
	}

	public static void confirmReceive(final Context context ,final String orderId) { 
		// The prompt text comes from a string resource, while the button labels are literals.
		String noRefundTip = context.getResources().getString(R.string.receive_confirm);
		DialogCreator.newInstance(noRefundTip, "不，点错了", "是，确认收货", new DialogCreator.OnClickButtonListener() {
			public void onClick(View v, DialogCreator.ClickType type) {
				switch (type) {
				case CONFIRM:
					showProgressDialog("正在提交...", context);
					CartOrderController.getInstance().toConfirmReceive(orderId, new YMTApiCallback() {
						@Override
						public void onSuccess(Object data) {
							cancelProgressDialog();
							OrderOperaResult orderOperaResult = (OrderOperaResult) data;
							sendOrderStateChangeBroadCast(context,"mimevio.action.CONFIRM_RECEIVE_SUCCESS",orderOperaResult);
							// Opens the rating dialog with the operationId returned by the server
							// rather than the original orderId; false picks the post-receipt
							// title.
							showRatePopWin(context,orderOperaResult.operationId,false);
						}
						
						@Override
						public void onFailed(YMTAPIStatus status) {
							super.onFailed(status);
							cancelProgressDialog();
							GlobalUtil.shortToast(status.Msg);
						}
						
					});
					break;
				default:
					break;
				}
			}
		}).show(context);
	}
	
	
	/**显示取消选择器*/
	public static void showCancelSelector(final Activity activity, final String orderId){
		// Five fixed reasons; the chosen item's text is sent verbatim as the cancel reason.
		List<BaseWheelItem> items=new ArrayList<BaseWheelItem>();
		items.add(new BaseWheelItem("重复购买"));
		items.add(new BaseWheelItem("拍错了"));
		items.add(new BaseWheelItem("不想要了"));
		items.add(new BaseWheelItem("不能使用红包优惠券"));
		items.add(new BaseWheelItem("买手缺货"));
		
		WheelSelectorView wheelSelectorView=new WheelSelectorView(activity, new ResultClickLister(){
			@Override
			public void onItem(String str) {
				super.onItem(str);
				toCancelOrder(activity,orderId,str);
			}
		}, items);
		wheelSelectorView.setTitle("选择取消订单理由");
		// Anchored to the window's decor view, which is why an Activity is needed here.
		wheelSelectorView.show(activity.getWindow().getDecorView());
	}
	
	/**
	 * 取消未支付订单
	 * @param context
	 * @param orderId
	 */
	public static void toCancelOrder (final Context context, final String orderId,String cancelReson) {
		YMTApiCallback callback=new YMTApiCallback() {
			@Override
			public void onSuccess(Object data) {
				cancelProgressDialog();
				OrderOperaResult orderOperaResult = (OrderOperaResult) data;
				sendOrderStateChangeBroadCast(context, "mimevio.action.CANCEL", orderOperaResult);
			}
			
			@Override
			public void onFailed(YMTAPIStatus status) {
				cancelProgressDialog();
				// Shows a fixed resource message and ignores status.Msg.
				GlobalUtil.shortToast(R.string.order_cancel_fail);
			}
		};
		// The request is started before the progress dialog is shown, so cancelProgressDialog in
		// the callback dismisses the dialog created right after this call.
		CartOrderController.getInstance().cancelPayOrder(callback, orderId,cancelReson);
		
		showProgressDialog("正在提交...", context);
	}


	/**
	 * 订单评价
	 * @param context
	 * @param orderId
	 */
	public static void showRatePopWin(final Context context, final String orderId, boolean isFromRatingBtn) {
		// The flag only changes the title text.
		String titleName = isFromRatingBtn ? "为本次交易评分!" : "好货已到手\n顺便给本次交易评个分吧~"; 
		// Built once and reused for every submit click of this dialog.
		final YMTApiCallback ymtApiCallback = new YMTApiCallback() {
			
			@Override
			public void onSuccess(Object data) {
				cancelProgressDialog();
				OrderOperaResult orderOperaResult = (OrderOperaResult) data;
				sendOrderStateChangeBroadCast(context, "mimevio.action.COMPLETE_RATING", orderOperaResult);
				GlobalUtil.shortToast("操作成功");
			}
			
			@Override
			public void onFailed(YMTAPIStatus status) {
				cancelProgressDialog();
				GlobalUtil.shortToast(status.Msg);
			}
		};
		OrderRatingDialog orderRatingDialog=OrderRatingDialog.getInstance(context);
		orderRatingDialog.initViewData(titleName);
		orderRatingDialog.show();
		// The listener is attached after show(); each submit shows progress and calls OrderManager
		// directly, unlike the other actions, which go through CartOrderController.
		orderRatingDialog.setOnRateSubmitClicklistener(new OrderRatingDialog.OnRateSubmitClicklistener() {
			
			@Override
			public void onClick(int point) {
				showProgressDialog("正在提交...", context);
				OrderManager.getInstance().toRateOrder(orderId, point, ymtApiCallback);
			}
		});
	}



	/**
	 * 查看物流信息
	 * @param context
	 * @param orderDataResult
	 */
	public static void lookLogistics(Context context, OrderDataResult orderDataResult) {
		// Needs a non-null orderDataResult; only its logisticsUrl is passed on.
		WebPageLoader.getInstance().lookLogistics(context, orderDataResult.logisticsUrl);
	}


	/**
	 * 上传身份证
	 * @param context
	 * @param url
	 */
	public static void uploadIdCard (Context context, String url) {
		WebPageLoader.getInstance().openUploadID(context, url);
	}


	/**
	 * 发表笔记
	 * 
	 * @param context
	 * @param orderItem
	 */
	public static void toSendNotes(Context context, OrderDataResult orderItem) {
		// Records an analytics event before navigating.
		UmentEventUtil.onEvent(context, "b_btn_order_show_f_o_m_click");
		DiaryUtils.JumpToPublishDiary(context, orderItem); 
	}


	/**
	 * 发送关于订单状态改变的广播，给订单列表或者订单状态页
	 * @param context
	 * @param action
	 * @param orderResult
	 */
	public static void sendOrderStateChangeBroadCast (Context context,String action, OrderOperaResult orderResult) {
		Intent intent = new Intent(action);
		Bundle bundle = new Bundle();
		// The result is stored as Serializable under bc_intent_data. The action string becomes the
		// Intent action, and LocalBroadcastManager delivers it only to receivers registered in
		// this app process.
		bundle.putSerializable("bc_intent_data", orderResult);
		intent.putExtras(bundle);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}


}
