package com.mimevio.shop.ui.msg.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.google.gson.annotations.SerializedName;
import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.MsgHelper;

import java.io.Serializable;
import java.util.Map;

/**
 * 消息通知实体
 */
public class MsgNoticeEntity implements Serializable {

    @SerializedName("noticeId")
    public String noticeId = null;
    @SerializedName("userId")
    public String userId = null;
    @SerializedName("userName")
    public String userName = null;
    @SerializedName("userLogo")
    public String userLogo = null;
    @SerializedName("postTime")
    public String postTime = null;
    @SerializedName("longPostTime")
    public long longPostTime;
    /**
     * 消息类型
     */
    public int msgType = -1;
    /**
     * 消息值
     */
    @SerializedName("noticeContent")
    public Map<String, String> values;
    @SerializedName("push_type")
    public String push_type;
    @SerializedName("push_id")
    public int push_id;

    public int viewType = -1;

    public String getDate() {
        return MsgHelper.formatRelativeTime(longPostTime);
    }


    /**
     * With no icon the placeholder prefix is stripped again, so the text is just the content. With
     * an icon, the image span replaces the first 7 characters, the underscores. A null content
     * shows as "null".
     */
    public Spanned getDescriptionWithTariffAndShipping(Context context) {
        int mTariffAndShippingIcon = getTariffAndShippingTip();
        SpannableString ss;
        if (mTariffAndShippingIcon == -1) {
            String str = "_______ " + values.get("Content");
            str = str.replace("_______ ", "");
            ss = new SpannableString(str);
        } else {
            String mDescription =
                    "_______ " + values.get("Content");
            ss = new SpannableString(mDescription);
            ImageSpan span =
                    new ImageSpan(context, getTariffAndShippingTip(),
                            ImageSpan.ALIGN_BOTTOM);
            // Flag 24 is not one of the named Spanned constants; the span covers characters 0 to
            // 7.
            ss.setSpan(span, 0, 7, 24);
        }
        return ss;
    }

    /**
     * Returns -1 when there is no value map or when ObjectType is "1". Otherwise it picks the icon
     * from the FreeShopping and FreeTax flags, where only "1" counts as set.
     */
    public int getTariffAndShippingTip() {
        int resId = -1;

        if (values == null) {
            return resId;
        } else if (values.get("ObjectType") != null && values.get("ObjectType").equals("1")) {
            return resId;
        }

        // Adding "" turns a missing value into "null", so equals never meets a null.
        String isFreeShipping = values.get("FreeShopping") + "";
        String isFreeTax = values.get("FreeTax") + "";

        if (isFreeShipping.equals("1") && isFreeTax.equals("1")) {
            resId = R.drawable.icon_mode_postage_tax;
        } else if (isFreeTax.equals("1")) {
            resId = R.drawable.icon_mode_tax;
        } else if (isFreeShipping.equals("1")) {
            resId = R.drawable.icon_mode_postage;
        }

        return resId;
    }
}
