/*
 * Maps the integer delivery type codes to a label and a drawable resource. getByCode scans the
 * values in declaration order and falls back to Unknown. Default and Unknown carry an empty label
 * and icon 0; DeliverTypeView hides those codes before reading the icon.
 */
package com.tortanix.framework.ui.deliverytype;

import com.tortanix.framework.ui.R;

public enum DeliveryTypeEnum {
	Default(-1, "", 0),//占位
	Unknown(0, "", 0),
	China(1, "国内快递", R.drawable.ic_delivery_home),
	US(2, "第三方直邮", R.drawable.ic_beihai_direct_mail_tip),
	SailProtect(3, "官方直邮", R.drawable.ic_beihai_direct_tip),
	BondedDelivery(4, "第三方保税", R.drawable.ic_others_bonded_tip),
	XloboBondedDelivery(5, "官方保税", R.drawable.ic_beihai_bounded_tip),
	AuthenticatedDirectDelivery(6, "认证直邮", R.drawable.ic_delivery_verified),
	PackageDelivery(7, "拼邮", R.drawable.ic_delivery_package);

	private final int code;
	private final String text;
	private final int icon;

	DeliveryTypeEnum(int code, String text, int icon) {
		this.code = code;
		this.text = text;
		this.icon = icon;
	}

	public static DeliveryTypeEnum getByCode(int code) {
		for (DeliveryTypeEnum type : values()) {
			if (type.getCode() == code) {
				return type;
			}
		}
		// An input with no match, such as 99, yields Unknown, whose code is 0.
		return Unknown;
	}


	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

	public int getIcon() {
		return icon;
	}
}
