package com.mimevio.shop.reconstract.live.model;

/**筛选项的选项模式*/
public enum FilterChoiceMode {
	/**
	 * radio allows exactly one selection and cannot be cleared; check allows several.
	 */
	radio,//单选，不可以取消
	check//复选
}
