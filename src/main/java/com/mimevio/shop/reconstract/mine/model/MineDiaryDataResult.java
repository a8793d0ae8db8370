/*
 * Diary list response: BaseResult over a list of notes, plus its own totalCount and list fields.
 */
package com.mimevio.shop.reconstract.mine.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

/**
 * 我的笔记列表
 */
public class MineDiaryDataResult extends BaseResult<List<DiaryDataItem>> {

    public int totalCount;
    public List<DiaryDataItem> list;

}
