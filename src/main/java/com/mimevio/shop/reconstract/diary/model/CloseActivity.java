/*
 * Event object carrying an int id that identifies which Activity to close.
 */
package com.mimevio.shop.reconstract.diary.model;

/**
 * 关闭Activity通知
 */
public class CloseActivity {
    public int id;

    public CloseActivity(int id) {
        this.id = id;
    }
}
