/*
 * Describes one entry of the personal page menu. Name and icon are int identifiers fixed at
 * construction, and type is one of the SELF_MENU_TYPE constants. numTip, the number badge, is the
 * only field that can change later.
 */
package com.mimevio.shop.models;

/**
 * 我的页面(订单，晒单，评论选项) item
 */
public class SelfTipMenuItem {
    /**
     * Values for type; the constructor does not check that its argument is one of them.
     */
    public static final int SELF_MENU_TYPE_ORDER = 0;
    public static final int SELF_MENU_TYPE_SHOW = 1;
    public static final int SELF_MENU_TYPE_COMMENT = 2;
    public static final int SELF_MENU_TYPE_NEWS = 3;
    public static final int SELF_MENU_TYPE_CHATS = 4;

    public static final String Name = "Name";
    public static final String Icon = "Icon";
    public static final String NumTip = "NumTip";


    private int name;
    //图标
    private int icon;
    //数字提示
    private int numTip;

    private int type;

    public SelfTipMenuItem(int name, int icon, int type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    public int getNumTip() {
        return numTip;
    }

    public int getType() {
        return type;
    }

    public void setNumTip(int numTip) {
        this.numTip = numTip;
    }
}
