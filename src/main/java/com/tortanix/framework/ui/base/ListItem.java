/*
 * Mutable row model for adapters: a view type and any data object, plus public fields for
 * position, selection, group and child indices, expansion and other per-row values that adapter
 * code reads and writes directly.
 */
package com.tortanix.framework.ui.base;

public class ListItem {

    /**
     * These type constants are not final, so any code can reassign them.
     */
    public static int TYPE_FIRST = 0;
    public static int TYPE_SECOND = 1;
    public static int TYPE_THIRD = 2;
    public static int TYPE_FOURTH = 3;

    /**
     * Value of position for the last row of a group.
     */
    public static final int POSITION_LAST = -2;


    /**adapter的type类型，用来佩戴的view的类型*/
    public int type;

    /** 对应需要佩戴的数据对象*/
    private Object data;

    /**当前的位置*/
    public int position;

    public boolean selected = false;

    /**
     * Both indices start at -1 until the caller assigns them.
     */
    public int groupIndex = -1;
    public int childIndex = -1;

    public boolean expanded = false;

    public int index;
    public int moduleIndex;
    public int sellerId;
    public int extra;
    public boolean update;

    public ListItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "YMTAdapterDataItem{" +
                "type=" + type +
                ", data=" + data +
                '}';
    }
}
