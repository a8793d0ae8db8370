/*
 * Plain holder for one shared-order entry: who posted it, their logo and name, the order picture
 * and a creation time, all kept as strings. The fields are package-private and have no
 * serialization annotations, so any mapping by field name sees the capitalized names exactly as
 * written.
 */
package com.mimevio.shop.models;

public class MyShareOrderDynamic {

	String OrderShowId;
	String UserId;
	String UserLogo;
	String UserName;
	String OrderPic;
	String Creatime;
	public String getOrderShowId() {
		return OrderShowId;
	}
	public void setOrderShowId(String orderShowId) {
		OrderShowId = orderShowId;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getUserLogo() {
		return UserLogo;
	}
	public void setUserLogo(String userLogo) {
		UserLogo = userLogo;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getOrderPic() {
		return OrderPic;
	}
	public void setOrderPic(String orderPic) {
		OrderPic = orderPic;
	}
	public String getCreatime() {
		return Creatime;
	}
	public void setCreatime(String creatime) {
		Creatime = creatime;
	}

}
