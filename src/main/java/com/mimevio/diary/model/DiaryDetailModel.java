/*
 * Server result whose payload is a single Diary.
 */
package com.mimevio.diary.model;

import com.tortanix.framework.http.model.BaseResult;

public class DiaryDetailModel extends BaseResult<Diary> {

}
