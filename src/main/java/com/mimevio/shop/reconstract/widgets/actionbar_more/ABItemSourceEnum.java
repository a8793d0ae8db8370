package com.mimevio.shop.reconstract.widgets.actionbar_more;

/**
 * 标题栏"更多"菜单中的操作项
 */
public enum ABItemSourceEnum {
    MSG("消息"), HOME("首页"), YGJ("客服"), SHARE("分享"), SEARCH("搜索"), JYH("更多"), REPORT("举报"), EDIT("编辑");

    private String text;

    ABItemSourceEnum(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
