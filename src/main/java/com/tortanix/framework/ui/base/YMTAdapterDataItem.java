package com.tortanix.framework.ui.base;

/**
 * One row of a YMTBaseAdapter: the view type that draws it and the data bound to it.
 */
public class YMTAdapterDataItem<T> {

    /**
     * Values for posInList and position: where the row sits in its block of rows.
     */
    public static final int POSITION_START = 1;
    public static final int POSITION_MID = 2;
    public static final int POSITION_END = 3;
    public static final int POSITION_ONLY = 4;

    private int viewType;
    private T data;

    public int posInList;
    public int position;
    public int attachId;
    public boolean isRfreshData;

    public YMTAdapterDataItem(int viewType, T data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
