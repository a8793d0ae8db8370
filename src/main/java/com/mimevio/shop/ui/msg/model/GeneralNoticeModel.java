package com.mimevio.shop.ui.msg.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.google.gson.annotations.SerializedName;
import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.tortanix.framework.http.model.BaseResult;

import java.util.List;
import java.util.Map;

public class GeneralNoticeModel extends BaseResult<GeneralNoticeModel.Data> {

    public class Data {

        // 公告列表
        @SerializedName("NoticeList")
        public List<Entity> noticeList = null;

    }

    public class Entity {

        // 类型
        public int viewType = -1;

        // 标签类型
        public int msgType = -1;

        // 公告Id
        @SerializedName("NoticeId")
        public String noticeId = null;

        // 用户Id
        @SerializedName("UserId")
        public String userId = null;

        // 用户名
        @SerializedName("UserName")
        public String userName = null;

        // 用户Logo
        @SerializedName("UserLogo")
        public String userLogo = null;

        // 时间
        @SerializedName("PostTime")
        public String postTime = null;

        // 公告内容
        @SerializedName("NoticeContent")
        public Map<String, String> values;

        @SerializedName("IsRead")
        public int isRead;

        @SerializedName("LongPostTime")
        public long longPostTime;

        /**
         * 获取描述，带关税和免邮标记
         * 
         * @param context
         * @return
         */
        public Spanned getDescriptionWithTariffAndShipping(Context context) {
            int drawableId = getTariffAndShippingTip();
            String content = "_______ " + (values == null ? "" : values.get("Content"));

            SpannableString ss = null;
            if (drawableId == -1) {
                content = content.replace("_______ ", "");
                ss = new SpannableString(content);
            } else {
                ss = new SpannableString(content);
                // 用图标替换开头的占位符
                ImageSpan isp = new ImageSpan(context, getTariffAndShippingTip(), ImageSpan.ALIGN_BOTTOM);
                ss.setSpan(isp, 0, 7, 24);
            }

            return ss;
        }

        /**
         * 获取关税和免邮标记
         * 
         * @return
         */
        public int getTariffAndShippingTip() {
            int drawableId = -1;

            if (values == null) {
                return drawableId;
            }

            if (values.get("ObjectType") != null && values.get("ObjectType").equals("1")) {
                return drawableId;
            }

            String bFreeShipping = "" + values.get("FreeShopping");
            String bFreeTariff = "" + values.get("FreeTax");

            if (bFreeShipping.equals("1") && bFreeTariff.equals("1")) {
                drawableId = R.drawable.icon_mode_postage_tax;
            } else if (bFreeTariff.equals("1")) {
                drawableId = R.drawable.icon_mode_tax;
            } else if (bFreeShipping.equals("1")) {
                drawableId = R.drawable.icon_mode_postage;
            }

            return drawableId;
        }

        /**
         * 公告时间
         * 
         * @return
         */
        public String getDate() {
            return MsgHelper.formatRelativeTime(longPostTime);
        }

        /**
         * 公告类型
         * 
         * @return
         */
        public int getNoticeType() {
            if (viewType < 0) {

            }

            return viewType;
        }

    }
}
