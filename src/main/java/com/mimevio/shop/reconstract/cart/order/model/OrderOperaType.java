/*
 * Lists the order actions, pairing each numeric type code with the Android view id of its button;
 * UNKNOW carries -1 instead of an id. getType maps a code back to its constant by a linear scan of
 * values().
 */
package com.mimevio.shop.reconstract.cart.order.model;

import com.mimevio.shop.R;

/**
 * 订单操作
 *
 */
public enum OrderOperaType {
    UNKNOW(0,-1),//未知操作
	TO_PAY_DEPOSIT(1,R.id.id_toPayDeposit),//付订金
	TO_PAY_BALANCE(2,R.id.id_toPayBalance),//付尾款
	TO_PAY_FULL(3,R.id.id_toPay),//付全款
	DELAY_RECEIVING(4, R.id.id_delayReceive),//延长收货
	
	CONFIRM_RECEIVE(5,R.id.id_confirmReceive),//确认收货
	LOOK_LOGISTICS(6,R.id.id_lookLogistics),//查看物流
	UPLOAD_ID_CARD(7,R.id.id_uploadIdCard),//上传身份证
	SEND_NOTES(8,R.id.id_sendNotes),//发批注
	CANCEL_ORDER(9,R.id.id_cancelOrder),//取消订单
	TO_RATING_ORDER(10,R.id.id_toRating),//去评价订单
	TO_DELETE_ORDER(11,R.id.id_toDelete),//删除订单
	COME_AGAIN_ORDER(12, R.id.id_comeAgainOrder),	//再来一单
	INVITATION_TO_GROUP(13, R.id.id_invitationToGroup), //邀请好友成团
	WRITE_PROD_NOTE(14, R.id.id_writeProdNote);	//填写商品备注

	public int typeCode;
    public int id;

	private OrderOperaType(int code, int id){
		this.typeCode = code;
        this.id = id;
    }
	
	/**
	 * For example, getType(9) gives CANCEL_ORDER, while a code no constant holds, such as 99,
	 * gives UNKNOW.
	 */
	public static OrderOperaType getType(int typeCode){
        for(OrderOperaType t : OrderOperaType.values()){
			if(t.typeCode == typeCode){
				return t;
			}
		}
		return UNKNOW;
	}
}
