/*
 * Declares the callback for a list index bar: filterList receives a touch y position, a maximum
 * range and a default value.
 */
package com.mimevio.shop.reconstract.diary.view;

/**
 * 
 * 列表索引栏
 *
 */
public interface IIndexBarFilter {

	void filterList(float y, int maxRange, String defaultValue);
}
