/*
 * Result model wrapping a diary block: a list of diary topics plus a next-update time value.
 */
package com.mimevio.shop.reconstract.nhome.model.a;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

public class HomeDiaryData_A extends NewBaseResult {

	public DiaryData diary;

	public class DiaryData {
		public List<HomeDiary_A> items;
		public long nextupdatetime;

	}
}
