/*
 * Describes the title bar: title text, window type, back button, share and home entries, more-menu
 * items and a set of 0/1 icon flags. The getters turn the flags into booleans, and only the value
 * 1 counts as on. They treat share and home as present only when the object exists and its title
 * or name is non-empty.
 */
package com.tortanix.framework.web.bridge.params;

import android.text.TextUtils;

import java.util.List;

/**
 * JS桥顶部TitleBar配置信息
 */

public class JTitleBar {

    //类型分为0:title,1:h5,2:友盟
    public int winType;

    public String title;

    public BackIconEntity backIcon;

    /**
     * Defaults to 1, so getVisible reports true when the field is never assigned.
     */
    public int visible = 1;

    public int theme;

    public JShare shareIcon;

    //0代表没有，1代表有
    public int editIcon;

    //0代表没有，1代表有
    public int msgIcon;

    //0代表没有，1代表有
    public int cartIcon;

    public JCommon.TabHome homeIcon;

    public int ygjIcon;

    //0代表没有，1代表有
    public int diaryIcon;

    //0代表没有，1代表有
    public int reportIcon;

    public List<MoreIconEntity> moreIcon;

    public boolean getVisible() {
        return visible == 1;
    }

    public boolean getShareIcon() {
        // TextUtils.isEmpty treats null and "" alike, so a share object with a null or empty title
        // reads as no share icon.
        return shareIcon != null && !TextUtils.isEmpty(shareIcon.title);
    }

    public boolean getMsgIcon() {
        return msgIcon == 1;
    }

    public boolean getDiaryIcon() {
        return diaryIcon == 1;
    }

    public boolean getYgjIcon() {
        return ygjIcon == 1;
    }

    public boolean getHomeIcon() {
        return homeIcon != null && !TextUtils.isEmpty(homeIcon.name);
    }

    public boolean getCartIcon() {
        return cartIcon == 1;
    }

    public boolean getEditIcon() {
        return editIcon == 1;
    }

    public boolean getReportIcon() {
        return reportIcon == 1;
    }

    public static class MoreIconEntity {

        public String title;
        public String url;

    }


    public static class BackIconEntity {
        public String onClick;
        public int visible;

        /**
         * This visible has no initializer and so starts at 0, unlike the outer one, so the back
         * icon reads hidden unless visible is set to 1.
         */
        public boolean getVisible() {
            return visible == 1;
        }
    }

}
