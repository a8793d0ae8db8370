/*
 * A TextView that shows a delivery type as an icon on the left plus a text label, or hides itself
 * when the type has no positive code. init reads the icon size and text style from resources, and
 * setDeliveryType maps an integer code through DeliveryTypeEnum.
 */
package com.tortanix.framework.ui.deliverytype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.tortanix.framework.ui.R;

public class DeliverTypeView extends TextView {

	Context context;

	/**
	 * icon的大小
	 */
	int iconSize;

	public DeliverTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DeliverTypeView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		iconSize = this.context.getResources().getDimensionPixelSize(R.dimen.icon_deliver_and_refund_height_width);

		setTextColor(this.context.getResources().getColor(R.color.c6));
		// The gap between icon and text is a sixth of the icon size; for example, a 36 px icon
		// gets 6 px.
		setCompoundDrawablePadding(iconSize / 6);
		// The pixel size from getDimensionPixelSize is passed with COMPLEX_UNIT_PX so it is not
		// scaled a second time.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.text_size_f10));
	}

	public void setDeliveryType(int deliveryType) {
		//Unknown 为正常状态,当deliverType为0是隐藏
		DeliveryTypeEnum deliveryTypeEnum = DeliveryTypeEnum.getByCode(deliveryType);

		setVisibility(VISIBLE);
		int deliverTypeCode = deliveryTypeEnum.getCode();
		// getByCode maps unmatched codes to Unknown (0), so only an input of -1 or 0 or an
		// unmatched code reaches this branch and hides the view.
		if (deliverTypeCode <= 0) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			int deliveryTypeIcon = deliveryTypeEnum.getIcon();
			Drawable deliveryTypeIconDrawable = getResources().getDrawable(deliveryTypeIcon);
			// setCompoundDrawables uses the drawable's bounds as they are, so the icon is given a
			// square iconSize box here.
			deliveryTypeIconDrawable.setBounds(0, 0, iconSize, iconSize);
			setCompoundDrawables(deliveryTypeIconDrawable, null, null, null);
			setText(deliveryTypeEnum.getText());
		}
	}

}
