package com.mimevio.shop.ui.msg;

/**
 * 评论对象类型：1商品 2动态 3晒单 4专题 5笔记
 */
public enum CommentObjectType {
    PRODUCT(1, "商品"), DYNAMIC(2, "动态"), SHOW_OREDER(3, "晒单"), DISSERTATION(4, "专题"), DIARY(5, "笔记");

    private final int value;
    private final String label;

    CommentObjectType(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return String.valueOf(value);
    }

    /**
     * 未知的类型值返回null
     */
    public static CommentObjectType getType(int value) {
        for (CommentObjectType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
