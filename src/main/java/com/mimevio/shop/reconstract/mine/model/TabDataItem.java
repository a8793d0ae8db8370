/*
 * Holds a tab's title with either an unread-message count or an icon URL, chosen by constructor.
 */
package com.mimevio.shop.reconstract.mine.model;

public class TabDataItem {
    public boolean hasNews = false;
    public String title;
    public String iconUrl;
    public int iconId;
    public int newMsgCount;

    /**
     * Leaves iconUrl null and hasNews false.
     */
    public TabDataItem(String title, int msgCount) {
        this.title = title;
        this.newMsgCount = msgCount;
    }

    public TabDataItem(String title, String iconUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
    }
}
