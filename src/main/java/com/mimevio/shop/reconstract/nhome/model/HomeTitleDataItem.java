/*
 * Describes the title bar of one home tab: a plain or spannable title, icon, colors, subtitle,
 * skin tag, activity background and a transparent-mode flag, with one constructor for each way of
 * building it.
 */
package com.mimevio.shop.reconstract.nhome.model;

import android.graphics.Color;
import android.text.Spannable;

import com.tortanix.framework.utils.TimeUtils;

import java.io.Serializable;

/**
 * 首页每个tab 对应的title数据 item
 */
public class HomeTitleDataItem implements Serializable {

    public String title;
    /**
     * Stays white for the no-arg and update-time constructors, which never set it.
     */
    public int color = Color.WHITE;
    public int iconId = 0;
    public boolean activeTransparentMode = false;

    public Spannable titleSpannable;

    public String subTitle;
    public String subTitleColor;

    public String skinTag;

    public String activityBg;

    public HomeTitleDataItem() {
    }

    /**
     * Delegates with white color and an empty skin tag, so skinTag is "" here but null from the
     * no-arg and update-time constructors.
     */
    public HomeTitleDataItem(String title, int iconId, String subtitle) {
        this(title, iconId, subtitle, Color.WHITE, "");
    }

    public HomeTitleDataItem(String title, int iconId, long lastUpdatetime) {
        super();
        this.title = title;
        this.iconId = iconId;

        // Only a positive time sets subTitle, as the next-update prefix plus the time formatted
        // with HH:mm; zero or negative leaves subTitle null.
        if (lastUpdatetime > 0) {
            this.subTitle = "下次更新" + TimeUtils.getFormatDateFromMills("HH:mm", lastUpdatetime);
        }
    }

    /**
     * Sets titleSpannable and leaves title null; the String constructor does the reverse.
     */
    public HomeTitleDataItem(Spannable titleSpannable, int iconId, String subtitle, int color, String skinTag) {
        super();
        this.titleSpannable = titleSpannable;
        this.iconId = iconId;
        this.subTitle = subtitle;
        this.color = color;
        this.skinTag = skinTag;
    }

    public HomeTitleDataItem(String title, int iconId, String subtitle, int color, String skinTag) {
        super();
        this.title = title;
        this.iconId = iconId;
        this.subTitle = subtitle;
        this.color = color;
        this.skinTag = skinTag;
    }

    public void setTransparentMode(boolean isTransParent) {
        this.activeTransparentMode = isTransParent;
    }

    /**
     * bgColor goes to activityBg and textColor to subTitleColor, both kept as unparsed strings.
     */
    public void setActivityModeBgAndTextColor(String bgColor, String textColor) {
        this.activityBg = bgColor;
        this.subTitleColor = textColor;
    }


}
