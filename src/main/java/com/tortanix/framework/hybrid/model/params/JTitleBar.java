/*
 * Describes title bar settings. The integer flags visible, msgIcon, diaryIcon, ygjIcon and
 * cartIcon count as on only when they are exactly 1. visible defaults to 1 and the others default
 * to 0, so the bar shows and those icons stay off unless they are set. The share and home icons
 * count as on only when their object is present and its title or name is non-empty.
 */
package com.tortanix.framework.hybrid.model.params;

import android.text.TextUtils;

import java.util.List;

public class JTitleBar {

    public int theme;
    public String title;

    /*是否显示标题栏*/
    public int visible = 1;
    public BackIconEntity backIcon;
    public JShare shareIcon;
    /*消息*/
    public int msgIcon;

    public JCommon.TabHome homeIcon;

    public int diaryIcon;
    public int ygjIcon;
    public int cartIcon;

    public int winType;

    public List<MoreIconEntity> moreIcon;

    /**
     * 是否显示标题栏
     */
    public boolean getVisible() {
        return visible == 1;
    }

    /**
     * shareIcon
     */
    public boolean getShareIcon() {
        // TextUtils.isEmpty treats null and "" alike, so a share object that has no title still
        // reports false.
        return shareIcon != null && !TextUtils.isEmpty(shareIcon.title);
    }

    /**
     * msgIcon
     */
    public boolean getMsgIcon() {
        return msgIcon == 1;
    }

    /**
     * diaryIcon
     */
    public boolean getDiaryIcon() {
        return diaryIcon == 1;
    }

    /**
     * ygjIcon
     */
    public boolean getYgjIcon() {
        return ygjIcon == 1;
    }

    /**
     * homeIcon
     */
    public boolean getHomeIcon() {
        // A TabHome with a null or empty name reports false, just as a missing TabHome does.
        return homeIcon != null && !TextUtils.isEmpty(homeIcon.name);
    }

    /**
     * cartIcon
     */
    public boolean getCartIcon() {
        return cartIcon == 1;
    }


    public static class MoreIconEntity {
        public String title;
        public String url;
    }

    /**
     * This visible has no preset value, unlike the bar's own, so the back button reports hidden
     * unless it is set to exactly 1.
     */
    public static class BackIconEntity {

        public int visible;
        public String onClick;

        /**
         * 是否显示返回按钮
         */
        public boolean getVisible() {
            return visible == 1;
        }
    }

}
