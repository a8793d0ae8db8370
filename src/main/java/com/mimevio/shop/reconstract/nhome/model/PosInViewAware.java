/*
 * Contract for data items that accept a position number through setPosInView.
 */
package com.mimevio.shop.reconstract.nhome.model;

/**
 * 可记录在视图中位置的数据项.
 */
public interface PosInViewAware {
    void setPosInView(int posInView);
}
