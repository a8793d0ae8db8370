/*
 * A small label that shows either a price-type badge or a shortened activity name. setPriceType
 * maps a code through PriceType to one of three text-and-background pairs, or hides the label for
 * any other type. setActivity writes the name with the VIP background and leaves visibility as it
 * is.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.PriceType;

/**
 * 价格类型显示
 */
public class PriceTypeTextView extends TextView {
    public PriceTypeTextView(Context context) {
        super(context);
    }

    public PriceTypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPriceType(int priceType) {
        setTextSize(10);
        // Made visible first, so a label hidden by an earlier unknown code shows again when given
        // a known one.
        setVisibility(View.VISIBLE);
        setTextColor(getResources().getColor(R.color.color_c12));
        PriceType priceTypeJudge = PriceType.getPriceTypeByCode(priceType);
        switch (priceTypeJudge) {
            case VIP:
                showVipPrice();
                break;
            case NEW_CUSTOM:
                showNewCustomerPrice();
                break;
            case ACTIVITY:
                showActivityPrice();
                break;
            // Any other PriceType hides the label. The size and color set above still apply if it
            // is shown again.
            default:
                setVisibility(View.GONE);
                break;
        }
    }

    public void setActivity(String activityName) {
        setTextSize(10);
        // Names longer than five characters are cut to five plus an ellipsis. For example,
        // "ABCDEFG" becomes "ABCDE...". Shorter, empty or null names pass through unchanged.
        if (!TextUtils.isEmpty(activityName) && activityName.length() > 5) {// str头5位+...
            activityName = activityName.substring(0, 5) + "...";
        }
        setBackgroundResource(R.drawable.bg_price_vip);
        setTextColor(getContext().getResources().getColor(R.color.color_c12));

        setText(activityName);
    }

    public void showVipPrice() {
        setText("VIP价");
        setBackgroundResource(R.drawable.bg_price_vip);
    }

    public void showNewCustomerPrice() {
        setText("新客价");
        setBackgroundResource(R.drawable.bg_price_new_consumer);
    }

    public void showActivityPrice() {
        setText("活动价");
        setBackgroundResource(R.drawable.bg_price_activity);
    }


}
